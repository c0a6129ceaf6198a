package com.lorsaren.settlement.act;

import com.lorsaren.activity.TitledActivity;

import unnamed.AppConstants;

/**
 * Opened by the app; its own content is not part of it (see TitledActivity).
 */
public class SettlementActivity extends TitledActivity {
    public SettlementActivity() {
        super(AppConstants.titleSettlement);
    }
}
