/*
 * Shows a money-transfer screen for one beneficiary and sends either an OTP request or a transfer
 * for the amount entered. The intent extras fill the beneficiary fields, and the session store
 * supplies the sender, the limits, the service type and whether an OTP is needed. Each network
 * helper reports back through onResult with a type string, and that method drives the screen: an
 * OTP result unlocks the transfer step, and a completed or pending transfer resets the form and
 * refreshes the session data. When an OTP is required the order is fixed: validate the amount,
 * generate the OTP, enter it, confirm, then submit.
 */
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorsaren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.TransferRequest;
import unnamed.AppConstants;
import unnamed.SessionManager;
import unnamed.SessionStore;
import unnamed.BankRepository;
import unnamed.TransferOtpRequest;
import unnamed.ErrorReporter;
import unnamed.DialogHelper;
import unnamed.NetworkUtils;
import unnamed.RemitterDetailsRequest;
import unnamed.ApiCallback;

/**
 * Registers itself as the ApiCallback, so every request started here reports back into onResult on
 * this same instance.
 */
public class IPayTransferActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback {

   private static final String TAG = IPayTransferActivity.class.getSimpleName();

   static {
      // Lets AppCompat inflate vector drawables that are referenced from resources on older
      // platform versions; it runs once, when the class loads.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }

   /**
    * Gives access to the stored login, remitter and limit values that every validation and request
    * below reads.
    */
   private SessionStore session;
   private Context context;
   /**
    * Holds this same activity, passed to the request helpers so their responses arrive at
    * onResult.
    */
   private ApiCallback callback;
   /**
    * One dialog shared by all requests; showProgress and hideProgress guard it, so overlapping
    * requests never show it twice, and the first response to arrive hides it.
    */
   private ProgressDialog progressDialog;
   private DialogHelper mainScreenRefresher;
   private DialogHelper homeRefresher;
   private DialogHelper remitterLookupRefresher;
   private TextView backButton;
   private CoordinatorLayout coordinatorLayout;

   private TextView senderNameView, limitView;
   private EditText amountInput, otpInput;
   private TextView amountErrorView, otpErrorView;
   private Button genOtpButton;
   private TextView bankNameView, accountNameView, accountNumberView, ifscView;
   private String bankName, accountHolderName, accountNumber, ifscCode;
   /**
    * Beneficiary data as a JSON string from the "bencode" extra; on each transfer click it gains
    * "otp" and "referenceKey" entries before it is sent.
    */
   private String beneficiaryJson;
   /**
    * Snapshot of beneficiaryJson taken when the confirm button is pressed; that snapshot is what
    * gets sent.
    */
   private String savedBeneficiaryJson = "";
   /**
    * Stays null until an "OTP" result stores the server's message here; a completed or pending
    * transfer resets it to "".
    */
   private String referenceKey;
   /**
    * Sent as the mode of each transfer; it stays "IMPS" until the radio group picks NEFT.
    */
   private String transferMode = "IMPS";

   private RadioGroup transferModeGroup;

   @SuppressLint("SetTextI18n")
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Keeps the soft keyboard showing on entry so the amount can be typed straight away.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      setContentView(R.layout.activity_ipaytransfer);
      this.context = this;
      this.callback = this;
      // The three refresh helpers are copied from AppConstants once, at creation. Later changes to
      // those fields are not seen here, except in the "IST" branch, which reads
      // remitterLookupRefresher directly.
      mainScreenRefresher = AppConstants.mainScreenRefresher;
      homeRefresher = AppConstants.homeRefresher;
      remitterLookupRefresher = AppConstants.remitterLookupRefresher;

      session = new SessionStore(getApplicationContext());

      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);

