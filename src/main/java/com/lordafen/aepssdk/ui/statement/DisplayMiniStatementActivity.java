/*
 * Shows a mini statement from a transaction reply that Launcher.start passes as JSON. The reply is
 * parsed again here. The balance goes into the toolbar subtitle, and each Statement becomes one
 * list row through its toString.
 */
package com.lordafen.aepssdk.ui.statement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lordafen.aepssdk.data.ProcessAepsResponse;
import com.lordafen.aepssdk.data.ResponseData;
import com.lorsaren.R;

/**
 * Lists the entries of a mini statement reply, with the account's balance under the title.
 */
public final class DisplayMiniStatementActivity extends AppCompatActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_statement);
        ResponseData data = new Gson().fromJson(getIntent().getStringExtra("response"), ProcessAepsResponse.class).getData();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitle(getString(R.string.aeps_bank_balance, data.getBankAccountBalance()));
        ListView list = findViewById(R.id.statement_list);
        // simple_list_item_1 shows each entry's toString: date, narration, Cr or Dr, then " ₹"
        // with the amount.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data.getMiniStatement()));
    }

    public static final class Launcher {
        /** Opens the screen on a reply given as JSON. */
        public final void start(Context context, String response) {
            // The reply travels as a JSON string extra, not as an object, so this screen needs
            // nothing from AepsManager.
            context.startActivity(new Intent(context, DisplayMiniStatementActivity.class).putExtra("response", response));
        }
    }
}
