package com.lorsaren.ipaykyc;

import com.lorsaren.activity.TitledActivity;

import unnamed.AppConstants;

/**
 * Opened by the app; its own content is not part of it (see TitledActivity).
 */
public class KYCIPayActivity extends TitledActivity {
    public KYCIPayActivity() {
        super(AppConstants.titleKycUpdate);
    }
}
