/*
 * OK-button listener that does nothing, leaving the dialog's host screen open.
 */
package com.lordafen.aepssdk.ui.action;

import unnamed.MessageDialog;

public final class OkButtonListener implements MessageDialog.OnOkButtonClickListener {
    @Override
    public void onOkButtonClicked() {
        // No action needed.
    }
}
