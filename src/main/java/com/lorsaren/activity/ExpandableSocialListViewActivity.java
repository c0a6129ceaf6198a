package com.lorsaren.activity;

import unnamed.AppConstants;

/**
 * Opened by the app; its own content is not part of it (see TitledActivity).
 */
public class ExpandableSocialListViewActivity extends TitledActivity {
    public ExpandableSocialListViewActivity() {
        super(AppConstants.titleRechargeCommission);
    }
}
