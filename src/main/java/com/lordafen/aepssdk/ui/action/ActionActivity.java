/*
 * Collects the inputs for one Aadhaar-based banking transaction (bank, Aadhaar number, mobile
 * number, amount and fingerprint device), checks them, and passes them to ScanFingerPrintActivity
 * as Intent extras. The action string given to Launcher.start sets the transaction mode and
 * service code. The bank and the device come back through the two selection dialog callbacks. When
 * the scan screen returns, the response it stored in the shared AepsManager instance is shown in a
 * MessageDialog or, for a successful mini statement, on its own screen. A cancel shows the error
 * text and then closes this screen.
 */
package com.lordafen.aepssdk.ui.action;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lordafen.aepssdk.data.Bank;
import com.lordafen.aepssdk.data.Device;
import com.lordafen.aepssdk.data.ProcessAepsResponse;
import com.lordafen.aepssdk.data.ResponseData;
import com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity;
import com.lordafen.aepssdk.ui.statement.DisplayMiniStatementActivity;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ActionViewModel;
import unnamed.AepsManager;
import unnamed.BankSelectionDialog;
import unnamed.Constants;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceSelectionDialog;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MessageDialog;
import unnamed.PackageUtils;
import com.lorsaren.R;
import kotlin.text.StringsKt;

/**
 * Implements both dialog listener interfaces so that the bank and device pickers report their
 * choices straight to this activity.
 */
