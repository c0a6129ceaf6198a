/*
 * Signs the user in. When the stored login status is "login", onCreate skips the form. Otherwise
 * the button calls login, which sends the credentials with the stored IP address and registration
 * id through SessionManager. onResult then opens the home screen or the OTP screen, or shows the
 * server's message.
 */
package com.lorsaren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaren.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.AppConstants;
import unnamed.SessionManager;
import unnamed.SessionStore;

/**
 * The app's start: a stored login opens the home screen at once; otherwise the user id and
 * password are checked with the server.
 */
public class LoginActivity extends AppCompatActivity implements ApiCallback {
    public SessionStore session;
    public EditText userIdView, passwordView;
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionStore(this);
        // The check comes before setContentView, so a signed-in user never sees the form, and the
        // return skips all view setup.
        if (session.getLoginStatus().equals("login")) {
            startActivity(new Intent(this, CustomActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        userIdView = findViewById(R.id.login_uid);
        passwordView = findViewById(R.id.login_pwd);
        messageView = findViewById(R.id.login_message);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    public void login() {
        // Only the user id is trimmed; the password is sent exactly as typed, spaces included.
        String userId = userIdView.getText().toString().trim();
        String password = passwordView.getText().toString();
        // The wait message stays until onResult replaces it or leaves the screen.
        messageView.setText(AppConstants.waitMessage);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyUid, userId);
        params.put(AppConstants.keyPwd, password);
        params.put(AppConstants.keyIp, session.getIpAddress());
        params.put(AppConstants.keyRegId, session.getRegId());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        SessionManager.getInstance(getApplicationContext()).login(this, userId, password, true, AppConstants.loginUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        if (code.equals("SUCCESS")) {
            startActivity(new Intent(this, CustomActivity.class));
            finish();
        } else if (code.equals("LOGINOTP")) {
            startActivity(new Intent(this, OTPActivity.class));
            finish();
        } else {
            // Any other code leaves the form open and puts the server's message in place of the
            // wait text.
            messageView.setText(message);
        }
    }
}
