package com.lorsaren.secure;

import com.lorsaren.activity.TitledActivity;

import unnamed.AppConstants;

/**
 * Opened by the app; its own content is not part of it (see TitledActivity).
 */
public class ForgotMpinActivity extends TitledActivity {
    public ForgotMpinActivity() {
        super(AppConstants.titleSetResetPin);
    }
}