public final class ActionActivity extends AppCompatActivity implements BankSelectionDialog.OnBankSelectedListener, DeviceSelectionDialog.OnDeviceSelectedListener {
    /**
     * Static entry point for callers: start clears the stored response before it opens this
     * screen.
     */
    public static final Launcher launcher = new Launcher(null);
    public ActionViewModel viewModel;
    /**
     * Stays null until the bank dialog reports a choice, and validateInput refuses to proceed
     * while it is null.
     */
    public Bank selectedBank;
    /**
     * Stays null until the device dialog reports a choice; validateInput checks it last.
     */
    public Device selectedDevice;
    /**
     * These defaults stay when the action extra matches no known action, including action_other,
     * so such a start sends mode 1 with "CASH_WITHDRAW".
     */
    public String transactionType = "CASH_WITHDRAW";
    public int transactionMode = 1;
    /**
     * Each lazy runs its findViewById once, on the first getter call, and keeps the result. A
     * getter called before setContentView would keep null, so every view getter must run after the
     * layout is set.
     */
    public final Lazy close$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.close));
    public final Lazy titleTextView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.title));
    public final Lazy bankSelectionLinearLayout$delegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.bank_selection_layout));
    public final Lazy bankNameTextView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.bank_name));
    public final Lazy aadharTextField$delegate = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.aadhar_field));
    public final Lazy mobileTextField$delegate = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.mobile_field));
    public final Lazy amountTextField$delegate = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.amount_field));
    public final Lazy deviceSelectionLinearLayout$delegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.device_selection_layout));
    public final Lazy deviceNameTextView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.device_name));
    public final Lazy proceedButton$delegate = LazyKt.lazy(() -> (Button) findViewById(R.id.proceed_button));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initTransactionType, which hides and fills the amount
        // field. A first start resets the shared state; a screen made anew while the scan screen
        // was in front keeps the reply that onActivityResult reads next. The bank picker opens
        // right away.
        viewModel = new ViewModelProvider(this).get(ActionViewModel.class);
        setContentView(R.layout.activity_action);
        initTransactionType();
        setupClickListeners();
        if (savedInstanceState == null) {
            resetSdk();
        }
        showBankDialog();
    }

    public final LinearLayout getBankSelectionLinearLayout() {
        return (LinearLayout) bankSelectionLinearLayout$delegate.getValue();
    }

    public final ImageView getClose() {
        return (ImageView) close$delegate.getValue();
    }

    public final TextView getDeviceNameTextView() {
        return (TextView) deviceNameTextView$delegate.getValue();
    }

    public final LinearLayout getDeviceSelectionLinearLayout() {
        return (LinearLayout) deviceSelectionLinearLayout$delegate.getValue();
    }

    public final TextInputLayout getMobileTextField() {
        return (TextInputLayout) mobileTextField$delegate.getValue();
    }

    public final Button getProceedButton() {
        return (Button) proceedButton$delegate.getValue();
    }

    public final TextView getTitleTextView() {
        return (TextView) titleTextView$delegate.getValue();
    }

    // Maps the requested action to its transaction mode and service code
    @SuppressLint("SetTextI18n")
    public final void initTransactionType() {
        Intent intent = getIntent();
        // The extra is compared with localized string resources, so the caller must pass the exact
        // resource text. The same string becomes the screen title at the end.
        String action = intent.getStringExtra(Constants.Companion.getActionKey());
        if (Intrinsics.areEqual(action, getString(R.string.action_cash_withdrawal))) {
            // Cash withdrawal, mode 2, is the only mode for which validateInput requires an
            // amount. It is one of three modes that get a success text in onActivityResult.
            transactionMode = 2;
            transactionType = "WAP";
        } else if (Intrinsics.areEqual(action, getString(R.string.action_aadhaar_pay))) {
            transactionMode = 6;
            transactionType = "WAPY";
        } else if (Intrinsics.areEqual(action, getString(R.string.action_dap))) {
            transactionMode = 3;
            transactionType = "DAP";
        } else if (Intrinsics.areEqual(action, getString(R.string.action_balance_enquiry))) {
            transactionMode = 4;
            transactionType = "BAP";
            // Balance enquiry and mini statement take no amount. The field is hidden and set to
            // "10", and that text is what gets sent as the amount for these modes.
            getAmountTextField().setVisibility(View.GONE);
            EditText editText = getAmountTextField().getEditText();
            if (editText != null) {
                editText.setText("10");
            }
        } else if (Intrinsics.areEqual(action, getString(R.string.action_mini_statement))) {
            transactionMode = 5;
            transactionType = "SAP";
            getAmountTextField().setVisibility(View.GONE);
            EditText editText = getAmountTextField().getEditText();
            if (editText != null) {
                editText.setText("10");
            }
        } else if (Intrinsics.areEqual(action, getString(R.string.action_other))) {
        }
        getTitleTextView().setText(action);
    }

    public final void setupClickListeners() {
        // Each listener forwards to a static helper that takes the activity, so the handlers can
        // be read and changed in one place.
        getBankSelectionLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionActivity.onBankSelectionClick(ActionActivity.this, view);
            }
        });
        getDeviceSelectionLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionActivity.onDeviceSelectionClick(ActionActivity.this, view);
            }
        });
        getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionActivity.onCloseClick(ActionActivity.this, view);
            }
        });
        getProceedButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionActivity.onProceedClick(ActionActivity.this, view);
            }
        });
    }

    public static final void onBankSelectionClick(ActionActivity activity, View view) {
        activity.showBankDialog();
    }

    public static final void onDeviceSelectionClick(ActionActivity activity, View view) {
        activity.showDeviceDialog();
    }

    public static final void onCloseClick(ActionActivity activity, View view) {
        activity.finish();
    }

    /**
     * A true result from validateInput means both a bank and a device are selected, so the
     * dereferences below are reached only with both fields set.
     */
    public static final void onProceedClick(ActionActivity activity, View view) {
        if (activity.validateInput()) {
            Intent intent = new Intent(activity, ScanFingerPrintActivity.class);
            Constants.Companion keys = Constants.Companion;
            intent.putExtra(keys.getDeviceNameKey(), activity.selectedDevice.getDevice_name());
            // The bank travels as a Gson JSON string, so the scan screen has to parse it back into
            // a Bank.
            intent.putExtra(keys.getBankKey(), new Gson().toJson(activity.selectedBank));
            intent.putExtra(keys.getTransactionTypeKey(), activity.transactionType);
            // The mode is sent as an int extra while the service code is sent as a string, and
            // both come from initTransactionType.
            intent.putExtra(keys.getTransactionModeKey(), activity.transactionMode);
            EditText mobileEditText = activity.getMobileTextField().getEditText();
            intent.putExtra(keys.getMobileKey(), String.valueOf(mobileEditText != null ? mobileEditText.getText() : null));
            EditText aadharEditText = activity.getAadharTextField().getEditText();
            intent.putExtra(keys.getAadharKey(), String.valueOf(aadharEditText != null ? aadharEditText.getText() : null));
            EditText amountEditText = activity.getAmountTextField().getEditText();
            intent.putExtra(keys.getAmountKey(), String.valueOf(amountEditText != null ? amountEditText.getText() : null));
            // The result returns to onActivityResult, which acts on RESULT_OK only when it sees
            // this same request code.
            activity.startActivityForResult(intent, Constants.Companion.getRequestCode());
        }
    }

    // Opens the Play Store page of the device's RD service app when it is not installed and an app
    // takes the page
    public final void openDeviceServiceStore() {
        String deviceName = selectedDevice.getDevice_name();
        String packageName = "";
        // Each supported device display name maps to its RD service package. That package is
        // checked for installation and also used in the store link.
        if (Intrinsics.areEqual(deviceName, getString(R.string.device_mantra))) {
            packageName = "com.mantra.rdservice";
        } else if (Intrinsics.areEqual(deviceName, getString(R.string.device_scl))) {
            packageName = "com.scl.rdservice";
        } else if (Intrinsics.areEqual(deviceName, getString(R.string.device_evolute))) {
            packageName = "com.evolute.rdservice";
        } else if (Intrinsics.areEqual(deviceName, getString(R.string.device_precision))) {
            packageName = "com.precision.pb510.rdservice";
        } else if (Intrinsics.areEqual(deviceName, getString(R.string.device_secugen))) {
            packageName = "com.secugen.rdservice";
        } else if (Intrinsics.areEqual(deviceName, getString(R.string.device_acpl))) {
            packageName = "com.acpl.registersdk";
        }
        // If the RD service app is installed, nothing happens. Otherwise the store page opens (when
        // no app takes it, nothing opens), and validateInput still returns true, so the scan screen
        // starts in the same click and reports the missing RD service app itself.
        if (PackageUtils.INSTANCE.isPackageInstalled(this, packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public final void resetSdk() {
        // onCreate runs this on a first start only, so it clears the shared AepsManager instance
        // before the first transaction of the screen.
        AepsManager.Companion.getInstance().reset();
    }

    public final void showBankDialog() {
        // A new dialog is built on each call and gets its listener here. Its tag lets the fragment
        // manager restore it after a recreation, and onAttachFragment then sets the listener
        // again.
        BankSelectionDialog dialog = BankSelectionDialog.Companion.newInstance();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "select_bank");
    }

    public final void showDeviceDialog() {
        // Built the same way as the bank dialog, under its own tag, so onAttachFragment can tell
        // the two apart by type.
        DeviceSelectionDialog dialog = DeviceSelectionDialog.Companion.newInstance();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "select_device");
    }

    /**
     * Checks run in this order: bank, Aadhaar length, mobile, amount, device. The first failure
     * shows a long toast and returns false. The amount is required only
     * for cash withdrawal (mode 2), and mobile is only checked for being non-empty.
     */
    public final boolean validateInput() {
        // Holds the string resource of the first check that fails. Every path that does not return
        // true ends in the toast below.
        int messageId;
        if (selectedBank == null) {
            messageId = R.string.error_select_bank;
        } else {
            EditText aadharEditText = getAadharTextField().getEditText();
            Editable aadharText = aadharEditText != null ? aadharEditText.getText() : null;
            // An Aadhaar number has exactly 12 digits
            if (!TextUtils.isEmpty(aadharText) && aadharText.length() == 12) {
                EditText mobileEditText = getMobileTextField().getEditText();
                if (TextUtils.isEmpty(mobileEditText != null ? mobileEditText.getText() : null)) {
                    messageId = R.string.error_empty_mobile;
                } else if (transactionMode == 2 && TextUtils.isEmpty(getAmountTextField().getEditText() != null ? getAmountTextField().getEditText().getText() : null)) {
                    messageId = R.string.error_empty_amount;
                } else if (selectedDevice != null) {
                    // The device check comes last. Passing it first runs the RD service app check
                    // for its side effect, then returns true to onProceedClick.
                    openDeviceServiceStore();
                    return true;
                } else {
                    messageId = R.string.error_select_device;
                }
            } else {
                messageId = R.string.error_invalid_aadhar;
            }
        }
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
        return false;
    }

    public final void setBank(Bank bank) {
        selectedBank = bank;
        // The bank must not be null, because its name is read right away for display.
        getBankNameTextView().setText(bank.getBank_name());
    }

    public final void setDevice(Device device) {
        selectedDevice = device;
        // Same contract as setBank: the device must not be null, because its name is shown at
        // once.
        getDeviceNameTextView().setText(device.getDevice_name());
    }

    public final TextView getBankNameTextView() {
        return (TextView) bankNameTextView$delegate.getValue();
    }

    public final TextInputLayout getAadharTextField() {
        return (TextInputLayout) aadharTextField$delegate.getValue();
    }

    public final TextInputLayout getAmountTextField() {
        return (TextInputLayout) amountTextField$delegate.getValue();
    }

    @Override
    public void onBankSelected(Bank bank) {
        setBank(bank);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The response is read from the shared AepsManager, not from the result
        // Intent. Launcher.start cleared it, so null means the scan screen stored nothing.
        if (resultCode == RESULT_OK && requestCode == Constants.Companion.getRequestCode()) {
            ProcessAepsResponse response = AepsManager.Companion.getInstance().getProcessAepsResponse();
            if (response != null) {
                MessageDialog dialog;
                // The status code must equal "SUCCESS" exactly. Any other value, including null,
                // takes the failure branch, which shows the status text.
                if (Intrinsics.areEqual(response.getStatuscode(), "SUCCESS")) {
                    // Only the three text fields are cleared, so the selected bank and device stay
                    // set for the next transaction.
                    EditText amountEditText = getAmountTextField().getEditText();
                    if (amountEditText != null) {
                        amountEditText.setText("");
                    }
                    EditText mobileEditText = getMobileTextField().getEditText();
                    if (mobileEditText != null) {
                        mobileEditText.setText("");
                    }
                    EditText aadharEditText = getAadharTextField().getEditText();
                    if (aadharEditText != null) {
                        aadharEditText.setText("");
                    }
                    ResponseData responseData = response.getData();
                    String message = "";
                    // Only modes 2, 4 and 6 build a text here. Modes 3, 5 and the default 1 keep
                    // the initial value of message.
                    switch (transactionMode) {
                        case 2:
                            // For example, a transaction value of 500 and a balance of 1200 give
                            // "Cash Withdrawal ₹500 … Bank Balance ₹ 1200 … Please handover ₹500
                            // in CASH to the customer".
                            message = "Cash Withdrawal\n\n ₹" + responseData.getTransactionValue() + " \n\nBank Balance ₹ " + responseData.getBankAccountBalance() + " \n \n\nTransaction ID : " + responseData.getWalletIpayId() + " \n\n Please handover ₹" + responseData.getTransactionValue() + "  in CASH to the customer";
                            break;
                        case 4:
                            message = "Bank Balance\n\n₹ " + responseData.getBankAccountBalance() + " \n\nTransaction ID : " + responseData.getWalletIpayId() + '\n';
                            break;
                        case 6:
                            message = "Aadhaar Pay \n\n ₹" + responseData.getTransactionValue() + " \n\nBank Balance ₹ " + responseData.getBankAccountBalance() + " \n \n\nTransaction ID : " + responseData.getWalletIpayId() + " \n\n Please handover ₹" + responseData.getTransactionValue() + "  in CASH to the customer";
                            break;
                        default:
                            break;
                    }
                    // Only the success dialog gets the print and PDF URLs from the response; the
                    // failure dialog gets none.
                    dialog = MessageDialog.Companion.newInstance(message, true, response.getPrinturl(), response.getPdfurl());
                } else {
                    dialog = MessageDialog.Companion.newInstance(response.getStatus(), false, null, null);
                }
                // A successful mini statement is shown on its own screen instead of the dialog
                if (transactionMode == 5 && Intrinsics.areEqual(response.getStatuscode(), "SUCCESS")) {
                    // The whole response goes to the mini statement screen as JSON, and this
                    // activity stays open beneath it.
                    DisplayMiniStatementActivity.launcher.start(this, new Gson().toJson(response));
                } else {
                    // OkButtonListener does nothing, so after this dialog the screen stays open
                    // for another transaction, unlike the cancel dialog.
                    dialog.setOnOkButtonClickListener(new OkButtonListener());
                    dialog.show(getSupportFragmentManager(), "displayMessageDialog");
                }
            } else {
                // RESULT_OK with no stored response is treated as an error: a toast is shown and
                // the screen closes.
                Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show();
                finish();
            }
        }
        // RESULT_CANCELED is handled for any request code. A missing or blank error
        // message falls back to generic_error, and OK closes the activity.
        if (resultCode == RESULT_CANCELED) {
            // The data Intent can be null for a cancel, for example when the scan screen is left
            // with Back.
            String errorMessage = data != null ? data.getStringExtra(Constants.Companion.getErrorMessageKey()) : null;
            String message = (errorMessage == null || StringsKt.isBlank(errorMessage)) ? getString(R.string.generic_error) : errorMessage;
            MessageDialog dialog = MessageDialog.Companion.newInstance(message, false, null, null);
            dialog.setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                @Override
                public void onOkButtonClicked() {
                    finish();
                }
            });
            // onAttachFragment matches this tag to give OK its closing action again after a
            // recreation.
            dialog.show(getSupportFragmentManager(), "resultCancelDialog");
        }
    }

    @Override
    public void onDeviceSelected(Device device) {
        setDevice(device);
    }

    /**
     * The dialogs that the fragment manager brings back on a recreation get their listeners again,
     * the same ones showBankDialog, showDeviceDialog and onActivityResult gave them.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The dialogs are matched by type. For a MessageDialog, the tag decides whether OK closes
        // the screen ("resultCancelDialog") or does nothing (any other tag, such as
        // "displayMessageDialog").
        if (fragment instanceof BankSelectionDialog) {
            ((BankSelectionDialog) fragment).setListener(this);
        } else if (fragment instanceof DeviceSelectionDialog) {
            ((DeviceSelectionDialog) fragment).setListener(this);
        } else if (fragment instanceof MessageDialog) {
            ((MessageDialog) fragment).setOnOkButtonClickListener(Intrinsics.areEqual(fragment.getTag(), "resultCancelDialog") ? () -> finish() : new OkButtonListener());
        }
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The action must be one of the action_* string texts for a specific mode to be chosen.
         * The stored response is cleared first, so onActivityResult sees only what the next scan
         * stores.
         */
        public final void start(Context context, String action) {
            AepsManager.Companion.getInstance().setProcessAepsResponse(null);
            Intent intent = new Intent(context, ActionActivity.class);
            intent.putExtra(Constants.Companion.getActionKey(), action);
            context.startActivity(intent);
        }
    }
}
