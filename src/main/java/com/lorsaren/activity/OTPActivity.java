package com.lorsaren.activity;

/**
 * Opened by the app; its own content is not part of it (see TitledActivity).
 */
public class OTPActivity extends TitledActivity {
    public OTPActivity() {
        super("OTP Verification");
    }
}
