/*
 * Looks up a remitter by mobile number and sends the user to the next screen based on the reply.
 * The user types a number; a watcher shows the validate button at exactly ten characters. onClick
 * checks the number, stores it in the session and sends the lookup. onResult then routes by
 * action: "TXN" opens the tabs screen or the verification screen, "RNF" opens sender creation, and
 * "IRN" shows a dialog that leads to the activation-code screen. refresh, reachable through
 * AppConstants.remitterLookupRefresher, repaints the wallet balance and can repeat the lookup for
 * the stored mobile.
 */
package com.lorsaren.ipaydmr.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.lorsaren.R;
import com.lorsaren.model.RechargeBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.BankRepository;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.ApiCallback;
import unnamed.SessionStore;
import unnamed.RemitterDetailsRequest;

/**
 * Acts as the ApiCallback for its own lookup requests and as the DialogHelper whose refresh other
 * code can call.
 */
public class MoneyIPayActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback, DialogHelper {

    public static final String TAG = MoneyIPayActivity.class.getSimpleName();
    public SessionStore session;
    public Toolbar toolbar;
    public Context context;
    public ProgressDialog progressDialog;
    public ApiCallback responseListener;
    public CoordinatorLayout coordinatorLayout;
    public TextInputLayout customerNumberLayout;
    public EditText customerNumberEdit;
    /**
     * Thirteen animated coin images, each started in startCoinAnimations.
     */
    public ImageView coin0, coin1, coin2, coin3, coin4, coin5, coin6, coin7, coin8, coin9, coin10, coin11, coin12;
    public TextView balanceText, marqueeText, validateButton, ipayMessage;
    public PreferenceStore preferenceStore;
    public DialogHelper statusListener;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_ipay_money);
        this.context = this;
        this.responseListener = this;
        this.statusListener = this;
        // Stores this instance in a static AppConstants field so other code can call its refresh.
        AppConstants.remitterLookupRefresher = this;
        session = new SessionStore(context);
        preferenceStore = new PreferenceStore(context);
        // Resets AppConstants.transferEnded to 0 each time this screen is created.
        AppConstants.transferEnded = 0;
        // From here on the session is the one built on the application context.
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        coordinatorLayout = findViewById(R.id.coordinator);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar title comes from the provider matching the service type. Other types keep
        // the layout's title.
        if (session.getServiceType().equals(AppConstants.ipayName)) {
            toolbar.setTitle(BankRepository.ipayProvider.getName());
        } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
            toolbar.setTitle(BankRepository.dmr6Provider.getName());
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        coin0 = findViewById(R.id.coin0);
        coin1 = findViewById(R.id.coin1);
        coin2 = findViewById(R.id.coin2);
        coin3 = findViewById(R.id.coin3);
        coin4 = findViewById(R.id.coin4);
        coin5 = findViewById(R.id.coin5);
        coin6 = findViewById(R.id.coin6);
        coin7 = findViewById(R.id.coin7);
        coin8 = findViewById(R.id.coin8);
        coin9 = findViewById(R.id.coin9);
        coin10 = findViewById(R.id.coin10);
        coin11 = findViewById(R.id.coin11);
        coin12 = findViewById(R.id.coin12);
        ipayMessage = findViewById(R.id.ipaymsg);
        customerNumberLayout = findViewById(R.id.input_layout_customernumber);
        customerNumberEdit = findViewById(R.id.customer_no);
        validateButton = findViewById(R.id.validate);
        balanceText = findViewById(R.id.dmr);
        marqueeText = findViewById(R.id.marqueetext);
        // The marquee text is parsed as HTML. setSelected(true) is needed because a TextView
        // marquee scrolls only while selected or focused.
        marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
        marqueeText.setSelected(true);
        // The flag must equal "true" exactly to show the DMR wallet; otherwise the main wallet is
        // shown. The balance string must parse as a number; for example, "250" shows as 250.0.
        if (session.getDmrWalletFlag().equals("true")) {
            balanceText.setText(AppConstants.walletDmrPrefix + AppConstants.rupeePrefix + Double.valueOf(session.getDmrBalance()).toString());
        } else {
            balanceText.setText(AppConstants.walletMainPrefix + AppConstants.rupeePrefix + Double.valueOf(session.getMainBalance()).toString());
        }

        if (session.getServiceType().equals(AppConstants.ipayName)) {
            ipayMessage.setText(BankRepository.ipayProvider.getDescription());
        } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
            ipayMessage.setText(BankRepository.dmr6Provider.getDescription());
        }
        // Clicks on the validate view go to this activity's onClick.
        findViewById(R.id.validate).setOnClickListener(this);
        startCoinAnimations();
        customerNumberEdit.addTextChangedListener(new CustomerNumberWatcher(customerNumberEdit));
    }

    /**
     * For each coin, clears the foreground image so the background shows, sets the background to
     * that coin's drawable and starts it as an AnimationDrawable. If a drawable is not an
     * animation list, the cast throws, the exception is recorded and later coins do not start.
     */
    public final void startCoinAnimations() {
        try {
            coin0.setImageDrawable(null);
            coin0.setBackgroundResource(R.drawable.coin0);
            AnimationDrawable coinAnimA = (AnimationDrawable) coin0.getBackground();
            coinAnimA.start();

            coin1.setImageDrawable(null);
            coin1.setBackgroundResource(R.drawable.coin1);
            AnimationDrawable coinAnimB = (AnimationDrawable) coin1.getBackground();
            coinAnimB.start();

            coin2.setImageDrawable(null);
            coin2.setBackgroundResource(R.drawable.coin2);
            AnimationDrawable coinAnimC = (AnimationDrawable) coin2.getBackground();
            coinAnimC.start();

            coin3.setImageDrawable(null);
            coin3.setBackgroundResource(R.drawable.coin3);
            AnimationDrawable coinAnimD = (AnimationDrawable) coin3.getBackground();
            coinAnimD.start();


            coin4.setImageDrawable(null);
            coin4.setBackgroundResource(R.drawable.coin4);
            AnimationDrawable coinAnimE = (AnimationDrawable) coin4.getBackground();
            coinAnimE.start();

            coin5.setImageDrawable(null);
            coin5.setBackgroundResource(R.drawable.coin5);
            AnimationDrawable coinAnimF = (AnimationDrawable) coin5.getBackground();
            coinAnimF.start();

            coin6.setImageDrawable(null);
            coin6.setBackgroundResource(R.drawable.coin6);
            AnimationDrawable coinAnimG = (AnimationDrawable) coin6.getBackground();
            coinAnimG.start();

            coin7.setImageDrawable(null);
            coin7.setBackgroundResource(R.drawable.coin7);
            AnimationDrawable coinAnimH = (AnimationDrawable) coin7.getBackground();
            coinAnimH.start();

            coin8.setImageDrawable(null);
            coin8.setBackgroundResource(R.drawable.coin8);
            AnimationDrawable coinAnimI = (AnimationDrawable) coin8.getBackground();
            coinAnimI.start();

            coin9.setImageDrawable(null);
            coin9.setBackgroundResource(R.drawable.coin9);
            AnimationDrawable coinAnimJ = (AnimationDrawable) coin9.getBackground();
            coinAnimJ.start();

            coin10.setImageDrawable(null);
            coin10.setBackgroundResource(R.drawable.coin10);
            AnimationDrawable coinAnimK = (AnimationDrawable) coin10.getBackground();
            coinAnimK.start();

            coin11.setImageDrawable(null);
            coin11.setBackgroundResource(R.drawable.coin11);
            AnimationDrawable coinAnimL = (AnimationDrawable) coin11.getBackground();
            coinAnimL.start();

            coin12.setImageDrawable(null);
            coin12.setBackgroundResource(R.drawable.coin12);
            AnimationDrawable coinAnimM = (AnimationDrawable) coin12.getBackground();
            coinAnimM.start();

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    @Override
    public void onClick(View view) {

        try {
            // Only the validate view is handled. The trimmed number is saved to the session before
            // the request, so refresh can repeat the lookup from getRemitterMobile.
            if (view.getId() == R.id.validate) {
                try {
                    if (validateCustomerNumber()) {
                        session.setRemitterMobile(customerNumberEdit.getText().toString().trim());
                        requestRemitterDetails(customerNumberEdit.getText().toString().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.getInstance().setTag(TAG);
                    ErrorReporter.getInstance().recordException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refresh(SessionStore session, RechargeBean bean, String operator, String circle) {


        try {
            // The session field is replaced only when both session and bean are given. For
            // example, refresh(s, null, ...) keeps the old session and redraws the balance from
            // it.
            if (session != null && bean != null) {
                this.session = session;
            }
            if (this.session != null) {
                if (this.session.getDmrWalletFlag().equals("true")) {
                    // Same balance rule as in onCreate: the "true" flag picks the DMR wallet, and
                    // the number is shown with a decimal part.
                    balanceText.setText(AppConstants.walletDmrPrefix + AppConstants.rupeePrefix + Double.valueOf(this.session.getDmrBalance()).toString());
                } else {
                    balanceText.setText(AppConstants.walletMainPrefix + AppConstants.rupeePrefix + Double.valueOf(this.session.getMainBalance()).toString());
                }
            }
            // An operator of "REMITTER_DETAILS", in any letter case, repeats the lookup of the
            // session's remitter mobile. A null operator throws here and skips the loader start
            // below.
            if (operator.equalsIgnoreCase("REMITTER_DETAILS")) {
                if (this.session != null) {
                    requestRemitterDetails(this.session.getRemitterMobile());
                }
            }
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The isInited check stops repeated replies from starting the loader more than once.
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResult(String action, String result) {

        try {
            // Every reply first dismisses the progress dialog that requestRemitterDetails showed.
            hideProgress();
            if (action.equals("TXN")) {
                // Clearing the number and hiding the button leave an empty form if the user comes
                // back to this screen.
                customerNumberEdit.setText("");
                validateButton.setVisibility(View.INVISIBLE);
                // A verified status of "0" sends the user to the verification screen. Any other
                // value opens the tabs screen. This screen stays on the back stack in both cases.
                if (session.getVerifiedStatus().equals("0")) {
                    startActivity(new Intent(context, IPayCreateSenderIsVerifiedActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else {
                    startActivity(new Intent(context, IPayTabsActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }
            } else if (action.equals("RNF")) {
                customerNumberEdit.setText("");
                validateButton.setVisibility(View.INVISIBLE);
                // "RNF" always goes to sender creation and keeps this screen on the back stack.
                startActivity(new Intent(context, IPayCreateSenderActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (action.equals("IRN")) {
                customerNumberEdit.setText("");
                validateButton.setVisibility(View.INVISIBLE);
                // The dialog is titled with the action string itself. Only its confirm button
                // moves on: it opens the activation-code screen and finishes this one, so back
                // does not return here.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(action)
                        .setContentText("Remitter not registered correctly. Please submit registration data again.")
                        .setConfirmText(context.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismissWithAnimation();
                                Intent intent = new Intent(context, IPayCreateSenderActCodeActivity.class);
                                ((Activity) context).startActivity(intent);
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            }
                        });
                messageDialog.show();
            } else {
                // Any other action shows the reply text in a warning dialog.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(result);
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Safe to call when no dialog is up, because of the isShowing check.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The isShowing check stops a second show call when two requests overlap.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Sends the token, mobile, outlet id and format to the lookup URL for the session's service
     * type. The reply goes to onResult. Without a network, only a warning dialog is shown.
     */
    public final void requestRemitterDetails(String remitterMobile) {

        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // The progress dialog is shown only when a request is about to be sent. It cannot
                // be cancelled and is hidden in onResult.
                progressDialog.setMessage(AppConstants.waitMessage);
                showProgress();
                Map<String, String> param = new HashMap<>();
                param.put(AppConstants.keyApiToken, session.getApiToken());
                param.put(AppConstants.keyRemitterMobile, remitterMobile);
                // getUserDetails must return a non-null object here; otherwise the call throws,
                // the exception is recorded and no request is sent.
                param.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                param.put(AppConstants.keyFormat, AppConstants.keyJson);
                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    RemitterDetailsRequest.getInstance(context).sendRequest(responseListener, AppConstants.ipayRemitterDetailsUrl, param);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    RemitterDetailsRequest.getInstance(context).sendRequest(responseListener, AppConstants.dmr6RemitterDetailsUrl, param);
                }
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Works on the trimmed text. Empty text gives the first error message. A length of 9 or less
     * gives the second. Ten or more passes and clears any shown error. For example, "9876543210"
     * passes and "987654321" fails. An exception also returns false.
     */
    public final boolean validateCustomerNumber() {

        try {

            if (customerNumberEdit.getText().toString().trim().isEmpty()) {
                customerNumberLayout.setError(getString(R.string.err_msg_cust_number));
                focusWithKeyboard(customerNumberEdit);
                return false;
            }

            if (customerNumberEdit.getText().toString().trim().length() > 9) {
                // Turning error display off removes an error left from an earlier failed check.
                customerNumberLayout.setErrorEnabled(false);
            } else {
                customerNumberLayout.setError(getString(R.string.err_msg_cust_numberp));
                focusWithKeyboard(customerNumberEdit);
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Shows or hides the validate button as the text changes. The view check keeps it to the
     * customer number field.
     */
    public class CustomerNumberWatcher implements TextWatcher {
        public View view;

        public CustomerNumberWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view.getId() == R.id.customer_no) {
                try {

                    // Show the validate button and hide the keyboard once ten digits are entered
                    if (customerNumberEdit.getText().toString().toLowerCase(Locale.getDefault()).length() == 10) {
                        validateButton.setVisibility(View.VISIBLE);
                        if (customerNumberEdit != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard once the tenth character is in, so the validate
                            // button is not covered.
                            imm.hideSoftInputFromWindow(customerNumberEdit.getWindowToken(), 0);
                        }
                    } else {
                        validateButton.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.getInstance().setTag(TAG);
                    ErrorReporter.getInstance().recordException(e);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Only when the view takes focus, the window's keyboard mode becomes always visible. This
     * replaces the hidden mode set in onCreate for the rest of this window's life.
     */
    public final void focusWithKeyboard(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
