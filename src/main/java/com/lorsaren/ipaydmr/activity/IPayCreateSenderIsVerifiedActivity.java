/*
 * Runs a remitter verification screen. It collects the remitter's mobile number, up to fifteen
 * fields whose visibility, hints, input types and length limits come from
 * BankRepository.remitterFields, and an OTP, then sends them to a validate endpoint through
 * SenderVerifyRequest. The reply comes back through onResult, which either closes the screen,
 * opens IPayTabsActivity, or switches to biometric capture when the status is "KYC". The biometric
 * path launches ScanFingerprintDataActivity; onActivityResult then posts the captured data with
 * session values and location to a KYC endpoint on a worker thread. A bound LocationUpdatesService
 * supplies location, and permission prompts and settings checks decide when its updates start.
 * initViews must run before any validator or lookup, because all of them read the views and the
 * fieldDefinitions list it fills.
 */
package com.lorsaren.ipaydmr.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lordafen.scandata.Constants;
import com.lordafen.scandata.ScanFingerprintDataActivity;
import com.lordafen.scandata.SettingResponse;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;
import com.lorsaren.R;
import com.lorsaren.service.LocationUpdatesService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import unnamed.SenderVerifyRequest;
import unnamed.AppConstants;
import unnamed.BankRepository;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.NetworkUtils;
import androidx.core.content.ContextCompat;
import unnamed.DialogAnimation;
import unnamed.DialogClickListener;
import unnamed.ErrorReporter;
import com.google.android.gms.tasks.OnFailureListener;
import unnamed.FieldConfig;
import unnamed.IconVisibility;
import com.google.gson.Gson;
import unnamed.JsonPostClient;
import unnamed.LocationSettingsProvider;
import unnamed.LocationSettingsClient;
import unnamed.LocationSettingsQuery;
import com.google.android.gms.location.LocationSettingsResult;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.PreferenceStore;
import unnamed.ApiCallback;
import unnamed.SessionStore;
import unnamed.ResolvableException;
import unnamed.ApiStatusException;
import unnamed.StyledAlertDialog;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Serves as the click listener for btn_add and btn_biometric. It also serves as the ApiCallback:
 * initViews stores this activity in resultListener, and submitVerification passes that listener to
 * SenderVerifyRequest, so the server reply arrives in onResult.
 */
public class IPayCreateSenderIsVerifiedActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback {
    /**
     * Used as the log tag and as the breadcrumb that catch blocks pass to ErrorReporter.log before
     * recording the exception.
     */
    private static final String TAG = IPayCreateSenderIsVerifiedActivity.class.getSimpleName();

