package com.lorsaren.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorsaren.R;

import java.util.TreeSet;

import unnamed.AppConstants;

/**
 * A screen the app opens whose own content is not part of it: a toolbar with the screen's title
 * (or the "title" it was given) and the values it was given.
 */
public class TitledActivity extends AppCompatActivity {
    public final String title;

    public TitledActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title != null ? title : getIntent().getStringExtra(AppConstants.keyTitle));
        setSupportActionBar(toolbar);
        StringBuilder values = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                values.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.values)).setText(values.toString().trim());
    }
}
