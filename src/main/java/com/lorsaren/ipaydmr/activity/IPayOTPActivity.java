package com.lorsaren.ipaydmr.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorsaren.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.BankRepository;
import unnamed.BeneficiaryRegisterRepository;
import unnamed.BeneficiaryRepository;
import unnamed.ErrorReporter;
import unnamed.NetworkUtils;
import unnamed.OtpRepository;
import unnamed.ApiCallback;
import unnamed.SessionStore;
import unnamed.RechargeRequest;
import unnamed.RefundRepository;

/**
 * Screen for entering the OTP of one beneficiary or refund step. The step is ADD_BEN, VAL_BEN, DEL
 * or REFUND. Any other value leaves both the submit and resend buttons doing nothing.
 */
public class IPayOTPActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback {
    static {
        // Runs once when the class is first loaded, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Constants
    public static final String TAG = IPayOTPActivity.class.getSimpleName();

    // Context and utility
    public Context context;
    /**
     * Points at this activity, so every repository reply arrives in onResult.
     */
    public ApiCallback listener;
    public SessionStore session;
    public ProgressDialog progressDialog;

    // UI components
    public EditText otpEditText;
    public TextView senderNameText, errorText, backText, limitText, resendText;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;

    // Data holders
    public String beneficiaryId = "0";
    public String otpReference = "0";
    public String action = "false";
    public String transactionId = "0";

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden. focusAndShowKeyboard switches it to always visible once
        // validation fails.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_ipay_otp);
        this.context = this;
        this.listener = this;
        this.session = new SessionStore(getApplicationContext());
        this.progressDialog = new ProgressDialog(this);
        // The user cannot dismiss this dialog. Only hideProgress, at the start of onResult,
        // closes it.
        this.progressDialog.setCancelable(false);

        // Initialize Views
        coordinatorLayout = findViewById(R.id.coordinator);
        toolbar = findViewById(R.id.toolbar);
        backText = findViewById(R.id.back);
        // Same destination as the back handler below: a fresh IPayTabsActivity, then this screen
        // finishes.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigate back to IPayTabsActivity
                Intent intent = new Intent(context, IPayTabsActivity.class);
                startActivity(intent);
                ((Activity) context).finish();
            }
        });

        senderNameText = findViewById(R.id.sendername);
        limitText = findViewById(R.id.limit);
        otpEditText = findViewById(R.id.input_otp);
        errorText = findViewById(R.id.errorinputOTP);
        resendText = findViewById(R.id.re_otc);

        // Retrieve data from intent
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // When extras exist, an absent key sets its field to null. The isEmpty call below
                // then throws into the catch, which also skips filling the sender and limit texts.
                beneficiaryId = (String) bundle.get("beneficiary_id");
                otpReference = (String) bundle.get("otpReference");
                // Sent later as keyUniqueRefId when a refund OTP is verified.
                transactionId = (String) bundle.get(AppConstants.labelAcNo);
                // The step name is read from the extra keyed "false". Callers must put ADD_BEN,
                // VAL_BEN, DEL or REFUND under that key.
                action = (String) bundle.get("false");
            }
            // Validation requests an OTP as soon as the screen opens. The other steps wait for the
            // resend button.
            if(!beneficiaryId.isEmpty() && action.equals("VAL_BEN")) {
                submitAction(action);
            }
            // Set sender name and limit
            senderNameText.setText(session.getSenderName() + " ( " + AppConstants.rupeePrefix + session.getRemainingLimit() + " )");
            // Double.valueOf(...).toString() always shows a decimal: 25000 gives "25000.0". Values
            // of 10,000,000 or more switch to exponent form, such as "1.0E7".
            limitText.setText("Available Monthly Limit ₹ " + Double.valueOf(session.getMonthlyLimit()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set listeners for buttons
        findViewById(R.id.btn_otc).setOnClickListener(this);
        findViewById(R.id.re_otc).setOnClickListener(this);
        otpEditText.addTextChangedListener(new OtpTextWatcher(otpEditText));

        // Back goes to IPayTabsActivity instead of the previous screen. Failures are logged under
        // this screen's tag.
        registerBackCallback(new Runnable() {
            @Override
            public void run() {
                try {

                    Intent intent = new Intent(context, IPayTabsActivity.class);
                    startActivity(intent);
                    ((Activity) context).finish();

                } catch (Exception e) {
                    ErrorReporter.getInstance().setTag(getTag());
                    ErrorReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Submits an action to the server.
     *
     * @param action The action to be performed.
     */
    public final void submitAction(String action) {
        try {
            // When offline, nothing is sent and no progress dialog is shown, only the alert.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // Each step picks its URL by provider name. A provider matching neither ipayName
                // nor dmr6Name sends nothing.
                if (action.equals("REFUND")) {
                    progressDialog.setMessage(AppConstants.waitMessage);
                    showProgress();

                    // Initialize and populate parameters for refund action
                    Map<String, String> params = new HashMap();
                    params.put(AppConstants.keyApiToken, session.getApiToken());
                    // For REFUND, the beneficiaryId field carries the transaction id, sent under
                    // keyTxnId.
                    params.put(AppConstants.keyTxnId, beneficiaryId);
                    params.put(AppConstants.keyFormat, AppConstants.keyJson);

                    // Check provider name and execute corresponding API call
                    if (session.getServiceType().equals(AppConstants.ipayName)) {
                        RefundRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.ipaySendRefundOtpUrl, params);
                    } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                        RefundRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.dmr6SendRefundOtpUrl, params);
                    } else {
                        return;
                    }

                } else if (action.equals("ADD_BEN")) {
                    progressDialog.setMessage(AppConstants.waitMessage);
                    showProgress();

                    // Initialize and populate parameters for add beneficiary action
                    Map<String, String> params = new HashMap();
                    params.put(AppConstants.keyApiToken, session.getApiToken());
                    // Beneficiary details come straight from intent extras. The "benificiary" key
                    // spelling must match the caller and the server. One extra fills both mobile
                    // and benificiary_mobile.
                    params.put("mobile", getIntent().getStringExtra("benificiary_mobile"));
                    params.put("bankid", getIntent().getStringExtra("bankid"));
                    params.put("benificiary_name", getIntent().getStringExtra("benificiary_name"));
                    params.put("benificiary_mobile", getIntent().getStringExtra("benificiary_mobile"));
                    params.put("benificiary_account_no", getIntent().getStringExtra("benificiary_account_no"));
                    params.put("benificiary_ifsc", getIntent().getStringExtra("benificiary_ifsc"));
                    params.put(AppConstants.keyReferenceKey, session.getReferenceKey());
                    params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                    params.put(AppConstants.keyFormat, AppConstants.keyJson);

                    // Check provider name and execute corresponding API call
                    if (session.getServiceType().equals(AppConstants.ipayName)) {
                        // The providers differ here. ipay posts to the register URL through
                        // RechargeRequest, while dmr6 posts to the resend-OTP URL through
                        // OtpRepository.
                        RechargeRequest.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.ipayBeneRegisterUrl, params);
                    } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                        OtpRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.dmr6BeneResendOtpUrl, params);
                    } else {
                        return;
                    }

                } else if (action.equals("VAL_BEN")) {
                    progressDialog.setMessage(AppConstants.waitMessage);
                    showProgress();

                    // Initialize and populate parameters for validate beneficiary action
                    Map<String, String> params = new HashMap();
                    params.put(AppConstants.keyApiToken, session.getApiToken());
                    params.put("remitter_id", session.getDmrRemitterId());
                    params.put("beneficiary_id", beneficiaryId);
                    params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                    params.put(AppConstants.keyFormat, AppConstants.keyJson);

                    // Check provider name and execute corresponding API call
                    if (session.getServiceType().equals(AppConstants.ipayName)) {
                        OtpRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.ipayBeneResendOtpUrl, params);
                    } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                        OtpRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.dmr6BeneResendOtpUrl, params);
                    } else {
                        return;
                    }

                } else if (action.equals("DEL")) {
                    progressDialog.setMessage(AppConstants.waitMessage);
                    showProgress();

                    // Initialize and populate parameters for delete beneficiary action
                    Map<String, String> params = new HashMap();
                    params.put(AppConstants.keyApiToken, session.getApiToken());
                    params.put("remitter_id", session.getDmrRemitterId());
                    params.put("beneficiary_id", beneficiaryId);
                    params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                    params.put(AppConstants.keyFormat, AppConstants.keyJson);

                    // Check provider name and execute corresponding API call
                    if (session.getServiceType().equals(AppConstants.ipayName)) {
                        OtpRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.ipayBeneRemoveUrl, params);
                    } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                        OtpRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.dmr6BeneRemoveUrl, params);
                    } else {
                        return;
                    }

                }
            } else {
                // Show a message if there is no internet connection
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn));
                alert.show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles view click events.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        try {
            // Every submit path needs a non-empty beneficiaryId and a known step. Otherwise a
            // press that passes validation does nothing.
            if (view.getId() == R.id.btn_otc) {
                if (validateInput()) {
                    String otp = null;

                    if (!beneficiaryId.isEmpty() && action.equals("ADD_BEN")) {
                        otp = otpEditText.getText().toString().trim();
                        // ADD_BEN and VAL_BEN share one verification request, and the action is
                        // passed along with it.
                        submitOtp(otp);
                    } else if (!beneficiaryId.isEmpty() && action.equals("VAL_BEN")) {
                        otp = otpEditText.getText().toString().trim();
                        submitOtp(otp);
                    } else if (!beneficiaryId.isEmpty() && action.equals("DEL")) {
                        otp = otpEditText.getText().toString().trim();
                        deleteBeneficiary(otp);
                    } else if (!beneficiaryId.isEmpty() && action.equals("REFUND")) {
                        // Refund verification also needs otpReference, which each SEND reply
                        // replaces. An empty reference makes the press do nothing.
                        if(!otpReference.isEmpty()) {
                            otp = otpEditText.getText().toString().trim();
                            submitRefund(otp);
                        }
                    }

                }

            } else if (view.getId() == R.id.re_otc) {

                // Resend repeats the step's initial request through submitAction, with the same
                // conditions as submit.
                if (!beneficiaryId.isEmpty() && action.equals("ADD_BEN")) {
                    submitAction("ADD_BEN");
                } else if (!beneficiaryId.isEmpty() && action.equals("VAL_BEN")) {
                    submitAction("VAL_BEN");
                } else if (!beneficiaryId.isEmpty() && action.equals("DEL")) {
                    submitAction("DEL");
                } else if (!beneficiaryId.isEmpty() && action.equals("REFUND")) {
                    submitAction("REFUND");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Deletes a beneficiary by submitting the OTP for verification.
     *
     * @param otp The OTP to be verified.
     */
    public final void deleteBeneficiary(String otp) {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.messageOtpVerify);
                showProgress();

                // Initialize and populate parameters for delete beneficiary action
                Map<String, String> params = new HashMap();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put("remitter_id", session.getDmrRemitterId());
                params.put("beneficiary_id", beneficiaryId);
                params.put("otp", otp);
                params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                params.put(AppConstants.keyReferenceKey, session.getReferenceKey());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // Check provider name and execute corresponding API call
                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    BeneficiaryRepository.getInstance(getApplicationContext())
                            .sendRequest(listener, AppConstants.ipayBeneRemoveValidateUrl, params);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    BeneficiaryRepository.getInstance(getApplicationContext())
                            .sendRequest(listener, AppConstants.dmr6BeneRemoveValidateUrl, params);
                } else {
                    return;
                }
            } else {
                // Show a message if there is no internet connection
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn));
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Handles API response and updates the UI accordingly.
     *
     * @param type    The type of response.
     * @param message The response message.
     */
    @Override
    public void onResult(String type, String message) {
        try {
            // Runs first for every reply type, errors included, so no result alert appears under
            // the progress dialog.
            hideProgress();
            // Reply types: TXN completes the step, SEND carries a new OTP reference and ADD
            // carries the new beneficiary id. Anything else is shown as an error message.
            if (type.equals("TXN")) {
                if (!beneficiaryId.isEmpty() && action.equals("DEL")) {
                    // The cached list changes when the reply arrives, before the user confirms the
                    // success alert.
                    removeCachedBeneficiary(beneficiaryId);
                }
                // Handle successful transaction
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getResources().getString(R.string.success))
                        .setContentText(message)
                        .setConfirmText(context.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alertDialog) {
                                alertDialog.dismiss();
                                Intent intent = new Intent(context, IPayTabsActivity.class);
                                startActivity(intent);
                                ((Activity) context).finish();
                            }
                        });
                alert.show();
                // Clearing the field fires afterTextChanged with empty text, which hides the error
                // line.
                otpEditText.setText("");
            } else if (type.equals("SEND")) {
                // Handle OTP sent successfully
                otpReference = message;
                // The message was just kept as otpReference, and submitRefund sends it as
                // keyTranId2.
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.success))
                        .setContentText(context.getResources().getString(R.string.otp_send));
                alert.show();
            } else if (type.equals("ADD")) {
                // Handle new beneficiary added
                beneficiaryId = message;
                // The message was just kept as beneficiaryId, so the next submitOtp targets the
                // newly added beneficiary.
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.success))
                        .setContentText(context.getResources().getString(R.string.otp_send));
                alert.show();
            } else {
                // Handle error
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message);
                alert.show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(ex);

        }
    }

    /**
     * Hides the progress indicator.
     */
    public final void hideProgress() {
        // With no dialog showing, this does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Registers a back button callback to handle navigation.
     *
     * @param callback The callback to handle back button press.
     */
    public void registerBackCallback(final Runnable callback) {
        try {
            // Bound to this activity's lifecycle and enabled from the start, so it replaces the
            // default back behaviour while the activity is active.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    callback.run(); // Run the callback function when back is pressed.
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refunds a money transfer by submitting the OTP for verification.
     *
     * @param otp The OTP to be verified.
     */
    public final void submitRefund(String otp) {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.messageOtpVerify);
                showProgress();

                // Initialize and populate parameters for refund action
                Map<String, String> params = new HashMap();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyTxnId, beneficiaryId);
                // Holds the last SEND reply, or the otpReference extra if no reply has arrived
                // yet.
                params.put(AppConstants.keyTranId2, otpReference);
                params.put(AppConstants.keyUniqueRefId, transactionId);
                params.put("otp", otp);
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // Check provider name and execute corresponding API call
                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    RefundRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.ipayVerifyRefundOtpUrl, params);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    RefundRepository.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.dmr6VerifyRefundOtpUrl, params);
                } else {
                    return;
                }
            } else {
                // Show a message if there is no internet connection
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn));
                alert.show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Removes a cached beneficiary from the local beneficiary list.
     *
     * @param beneficiaryId The ID of the beneficiary to be removed.
     */
    public final void removeCachedBeneficiary(String beneficiaryId) {
        // A cached entry with a null id throws here. The exception is logged and the rest of the
        // list goes unscanned.
        try {
            // Check if the list of beneficiaries is not empty
            if (!BankRepository.beneficiaries.isEmpty()) {
                // Iterate through the beneficiaries list
                for (int i = 0; i < BankRepository.beneficiaries.size(); i++) {
                    // Check if the current beneficiary's ID matches the one to be removed
                    if (BankRepository.beneficiaries.get(i).getBeneficiaryId().equals(beneficiaryId)) {
                        // Remove the beneficiary from the list
                        BankRepository.beneficiaries.remove(i);
                        // Only the first matching entry is removed. Later duplicates of the same
                        // id stay in the shared list.
                        break; // Exit the loop after removing the beneficiary
                    }
                }
            }
        } catch (Exception e) {
            // Handle any exceptions by printing the stack trace and logging the exception
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Submits the OTP for beneficiary registration or validation.
     *
     * @param otp The OTP to be submitted for verification.
     */
    public final void submitOtp(String otp) {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.messageOtpVerify);
                showProgress();

                // Initialize and populate parameters for OTP submission
                Map<String, String> params = new HashMap();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put("remitter_id", session.getDmrRemitterId());
                params.put("beneficiary_id", beneficiaryId);
                params.put("otp", otp);
                // Registration details are read again from the intent, so those extras must still
                // be present when the OTP is submitted.
                params.put("bankid", getIntent().getStringExtra("bankid"));
                params.put("benificiary_name", getIntent().getStringExtra("benificiary_name"));
                params.put("benificiary_mobile", getIntent().getStringExtra("benificiary_mobile"));
                params.put("benificiary_account_no", getIntent().getStringExtra("benificiary_account_no"));
                params.put("benificiary_ifsc", getIntent().getStringExtra("benificiary_ifsc"));
                params.put(AppConstants.keyReferenceKey, session.getReferenceKey());
                params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // Check provider name and execute corresponding API call
                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    // The current action travels with the request alongside the params.
                    BeneficiaryRegisterRepository.getInstance(getApplicationContext())
                            .submit(listener, AppConstants.ipayBeneRegisterValidateUrl, params, action);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    BeneficiaryRegisterRepository.getInstance(getApplicationContext())
                            .submit(listener, AppConstants.dmr6BeneRegisterValidateUrl, params, action);
                } else {
                    return;
                }
            } else {
                // Show a message if there is no internet connection
                SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn));
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Focuses on the given view and shows the keyboard.
     *
     * @param view The view to focus on and show the keyboard for.
     */
    public final void focusAndShowKeyboard(View view) {
        // Request focus on the given view
        if (view.requestFocus()) {
            // Show the keyboard if focus is successfully requested
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows the progress dialog if it is not already showing.
     */
    public final void showProgress() {
        // Check if the progress dialog is not showing
        if (!progressDialog.isShowing()) {
            // Show the progress dialog
            progressDialog.show();
        }
    }

    /**
     * Validates the OTP input field to ensure it is not empty.
     *
     * @return true if the input is valid, false otherwise.
     */
    public final boolean validateInput() {
        // Whitespace-only input counts as empty. An exception also returns false, so the submit
        // press then does nothing.
        try {
            // Check if the OTP input field is empty
            if (otpEditText.getText().toString().trim().isEmpty()) {
                // Set error message and make the error text visible
                errorText.setText(getString(R.string.err_msg_rbl_otp));
                // The error becomes visible only here. The text watcher can hide it but never
                // shows it.
                errorText.setVisibility(View.VISIBLE);

                // Focus on the OTP input field and show the keyboard
                focusAndShowKeyboard(otpEditText);
                return false;
            } else {
                // Hide the error message if input is valid
                errorText.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            // Print the exception stack trace and log the exception
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }

        // Return false if there was an exception
        return false;
    }

    /**
     * Used as the log tag when the back handler fails.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Custom TextWatcher class for validating OTP input fields.
     */
    public class OtpTextWatcher implements TextWatcher {

        public View inputView;

        /**
         * Constructor to initialize the OtpTextWatcher with a specific view.
         *
         * @param view The view that this TextWatcher is monitoring.
         */
        public OtpTextWatcher(View view) {
            this.inputView = view;
        }

        /**
         * This method is called to notify you that the characters within `s` are about to be replaced with new text
         * with a length of `after`. It is an invitation to do something before the text change.
         * No-op in this implementation.
         *
         * @param s     The character sequence that is about to be changed.
         * @param start The location in `s` where the change is about to occur.
         * @param count The number of characters that are about to be replaced.
         * @param after The number of new characters that will replace the old ones.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // No operation
        }

        /**
         * This method is called to notify you that somewhere within `s` the elements of `start` to `start + count - 1` have just been replaced with `count` characters.
         * It is an invitation to do something after the text change.
         * No-op in this implementation.
         *
         * @param s      The character sequence that has been changed.
         * @param start  The location in `s` where the change has occurred.
         * @param before The number of characters that were replaced.
         * @param count  The number of characters that were replaced with.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No operation
        }

        /**
         * This method is called to notify you that, within `s`, the previous text has been changed.
         * It is an invitation to do something after the text change.
         * Validates the OTP input when the text changes.
         *
         * @param editable The editable text
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Validate input based on the view's ID
                if (inputView.getId() == R.id.input_otp) {
                    // Non-empty text re-runs validateInput, which hides any error, and empty text
                    // just hides it. Typing alone never shows the error.
                    if (!getOtpEditText(IPayOTPActivity.this).getText().toString().trim().isEmpty()) {
                        isInputValid(IPayOTPActivity.this);
                    } else {
                        getErrorText(IPayOTPActivity.this).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
            }
        }
    }

    /**
     * These static accessors let the inner watcher reach the activity's fields through an explicit
     * instance.
     */
    public static EditText getOtpEditText(IPayOTPActivity activity) {
        return activity.otpEditText;
    }

    public static boolean isInputValid(IPayOTPActivity activity) {
        return activity.validateInput();
    }

    public static TextView getErrorText(IPayOTPActivity activity) {
        return activity.errorText;
    }
}