    static {
        // Runs once, when the class is loaded and before any instance inflates its layout, so
        // vector drawables referenced from resources can be inflated through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * fieldNInput is found by R.id.input_fieldN and configured from the definition whose key
     * equals fieldNKey. Each input pairs with the error view of the same number in the next
     * declaration.
     */
    private EditText usernameInput, field1Input, field2Input, field3Input, field4Input, field5Input, field6Input,
            field7Input, field8Input, field9Input, field10Input, field11Input, field12Input, field13Input,
            field14Input, field15Input, otpInput;
    /**
     * Error views stay hidden until a validator fails. They show the error prefix plus the field
     * title, or a string resource for username and OTP.
     */
    private TextView usernameErrorView, field1ErrorView, field2ErrorView, field3ErrorView,
            field4ErrorView, field5ErrorView, field6ErrorView, field7ErrorView,
            field8ErrorView, field9ErrorView, field10ErrorView, field11ErrorView,
            field12ErrorView, field13ErrorView, field14ErrorView, field15ErrorView, otpErrorView;
    /**
     * Rebuilt on every checkLocationSettings call from a single high-accuracy LocationRequest.
     */
    private LocationSettingsQuery locationSettingsRequest;
    /**
     * Obtained again on each checkLocationSettings call from LocationSettingsProvider with the
     * activity context.
     */
    private LocationSettingsClient settingsClient;
    /**
     * Set to this activity in initViews. The callbacks cast it back to Activity to call finish.
     */
    private Context context;
    private Toolbar toolbar;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Joined with a field's title for length errors. A title of "Account Name" gives "Please enter
     * the Account Name".
     */
    private String errorPrefix = "Please enter the ";
    /**
     * Session values read by this screen: remitter mobile, id and verified status, API token,
     * outlet id, reference key, service type, capture data, location and charges. It is created in
     * initViews, so any use before that throws.
     */
    private SessionStore dataManager;
    /**
     * Always this activity. Handing it to SenderVerifyRequest routes the reply to onResult.
     */
    private ApiCallback resultListener;
    /**
     * Not cancelable by the user, so it closes only through dismissProgress. showProgressDialog
     * and dismissProgress check isShowing, so calling either twice in a row is harmless.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the visible entries copied by buildFieldList. A key missing from this list is
     * treated as not visible, not required, with limits of 0 and empty attributes.
     */
    private List<FieldConfig> fieldDefinitions;
    /**
     * The four selector keys getFieldAttribute understands. They are compared with equals, so any
     * other string returns "".
     */
    private String titleKey = "title";
    private String defaultValueKey = "defaultvalue";
    private String typeKey = "type";
    private String parameterNameKey = "parametername";
    /**
     * Each field key must equal the getKey() value of its definition, or every lookup for
     * that field falls back to the empty defaults.
     */
    private String field1Key = "field1";
    private String field2Key = "field2";
    private String field3Key = "field3";
    private String field4Key = "field4";
    private String field5Key = "field5";
    private String field6Key = "field6";
    private String field7Key = "field7";
    private String field8Key = "field8";
    private String field9Key = "field9";
    private String field10Key = "field10";
    private String field11Key = "field11";
    private String field12Key = "field12";
    private String field13Key = "field13";
    private String field14Key = "field14";
    private String field15Key = "field15";
    private String genderMale = "MALE";
    private LinearLayout otpLayout;

    /**
     * Null until onServiceConnected runs, so every caller checks for null before requesting
     * updates.
     */
    private LocationUpdatesService locationService = null;

    /**
     * True between onServiceConnected and the unbind in onStop (or an unexpected disconnect).
     * onStop checks it so unbindService runs only for a live binding.
     */
    private boolean serviceBound = false;
    /**
     * Shared by every bindService and unbindService call in this activity, so onStop unbinds the
     * same connection that initViews or onStart bound.
     */
    private final ServiceConnection locationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only because LocationUpdatesService returns its LocationBinder from
            // onBind, which makes this a local binding in the same process.
            LocationUpdatesService.LocationBinder binder = (LocationUpdatesService.LocationBinder) service;
            locationService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service's process goes away unexpectedly, not after
            // unbindService. Clearing both fields here makes callers skip location requests until
            // the service reconnects.
            locationService = null;
            serviceBound = false;
        }
    };

    /**
     * The isShowing check keeps a second show from running while the dialog is already up.
     */
    private void showProgressDialog() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * Asks the platform whether the current location settings can serve a high-accuracy request.
     * On success it starts service updates if the service is bound. On a resolvable failure it
     * launches the system resolution dialog with request code 100, whose result comes back in
     * onActivityResult. Callers reach here when PreferenceStore reports location disabled: on
     * create, from btn_biometric, after a permission grant, or after the resolution is cancelled.
     */
    private void checkLocationSettings() {
        settingsClient = LocationSettingsProvider.getSettingsClient(context);
        // Intervals are in milliseconds: updates aim for every 10000 ms (10 s) and come no faster
        // than every 5000 ms (5 s), at high-accuracy priority.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsQuery.Builder builder = new LocationSettingsQuery.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
        try {
            // Both listeners are registered with this activity as their first argument and run on
            // the main thread, so they may touch views and start activities directly.
            settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResult>() {
                @SuppressLint("MissingPermission")
                @Override
                public void onSuccess(LocationSettingsResult locationSettingsResponse) {
                    // The settings can be confirmed before the service connection arrives. In that
                    // case no updates are requested here, and a later path such as btn_biometric
                    // or the permission result has to request them.
                    if (locationService != null) {
                        locationService.requestLocationUpdates();
                    }
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(final Exception e) {
                    // RESOLUTION_REQUIRED: the resolution dialog can fix the settings
                    if (((ApiStatusException) e).getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ((ResolvableException) e).startResolutionForResult(IPayCreateSenderIsVerifiedActivity.this, 100);
                        } catch (IntentSender.SendIntentException sendEx) {

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Synchronous failures while building or submitting the check are printed and recorded
            // with the TAG breadcrumb. The screen itself does not react.
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Returns true when field1 is not required (no matching definition, an empty list, or
     * isRequired false) or when both limits are 0. Otherwise the trimmed text length must lie in
     * [min, max]. Example with min 4 and max 10: "  abc " trims to 3, 3 < 4, so the error shows,
     * focus moves and the result is false. "abcd" passes and hides the error. Both bounds show the
     * same "Please enter the <title>" message, and any exception yields false.
     */
    @SuppressLint("SetTextI18n")
    private boolean validateField1() {
        try {
            if (isFieldRequired(field1Key)) {
                // Limits of 0 and 0 mean no length rule. The field passes with any text, including
                // empty, and the error view is left as it is.
                if (getFieldLimit(field1Key, "min") == 0 && getFieldLimit(field1Key, "max") == 0) {
                    return true;
                } else if (field1Input.getText().toString().trim().length() < getFieldLimit(field1Key, "min")) {
                    field1ErrorView.setText(errorPrefix + getFieldAttribute(field1Key, titleKey));
                    field1ErrorView.setVisibility(View.VISIBLE);
                    focusView(field1Input);
                    return false;
                } else if (field1Input.getText().toString().trim().length() > getFieldLimit(field1Key, "max")) {
                    field1ErrorView.setText(errorPrefix + getFieldAttribute(field1Key, titleKey));
                    field1ErrorView.setVisibility(View.VISIBLE);
                    focusView(field1Input);
                    return false;
                } else {
                    // Hiding the error view on success clears a message left by an earlier failed
                    // check or by the text watcher.
                    field1ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule as validateField1, applied to field2. Example with min 6 and max 6: "12345" fails
     * the lower bound, "1234567" fails the upper bound, and only exactly six trimmed characters
     * pass.
     */
    @SuppressLint("SetTextI18n")
    private boolean validateField2() {
        try {
            if (isFieldRequired(field2Key)) {
                if (getFieldLimit(field2Key, "min") == 0 && getFieldLimit(field2Key, "max") == 0) {
                    return true;
                } else if (field2Input.getText().toString().trim().length() < getFieldLimit(field2Key, "min")) {
                    field2ErrorView.setText(errorPrefix + getFieldAttribute(field2Key, titleKey));
                    field2ErrorView.setVisibility(View.VISIBLE);
                    focusView(field2Input);
                    return false;
                } else if (field2Input.getText().toString().trim().length() > getFieldLimit(field2Key, "max")) {
                    field2ErrorView.setText(errorPrefix + getFieldAttribute(field2Key, titleKey));
                    field2ErrorView.setVisibility(View.VISIBLE);
                    focusView(field2Input);
                    return false;
                } else {
                    field2ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field3. When its definition has isRequired false, the method returns true for
     * any text and never touches field3ErrorView, so a hidden or optional field cannot block
     * submission.
     */
    @SuppressLint("SetTextI18n")
    private boolean validateField3() {
        try {
            if (isFieldRequired(field3Key)) {
                if (getFieldLimit(field3Key, "min") == 0 && getFieldLimit(field3Key, "max") == 0) {
                    return true;
                }
               else if (field3Input.getText().toString().trim().length() < getFieldLimit(field3Key, "min")) {
                    field3ErrorView.setText(errorPrefix + getFieldAttribute(field3Key, titleKey));
                    field3ErrorView.setVisibility(View.VISIBLE);
                    focusView(field3Input);
                    return false;
                } else if (field3Input.getText().toString().trim().length() > getFieldLimit(field3Key, "max")) {
                    field3ErrorView.setText(errorPrefix + getFieldAttribute(field3Key, titleKey));
                    field3ErrorView.setVisibility(View.VISIBLE);
                    focusView(field3Input);
                    return false;
                } else {
                    field3ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field4. With a required definition whose min and max are both 0, even an empty
     * input returns true at the first check.
     */
    @SuppressLint("SetTextI18n")
    private boolean validateField4() {
        try {
            if (isFieldRequired(field4Key)) {
                if (getFieldLimit(field4Key, "min") == 0 && getFieldLimit(field4Key, "max") == 0) {
                    return true;
                } else if (field4Input.getText().toString().trim().length() < getFieldLimit(field4Key, "min")) {
                    field4ErrorView.setText(errorPrefix + getFieldAttribute(field4Key, titleKey));
                    field4ErrorView.setVisibility(View.VISIBLE);
                    focusView(field4Input);
                    return false;
                } else if (field4Input.getText().toString().trim().length() > getFieldLimit(field4Key, "max")) {
                    field4ErrorView.setText(errorPrefix + getFieldAttribute(field4Key, titleKey));
                    field4ErrorView.setVisibility(View.VISIBLE);
                    focusView(field4Input);
                    return false;
                } else {
                    field4ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field5. A value of only spaces trims to length 0, so with min 1 it fails. The
     * text watcher skips such input, so this error appears only from the btn_add chain.
     */
    private boolean validateField5() {
        try {
            if (isFieldRequired(field5Key)) {
                if (getFieldLimit(field5Key, "min") == 0 && getFieldLimit(field5Key, "max") == 0) {
                    return true;
                } else if (field5Input.getText().toString().trim().length() < getFieldLimit(field5Key, "min")) {
                    field5ErrorView.setText(errorPrefix + getFieldAttribute(field5Key, titleKey));
                    field5ErrorView.setVisibility(View.VISIBLE);
                    focusView(field5Input);
                    return false;
                } else if (field5Input.getText().toString().trim().length() > getFieldLimit(field5Key, "max")) {
                    field5ErrorView.setText(errorPrefix + getFieldAttribute(field5Key, titleKey));
                    field5ErrorView.setVisibility(View.VISIBLE);
                    focusView(field5Input);
                    return false;
                } else {
                    field5ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field6. trim removes only leading and trailing whitespace, so "A B" counts as
     * 3 characters.
     */
    private boolean validateField6() {
        try {
            if (isFieldRequired(field6Key)) {
                if (getFieldLimit(field6Key, "min") == 0 && getFieldLimit(field6Key, "max") == 0) {
                    return true;
                } else if (field6Input.getText().toString().trim().length() < getFieldLimit(field6Key, "min")) {
                    field6ErrorView.setText(errorPrefix + getFieldAttribute(field6Key, titleKey));
                    field6ErrorView.setVisibility(View.VISIBLE);
                    focusView(field6Input);
                    return false;
                } else if (field6Input.getText().toString().trim().length() > getFieldLimit(field6Key, "max")) {
                    field6ErrorView.setText(errorPrefix + getFieldAttribute(field6Key, titleKey));
                    field6ErrorView.setVisibility(View.VISIBLE);
                    focusView(field6Input);
                    return false;
                } else {
                    field6ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field7. If the key has no entry in fieldDefinitions, for example because its
     * source entry was not visible, isFieldRequired returns false and this returns true.
     */
    private boolean validateField7() {
        try {
            if (isFieldRequired(field7Key)) {
                if (getFieldLimit(field7Key, "min") == 0 && getFieldLimit(field7Key, "max") == 0) {
                    return true;
                } else if (field7Input.getText().toString().trim().length() < getFieldLimit(field7Key, "min")) {
                    field7ErrorView.setText(errorPrefix + getFieldAttribute(field7Key, titleKey));
                    field7ErrorView.setVisibility(View.VISIBLE);
                    focusView(field7Input);
                    return false;
                } else if (field7Input.getText().toString().trim().length() > getFieldLimit(field7Key, "max")) {
                    field7ErrorView.setText(errorPrefix + getFieldAttribute(field7Key, titleKey));
                    field7ErrorView.setVisibility(View.VISIBLE);
                    focusView(field7Input);
                    return false;
                } else {
                    field7ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field8. An exception thrown inside, such as from a null view, returns false
     * and stops the btn_add chain at this field.
     */
    private boolean validateField8() {
        try {
            if (isFieldRequired(field8Key)) {
                if (getFieldLimit(field8Key, "min") == 0 && getFieldLimit(field8Key, "max") == 0) {
                    return true;
                } else if (field8Input.getText().toString().trim().length() < getFieldLimit(field8Key, "min")) {
                    field8ErrorView.setText(errorPrefix + getFieldAttribute(field8Key, titleKey));
                    field8ErrorView.setVisibility(View.VISIBLE);
                    focusView(field8Input);
                    return false;
                } else if (field8Input.getText().toString().trim().length() > getFieldLimit(field8Key, "max")) {
                    field8ErrorView.setText(errorPrefix + getFieldAttribute(field8Key, titleKey));
                    field8ErrorView.setVisibility(View.VISIBLE);
                    focusView(field8Input);
                    return false;
                } else {
                    field8ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field9. Example with min 2 and max 5: "ab" and "abcde" pass, while "a" and
     * "abcdef" show the title-based error and take focus.
     */
    private boolean validateField9() {
        try {
            if (isFieldRequired(field9Key)) {
                if (getFieldLimit(field9Key, "min") == 0 && getFieldLimit(field9Key, "max") == 0) {
                    return true;
                } else if (field9Input.getText().toString().trim().length() < getFieldLimit(field9Key, "min")) {
                    field9ErrorView.setText(errorPrefix + getFieldAttribute(field9Key, titleKey));
                    field9ErrorView.setVisibility(View.VISIBLE);
                    focusView(field9Input);
                    return false;
                } else if (field9Input.getText().toString().trim().length() > getFieldLimit(field9Key, "max")) {
                    field9ErrorView.setText(errorPrefix + getFieldAttribute(field9Key, titleKey));
                    field9ErrorView.setVisibility(View.VISIBLE);
                    focusView(field9Input);
                    return false;
                } else {
                    field9ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field10. The length check reads the text at call time, so a default value set
     * in initViews is validated like typed text.
     */
    private boolean validateField10() {
        try {
            if (isFieldRequired(field10Key)) {
                if (getFieldLimit(field10Key, "min") == 0 && getFieldLimit(field10Key, "max") == 0) {
                    return true;
                } else if (field10Input.getText().toString().trim().length() < getFieldLimit(field10Key, "min")) {
                    field10ErrorView.setText(errorPrefix + getFieldAttribute(field10Key, titleKey));
                    field10ErrorView.setVisibility(View.VISIBLE);
                    focusView(field10Input);
                    return false;
                } else if (field10Input.getText().toString().trim().length() > getFieldLimit(field10Key, "max")) {
                    field10ErrorView.setText(errorPrefix + getFieldAttribute(field10Key, titleKey));
                    field10ErrorView.setVisibility(View.VISIBLE);
                    focusView(field10Input);
                    return false;
                } else {
                    field10ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field11. The upper bound is inclusive: with max 8, an 8-character value passes
     * and 9 characters fail.
     */
    private boolean validateField11() {
        try {
            if (isFieldRequired(field11Key)) {
                if (getFieldLimit(field11Key, "min") == 0 && getFieldLimit(field11Key, "max") == 0) {
                    return true;
                } else if (field11Input.getText().toString().trim().length() < getFieldLimit(field11Key, "min")) {
                    field11ErrorView.setText(errorPrefix + getFieldAttribute(field11Key, titleKey));
                    field11ErrorView.setVisibility(View.VISIBLE);
                    focusView(field11Input);
                    return false;
                } else if (field11Input.getText().toString().trim().length() > getFieldLimit(field11Key, "max")) {
                    field11ErrorView.setText(errorPrefix + getFieldAttribute(field11Key, titleKey));
                    field11ErrorView.setVisibility(View.VISIBLE);
                    focusView(field11Input);
                    return false;
                } else {
                    field11ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field12. The lower bound is inclusive: with min 3, a 3-character value passes
     * and 2 characters fail.
     */
    private boolean validateField12() {
        try {
            if (isFieldRequired(field12Key)) {
                if (getFieldLimit(field12Key, "min") == 0 && getFieldLimit(field12Key, "max") == 0) {
                    return true;
                } else if (field12Input.getText().toString().trim().length() < getFieldLimit(field12Key, "min")) {
                    field12ErrorView.setText(errorPrefix + getFieldAttribute(field12Key, titleKey));
                    field12ErrorView.setVisibility(View.VISIBLE);
                    focusView(field12Input);
                    return false;
                } else if (field12Input.getText().toString().trim().length() > getFieldLimit(field12Key, "max")) {
                    field12ErrorView.setText(errorPrefix + getFieldAttribute(field12Key, titleKey));
                    field12ErrorView.setVisibility(View.VISIBLE);
                    focusView(field12Input);
                    return false;
                } else {
                    field12ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field13. The error text uses getFieldAttribute with titleKey, so a definition
     * without a title shows the bare "Please enter the " prefix.
     */
    private boolean validateField13() {
        try {
            if (isFieldRequired(field13Key)) {
                if (getFieldLimit(field13Key, "min") == 0 && getFieldLimit(field13Key, "max") == 0) {
                    return true;
                } else if (field13Input.getText().toString().trim().length() < getFieldLimit(field13Key, "min")) {
                    field13ErrorView.setText(errorPrefix + getFieldAttribute(field13Key, titleKey));
                    field13ErrorView.setVisibility(View.VISIBLE);
                    focusView(field13Input);
                    return false;
                } else if (field13Input.getText().toString().trim().length() > getFieldLimit(field13Key, "max")) {
                    field13ErrorView.setText(errorPrefix + getFieldAttribute(field13Key, titleKey));
                    field13ErrorView.setVisibility(View.VISIBLE);
                    focusView(field13Input);
                    return false;
                } else {
                    field13ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field14. On failure, focusView also forces the soft keyboard visible, so the
     * user lands on this field ready to type.
     */
    private boolean validateField14() {
        try {
            if (isFieldRequired(field14Key)) {
                if (getFieldLimit(field14Key, "min") == 0 && getFieldLimit(field14Key, "max") == 0) {
                    return true;
                } else if (field14Input.getText().toString().trim().length() < getFieldLimit(field14Key, "min")) {
                    field14ErrorView.setText(errorPrefix + getFieldAttribute(field14Key, titleKey));
                    field14ErrorView.setVisibility(View.VISIBLE);
                    focusView(field14Input);
                    return false;
                } else if (field14Input.getText().toString().trim().length() > getFieldLimit(field14Key, "max")) {
                    field14ErrorView.setText(errorPrefix + getFieldAttribute(field14Key, titleKey));
                    field14ErrorView.setVisibility(View.VISIBLE);
                    focusView(field14Input);
                    return false;
                } else {
                    field14ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Same rule for field15, the last field validator in the btn_add chain before the OTP check.
     */
    private boolean validateField15() {
        try {
            if (isFieldRequired(field15Key)) {
                if (getFieldLimit(field15Key, "min") == 0 && getFieldLimit(field15Key, "max") == 0) {
                    return true;
                } else if (field15Input.getText().toString().trim().length() < getFieldLimit(field15Key, "min")) {
                    field15ErrorView.setText(errorPrefix + getFieldAttribute(field15Key, titleKey));
                    field15ErrorView.setVisibility(View.VISIBLE);
                    focusView(field15Input);
                    return false;
                } else if (field15Input.getText().toString().trim().length() > getFieldLimit(field15Key, "max")) {
                    field15ErrorView.setText(errorPrefix + getFieldAttribute(field15Key, titleKey));
                    field15ErrorView.setVisibility(View.VISIBLE);
                    focusView(field15Input);
                    return false;
                } else {
                    field15ErrorView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Only checks that the trimmed OTP is non-empty. There is no length or digit rule, so "1"
     * passes.
     */
    private boolean validateOtp() {
        try {
            if (otpInput.getText().toString().trim().length() < 1) {
                otpErrorView.setText(getString(R.string.err_msg_otp));
                otpErrorView.setVisibility(View.VISIBLE);
                focusView(otpInput);
                return false;
            } else {
                otpErrorView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * The trimmed mobile must be at least 10 characters, with no upper bound and no digit check.
     * Empty input shows err_msg_usernamep. Lengths 1 to 9 show err_v_msg_usernamep. For example,
     * "987654321" (9 characters) fails, and adding one digit passes.
     */
    private boolean validateUsername() {
        try {
            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameErrorView.setText(getString(R.string.err_msg_usernamep));
                usernameErrorView.setVisibility(View.VISIBLE);
                focusView(usernameInput);
                return false;
            } else if (usernameInput.getText().toString().trim().length() <= 9) {
                usernameErrorView.setText(getString(R.string.err_v_msg_usernamep));
                usernameErrorView.setVisibility(View.VISIBLE);
                focusView(usernameInput);
                return false;
            } else {
                usernameErrorView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Switches the window to always show the soft keyboard, but only when the view actually took
     * focus. This overrides the always-hidden mode set in onCreate.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The window starts with the keyboard hidden. All view, session, location and permission setup
     * happens in initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
    }

    /**
     * Decides whether to confirm a charge before launching fingerprint capture. total is fixed at
     * 0.0, so any session eKYC charge above 0 shows a confirmation dialog with the amount, while 0
     * or a negative value launches capture directly. Example: a charge of "5" gives 0.0 < 5.0, so
     * the dialog shows "E-KYC Charge : ₹ 5". A non-numeric or null charge throws inside
     * parseDouble and lands in the catch, so nothing launches.
     */
    private void startBiometricCapture() {
        try {
            double total = Double.parseDouble("0.0");
            double ekycCharge = Double.parseDouble(dataManager.getEkycCharge());
            if (total < ekycCharge) {
                new StyledAlertDialog.Builder(context)
                        .setBackgroundColor(Color.parseColor(AppConstants.colorAmber))
                        .setTitle(context.getResources().getString(R.string.title))
                        .setMessage("E-KYC Charge : \u20b9 " + dataManager.getEkycCharge())
                        .setNegativeButtonText(context.getResources().getString(R.string.cancel))
                        .setNegativeButtonColor(Color.parseColor(AppConstants.colorGrey))
                        .setPositiveButtonText(context.getResources().getString(R.string.Continue))
                        .setPositiveButtonColor(Color.parseColor(AppConstants.colorAmber))
                        .setAnimation(DialogAnimation.POP)
                        .setCancelable(false)
                        .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_warning_black_24dp), IconVisibility.Visible)
                        .onPositiveClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                                // Decoded only when the user confirms, so the stored settings JSON
                                // is parsed each time the dialog's positive button is pressed.
                                SettingResponse restResponse = new Gson().fromJson(dataManager.getAepsSettings(),
                                        SettingResponse.class);
                                ScanFingerprintDataActivity.Companion
                                        .startWithResult(IPayCreateSenderIsVerifiedActivity.this,
                                                restResponse.getAepsdevicelist(),
                                                false, false, true);
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {

                            }
                        })
                        .show();
            } else {
                // Direct launch for a zero or negative charge. onActivityResult reads the result
                // under Constants.CAPTURE_DATA_REQUEST.
                SettingResponse restResponse = new Gson().fromJson(dataManager.getAepsSettings(),
                        SettingResponse.class);
                ScanFingerprintDataActivity.Companion
                        .startWithResult(this,
                                restResponse.getAepsdevicelist(),
                                false, false, true);
            }
            // Runs right after the dialog is shown or the capture is launched. It does not wait
            // for the user's choice, so updates start even if the user then cancels.
            if (locationService != null) {
                locationService.requestLocationUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Handles two request codes: the fingerprint capture result, which leads to the KYC post, and
     * code 100, the location settings resolution started in checkLocationSettings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == Constants.CAPTURE_DATA_REQUEST) {
                // Defaults for a null intent or missing extras. A capture that returns no data
                // reads as "USER CANCELLED" with empty capture data.
                String captureDataStatus = "USER CANCELLED",captureData="";

                if (data != null) {
                    if (data.getStringExtra(Constants.INTENTS.CAPTURE_DATA_STATUS) != null)
                        captureDataStatus = data.getStringExtra(Constants.INTENTS.CAPTURE_DATA_STATUS);
                    if (data.getStringExtra(Constants.INTENTS.CAPTURE_DATA) != null)
                        captureData = data.getStringExtra(Constants.INTENTS.CAPTURE_DATA);
                }
                if (captureDataStatus != null) {
                    // Only the exact, case-sensitive "SUCCESS" continues. Any other status is
                    // shown raw in a toast.
                    if (captureDataStatus.equals("SUCCESS")) {
                        // Stored in the session before the request thread starts, because the
                        // request body is built from session values.
                        dataManager.setCaptureData(captureData);

                        // Without a connection no thread starts, and a warning dialog shows
                        // instead.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            progressDialog.setMessage(AppConstants.waitMessage);
                            showProgressDialog();
                            // The JSON body is built and the call is enqueued off the main thread.
                            // OkHttp runs the callbacks on its own background thread, so every UI
                            // change below is sent through runOnUiThread.
                            new Thread(new Runnable() {
                                public void run() {
                                    JSONObject map = new JSONObject();
                                    try {
                                        // Body fields come only from the session: remitter mobile,
                                        // outlet id from the user details, raw capture result, the
                                        // number stored under keyAadhaarNumber3, reference key and
                                        // lat/long.
                                        map.put("mobile", dataManager.getRemitterMobile());
                                        map.put(AppConstants.keyOutletId, dataManager.getUserDetails().getIpayoutletid());
                                        map.put(AppConstants.keyCaptureData, dataManager.getCaptureResult().raw);
                                        map.put(AppConstants.keyAadhaarNumber3, dataManager.getAadhaarNumber());
                                        map.put(AppConstants.keyReferenceKey, dataManager.getReferenceKey());
                                        map.put(AppConstants.keyLatLong, dataManager.getLatLong());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (AppConstants.enabled) {
                                        // only the keys: the values hold Aadhaar and biometric data
                                        Log.e("map : ", "" + map.names());
                                    }

                                    // The API token and format travel in the query string and the
                                    // JSON object is sent as the body text. Concatenating "" + map
                                    // produces the JSON string from toString.
                                    JsonPostClient.getInstance().post(AppConstants.ipayRemitterKycUrl
                                            + "?" + AppConstants.keyApiToken + "=" + dataManager.getApiToken()
                                            + "&" + AppConstants.keyFormat + "=" + AppConstants.keyJson
                                            , "" + map).enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, final IOException e) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    dismissProgress();
                                                    Toast.makeText(IPayCreateSenderIsVerifiedActivity.this, "onFailure."+e.toString(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(Call call, final Response response) throws IOException {
                                            // ResponseBody.string can be read only once, so the
                                            // body is stored in data and every later check uses
                                            // that copy.
                                            String data = "";
                                            if (response.body() != null) {
                                                data = response.body().string();
                                            }
                                            if (AppConstants.enabled) {
                                                Log.e("success........", "success" + data);
                                            }

                                            // Bodies of "null", empty or "[]" are not parsed: they
                                            // end as an error, as SessionManager's empty replies do.
                                            if (data.equals("null") || data.isEmpty() || data.equals("[]")) {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // onResult dismisses the progress dialog itself, and
                                                        // for an "ERROR" status it falls through to the
                                                        // warning dialog that shows this message.
                                                        onResult("ERROR", "Server not Responding!");
                                                    }
                                                });
                                            } else {

                                                // Missing keys leave statuscode and status as "".
                                                // Example: {"status":"Invalid"} with no statuscode
                                                // fails the "TXN" check and shows a warning titled
                                                // with an empty code.
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(data);

                                                    String status = "", statuscode = "";

                                                    if (jsonObject.has("statuscode"))
                                                        statuscode = jsonObject.getString("statuscode");
                                                    if (jsonObject.has("status"))
                                                        status = jsonObject.getString("status");

                                                    // Only the exact statuscode "TXN" counts as success.
                                                    // Example: {"statuscode":"ERR","status":"Limit
                                                    // reached"} shows a warning dialog titled "ERR" with
                                                    // "Limit reached".
                                                    if (statuscode.equals("TXN")) {
                                                        final String message = status;
                                                        runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                dismissProgress();
                                                                // The status text is shown in a toast on success
                                                                // whether or not the screen then finishes.
                                                                Toast.makeText(context, "KYC_UPDATE = " + message, Toast.LENGTH_LONG).show();

                                                                // The screen finishes only when remitterLookupRefresher
                                                                // is set, and only after it has been told to refresh
                                                                // the remitter details.
                                                                if (AppConstants.remitterLookupRefresher != null) {
                                                                    AppConstants.remitterLookupRefresher.refresh(dataManager, null, "REMITTER_DETAILS", "");
                                                                    ((Activity) context).finish();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        // Copied into final locals so the UI runnable can
                                                        // capture them.
                                                        final String message = status, code = statuscode;
                                                        runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                dismissProgress();
                                                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                                        .setTitleText(code)
                                                                        .setContentText(message)
                                                                        .show();
                                                            }
                                                        });
                                                    }
                                                } catch (JSONException e) {

                                                    // Invalid JSON, such as an HTML error page, ends in
                                                    // onResult with "ERROR", which closes the progress
                                                    // dialog and shows a warning.
                                                    e.printStackTrace();
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            onResult("ERROR", "Something wrong happening!!!");
                                                        }
                                                    });
                                                }

                                            }
                                        }
                                    });
                                }
                            }).start();
                        } else
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.oops))
                                    .setContentText(getString(R.string.network_conn))
                                    .show();

                    } else {
                        // Any non-success capture status, for example a device error string, is
                        // shown as is and nothing is sent.
                        Toast.makeText(this, "CAPTURE_DATA_STATUS == " + captureDataStatus, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "USER CANCELLED", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 100) {
                // Result of the location settings resolution started with request code 100.
                switch (resultCode) {
                    // The user accepted the settings change. Updates start only if the service is
                    // already bound; otherwise a toast reports it.
                    case Activity.RESULT_OK:
                        if (locationService != null) {
                            locationService.requestLocationUpdates();
                        } else {
                            Toast.makeText(this, "Could not updates location.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Declining while location is still off runs the settings check again, so the
                    // resolution dialog comes back until location is enabled or the user leaves.
                    case Activity.RESULT_CANCELED:
                        if (!PreferenceStore.isLocationEnabled(context))
                            checkLocationSettings();
                        break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * A linear scan in which the last definition with the key wins. Because buildFieldList copies
     * only visible entries, this returns true exactly when the key is present. It returns false
     * for a null list, an empty list or no match.
     */
    private boolean isFieldVisible(String field) {
        boolean visibility = false;
        try {
            if (fieldDefinitions == null) {
                return visibility;
            } else if (fieldDefinitions.size() <= 0) {
                return visibility;
            } else {
                for (int i = 0; i < fieldDefinitions.size(); i++) {
                    if (fieldDefinitions.get(i).getKey().equals(field)) {
                        visibility = fieldDefinitions.get(i).isVisible();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return visibility;
    }

    /**
     * Same scan as isFieldVisible, returning the last match's isRequired. A missing key returns
     * false, which makes the field's validator pass.
     */
    private boolean isFieldRequired(String field) {
        boolean required = false;
        try {
            if (fieldDefinitions == null) {
                return required;
            } else if (fieldDefinitions.size() <= 0) {
                return required;
            } else {
                for (int i = 0; i < fieldDefinitions.size(); i++) {
                    if (fieldDefinitions.get(i).getKey().equals(field)) {
                        required = fieldDefinitions.get(i).isRequired();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return required;
    }

    /**
     * Returns min or max length for the field's last matching definition. A selector other than
     * "min" or "max", or no match, returns 0, which the validators read as no length rule when
     * both limits are 0.
     */
    private int getFieldLimit(String field, String key) {
        int limit = 0;
        try {
            if (fieldDefinitions == null) {
                return limit;
            } else if (fieldDefinitions.size() <= 0) {
                return limit;
            } else {
                for (int i = 0; i < fieldDefinitions.size(); i++) {
                    if (fieldDefinitions.get(i).getKey().equals(field)) {
                        if (key.equals("min"))
                            limit = fieldDefinitions.get(i).getMinLength();
                        else if (key.equals("max"))
                            limit = fieldDefinitions.get(i).getMaxLength();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return limit;
    }

    /**
     * Returns title, type, default value or parameter name for the field's last matching
     * definition, chosen by the selector keys declared above. No match or an unknown selector
     * returns "".
     */
    private String getFieldAttribute(String field, String key) {
        String value = "";
        try {
            if (fieldDefinitions == null) {

            } else if (fieldDefinitions.size() > 0) {
                for (int i = 0; i < fieldDefinitions.size(); i++) {
                    if (fieldDefinitions.get(i).getKey().equals(field)) {
                        if (key.equals(titleKey))
                            value = fieldDefinitions.get(i).getTitle();
                        else if (key.equals(typeKey))
                            value = fieldDefinitions.get(i).getType();
                        else if (key.equals(defaultValueKey))
                            value = fieldDefinitions.get(i).getDefaultValue();
                        else if (key.equals(parameterNameKey))
                            value = fieldDefinitions.get(i).getParameterName();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return value;
    }

    /**
     * A single click handler for both buttons, switched on view id. Other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_add:
                    try {
                        // && stops at the first false, so only the first invalid field shows its
                        // error and takes focus. Fields after it are not re-checked until the next
                        // tap. The order is username, field1 to field15, then OTP.
                        if (validateUsername() && validateField1() && validateField2() && validateField3() && validateField4() &&
                                validateField5() && validateField6() && validateField7() && validateField8() && validateField9() &&
                                validateField10() && validateField11() && validateField12() && validateField13() && validateField14() &&
                                validateField15() && validateOtp()) {
                            // The OTP is trimmed again here, so surrounding spaces never reach the
                            // server.
                            submitVerification(otpInput.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Biometric capture starts only when location is already enabled. Otherwise the
                // settings check runs, and the user must tap again after fixing it, because the
                // code-100 result only starts updates.
                case R.id.btn_biometric:
                    try {
                        if (!PreferenceStore.isLocationEnabled(context))
                            checkLocationSettings();
                        else
                            startBiometricCapture();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION. Coarse location alone reads as not granted.
     */
    private boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 34 must match the check in onRequestPermissionsResult, which ignores any other
     * code.
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                34);
    }

    /**
     * Handles only request code 34. A grant goes on to the settings check or starts updates, an
     * empty result is only logged, and a denial shows a snackbar that opens the app's settings
     * page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (AppConstants.enabled) {
            Log.e(TAG, "onRequestPermissionResult");
        }
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                if (AppConstants.enabled) {
                    Log.e(TAG, "User interaction was cancelled.");
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same decision as on create: fix the location settings first if they are off, or
                // start updates right away if they are on and the service is bound.
                if (!PreferenceStore.isLocationEnabled(context))
                    checkLocationSettings();
                else {
                    if (locationService != null) {
                        locationService.requestLocationUpdates();
                    } else {
                        Toast.makeText(this, "Could not updates location.", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // With LENGTH_INDEFINITE the explanation stays until the user acts
                // on it or it is replaced.
                Snackbar.make(findViewById(R.id.coordinator2),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE).setAction(R.string.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Build intent that displays the App settings screen.
                        Intent intent = new Intent();
                        intent.setAction(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package name is written out here, so the settings page opened is
                        // always the one for "com.lorsaren".
                        Uri uri = Uri.fromParts("package",
                                "com.lorsaren", null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).show();
            }
        }
    }

    /**
     * On the first start after onCreate, locationService is still null because initViews has just
     * bound, so no second bind happens here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStop unbound the service (locationService is then a stale reference): bind it again.
        if (locationService != null && !serviceBound) {
            // Cleared before rebinding so callers skip requests until onServiceConnected delivers
            // the new instance.
            locationService = null;
            bindService(new Intent(this, LocationUpdatesService.class), locationServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unbinds before super.onStop. locationService is left non-null, and onStart uses it as the
     * sign that the service was bound earlier.
     */
    @Override
    public void onStop() {
        if (serviceBound) {
            unbindService(locationServiceConnection);
            serviceBound = false;
        }
        super.onStop();
    }

    /**
     * Builds the whole screen. The order matters: the layout is set first, then context, progress
     * dialog and session store, then the toolbar. buildFieldList must run before any field lookup,
     * because visibility, hints, defaults and input types all read fieldDefinitions. onResult
     * calls it again after a verified "TXN0", which inflates a fresh layout, rebinds the service
     * and reattaches watchers.
     */
    private void initViews() {
        try {
            setContentView(R.layout.activity_ipay_remitter);
            context = this;
            resultListener = this;
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Created from the application context, so the store does not hold this activity.
            dataManager = new SessionStore(getApplicationContext());
            toolbar.setTitle("Verified Remitter");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's back arrow behaves like the system back button.
                    onBackPressed();
                }
            });
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator2);
            // The returned list is ignored because the method also assigns fieldDefinitions, which
            // every lookup below reads.
            buildFieldList();

            usernameInput = (EditText) findViewById(R.id.input_username);
            // Prefilled from the session before the text watcher is attached further down, so this
            // setText does not trigger validation or show an error.
            usernameInput.setText(dataManager.getRemitterMobile());
            usernameErrorView = (TextView) findViewById(R.id.errorinputUserName);
            field1Input = (EditText) findViewById(R.id.input_field1);
            field1ErrorView = (TextView) findViewById(R.id.errorinputfield1);
            // Each field block follows one pattern. The container is shown only when a definition
            // exists, with the title as the hint. The default value is applied unless it is empty
            // or the literal text "null". A type of "text" or "numeric" sets the input type; any
            // other type keeps the layout's input type. A field without a definition is hidden.
            if (isFieldVisible(field1Key)) {
                findViewById(R.id.field1).setVisibility(View.VISIBLE);
                field1Input.setHint(getFieldAttribute(field1Key, titleKey));
                // The literal "null" check skips default values that the server sent as JSON null
                // and that became text.
                if (getFieldAttribute(field1Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field1Key, defaultValueKey).equals("null"))
                    field1Input.setText(getFieldAttribute(field1Key, defaultValueKey));
                if (getFieldAttribute(field1Key, typeKey).equals("text")) {
                    field1Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field1Key, typeKey).equals("numeric")) {
                    field1Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field1).setVisibility(View.GONE);
            // Same pattern for field2: shown with its title hint only when a visible definition
            // with field2Key exists.
            field2Input = (EditText) findViewById(R.id.input_field2);
            field2ErrorView = (TextView) findViewById(R.id.errorinputfield2);
            if (isFieldVisible(field2Key)) {
                findViewById(R.id.field2).setVisibility(View.VISIBLE);
                field2Input.setHint(getFieldAttribute(field2Key, titleKey));
                if (getFieldAttribute(field2Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field2Key, defaultValueKey).equals("null"))
                    field2Input.setText(getFieldAttribute(field2Key, defaultValueKey));
                if (getFieldAttribute(field2Key, typeKey).equals("text")) {
                    field2Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field2Key, typeKey).equals("numeric")) {
                    field2Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field2).setVisibility(View.GONE);
            // Same pattern for field3. A type other than "text" or "numeric", such as "date",
            // leaves the layout's own input type.
            field3Input = (EditText) findViewById(R.id.input_field3);
            field3ErrorView = (TextView) findViewById(R.id.errorinputfield3);
            if (isFieldVisible(field3Key)) {
                findViewById(R.id.field3).setVisibility(View.VISIBLE);
                field3Input.setHint(getFieldAttribute(field3Key, titleKey));
                if (getFieldAttribute(field3Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field3Key, defaultValueKey).equals("null"))
                    field3Input.setText(getFieldAttribute(field3Key, defaultValueKey));
                if (getFieldAttribute(field3Key, typeKey).equals("text")) {
                    field3Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field3Key, typeKey).equals("numeric")) {
                    field3Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field3).setVisibility(View.GONE);
            // Same pattern for field4. Its default value, when present, is validated like typed
            // text once the watcher is attached below.
            field4Input = (EditText) findViewById(R.id.input_field4);
            field4ErrorView = (TextView) findViewById(R.id.errorinputfield4);
            if (isFieldVisible(field4Key)) {
                findViewById(R.id.field4).setVisibility(View.VISIBLE);
                field4Input.setHint(getFieldAttribute(field4Key, titleKey));
                if (getFieldAttribute(field4Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field4Key, defaultValueKey).equals("null"))
                    field4Input.setText(getFieldAttribute(field4Key, defaultValueKey));
                if (getFieldAttribute(field4Key, typeKey).equals("text")) {
                    field4Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field4Key, typeKey).equals("numeric")) {
                    field4Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field4).setVisibility(View.GONE);
            // Same pattern for field5. It is shown only when a visible definition with field5Key
            // exists.
            field5Input = (EditText) findViewById(R.id.input_field5);
            field5ErrorView = (TextView) findViewById(R.id.errorinputfield5);
            if (isFieldVisible(field5Key)) {
                findViewById(R.id.field5).setVisibility(View.VISIBLE);
                field5Input.setHint(getFieldAttribute(field5Key, titleKey));
                if (getFieldAttribute(field5Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field5Key, defaultValueKey).equals("null"))
                    field5Input.setText(getFieldAttribute(field5Key, defaultValueKey));
                if (getFieldAttribute(field5Key, typeKey).equals("text")) {
                    field5Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field5Key, typeKey).equals("numeric")) {
                    field5Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field5).setVisibility(View.GONE);
            // Same pattern for field6. A default value of "null" leaves the field empty instead of
            // showing the word.
            field6Input = (EditText) findViewById(R.id.input_field6);
            field6ErrorView = (TextView) findViewById(R.id.errorinputfield6);
            if (isFieldVisible(field6Key)) {
                findViewById(R.id.field6).setVisibility(View.VISIBLE);
                field6Input.setHint(getFieldAttribute(field6Key, titleKey));
                if (getFieldAttribute(field6Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field6Key, defaultValueKey).equals("null"))
                    field6Input.setText(getFieldAttribute(field6Key, defaultValueKey));
                if (getFieldAttribute(field6Key, typeKey).equals("text")) {
                    field6Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field6Key, typeKey).equals("numeric")) {
                    field6Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field6).setVisibility(View.GONE);
            // Same pattern for field7. It is shown only when a visible definition with field7Key
            // exists.
            field7Input = (EditText) findViewById(R.id.input_field7);
            field7ErrorView = (TextView) findViewById(R.id.errorinputfield7);
            if (isFieldVisible(field7Key)) {
                findViewById(R.id.field7).setVisibility(View.VISIBLE);
                field7Input.setHint(getFieldAttribute(field7Key, titleKey));
                if (getFieldAttribute(field7Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field7Key, defaultValueKey).equals("null"))
                    field7Input.setText(getFieldAttribute(field7Key, defaultValueKey));
                if (getFieldAttribute(field7Key, typeKey).equals("text")) {
                    field7Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field7Key, typeKey).equals("numeric")) {
                    field7Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field7).setVisibility(View.GONE);
            // Same pattern for field8. It is shown only when a visible definition with field8Key
            // exists.
            field8Input = (EditText) findViewById(R.id.input_field8);
            field8ErrorView = (TextView) findViewById(R.id.errorinputfield8);
            if (isFieldVisible(field8Key)) {
                findViewById(R.id.field8).setVisibility(View.VISIBLE);
                field8Input.setHint(getFieldAttribute(field8Key, titleKey));
                if (getFieldAttribute(field8Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field8Key, defaultValueKey).equals("null"))
                    field8Input.setText(getFieldAttribute(field8Key, defaultValueKey));
                if (getFieldAttribute(field8Key, typeKey).equals("text")) {
                    field8Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field8Key, typeKey).equals("numeric")) {
                    field8Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field8).setVisibility(View.GONE);
            // Same pattern for field9. It is shown only when a visible definition with field9Key
            // exists.
            field9Input = (EditText) findViewById(R.id.input_field9);
            field9ErrorView = (TextView) findViewById(R.id.errorinputfield9);
            if (isFieldVisible(field9Key)) {
                findViewById(R.id.field9).setVisibility(View.VISIBLE);
                field9Input.setHint(getFieldAttribute(field9Key, titleKey));
                if (getFieldAttribute(field9Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field9Key, defaultValueKey).equals("null"))
                    field9Input.setText(getFieldAttribute(field9Key, defaultValueKey));
                if (getFieldAttribute(field9Key, typeKey).equals("text")) {
                    field9Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field9Key, typeKey).equals("numeric")) {
                    field9Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field9).setVisibility(View.GONE);

            // Same pattern for field10. It is shown only when a visible definition with field10Key
            // exists.
            field10Input = (EditText) findViewById(R.id.input_field10);
            field10ErrorView = (TextView) findViewById(R.id.errorinputfield10);
            if (isFieldVisible(field10Key)) {
                findViewById(R.id.field10).setVisibility(View.VISIBLE);
                field10Input.setHint(getFieldAttribute(field10Key, titleKey));
                if (getFieldAttribute(field10Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field10Key, defaultValueKey).equals("null"))
                    field10Input.setText(getFieldAttribute(field10Key, defaultValueKey));
                if (getFieldAttribute(field10Key, typeKey).equals("text")) {
                    field10Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field10Key, typeKey).equals("numeric")) {
                    field10Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field10).setVisibility(View.GONE);

            // Same pattern for field11. It is shown only when a visible definition with field11Key
            // exists.
            field11Input = (EditText) findViewById(R.id.input_field11);
            field11ErrorView = (TextView) findViewById(R.id.errorinputfield11);
            if (isFieldVisible(field11Key)) {
                findViewById(R.id.field11).setVisibility(View.VISIBLE);
                field11Input.setHint(getFieldAttribute(field11Key, titleKey));
                if (getFieldAttribute(field11Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field11Key, defaultValueKey).equals("null"))
                    field11Input.setText(getFieldAttribute(field11Key, defaultValueKey));
                if (getFieldAttribute(field11Key, typeKey).equals("text")) {
                    field11Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field11Key, typeKey).equals("numeric")) {
                    field11Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field11).setVisibility(View.GONE);

            // Same pattern for field12. It is shown only when a visible definition with field12Key
            // exists.
            field12Input = (EditText) findViewById(R.id.input_field12);
            field12ErrorView = (TextView) findViewById(R.id.errorinputfield12);
            if (isFieldVisible(field12Key)) {
                findViewById(R.id.field12).setVisibility(View.VISIBLE);
                field12Input.setHint(getFieldAttribute(field12Key, titleKey));
                if (getFieldAttribute(field12Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field12Key, defaultValueKey).equals("null"))
                    field12Input.setText(getFieldAttribute(field12Key, defaultValueKey));
                if (getFieldAttribute(field12Key, typeKey).equals("text")) {
                    field12Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field12Key, typeKey).equals("numeric")) {
                    field12Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field12).setVisibility(View.GONE);

            // Same pattern for field13. It is shown only when a visible definition with field13Key
            // exists.
            field13Input = (EditText) findViewById(R.id.input_field13);
            field13ErrorView = (TextView) findViewById(R.id.errorinputfield13);
            if (isFieldVisible(field13Key)) {
                findViewById(R.id.field13).setVisibility(View.VISIBLE);
                field13Input.setHint(getFieldAttribute(field13Key, titleKey));
                if (getFieldAttribute(field13Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field13Key, defaultValueKey).equals("null"))
                    field13Input.setText(getFieldAttribute(field13Key, defaultValueKey));
                if (getFieldAttribute(field13Key, typeKey).equals("text")) {
                    field13Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field13Key, typeKey).equals("numeric")) {
                    field13Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field13).setVisibility(View.GONE);

            // Same pattern for field14. It is shown only when a visible definition with field14Key
            // exists.
            field14Input = (EditText) findViewById(R.id.input_field14);
            field14ErrorView = (TextView) findViewById(R.id.errorinputfield14);
            if (isFieldVisible(field14Key)) {
                findViewById(R.id.field14).setVisibility(View.VISIBLE);
                field14Input.setHint(getFieldAttribute(field14Key, titleKey));
                if (getFieldAttribute(field14Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field14Key, defaultValueKey).equals("null"))
                    field14Input.setText(getFieldAttribute(field14Key, defaultValueKey));
                if (getFieldAttribute(field14Key, typeKey).equals("text")) {
                    field14Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field14Key, typeKey).equals("numeric")) {
                    field14Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field14).setVisibility(View.GONE);

            // Same pattern for field15, the last configurable field.
            field15Input = (EditText) findViewById(R.id.input_field15);
            field15ErrorView = (TextView) findViewById(R.id.errorinputfield15);
            if (isFieldVisible(field15Key)) {
                findViewById(R.id.field15).setVisibility(View.VISIBLE);
                field15Input.setHint(getFieldAttribute(field15Key, titleKey));
                if (getFieldAttribute(field15Key, defaultValueKey).length() > 0 &&
                        !getFieldAttribute(field15Key, defaultValueKey).equals("null"))
                    field15Input.setText(getFieldAttribute(field15Key, defaultValueKey));
                if (getFieldAttribute(field15Key, typeKey).equals("text")) {
                    field15Input.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (getFieldAttribute(field15Key, typeKey).equals("numeric")) {
                    field15Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else
                findViewById(R.id.field15).setVisibility(View.GONE);

            // The OTP row is always shown on this screen, since the OTP is the last input the
            // btn_add chain checks.
            otpLayout = (LinearLayout) findViewById(R.id.otp);
            otpLayout.setVisibility(View.VISIBLE);
            otpInput = (EditText) findViewById(R.id.input_otp);
            otpErrorView =  (TextView) findViewById(R.id.errorinputotp);
            // The initial button state is send-OTP hidden, submit shown and biometric hidden.
            // onResult swaps submit for biometric when the status is "KYC".
            findViewById(R.id.btn_sendotp).setVisibility(View.GONE);
            findViewById(R.id.btn_add).setOnClickListener(this);
            findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_biometric).setOnClickListener(this);
            findViewById(R.id.btn_biometric).setVisibility(View.GONE);

            // Watchers are attached only after all defaults are set, so prefilled text is not
            // validated on load. The OTP input has no watcher; it is checked only on submit.
            usernameInput.addTextChangedListener(new FieldTextWatcher(usernameInput));
            field1Input.addTextChangedListener(new FieldTextWatcher(field1Input));
            field2Input.addTextChangedListener(new FieldTextWatcher(field2Input));
            field3Input.addTextChangedListener(new FieldTextWatcher(field3Input));
            field4Input.addTextChangedListener(new FieldTextWatcher(field4Input));
            field5Input.addTextChangedListener(new FieldTextWatcher(field5Input));
            field6Input.addTextChangedListener(new FieldTextWatcher(field6Input));
            field7Input.addTextChangedListener(new FieldTextWatcher(field7Input));
            field8Input.addTextChangedListener(new FieldTextWatcher(field8Input));
            field9Input.addTextChangedListener(new FieldTextWatcher(field9Input));
            field10Input.addTextChangedListener(new FieldTextWatcher(field10Input));
            field11Input.addTextChangedListener(new FieldTextWatcher(field11Input));
            field12Input.addTextChangedListener(new FieldTextWatcher(field12Input));
            field13Input.addTextChangedListener(new FieldTextWatcher(field13Input));
            field14Input.addTextChangedListener(new FieldTextWatcher(field14Input));
            field15Input.addTextChangedListener(new FieldTextWatcher(field15Input));

            // Bound here (again in onStart after a stop) and unbound in onStop. locationService
            // stays null until onServiceConnected runs.
            bindService(new Intent(this, LocationUpdatesService.class), locationServiceConnection,
                    Context.BIND_AUTO_CREATE);
            // Without fine location permission the user is first asked through a custom dialog.
            // With permission but location disabled, the settings check runs right away. With both
            // in place, nothing more happens here.
            if (!hasFineLocationPermission()) {
                new StyledAlertDialog.Builder(context)
                        .setBackgroundColor(Color.parseColor(AppConstants.colorWhite))
                        .setTitle(getString(R.string.location_permission))
                        .setMessage(getString(R.string.location_des))
                        .setNegativeButtonText(getResources().getString(R.string.cancel))
                        .setNegativeButtonColor(Color.parseColor(AppConstants.colorGrey))
                        .setPositiveButtonText(getResources().getString(R.string.grant_permission))
                        .setPositiveButtonColor(Color.parseColor(AppConstants.colorSuccess))
                        .setAnimation(DialogAnimation.POP)
                        .setCancelable(false)
                        .setIcon(ContextCompat.getDrawable(context, R.drawable.location), IconVisibility.Visible)
                        .onPositiveClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                                // Checked again at click time, because permission may have been
                                // granted while the dialog was open.
                                if (!hasFineLocationPermission()) {
                                    requestLocationPermission();
                                }
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {

                            }
                        })
                        .show();
            } else if (!PreferenceStore.isLocationEnabled(context)) {
                checkLocationSettings();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Copies only the visible entries from BankRepository.remitterFields into a new list, so each call
     * replaces fieldDefinitions instead of appending. A null or empty source leaves the list
     * empty, which hides every field and makes none required.
     */
    private List<FieldConfig> buildFieldList() {
        fieldDefinitions = new ArrayList<>();
        try {
            if (BankRepository.remitterFields != null && BankRepository.remitterFields.size() > 0) {
                for (int i = 0; i < BankRepository.remitterFields.size(); i++) {
                    if (BankRepository.remitterFields.get(i).isVisible()) {
                        FieldConfig field = new FieldConfig();
                        field.setKey(BankRepository.remitterFields.get(i).getKey());
                        field.setTitle(BankRepository.remitterFields.get(i).getTitle());
                        field.setType(BankRepository.remitterFields.get(i).getType());
                        field.setRequired(BankRepository.remitterFields.get(i).isRequired());
                        field.setMinLength(BankRepository.remitterFields.get(i).getMinLength());
                        field.setMaxLength(BankRepository.remitterFields.get(i).getMaxLength());
                        field.setEditable(BankRepository.remitterFields.get(i).isEditable());
                        field.setDefaultValue(BankRepository.remitterFields.get(i).getDefaultValue());
                        field.setVisible(BankRepository.remitterFields.get(i).isVisible());
                        field.setParameterName(BankRepository.remitterFields.get(i).getParameterName());
                        field.setPlaceholder(BankRepository.remitterFields.get(i).getPlaceholder());
                        fieldDefinitions.add(field);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return fieldDefinitions;
    }

    /**
     * Validates a field live as the user types. One instance watches one view and picks its
     * validator by view id.
     */
    private class FieldTextWatcher implements TextWatcher {

        /**
         * Any view whose id has no case below is ignored by afterTextChanged.
         */
        private View watchedView;

        FieldTextWatcher(View view) {
            watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                switch (watchedView.getId()) {
                    case R.id.input_username:
                        // Clearing a field hides its error instead of validating it, so an empty
                        // required field is reported only when btn_add runs the full chain.
                        if (!usernameInput.getText().toString().trim().isEmpty()) {
                            validateUsername();
                        } else {
                            usernameErrorView.setVisibility(View.GONE);
                        }
                        break;
                    // Same rule for each configurable field: non-empty text runs that field's
                    // validator, and empty text hides its error.
                    case R.id.input_field1:
                        if (!field1Input.getText().toString().trim().isEmpty()) {
                            validateField1();
                        } else {
                            field1ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field2:
                        if (!field2Input.getText().toString().trim().isEmpty()) {
                            validateField2();
                        } else {
                            field2ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field3:
                        if (!field3Input.getText().toString().trim().isEmpty()) {
                            validateField3();
                        } else {
                            field3ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field4:
                        if (!field4Input.getText().toString().trim().isEmpty()) {
                            validateField4();
                        } else {
                            field4ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field5:
                        if (!field5Input.getText().toString().trim().isEmpty()) {
                            validateField5();
                        } else {
                            field5ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field6:
                        if (!field6Input.getText().toString().trim().isEmpty()) {
                            validateField6();
                        } else {
                            field6ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field7:
                        if (!field7Input.getText().toString().trim().isEmpty()) {
                            validateField7();
                        } else {
                            field7ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field8:
                        if (!field8Input.getText().toString().trim().isEmpty()) {
                            validateField8();
                        } else {
                            field8ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field9:
                        if (!field9Input.getText().toString().trim().isEmpty()) {
                            validateField9();
                        } else {
                            field9ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field10:
                        if (!field10Input.getText().toString().trim().isEmpty()) {
                            validateField10();
                        } else {
                            field10ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field11:
                        if (!field11Input.getText().toString().trim().isEmpty()) {
                            validateField11();
                        } else {
                            field11ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field12:
                        if (!field12Input.getText().toString().trim().isEmpty()) {
                            validateField12();
                        } else {
                            field12ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field13:
                        if (!field13Input.getText().toString().trim().isEmpty()) {
                            validateField13();
                        } else {
                            field13ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field14:
                        if (!field14Input.getText().toString().trim().isEmpty()) {
                            validateField14();
                        } else {
                            field14ErrorView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field15:
                        if (!field15Input.getText().toString().trim().isEmpty()) {
                            validateField15();
                        } else {
                            field15ErrorView.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
            }
        }
    }

    /**
     * Sends the verification with the OTP and session values. The reply arrives later in onResult,
     * which closes the progress dialog. Without a network connection, a warning dialog shows and
     * no request is made.
     */
    private void submitVerification(String otp) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog.setMessage(getResources().getString(R.string.please_wait));
                showProgressDialog();
                // Every value is sent as a string. A null session value is stored as null in the
                // map.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, dataManager.getApiToken());
                params.put("mobile", dataManager.getRemitterMobile());
                params.put("remitter_id", dataManager.getRemitterId());
                params.put("otp", otp);
                params.put(AppConstants.keyOutletId, dataManager.getUserDetails().getIpayoutletid());
                params.put(AppConstants.keyReferenceKey, dataManager.getReferenceKey());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

            // Only the two service types shown here select an endpoint. For any other value no
            // request is made.
            if (dataManager.getServiceType().equals(AppConstants.ipayName)) {
                SenderVerifyRequest.getInstance(context).sendRequest(resultListener, AppConstants.ipayRemitterValidateUrl , params);
            }else if (dataManager.getServiceType().equals(AppConstants.dmr6Name)) {
                SenderVerifyRequest.getInstance(context).sendRequest(resultListener, AppConstants.dmr6RemitterValidateUrl, params);
            }
            } else {
                // No request is made, so the progress dialog is never shown on this path.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        }catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Closes the progress dialog, then branches on status. "TXN0" with verified status "0" shows a
     * warning whose buttons both finish. "TXN0" with "1" rebuilds the screen and shows success,
     * and either button opens IPayTabsActivity. "KYC" switches to biometric capture without a
     * dialog. Any other status, including "ERROR", shows a warning whose buttons only close it.
     */
    @Override
    public void onResult(final String status, final String response) {
        try {
            dismissProgress();
            StyledAlertDialog.Builder dialog = null;
            // The verified status is read from the session at reply time, so the same "TXN0" reply
            // can close the screen or continue to IPayTabsActivity depending on that stored value.
            if (status.equals("TXN0") && dataManager.getVerifiedStatus().equals("0")) {
                dialog = new StyledAlertDialog.Builder(context)
                        .setBackgroundColor(Color.parseColor(AppConstants.colorAmber))
                        .setTitle(getString(R.string.oops))
                        .setMessage(response)
                        .setNegativeButtonText(getResources().getString(R.string.cancel))
                        .setNegativeButtonColor(Color.parseColor(AppConstants.colorGrey))
                        .setPositiveButtonText(getResources().getString(R.string.ok))
                        .setPositiveButtonColor(Color.parseColor(AppConstants.colorAmber))
                        .setAnimation(DialogAnimation.POP)
                        .setCancelable(false)
                        .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_warning_black_24dp), IconVisibility.Visible)
                        .onPositiveClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                                ((Activity) context).finish();
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                                ((Activity) context).finish();
                            }
                        });
            } else if (status.equals("TXN0") && dataManager.getVerifiedStatus().equals("1")) {
                // The screen is rebuilt before the success dialog is shown over it.
                initViews();
                dialog = new StyledAlertDialog.Builder(context)
                        .setBackgroundColor(Color.parseColor(AppConstants.colorSuccess))
                        .setTitle(context.getResources().getString(R.string.success))
                        .setMessage(response)
                        .setNegativeButtonText(getResources().getString(R.string.cancel))
                        .setNegativeButtonColor(Color.parseColor(AppConstants.colorGrey))
                        .setPositiveButtonText(getResources().getString(R.string.ok))
                        .setPositiveButtonColor(Color.parseColor(AppConstants.colorSuccess))
                        .setAnimation(DialogAnimation.POP)
                        .setCancelable(false)
                        .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_success), IconVisibility.Visible)
                        .onPositiveClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                                // Both success buttons do the same thing: open IPayTabsActivity
                                // with a slide transition and finish this screen, so back does not
                                // return here.
                                Intent intent = new Intent(context, IPayTabsActivity.class);
                                startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                                ((Activity) context).finish();
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(context, IPayTabsActivity.class);
                                startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                                ((Activity) context).finish();
                            }
                        });
            }else if (status.equals("KYC")) {
                        // Only the biometric button stays visible, so a later tap goes through the
                        // location check before capture.
                        findViewById(R.id.btn_sendotp).setVisibility(View.GONE);
                        findViewById(R.id.btn_add).setVisibility(View.GONE);
                        findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
                // Returns early because this branch builds no dialog.
                startBiometricCapture();
                return;
                    } else {
                dialog = new StyledAlertDialog.Builder(context)
                        .setBackgroundColor(Color.parseColor(AppConstants.colorAmber))
                        .setTitle(getString(R.string.oops))
                        .setMessage(response)
                        .setNegativeButtonText(getResources().getString(R.string.cancel))
                        .setNegativeButtonColor(Color.parseColor(AppConstants.colorGrey))
                        .setPositiveButtonText(getResources().getString(R.string.ok))
                        .setPositiveButtonColor(Color.parseColor(AppConstants.colorAmber))
                        .setAnimation(DialogAnimation.POP)
                        .setCancelable(false)
                        .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_warning_black_24dp), IconVisibility.Visible)
                        .onPositiveClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
            }
            // Shows the dialog chosen by the branch above. The KYC branch has already returned.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * The isShowing check lets both the network callbacks and onResult call this without harm,
     * even when the dialog is already closed.
     */
    private void dismissProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

}