      coordinatorLayout = findViewById(R.id.coordinator);
      backButton = findViewById(R.id.back);
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {


            // Goes back by starting the tabs screen and finishing this one, the same path the
            // system back action takes below.
            startActivity(new Intent(context, IPayTabsActivity.class));
            ((Activity) context).finish();

         }
      });

      senderNameView = findViewById(R.id.sendername);
      limitView = findViewById(R.id.limit);
      amountInput = findViewById(R.id.input_amt);
      amountErrorView = findViewById(R.id.errorinputAmt);
      otpInput = findViewById(R.id.input_otp);
      otpErrorView = findViewById(R.id.errorinputOTP);
      genOtpButton = findViewById(R.id.btn_gen_otp);
      bankNameView = findViewById(R.id.bankname);
      accountNameView = findViewById(R.id.acname);
      accountNumberView = findViewById(R.id.acno);
      ifscView = findViewById(R.id.ifsc);

      // A non-String extra makes a cast throw ClassCastException; the catch then also skips the
      // sender and limit labels below, so they keep their layout text.
      try {
         Bundle extras = getIntent().getExtras();
         if (extras != null) {
            beneficiaryJson = (String) extras.get("bencode");
            bankName = (String) extras.get(AppConstants.labelBank);
            accountHolderName = (String) extras.get(AppConstants.labelAcName);
            accountNumber = (String) extras.get(AppConstants.labelAcNo);
            ifscCode = (String) extras.get(AppConstants.labelIfsc);

            bankNameView.setText(bankName);
            accountNameView.setText(accountHolderName);
            accountNumberView.setText(accountNumber);
            ifscView.setText(ifscCode);
         }

         senderNameView.setText(session.getSenderName() + " ( " + AppConstants.rupeePrefix + session.getRemainingLimit() + " )");
         // Double.valueOf(...).toString() always shows a decimal part, e.g. a stored limit "5000"
         // is shown as "5000.0".
         limitView.setText("Available Monthly Limit \u20b9 " + Double.valueOf(session.getMonthlyLimit()).toString());
      } catch (Exception e) {
         e.printStackTrace();
      }


      transferModeGroup = findViewById(R.id.radiogroup);
      transferModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.imps) {
               transferMode = "IMPS";
            } else if (i == R.id.neft) {
               transferMode = "NEFT";
            }
         }
      });

      // Validates the amount on every keystroke, so the limit errors show while typing and not
      // only when a button is pressed.
      amountInput.addTextChangedListener(new AmountTextWatcher(amountInput));

      // The button layout depends on the OTP setting: "true" shows only Generate OTP until an OTP
      // result reveals Transfer, and any other value shows Transfer at once.
      if (session.getOtpRequired().equals("true")) {
         genOtpButton.setText("Generate OTP");
         findViewById(R.id.btn_gen_otp).setVisibility(View.VISIBLE);
         findViewById(R.id.btn_transfer).setVisibility(View.GONE);
      } else {
         findViewById(R.id.btn_gen_otp).setVisibility(View.GONE);
         findViewById(R.id.btn_transfer).setVisibility(View.VISIBLE);
      }

      findViewById(R.id.btn_gen_otp).setOnClickListener(this);
      findViewById(R.id.btn_transfer).setOnClickListener(this);

      registerBackAction(new Runnable() {
         @Override
         public void run() {
            try {
               startActivity(new Intent(context, IPayTabsActivity.class));
               ((Activity) context).finish();
            } catch (Exception e) {
               ErrorReporter.getInstance().log(TAG);
               ErrorReporter.getInstance().recordException(e);
               e.printStackTrace();
            }

         }
      });
   }

   /**
    * Validates the amount field live; it only acts in onTextChanged, and the before and after
    * hooks are left empty.
    */
   private class AmountTextWatcher implements TextWatcher {

      private View view;

      private AmountTextWatcher(View view) {
         this.view = view;
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         if (view.getId() == R.id.input_amt) {
            try {
               if (!amountInput.getText().toString().trim().isEmpty()) {
                  // Only the exact text "0" is cleared, e.g. "00" or "0.5" still go to the
                  // validator. Clearing calls this watcher again with empty text, which then hides
                  // the error.
                  if (amountInput.getText().toString().trim().equals("0")) {
                     amountInput.setText("");
                  } else {
                     // Picks the validator from the session's transfer limit type ("1" means the
                     // IMPS rules), not from the mode chosen in the radio group.
                     if (session.getTransferLimitType().equals("1")) {
                        validateImpsAmount();
                     } else {
                        validateNeftAmount();
                     }
                  }
               } else {
                  // Empty input only hides the error; the "enter amount" message appears only when
                  // a button press runs a validator.
                  amountErrorView.setVisibility(View.GONE);
               }
            } catch (Exception e) {
               e.printStackTrace();
               ErrorReporter.getInstance().log(TAG);
               ErrorReporter.getInstance().recordException(e);
            }
         }
      }

      public void afterTextChanged(Editable s) {

      }
   }

   /**
    * Sends the transfer with the token, remitter mobile, amount, beneficiary JSON and mode; the
    * answer comes back to onResult as "SIPAY", "PIPAY" or another type.
    */
   private void submitTransfer(String amt, String beneficiaryData, String mode) {
      try {
         if (NetworkUtils.isNetworkAvailable(context)) {
            progressDialog.setMessage(AppConstants.waitMessage);
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.keyApiToken, session.getApiToken());
            params.put(AppConstants.keyMobileNumber, session.getRemitterMobile());
            params.put(AppConstants.keyAmount, amt);
            params.put(AppConstants.keyField1, beneficiaryData);
            params.put(AppConstants.keyField2, mode);
            // Makes each request id unique per token and millisecond, e.g. token "abc" at time
            // 12345 gives "abc_12345".
            params.put(AppConstants.keyReqId, session.getApiToken() + "_" + System.currentTimeMillis());
            params.put(AppConstants.keyFormat, AppConstants.keyJson);

            // The service type picks both the op value and the endpoint, so the two services share
            // the rest of the parameters.
            if (session.getServiceType().equals(AppConstants.ipayName)) {
               params.put(AppConstants.keyOp, "503");
               TransferRequest.getInstance(context).sendRequest(callback, AppConstants.ipayRechargeIpayUrl, params);
            } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
               params.put(AppConstants.keyOp, "DMR6");
               TransferRequest.getInstance(context).sendRequest(callback, AppConstants.dmr6RechargeIpayUrl, params);
            }
         } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }
   }

   private void focusField(View view) {
      // Forces the keyboard only when the field actually took focus, so a view that can't take
      // focus leaves the input mode alone.
      if (view.requestFocus()) {
         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      }
   }

   private void hideProgress() {
      if (progressDialog.isShowing()) {
         progressDialog.dismiss();
      }
   }

   private void showProgress() {
      if (!progressDialog.isShowing()) {
         progressDialog.show();
      }
   }

   /**
    * Logs in again with the stored credentials so that values derived from the login, such as the
    * limits shown here, are fetched fresh after a transfer; the response also arrives at onResult.
    */
   private void refreshLogin() {
      try {
         if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, String> params = new HashMap<>();

            params.put(AppConstants.keyUid, session.getUserId());
            params.put(AppConstants.keyPwd, session.getPassword());
            params.put(AppConstants.keyIp, session.getIpAddress());
            params.put(AppConstants.keyRegId, session.getRegId());
            params.put(AppConstants.keyFormat, AppConstants.keyJson);

            // The true flag and the login URL are handed to SessionManager as they are; this class
            // only reacts to the type it gets back.
            SessionManager.getInstance(context).login(callback, session.getUserId(), session.getPassword(), true, AppConstants.loginUrl, params);
         } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }
   }

   /**
    * Used when the transfer limit type is not "1". It checks the amount against the limits'
    * minimum and maximum and then the monthly limit, and shows the first error that applies.
    */
   private boolean validateNeftAmount() {
      try {
         // Starts at failure, so only the final branch, reached when every check passes, makes the
         // method return true.
         int status = 0;

         if (amountInput.getText().toString().trim().isEmpty()) {
            amountErrorView.setText(getString(R.string.err_msg_rbl_amt));
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status = 0;
         } else if (Double.parseDouble(amountInput.getText().toString().trim()) < Double.parseDouble(BankRepository.limits.getMinAmount())) {
            amountErrorView.setText(BankRepository.limits.getMinAmountError());
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status = 0;
         } else if (Double.parseDouble(amountInput.getText().toString().trim()) > Double.parseDouble(BankRepository.limits.getMaxAmount())) {
            amountErrorView.setText(BankRepository.limits.getMaxAmountError());
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status = 0;
         } else if (Double.parseDouble(amountInput.getText().toString().trim()) > Double.parseDouble(session.getMonthlyLimit())) {
            amountErrorView.setText("Available Monthly Limit \u20b9 " + session.getMonthlyLimit());
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status =0;
         } else {
            amountErrorView.setVisibility(View.GONE);

            status = 1;
         }

         // Text that isn't a number, such as ".", makes parseDouble throw; the catch logs it and
         // false is returned, and the error view keeps whatever it showed before.
         return status == 1;
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }

      return false;
   }

   /**
    * Used when the transfer limit type is "1". The checks and their order are the same as in
    * validateNeftAmount, except for the upper bound.
    */
   private boolean validateImpsAmount() {
      try {
         int status = 0;

         if (amountInput.getText().toString().trim().isEmpty()) {
            amountErrorView.setText(getString(R.string.err_msg_rbl_amt));
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status = 0;
         } else if (Double.parseDouble(amountInput.getText().toString().trim()) < Double.parseDouble(BankRepository.limits.getMinAmount())) {
            amountErrorView.setText(BankRepository.limits.getMinAmountError());
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status = 0;
         } else if (Double.parseDouble(amountInput.getText().toString().trim()) > Double.parseDouble("49999.00")) {
            amountErrorView.setText(BankRepository.limits.getMaxAmountError());
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status = 0;
         } else if (Double.parseDouble(amountInput.getText().toString().trim()) > Double.parseDouble(session.getMonthlyLimit())) {
            amountErrorView.setText("Available Monthly Limit \u20b9 " + session.getMonthlyLimit());
            amountErrorView.setVisibility(View.VISIBLE);
            focusField(amountInput);

            status = 0;
         } else {
            amountErrorView.setVisibility(View.GONE);

            status = 1;
         }

         return status == 1;
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }

      return false;
   }

   /**
    * Requires a non-blank OTP only when the session says OTPs are required; otherwise it passes at
    * once.
    */
   private boolean validateOtp() {
      try {
         if (session.getOtpRequired().equals("true")) {
            if (otpInput.getText().toString().trim().isEmpty()) {
               otpErrorView.setText(getString(R.string.hint_otp));
               otpErrorView.setVisibility(View.VISIBLE);
               focusField(otpInput);

               return false;
            } else {
               otpErrorView.setVisibility(View.GONE);

               return true;
            }
         } else {
            return true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }

      // Reached only when an exception was caught; false then blocks the transfer.
      return false;
   }

   /**
    * Asks the server to send an OTP for this amount; an "OTP" result then returns the reference
    * key that the transfer must carry.
    */
   private void requestOtp(String amt) {
      try {
         if (NetworkUtils.isNetworkAvailable(context)) {
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.keyApiToken, session.getApiToken());
            params.put(AppConstants.keyMobile, session.getRemitterMobile());
            params.put(AppConstants.keyAmountLong, amt);
            // The reference key sent here is the session's stored one, not the referenceKey field
            // filled in by an earlier "OTP" result.
            params.put(AppConstants.keyReferenceKey, session.getReferenceKey());
            params.put(AppConstants.keyFormat, AppConstants.keyJson);

            // Only the two known service types pick an endpoint; both use the same parameters.
            if (session.getServiceType().equals(AppConstants.ipayName)) {
               TransferOtpRequest.getInstance(context).sendRequest(callback, AppConstants.ipayGenerateTxnOtpUrl, params);
            } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
               TransferOtpRequest.getInstance(context).sendRequest(callback, AppConstants.dmr6GenerateTxnOtpUrl, params);
            }
         } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }
   }

   /**
    * Fetches the remitter's details again after a transfer, so the sender name and limits in the
    * session can be updated; the reply also goes through onResult.
    */
   private void requestRemitterDetails() {
      try {
         if (NetworkUtils.isNetworkAvailable(context)) {
            progressDialog.setMessage(AppConstants.waitMessage);
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.keyApiToken, session.getApiToken());
            params.put("mobile", session.getRemitterMobile());
            // Needs the stored user details; if reading them throws, the catch logs it and no
            // request is sent.
            params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
            params.put(AppConstants.keyFormat, AppConstants.keyJson);

            if (session.getServiceType().equals(AppConstants.ipayName)) {
               RemitterDetailsRequest.getInstance(context).sendRequest(callback, AppConstants.ipayRemitterDetailsUrl, params);
            } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
               RemitterDetailsRequest.getInstance(context).sendRequest(callback, AppConstants.dmr6RemitterDetailsUrl, params);
            }
         } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }
   }

   /**
    * Central handler for every request started here; the type string chooses the branch, and
    * message is either the text shown to the user or, for "OTP", the reference key.
    */
   @SuppressLint("SetTextI18n")
   @Override
   public void onResult(String type, String message) {
      try {
         // Hides the spinner first, so every outcome, including an error type, releases the
         // screen.
         hideProgress();

         // "SUCCESS" only asks the three stored refreshers to reload, with the same arguments each
         // time; the labels on this screen are not touched.
         if (type.equals("SUCCESS")) {

            if(remitterLookupRefresher != null) {
               remitterLookupRefresher.refresh(session,null,"1","2");
            }

            if(mainScreenRefresher != null) {
               mainScreenRefresher.refresh(session,null,"1","2");
            }

            if(homeRefresher != null) {
               homeRefresher.refresh(session,null,"1","2");
            }

         } else if (type.equals("TXN")) {
            // Rebuilds both labels from the session, which the request helper has presumably
            // updated, then asks the other screens to refresh in the same way as the "SUCCESS"
            // branch.
            senderNameView.setText(session.getSenderName() + " ( " + AppConstants.rupeePrefix + session.getRemainingLimit() + " )");
            limitView.setText("Available Monthly Limit \u20b9 " + Double.valueOf(session.getMonthlyLimit()).toString());
            if(remitterLookupRefresher != null) {
               remitterLookupRefresher.refresh(session,null,"1","2");
            }

            if(mainScreenRefresher != null) {
               mainScreenRefresher.refresh(session,null,"1","2");
            }

            if(homeRefresher != null) {
               homeRefresher.refresh(session,null,"1","2");
            }
         } else if (type.equals("OTP")) {
            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
            alertDialog.setTitleText(context.getResources().getString(R.string.success)).setContentText("OTP Successfully sent").setConfirmText(context.getResources().getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
               @Override
               public void onClick(SweetAlertDialog dialog) {

                  dialog.dismiss();

               }
            }).show();

            // This key is written into the beneficiary JSON on the next transfer click.
            referenceKey = message;

            findViewById(R.id.otpview).setVisibility(View.VISIBLE);
            genOtpButton.setText("Resend OTP");
            findViewById(R.id.btn_transfer).setVisibility(View.VISIBLE);
            // Locks the amount once the OTP is issued, so the confirmed and submitted amount is
            // the one the OTP was requested for.
            amountInput.setEnabled(false);

         } else if (type.equals("IST")) {
            // The session has expired; the dialog waits for OK before leaving this screen.
            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("Session Expired").setContentText(message).setConfirmText(context.getResources().getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
               @Override
               public void onClick(SweetAlertDialog dialog) {

                  dialog.dismiss();

                  finish();

                  // Reads the static refresher directly rather than the copy taken in onCreate,
                  // and asks it to reload remitter details before finishing this activity.
                  if (AppConstants.remitterLookupRefresher != null) {
                     AppConstants.remitterLookupRefresher.refresh(session, null, "REMITTER_DETAILS", "");
                     ((Activity)context).finish();
                  }

               }
            }).show();

         } else if (type.equals("SIPAY")) {
            // After a completed transfer, both the remitter details and the login are fetched
            // again; their replies come back here as separate results and share the one progress
            // dialog.
            requestRemitterDetails();
            refreshLogin();
            // transferEnded is set to 1 on success, pending and unrecognised results, but not on
            // "SUCCESS", "TXN", "OTP" or "IST".
            AppConstants.transferEnded = 1;

            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
            alertDialog.setTitleText("SUCCESS").setContentText(message).show();

            // Resets the form to its starting state: the OTP row is hidden, the buttons follow the
            // OTP setting as in onCreate, the amount is unlocked and cleared, and the reference
            // key is emptied.
            findViewById(R.id.otpview).setVisibility(View.GONE);

            if (session.getOtpRequired().equals("true")) {
               genOtpButton.setText("Generate OTP");
               findViewById(R.id.btn_gen_otp).setVisibility(View.VISIBLE);
               findViewById(R.id.btn_transfer).setVisibility(View.GONE);
            } else {
               findViewById(R.id.btn_gen_otp).setVisibility(View.GONE);
               findViewById(R.id.btn_transfer).setVisibility(View.VISIBLE);
            }

            amountInput.setEnabled(true);
            // Clearing the amount calls the watcher with empty text, which also hides any amount
            // error.
            amountInput.setText("");
            otpInput.setText("");
            referenceKey = "";

         } else if (type.equals("PIPAY")) {
            // Pending outcome: it refreshes and resets the screen exactly like "SIPAY", with only
            // the dialog title being different.
            requestRemitterDetails();
            refreshLogin();
            AppConstants.transferEnded = 1;

            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
            alertDialog.setTitleText("PENDING").setContentText(message).show();

            findViewById(R.id.otpview).setVisibility(View.GONE);

            if (session.getOtpRequired().equals("true")) {
               genOtpButton.setText("Generate OTP");
               findViewById(R.id.btn_gen_otp).setVisibility(View.VISIBLE);
               findViewById(R.id.btn_transfer).setVisibility(View.GONE);
            } else {
               findViewById(R.id.btn_gen_otp).setVisibility(View.GONE);
               findViewById(R.id.btn_transfer).setVisibility(View.VISIBLE);
            }

            amountInput.setEnabled(true);
            amountInput.setText("");
            otpInput.setText("");
            referenceKey = "";

         } else {
            // Any unrecognised type is treated as a failure: the type becomes the dialog title and
            // the Transfer button is shown again so the user can retry.
            AppConstants.transferEnded = 1;

            SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText(type).setContentText(message).show();

            findViewById(R.id.btn_transfer).setVisibility(View.VISIBLE);
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }
   }

   /**
    * Handles the two action buttons; each one checks its inputs before any request is sent.
    */
   @Override
   public void onClick(View view) {
      try {
         if (view.getId() == R.id.btn_gen_otp) {
            // Generating an OTP needs only a valid amount; the validator is chosen from the
            // session's limit type, as in the text watcher.
            if (session.getTransferLimitType().equals("1")) {
               if (validateImpsAmount()) {
                  requestOtp(amountInput.getText().toString().trim());
               }
            } else {
               if (validateNeftAmount()) {
                  requestOtp(amountInput.getText().toString().trim());
               }
            }
         } else if (view.getId() == R.id.btn_transfer) {
            try {

               // JSONObject.put replaces an existing key, so repeated clicks overwrite "otp" and
               // "referenceKey" rather than adding copies. While referenceKey is still null, put
               // removes that key, so it is left out until an OTP result arrives.
               if (beneficiaryJson != null) {
                  // Text in the extra that is not valid JSON throws here; the inner catch only
                  // prints it, and nothing is sent.
                  JSONObject existingBenObj = new JSONObject(beneficiaryJson);
                  existingBenObj.put("otp", otpInput.getText().toString().trim());
                  existingBenObj.put("referenceKey", referenceKey);
                  beneficiaryJson = existingBenObj.toString();
               }
               // The amount, beneficiary data and OTP are all checked before the confirmation
               // dialog; a failing check shows its own error and stops there.
               if (session.getTransferLimitType().equals("1")) {

                  if (validateImpsAmount()) {
                     if (beneficiaryJson != null && !beneficiaryJson.isEmpty()) {
                        if (validateOtp()) {
                           // The confirmation shows the account number as the title and the
                           // holder, account and amount as the body; AppConstants.lineBreakHtml
                           // splits the two lines.
                           SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                           alertDialog.setTitleText(accountNumber).setContentText(accountHolderName + " ( " + accountNumber + " ) " + AppConstants.lineBreakHtml + " Amount " + AppConstants.rupeePrefix + amountInput.getText().toString().trim())
                                   .setCancelText(context.getString(R.string.cancel)).setConfirmText(context.getString(R.string.confirm)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                              @Override
                              public void onClick(SweetAlertDialog dialog) {
                                 dialog.dismiss();
                              }
                           }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                              @Override
                              public void onClick(SweetAlertDialog dialog) {
                                 dialog.dismiss();

                                 // Snapshots the JSON at confirm time; the amount is read again
                                 // here, and once an OTP has been issued the field is locked, so
                                 // it still matches what was confirmed.
                                 savedBeneficiaryJson = beneficiaryJson;

                                 submitTransfer(amountInput.getText().toString().trim(), savedBeneficiaryJson, transferMode);

                                 // Hides the keyboard after submitting, because onCreate and
                                 // focusField set the window to keep it visible.
                                 if (amountInput != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                                 }
                              }
                           }).show();
                        }
                     }
                  }
               } else {
                  // Same confirm-and-submit flow as the IMPS branch above, except that the amount
                  // goes through the NEFT validator.
                  if (validateNeftAmount()) {
                     if (beneficiaryJson != null && !beneficiaryJson.isEmpty()) {
                        if (validateOtp()) {
                           SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                           alertDialog.setTitleText(accountNumber).setContentText(accountHolderName + " ( " + accountNumber + " ) " + AppConstants.lineBreakHtml + " Amount " + AppConstants.rupeePrefix + amountInput.getText().toString().trim())
                                   .setCancelText(context.getString(R.string.cancel)).setConfirmText(context.getString(R.string.confirm)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                              @Override
                              public void onClick(SweetAlertDialog dialog) {
                                 dialog.dismiss();
                              }
                           }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                              @Override
                              public void onClick(SweetAlertDialog dialog) {
                                 dialog.dismiss();

                                 savedBeneficiaryJson = beneficiaryJson;

                                 submitTransfer(amountInput.getText().toString().trim(), savedBeneficiaryJson, transferMode);

                                 if (amountInput != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                                 }
                              }
                           }).show();
                        }
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorReporter.getInstance().log(TAG);
         ErrorReporter.getInstance().recordException(e);
      }
   }

   /**
    * Hooks the given action to the system back press for as long as this activity is alive. The
    * true flag enables the callback, so the default back handling is replaced, not added to.
    */
   public void registerBackAction(final Runnable action) {
      try {
         getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
               action.run();
            }
         });
      } catch (Exception e) {
         // If registering fails, the stack trace is only printed, and back presses then fall
         // through to the default handling.
         e.printStackTrace();
      }
   }
}
