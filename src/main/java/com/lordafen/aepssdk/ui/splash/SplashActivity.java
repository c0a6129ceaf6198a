/*
 * Calling start() must come first. It stores the configuration in the AepsSdk singleton before any
 * SDK screen opens, because later screens read it from there, for example the outlet id of a
 * transaction.
 */
package com.lordafen.aepssdk.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lordafen.aepssdk.ui.main.MainActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;

import unnamed.AepsSdk;

/**
 * The AEPS SDK's entry: start() keeps the configuration for the SDK's screens, and the splash
 * opens the menu screen.
 */
public final class SplashActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the menu leaves the SDK
        // instead of returning here.
        finish();
    }

    public static final class Companion {
        public final void start(Activity activity, AepsConfiguration configuration) {
            AepsSdk.Companion.getInstance().setConfiguration(configuration);
            activity.startActivity(new Intent(activity, SplashActivity.class));
        }
    }
}
