/*
 * Collects a new remitter's details on a form built from a shared field configuration, sends them,
 * and then either verifies an OTP or runs a fingerprint KYC capture. initViews fills fieldList
 * from BankRepository.remitterFields and uses it to set up fifteen generic inputs. The per-field
 * validators and submitSenderForm read the same list. Registration and OTP replies come back
 * through onResult, which swaps the visible buttons and moves the flow on. The capture result
 * arrives in onActivityResult and is posted from there. A bound location service and a location
 * settings check run alongside, so updates can be requested once permission and settings allow.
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

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ApiCallback;
import unnamed.PreferenceStore;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.BankRepository;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import unnamed.DialogAnimation;
import unnamed.DialogClickListener;
import unnamed.ErrorReporter;
import com.google.android.gms.tasks.OnFailureListener;
import unnamed.StyledAlertDialog;
import unnamed.FieldConfig;
import unnamed.IconVisibility;
import com.google.gson.Gson;
import unnamed.JsonPostClient;
import unnamed.LocationSettingsClient;
import unnamed.LocationSettingsProvider;
import unnamed.LocationSettingsQuery;
import com.google.android.gms.location.LocationSettingsResult;
import unnamed.NetworkUtils;
import androidx.core.app.ActivityCompat;
import unnamed.ResolvableException;
import unnamed.RemitterRegisterRequest;
import unnamed.SenderVerifyRequest;
import unnamed.SessionStore;
import unnamed.ApiStatusException;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Serves as click listener for the send-OTP, add and biometric buttons, and as the ApiCallback
 * that the register and verify request classes report to, since initViews sets resultListener to
 * this instance.
 */
public class IPayCreateSenderActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback {
    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources resolve on every screen this activity builds.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final String TAG = IPayCreateSenderActivity.class.getSimpleName();
    /**
     * usernameInput holds the remitter mobile that initViews copies from the session. Each
     * fieldNInput pairs with the error view getFieldNError (getField3ErrorView for field 3) and
     * with the key fieldNKey used in every fieldList lookup.
     */
    private EditText usernameInput, otpInput, field1Input, field2Input, field3Input, field4Input, field5Input;
    private EditText field6Input, field7Input, field8Input, field9Input, field10Input, field11Input,
            field12Input, field13Input, field14Input, field15Input;
    /**
     * Error views stay GONE while their input passes and become VISIBLE with errorPrefix plus the
     * field title when a length check fails.
     */
    private TextView usernameError, otpError, getField1Error, getField2Error, getField3ErrorView, getField4Error,
            getField5Error, getField6Error, getField7Error, getField8Error, getField9Error, getField10Error,
            getField11Error, getField12Error, getField13Error, getField14Error, getField15Error;
    /**
     * Hidden on every initViews run and shown only by the TXN11 branch of onResult, when the OTP
     * step begins.
     */
    private LinearLayout otpLayout;
    /**
     * Recreated by each initViews run and not cancelable, so it stays up until onResult or one of
     * the KYC callbacks dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set to this activity in initViews; callbacks cast it back to Activity to call finish and
     * overridePendingTransition.
     */
    private Context context;
    private Toolbar toolbar;
    private SessionStore session;
    /**
     * Always this activity once initViews has run, and passed to the request classes so their
     * replies land in onResult.
     */
    private ApiCallback resultListener;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Holds only the visible entries copied by loadFieldConfigs and is null until that runs. Every
     * lookup helper returns false, 0 or "" when it is null, empty or has no entry for the key.
     */
    private List<FieldConfig> fieldList;
    /**
     * Joined with a field title for both the too-short and too-long messages, so a title of "Name"
     * gives "Please enter the Name".
     */
    private String errorPrefix = "Please enter the ";
    /**
     * titleKey, defaultValueKey, typeKey and parameterNameKey are passed to getFieldAttribute to
     * pick which FieldConfig getter it reads; a string matching none of them yields "".
     */
    private String titleKey = "title";
    private String defaultValueKey = "defaultvalue";
    private String typeKey = "type";
    private String parameterNameKey = "parametername";
    /**
     * Compared with FieldConfig.getKey(). A key with no entry in fieldList marks a hidden field,
     * which passes validation and is left out of the request.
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
    /**
     * locationClient and locationSettingsRequest are rebuilt on every checkLocationSettings call
     * rather than reused.
     */
    private LocationSettingsClient locationClient;
    private LocationSettingsQuery locationSettingsRequest;
    private String maleValue = "MALE";
    /**
     * Filled only by serviceConnection once the bind completes, so every use checks it for null;
     * binding is asynchronous and the field can still be null right after bindService returns.
     */
    private LocationUpdatesService locationService = null;
    /**
     * True only between onServiceConnected and either onStop or a disconnect; it guards
     * unbindService so it runs once per bind.
     */
    private boolean isBound = false;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because this connection is bound to LocationUpdatesService,
            // whose binder is a LocationBinder.
            LocationUpdatesService.LocationBinder binder = (LocationUpdatesService.LocationBinder) service;
            locationService = binder.getService();
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
            isBound = false;
        }
    };

    /**
     * Asks for fine location only; request code 34 is the value onRequestPermissionsResult checks.
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(IPayCreateSenderActivity.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
    }

    /**
     * The isShowing check keeps repeated submissions from showing the same dialog twice.
     */
    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the form opens; focusWithKeyboard later switches the mode
        // so a failing field brings it up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop unbound the service (locationService is then a stale reference): bind it again.
        if (locationService != null && !isBound) {
            // Clearing the stale reference first means null checks elsewhere wait for the new
            // connection instead of using the old service object.
            locationService = null;
            bindService(new Intent(this, LocationUpdatesService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        // Unbinds only if a connection is live. The isBound guard keeps repeated stops from
        // unbinding twice. Binding happens in initViews, and again in onStart after a stop.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
        super.onStop();
    }

    /**
     * Asks the settings client whether current device settings satisfy a high-accuracy request. If
     * they do, location updates start; if they can be fixed, the system dialog is shown. Called
     * from initViews, after a permission grant, after the settings dialog is cancelled and from
     * the biometric button whenever PreferenceStore reports location as off.
     */
    private void checkLocationSettings() {
        locationClient = LocationSettingsProvider.getSettingsClient(context);
        LocationRequest locationRequest = new LocationRequest();
        // Values are milliseconds: updates roughly every 10 s, and never faster than one every 5
        // s.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsQuery.Builder builder = new LocationSettingsQuery.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
        // This catch sees only errors raised while building the request and registering the
        // listeners; the listeners run later, outside it.
        try {
            locationClient.checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(IPayCreateSenderActivity.this, new OnSuccessListener<LocationSettingsResult>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResult locationSettingsResponse) {
                            // Runs when settings already allow location. The service may not
                            // have connected through serviceConnection yet.
                            if (locationService != null) {
                                locationService.requestLocationUpdates();
                            }
                        }
                    })
                    .addOnFailureListener(IPayCreateSenderActivity.this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // The failure is read as an ApiStatusException to get its status code;
                            // the switch below then picks the action from that code.
                            int statusCode = ((ApiStatusException) e).getStatusCode();
                            // Only RESOLUTION_REQUIRED is acted on. Any other failure leaves location
                            // off without telling the user.
                            switch (statusCode) {
                                // Request code 100 routes the dialog's outcome to
                                // onActivityResult, which requests updates on OK and re-runs this
                                // check on cancel.
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings can be fixed by showing the system dialog
                                    try {
                                        ((ResolvableException) e).startResolutionForResult(IPayCreateSenderActivity.this, 100);
                                    } catch (IntentSender.SendIntentException sie) {
                                    }
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            // The tag is logged before the exception is recorded, so the report carries which
            // screen failed.
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }


    /**
     * Handles the fine-location request made with code 34; any other request code is ignored after
     * the super call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AppConstants.enabled)
            Log.e(TAG, "onRequestPermissionResult");
        if (requestCode == 34) {
            // An empty result array means the request was interrupted; nothing is retried and
            // location stays off.
            if (grantResults.length <= 0) {
                if (AppConstants.enabled)
                    Log.e(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant alone does not start updates while PreferenceStore reports location
                // disabled; the settings check runs instead and requests updates from its own
                // success listener.
                if (!PreferenceStore.isLocationEnabled(context)) {
                    checkLocationSettings();
                } else if (locationService != null) {
                    locationService.requestLocationUpdates();
                } else {
                    // Reached when permission is granted and location is on but the service has
                    // not connected yet.
                    Toast.makeText(this, "Could not updates location.", Toast.LENGTH_LONG).show();
                }
            } else {
                // Denial shows an indefinite snackbar, which stays until dismissed or its Settings
                // action is tapped.
                Snackbar.make(findViewById(R.id.coordinator2),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the app-details settings screen for the package
                                // "com.lorsaren". FLAG_ACTIVITY_NEW_TASK starts it as its own
                                // task.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
     * Checks field 1's trimmed length against its configured minimum and maximum, both inclusive.
     * Example with min 3 and max 10: "ab" (2) shows the error and moves focus there, "  abcdef  "
     * trims to 6 and hides it. Any exception in the lookups or view calls returns false, which
     * stops the validation chain in onClick. Fields 2 to 15 use the same body with their own
     * input, error view and key.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField1Valid() {
        try {
            // The check runs only when hasLengthRule is true and at least one bound is non-zero; a
            // hidden field has no entry, gets false and passes without touching its error view.
            if (hasLengthRule(field1Key) && (getLengthLimit(field1Key, "min") != 0 || getLengthLimit(field1Key, "max") != 0)) {
                if (field1Input.getText().toString().trim().length() < getLengthLimit(field1Key, "min")) {
                    // Too short and too long produce the same message, built from the field's
                    // configured title.
                    getField1Error.setText(errorPrefix + getFieldAttribute(field1Key, titleKey));
                    getField1Error.setVisibility(View.VISIBLE);
                    // Moves focus to the failing input and, if focus is taken, forces the keyboard
                    // visible for the window.
                    focusWithKeyboard(field1Input);
                    return false;
                } else if (field1Input.getText().toString().trim().length() > getLengthLimit(field1Key, "max")) {
                    getField1Error.setText(errorPrefix + getFieldAttribute(field1Key, titleKey));
                    getField1Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field1Input);
                    return false;
                } else {
                    getField1Error.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            // A failure here is treated as invalid input, so a lookup problem blocks submission
            // instead of letting the form through.
            return false;
        }
        return true;
    }

    /**
     * Same check for field2Key; with max 6, "1234567" (7 characters) fails the upper bound and
     * shows getField2Error.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField2Valid() {
        try {
            if (hasLengthRule(field2Key) && (getLengthLimit(field2Key, "min") != 0 || getLengthLimit(field2Key, "max") != 0)) {
                if (field2Input.getText().toString().trim().length() < getLengthLimit(field2Key, "min")) {
                    getField2Error.setText(errorPrefix + getFieldAttribute(field2Key, titleKey));
                    getField2Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field2Input);
                    return false;
                } else if (field2Input.getText().toString().trim().length() > getLengthLimit(field2Key, "max")) {
                    getField2Error.setText(errorPrefix + getFieldAttribute(field2Key, titleKey));
                    getField2Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field2Input);
                    return false;
                } else {
                    getField2Error.setVisibility(View.GONE);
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
     * Field 3 reports through getField3ErrorView. Bounds are inclusive, so with min 4 and max 4
     * only a trimmed length of exactly 4 passes.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField3Valid() {
        try {
            if (hasLengthRule(field3Key) && (getLengthLimit(field3Key, "min") != 0 || getLengthLimit(field3Key, "max") != 0)) {
                if (field3Input.getText().toString().trim().length() < getLengthLimit(field3Key, "min")) {
                    getField3ErrorView.setText(errorPrefix + getFieldAttribute(field3Key, titleKey));
                    getField3ErrorView.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field3Input);
                    return false;
                } else if (field3Input.getText().toString().trim().length() > getLengthLimit(field3Key, "max")) {
                    getField3ErrorView.setText(errorPrefix + getFieldAttribute(field3Key, titleKey));
                    getField3ErrorView.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field3Input);
                    return false;
                } else {
                    getField3ErrorView.setVisibility(View.GONE);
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
     * With only an upper bound (min 0, max 8) an empty field passes, because 0 < 0 is false and 0
     * > 8 is false.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField4Valid() {
        try {
            if (hasLengthRule(field4Key) && (getLengthLimit(field4Key, "min") != 0 || getLengthLimit(field4Key, "max") != 0)) {
                if (field4Input.getText().toString().trim().length() < getLengthLimit(field4Key, "min")) {
                    getField4Error.setText(errorPrefix + getFieldAttribute(field4Key, titleKey));
                    getField4Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field4Input);
                    return false;
                } else if (field4Input.getText().toString().trim().length() > getLengthLimit(field4Key, "max")) {
                    getField4Error.setText(errorPrefix + getFieldAttribute(field4Key, titleKey));
                    getField4Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field4Input);
                    return false;
                } else {
                    getField4Error.setVisibility(View.GONE);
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
     * Each call scans fieldList once per lookup, up to three scans for the bounds plus one for the
     * title on failure, so the cost grows with the list size.
     */
    private boolean isField5Valid() {
        try {
            if (hasLengthRule(field5Key) && (getLengthLimit(field5Key, "min") != 0 || getLengthLimit(field5Key, "max") != 0)) {
                if (field5Input.getText().toString().trim().length() < getLengthLimit(field5Key, "min")) {
                    getField5Error.setText(errorPrefix + getFieldAttribute(field5Key, titleKey));
                    getField5Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field5Input);
                    return false;
                } else if (field5Input.getText().toString().trim().length() > getLengthLimit(field5Key, "max")) {
                    getField5Error.setText(errorPrefix + getFieldAttribute(field5Key, titleKey));
                    getField5Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field5Input);
                    return false;
                } else {
                    getField5Error.setVisibility(View.GONE);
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
     * An error shown here is cleared only by a later passing call or by FieldErrorWatcher when the
     * text is emptied.
     */
    private boolean isField6Valid() {
        try {
            if (hasLengthRule(field6Key) && (getLengthLimit(field6Key, "min") != 0 || getLengthLimit(field6Key, "max") != 0)) {
                if (field6Input.getText().toString().trim().length() < getLengthLimit(field6Key, "min")) {
                    getField6Error.setText(errorPrefix + getFieldAttribute(field6Key, titleKey));
                    getField6Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field6Input);
                    return false;
                } else if (field6Input.getText().toString().trim().length() > getLengthLimit(field6Key, "max")) {
                    getField6Error.setText(errorPrefix + getFieldAttribute(field6Key, titleKey));
                    getField6Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field6Input);
                    return false;
                } else {
                    getField6Error.setVisibility(View.GONE);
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
     * Whitespace-only input trims to length 0, so with min 1 it fails and shows getField7Error.
     */
    private boolean isField7Valid() {
        try {
            if (hasLengthRule(field7Key) && (getLengthLimit(field7Key, "min") != 0 || getLengthLimit(field7Key, "max") != 0)) {
                if (field7Input.getText().toString().trim().length() < getLengthLimit(field7Key, "min")) {
                    getField7Error.setText(errorPrefix + getFieldAttribute(field7Key, titleKey));
                    getField7Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field7Input);
                    return false;
                } else if (field7Input.getText().toString().trim().length() > getLengthLimit(field7Key, "max")) {
                    getField7Error.setText(errorPrefix + getFieldAttribute(field7Key, titleKey));
                    getField7Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field7Input);
                    return false;
                } else {
                    getField7Error.setVisibility(View.GONE);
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
     * On failure field8Input takes focus; in the onClick chain that happens only after the mobile
     * and fields 1 to 7 have passed.
     */
    private boolean isField8Valid() {
        try {
            if (hasLengthRule(field8Key) && (getLengthLimit(field8Key, "min") != 0 || getLengthLimit(field8Key, "max") != 0)) {
                if (field8Input.getText().toString().trim().length() < getLengthLimit(field8Key, "min")) {
                    getField8Error.setText(errorPrefix + getFieldAttribute(field8Key, titleKey));
                    getField8Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field8Input);
                    return false;
                } else if (field8Input.getText().toString().trim().length() > getLengthLimit(field8Key, "max")) {
                    getField8Error.setText(errorPrefix + getFieldAttribute(field8Key, titleKey));
                    getField8Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field8Input);
                    return false;
                } else {
                    getField8Error.setVisibility(View.GONE);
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
     * When hasLengthRule is true but both bounds are 0 the block is skipped, and getField9Error
     * keeps whatever visibility it had before.
     */
    private boolean isField9Valid() {
        try {
            if (hasLengthRule(field9Key) && (getLengthLimit(field9Key, "min") != 0 || getLengthLimit(field9Key, "max") != 0)) {
                if (field9Input.getText().toString().trim().length() < getLengthLimit(field9Key, "min")) {
                    getField9Error.setText(errorPrefix + getFieldAttribute(field9Key, titleKey));
                    getField9Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field9Input);
                    return false;
                } else if (field9Input.getText().toString().trim().length() > getLengthLimit(field9Key, "max")) {
                    getField9Error.setText(errorPrefix + getFieldAttribute(field9Key, titleKey));
                    getField9Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field9Input);
                    return false;
                } else {
                    getField9Error.setVisibility(View.GONE);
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
     * The title passed to the message always comes from an existing entry, because a key missing
     * from fieldList makes hasLengthRule false and never reaches this branch.
     */
    private boolean isField10Valid() {
        try {
            if (hasLengthRule(field10Key) && (getLengthLimit(field10Key, "min") != 0 || getLengthLimit(field10Key, "max") != 0)) {
                if (field10Input.getText().toString().trim().length() < getLengthLimit(field10Key, "min")) {
                    getField10Error.setText(errorPrefix + getFieldAttribute(field10Key, titleKey));
                    getField10Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field10Input);
                    return false;
                } else if (field10Input.getText().toString().trim().length() > getLengthLimit(field10Key, "max")) {
                    getField10Error.setText(errorPrefix + getFieldAttribute(field10Key, titleKey));
                    getField10Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field10Input);
                    return false;
                } else {
                    getField10Error.setVisibility(View.GONE);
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
     * A value at the upper bound passes: with max 11 an 11-character entry is not greater than 11.
     */
    private boolean isField11Valid() {
        try {
            if (hasLengthRule(field11Key) && (getLengthLimit(field11Key, "min") != 0 || getLengthLimit(field11Key, "max") != 0)) {
                if (field11Input.getText().toString().trim().length() < getLengthLimit(field11Key, "min")) {
                    getField11Error.setText(errorPrefix + getFieldAttribute(field11Key, titleKey));
                    getField11Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field11Input);
                    return false;
                } else if (field11Input.getText().toString().trim().length() > getLengthLimit(field11Key, "max")) {
                    getField11Error.setText(errorPrefix + getFieldAttribute(field11Key, titleKey));
                    getField11Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field11Input);
                    return false;
                } else {
                    getField11Error.setVisibility(View.GONE);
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
     * Called from both button chains in onClick and from FieldErrorWatcher on every edit while
     * field 12 holds non-blank text.
     */
    private boolean isField12Valid() {
        try {
            if (hasLengthRule(field12Key) && (getLengthLimit(field12Key, "min") != 0 || getLengthLimit(field12Key, "max") != 0)) {
                if (field12Input.getText().toString().trim().length() < getLengthLimit(field12Key, "min")) {
                    getField12Error.setText(errorPrefix + getFieldAttribute(field12Key, titleKey));
                    getField12Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field12Input);
                    return false;
                } else if (field12Input.getText().toString().trim().length() > getLengthLimit(field12Key, "max")) {
                    getField12Error.setText(errorPrefix + getFieldAttribute(field12Key, titleKey));
                    getField12Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field12Input);
                    return false;
                } else {
                    getField12Error.setVisibility(View.GONE);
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
     * With min 10 and max 12: 9 characters fail as too short, 13 fail as too long, and 10 to 12
     * pass and hide getField13Error.
     */
    private boolean isField13Valid() {
        try {
            if (hasLengthRule(field13Key) && (getLengthLimit(field13Key, "min") != 0 || getLengthLimit(field13Key, "max") != 0)) {
                if (field13Input.getText().toString().trim().length() < getLengthLimit(field13Key, "min")) {
                    getField13Error.setText(errorPrefix + getFieldAttribute(field13Key, titleKey));
                    getField13Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field13Input);
                    return false;
                } else if (field13Input.getText().toString().trim().length() > getLengthLimit(field13Key, "max")) {
                    getField13Error.setText(errorPrefix + getFieldAttribute(field13Key, titleKey));
                    getField13Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field13Input);
                    return false;
                } else {
                    getField13Error.setVisibility(View.GONE);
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
     * If fieldList held two entries for field14Key, the later one's flag and bounds would apply,
     * because the lookups scan the whole list without stopping.
     */
    private boolean isField14Valid() {
        try {
            if (hasLengthRule(field14Key) && (getLengthLimit(field14Key, "min") != 0 || getLengthLimit(field14Key, "max") != 0)) {
                if (field14Input.getText().toString().trim().length() < getLengthLimit(field14Key, "min")) {
                    getField14Error.setText(errorPrefix + getFieldAttribute(field14Key, titleKey));
                    getField14Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field14Input);
                    return false;
                } else if (field14Input.getText().toString().trim().length() > getLengthLimit(field14Key, "max")) {
                    getField14Error.setText(errorPrefix + getFieldAttribute(field14Key, titleKey));
                    getField14Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field14Input);
                    return false;
                } else {
                    getField14Error.setVisibility(View.GONE);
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
     * Last in the send-OTP chain, so it runs only when the mobile and fields 1 to 14 have already
     * passed.
     */
    private boolean isField15Valid() {
        try {
            if (hasLengthRule(field15Key) && (getLengthLimit(field15Key, "min") != 0 || getLengthLimit(field15Key, "max") != 0)) {
                if (field15Input.getText().toString().trim().length() < getLengthLimit(field15Key, "min")) {
                    getField15Error.setText(errorPrefix + getFieldAttribute(field15Key, titleKey));
                    getField15Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field15Input);
                    return false;
                } else if (field15Input.getText().toString().trim().length() > getLengthLimit(field15Key, "max")) {
                    getField15Error.setText(errorPrefix + getFieldAttribute(field15Key, titleKey));
                    getField15Error.setVisibility(View.VISIBLE);
                    focusWithKeyboard(field15Input);
                    return false;
                } else {
                    getField15Error.setVisibility(View.GONE);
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
     * Accepts any non-blank OTP; length and digits are not checked here. It runs only at the end
     * of the add-button chain.
     */
    private boolean isOtpValid() {
        try {
            if (otpInput.getText().toString().trim().isEmpty()) {
                otpError.setText(getString(R.string.err_msg_otp));
                otpError.setVisibility(View.VISIBLE);
                focusWithKeyboard(otpInput);
                return false;
            } else
                otpError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Requires the trimmed mobile to be non-empty and longer than 9 characters. Blank shows one
     * message, and 1 to 9 characters show another. Example: 9 characters fail, 10 pass. Characters
     * are not checked for digits.
     */
    private boolean isUsernameValid() {
        try {
            if (usernameInput.getText().toString().trim().isEmpty()) {
                usernameError.setText(getString(R.string.err_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                focusWithKeyboard(usernameInput);
                return false;
            } else if (usernameInput.getText().toString().trim().length() <= 9) {
                usernameError.setText(getString(R.string.err_v_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                focusWithKeyboard(usernameInput);
                return false;
            } else {
                usernameError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Receives replies from the register and verify requests and from the KYC post's error paths.
     * It dismisses the progress dialog first, then chooses the next step from the status code and
     * the session's verified status. Any exception is recorded and the screen is left as it is.
     */
    @Override
    public void onResult(String statuscode, String message) {
        try {
            dismissProgress();
            // TXN11 starts the OTP step: the OTP row appears and the add button replaces send-OTP.
            // Confirming the success dialog only closes it.
            if (statuscode.equals("TXN11")) {
                otpLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.btn_sendotp).setVisibility(View.GONE);
                findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getResources().getString(R.string.success))
                        .setContentText(message)
                        .setConfirmText(context.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alert) {
                                alert.dismissWithAnimation();
                            }
                        }).show();
            } else if (statuscode.equals("TXN0")
                    && session.getVerifiedStatus().equals("0")) {
                // TXN0 while the verified status is "0": the form returns to its first step, the
                // screen is rebuilt by initViews, which discards typed input, and the warning's
                // confirm closes this activity.
                otpLayout.setVisibility(View.GONE);
                findViewById(R.id.btn_sendotp).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_add).setVisibility(View.GONE);
                initViews();
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(message)
                        .setConfirmText(context.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alert) {
                                alert.dismissWithAnimation();
                                ((Activity) context).finish();
                            }
                        }).show();
            } else if (statuscode.equals("TXN0")
                    && session.getVerifiedStatus().equals("1")) {
                // TXN0 while the verified status is "1": the screen is rebuilt and a success
                // dialog shown; confirming opens IPayTabsActivity and closes this one. TXN0 with
                // any other verified status falls through to the plain warning below.
                initViews();
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getResources().getString(R.string.success))
                        .setContentText(message)
                        .setConfirmText(context.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alert) {
                                alert.dismissWithAnimation();
                                // Calling overridePendingTransition right after startActivity
                                // applies the slide animation to this transition.
                                startActivity(new Intent(context, IPayTabsActivity.class));
                                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                                ((Activity) context).finish();
                            }
                        }).show();
            } else if (statuscode.equals("KYC")) {
                // KYC hides both form buttons, shows the biometric button and starts the capture
                // at once; the button lets the user start it again later.
                findViewById(R.id.btn_sendotp).setVisibility(View.GONE);
                findViewById(R.id.btn_add).setVisibility(View.GONE);
                findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
                startEkycFlow();

            } else {
                // Covers every other status, including the "ERROR" replies from the KYC post. The
                // warning has no confirm listener, so the screen stays as it is.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getResources().getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Starts the fingerprint capture with the device list parsed by Gson from the session's AEPS
     * settings JSON into SettingResponse. A charge above 0 needs confirmation first; 0 or less
     * starts at once. A charge that is not a number makes parseDouble throw, the catch records it,
     * and neither the capture nor the location request happens.
     */
    private void startEkycFlow() {
        try {
            // A positive E-KYC charge has to be confirmed before the fingerprint capture starts
            if (Double.parseDouble("0.0") < Double.parseDouble(session.getEkycCharge())) {
                new StyledAlertDialog.Builder(context)
                        .setBackgroundColor(Color.parseColor(AppConstants.colorAmber))
                        .setTitle(context.getResources().getString(R.string.title))
                        .setMessage("E-KYC Charge : \u20B9 " + session.getEkycCharge())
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
                                // A CAPTURE_DATA_REQUEST result is handled in onActivityResult,
                                // which reads its status and data extras.
                                ScanFingerprintDataActivity.Companion.startWithResult(IPayCreateSenderActivity.this,
                                        new Gson().fromJson(session.getAepsSettings(), SettingResponse.class).getAepsdevicelist(), false, false, true);
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            // Cancel only closes the dialog; the capture can be started again from
                            // the biometric button.
                            @Override
                            public void onClick() {

                            }
                        })
                        .show();
            } else {
                ScanFingerprintDataActivity.Companion.startWithResult(IPayCreateSenderActivity.this,
                        new Gson().fromJson(session.getAepsSettings(), SettingResponse.class).getAepsdevicelist(), false, false, true);
            }
            // Location updates are requested as soon as the dialog is shown or the capture starts,
            // without waiting for the user's choice, and only if the service has connected.
            if (locationService != null)
                locationService.requestLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Because loadFieldConfigs keeps only visible entries, any key present in fieldList yields
     * true here; a missing key, null list or empty list yields false.
     */
    private boolean isFieldVisible(String field) {
        boolean isVisible = false;
        try {
            if (fieldList == null)
                return isVisible;
            if (fieldList.size() > 0) {
                for (int i = 0; i < fieldList.size(); i++) {
                    // The loop does not stop at a match, so with duplicate keys the last entry
                    // decides.
                    if (fieldList.get(i).getKey().equals(field))
                        isVisible = fieldList.get(i).isVisible();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return isVisible;
    }

    /**
     * Returns the isRequired flag of the matching entry, which the validators use to decide
     * whether length bounds apply. Null or empty fieldList and unknown keys give false; duplicates
     * resolve to the last entry.
     */
    private boolean hasLengthRule(String field) {
        boolean isRequired = false;
        try {
            if (fieldList == null)
                return isRequired;
            if (fieldList.isEmpty())
                return isRequired;
            for (int i = 0; i < fieldList.size(); i++) {
                if (fieldList.get(i).getKey().equals(field))
                    isRequired = fieldList.get(i).isRequired();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return isRequired;
    }

    /**
     * type "min" returns the entry's minimum length and "max" its maximum. Any other type, an
     * unknown key or a missing list returns 0, which the validators read as "no bound".
     */
    private int getLengthLimit(String field, String type) {
        int length = 0;
        try {
            if (fieldList == null)
                return length;
            if (fieldList.isEmpty())
                return length;
            for (int i = 0; i < fieldList.size(); i++) {
                if (fieldList.get(i).getKey().equals(field)) {
                    if (type.equals("min"))
                        length = fieldList.get(i).getMinLength();
                    else if (type.equals("max"))
                        length = fieldList.get(i).getMaxLength();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return length;
    }

    /**
     * Handles two request codes: Constants.CAPTURE_DATA_REQUEST for the fingerprint capture and
     * 100 for the location settings dialog. Any exception is logged with the tag and recorded, and
     * no toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Toast toast;
            if (requestCode == Constants.CAPTURE_DATA_REQUEST) {
                // Stays "" when the capture returns no data extra; a SUCCESS status would then
                // store an empty capture.
                String captureData = "";
                String df;
                if (data != null) {
                    // The status falls back to "USER CANCELLED" when there is no result intent or
                    // no status extra, so backing out of the capture lands in the toast branch.
                    if (data.getStringExtra(Constants.INTENTS.CAPTURE_DATA_STATUS) != null)
                        df = data.getStringExtra(Constants.INTENTS.CAPTURE_DATA_STATUS);
                    else
                        df = "USER CANCELLED";
                    if (data.getStringExtra(Constants.INTENTS.CAPTURE_DATA) != null)
                        captureData = data.getStringExtra(Constants.INTENTS.CAPTURE_DATA);
                } else
                    df = "USER CANCELLED";

                if (df != null) {
                    if (df.equals("SUCCESS")) {

                        // Stored before the network check, so the session holds the capture even
                        // when no request is sent; the request body reads it back through
                        // getCaptureResult().
                        session.setCaptureData(captureData);
                        // Without a network a warning is shown and the progress dialog is never
                        // opened.
                        if (NetworkUtils.isNetworkAvailable(context)) {

                            progressDialog.setMessage(AppConstants.waitMessage);
                            showProgress();
                            // The thread only builds the JSON and enqueues the call. OkHttp runs
                            // the Callback on its own background thread, so every UI change below
                            // goes through runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The body carries the mobile, outlet id, raw capture, the
                                    // session's Aadhaar number, reference key and lat/long. A put
                                    // that throws skips the keys after it, but the request is
                                    // still sent with the rest.
                                    JSONObject map = new JSONObject();
                                    try {
                                        map.put("mobile", session.getRemitterMobile());
                                        map.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                                        map.put(AppConstants.keyCaptureData, session.getCaptureResult().raw);
                                        map.put(AppConstants.keyAadhaarNumber3, session.getAadhaarNumber());
                                        map.put(AppConstants.keyReferenceKey, session.getReferenceKey());
                                        map.put(AppConstants.keyLatLong, session.getLatLong());

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (AppConstants.enabled)
                                        Log.e("map : ", map.toString());
                                    // The API token and format travel as query parameters, and the
                                    // rest goes in the JSON body.
                                    JsonPostClient.getInstance().post(AppConstants.ipayRemitterKycUrl + "?" + AppConstants.keyApiToken + "="
                                            + session.getApiToken() + "&" + AppConstants.keyFormat + "="
                                            + AppConstants.keyJson, map.toString()).enqueue(new Callback() {
                                        // On a transport failure the progress dialog is dismissed
                                        // and the exception text is toasted; there is no retry and
                                        // the screen stays open.
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    dismissProgress();
                                                    Toast.makeText(IPayCreateSenderActivity.this, "onFailure." + e.toString(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        // The body is read once with string(); statuscode and
                                        // status default to "" when the JSON lacks them, and "" is
                                        // not "TXN", so the reply is treated as a failure.
                                        @Override
                                        public void onResponse(Call call, final Response response) throws IOException {
                                            String responsedata = "";
                                            String statuscode = "";
                                            String msg = "";
                                            if (response.body() != null)
                                                responsedata = response.body().string();
                                            if (AppConstants.enabled)
                                                Log.e("success........", "success" + responsedata);
                                            // A body of "null", "" or "[]" is not parsed: it ends as
                                            // an error, as SessionManager's empty replies do.
                                            if (!responsedata.equals("null") && !responsedata.isEmpty() && !responsedata.equals("[]")) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(responsedata);
                                                    if (jsonObject.has("statuscode"))
                                                        statuscode = jsonObject.getString("statuscode");
                                                    if (jsonObject.has("status"))
                                                        msg = jsonObject.getString("status");

                                                    // "TXN" is success. The activity finishes only when
                                                    // a DialogHelper has been registered. Without
                                                    // one, the toast shows and the screen stays open.
                                                    if (statuscode.equals("TXN")) {
                                                        // The message is copied into a final local because
                                                        // msg is reassigned above and the Runnable can only
                                                        // capture effectively final variables.
                                                        String finalMsg = msg;
                                                        runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                dismissProgress();
                                                                Toast.makeText(context, "KYC_UPDATE = " + finalMsg, Toast.LENGTH_LONG).show();
                                                                // The refresher comes from a static field in
                                                                // AppConstants and is asked to refresh
                                                                // "REMITTER_DETAILS" with this session before the
                                                                // activity closes.
                                                                DialogHelper refresher = AppConstants.remitterLookupRefresher;
                                                                if (refresher != null) {
                                                                    refresher.refresh(session, null,
                                                                            "REMITTER_DETAILS", "");
                                                                    ((Activity) context).finish();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        // A non-TXN reply is shown with its status code as
                                                        // the title and the status text as the body; the
                                                        // screen stays open for another attempt.
                                                        String finalJ = statuscode;
                                                        String finalMsg1 = msg;
                                                        runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                dismissProgress();
                                                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                                        .setTitleText(finalJ)
                                                                        .setContentText(finalMsg1)
                                                                        .show();
                                                            }
                                                        });
                                                    }

                                                } catch (JSONException e) {
                                                    // Unparsable JSON is passed to onResult as "ERROR",
                                                    // which dismisses the progress dialog and shows the
                                                    // generic warning.
                                                    e.printStackTrace();
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            onResult("ERROR", "Something wrong happening!!!");
                                                        }
                                                    });
                                                }

                                            } else {
                                                // A "null", empty or "[]" body also goes to onResult
                                                // as "ERROR", with a different message.
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        onResult("ERROR", "Server not Responding!");
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }
                            }).start();
                        } else {
                            // The capture is already saved in the session at this point, even
                            // though nothing is posted.
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.oops))
                                    .setContentText(getString(R.string.network_conn))
                                    .show();
                        }
                        // Returns so the success path never reaches the toast at the end.
                        return;
                    }
                    // Any status other than SUCCESS is shown as it arrived, e.g.
                    // "CAPTURE_DATA_STATUS == USER CANCELLED".
                    toast = Toast.makeText(this, "CAPTURE_DATA_STATUS == " + df, Toast.LENGTH_LONG);
                } else
                    toast = Toast.makeText(this, "USER CANCELLED", Toast.LENGTH_LONG);
            } else {
                // Codes other than 100 and the capture request are ignored.
                if (requestCode != 100)
                    return;
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // RESULT_OK means the user enabled location in the system dialog; updates
                        // start if the service is connected, otherwise a toast explains that they
                        // could not be requested.
                        if (locationService != null) {
                            locationService.requestLocationUpdates();
                            return;
                        }
                        toast = Toast.makeText(IPayCreateSenderActivity.this,
                                "Lost location permission. Could not request updates.",
                                Toast.LENGTH_LONG);
                        break;
                    case Activity.RESULT_CANCELED:
                        // Cancelling re-runs the settings check while PreferenceStore still
                        // reports location off, which can bring the system dialog back.
                        if (!PreferenceStore.isLocationEnabled(context)) {
                            checkLocationSettings();
                        }
                        return;
                    default:
                        return;
                }
            }
            // Reached only by a capture whose status was not SUCCESS and by RESULT_OK without a
            // connected service; every other path returns earlier.
            toast.show();
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Routes the three buttons wired in initViews. Each branch has its own catch, and the outer
     * catch records anything thrown outside them.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btn_sendotp) {
                try {
                    // The && chain stops at the first failing validator, so only that field shows
                    // its error and takes focus; fields after it are not checked.
                    if (isUsernameValid() && isField1Valid() && isField2Valid() && isField3Valid() && isField4Valid() && isField5Valid()
                            && isField6Valid() && isField7Valid() && isField8Valid() && isField9Valid() && isField10Valid() && isField11Valid()
                            && isField12Valid() && isField13Valid() && isField14Valid() && isField15Valid()) {
                        submitSenderForm();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.btn_add) {
                try {
                    // Same chain with the OTP check last, so a bad form field is reported before
                    // an empty OTP. The trimmed OTP is what gets sent.
                    if (isUsernameValid() && isField1Valid() && isField2Valid() && isField3Valid() && isField4Valid() && isField5Valid()
                            && isField6Valid() && isField7Valid() && isField8Valid() && isField9Valid() && isField10Valid() && isField11Valid()
                            && isField12Valid() && isField13Valid() && isField14Valid() && isField15Valid() && isOtpValid()) {
                        submitOtp(otpInput.getText().toString().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.btn_biometric) {
                try {
                    // With location reported off, the tap only runs the settings check, and the
                    // user taps again once it is on; otherwise the capture flow starts.
                    if (!PreferenceStore.isLocationEnabled(context))
                        checkLocationSettings();
                    else
                        startEkycFlow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Returns the title, type, default value or parameter name of the field's entry, chosen by
     * comparing type with the key strings. An unknown field, an unknown type or a null or empty
     * list returns "", and duplicates resolve to the last entry.
     */
    private String getFieldAttribute(String field, String type) {
        String result = "";
        try {
            if (fieldList != null) {
                if (fieldList.size() > 0) {
                    for (int i = 0; i < fieldList.size(); i++) {
                        if (fieldList.get(i).getKey().equals(field)) {
                            if (type.equals(titleKey))
                                result = fieldList.get(i).getTitle();
                            else if (type.equals(typeKey))
                                result = fieldList.get(i).getType();
                            else if (type.equals(defaultValueKey))
                                result = fieldList.get(i).getDefaultValue();
                            else if (type.equals(parameterNameKey))
                                result = fieldList.get(i).getParameterName();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return result;
    }


    /**
     * Sends the sender registration. The progress dialog is dismissed in onResult, so the
     * request classes must call back there on both success and failure.
     */
    private void submitSenderForm() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog.setMessage(AppConstants.waitMessage);
                showProgress();
                Map<String, String> map = new HashMap<>();
                map.put(AppConstants.keyApiToken, session.getApiToken());
                map.put("mobile", session.getRemitterMobile());
                map.put(AppConstants.keyReferenceKey, session.getReferenceKey());
                map.put(AppConstants.keyFormat, AppConstants.keyJson);
                // Each visible field is sent with its trimmed text under its configured parameter
                // name; hidden fields are skipped. If two fields share a parameter name, the
                // HashMap keeps the later one.
                if (isFieldVisible(field1Key))
                    map.put(getFieldAttribute(field1Key, parameterNameKey), field1Input.getText().toString().trim());
                if (isFieldVisible(field2Key))
                    map.put(getFieldAttribute(field2Key, parameterNameKey), field2Input.getText().toString().trim());
                if (isFieldVisible(field3Key))
                    map.put(getFieldAttribute(field3Key, parameterNameKey), field3Input.getText().toString().trim());
                if (isFieldVisible(field4Key))
                    map.put(getFieldAttribute(field4Key, parameterNameKey), field4Input.getText().toString().trim());
                if (isFieldVisible(field5Key))
                    map.put(getFieldAttribute(field5Key, parameterNameKey), field5Input.getText().toString().trim());
                if (isFieldVisible(field6Key))
                    map.put(getFieldAttribute(field6Key, parameterNameKey), field6Input.getText().toString().trim());
                if (isFieldVisible(field7Key))
                    map.put(getFieldAttribute(field7Key, parameterNameKey), field7Input.getText().toString().trim());
                if (isFieldVisible(field8Key))
                    map.put(getFieldAttribute(field8Key, parameterNameKey), field8Input.getText().toString().trim());
                if (isFieldVisible(field9Key))
                    map.put(getFieldAttribute(field9Key, parameterNameKey), field9Input.getText().toString().trim());
                if (isFieldVisible(field10Key))
                    map.put(getFieldAttribute(field10Key, parameterNameKey), field10Input.getText().toString().trim());
                if (isFieldVisible(field11Key))
                    map.put(getFieldAttribute(field11Key, parameterNameKey), field11Input.getText().toString().trim());
                if (isFieldVisible(field12Key))
                    map.put(getFieldAttribute(field12Key, parameterNameKey), field12Input.getText().toString().trim());
                if (isFieldVisible(field13Key))
                    map.put(getFieldAttribute(field13Key, parameterNameKey), field13Input.getText().toString().trim());
                if (isFieldVisible(field14Key))
                    map.put(getFieldAttribute(field14Key, parameterNameKey), field14Input.getText().toString().trim());
                if (isFieldVisible(field15Key))
                    map.put(getFieldAttribute(field15Key, parameterNameKey), field15Input.getText().toString().trim());
                // The session's service type selects the endpoint; a type matching neither name
                // sends no request.
                if (session.getServiceType().equals(AppConstants.ipayName))
                    RemitterRegisterRequest.getInstance(context).sendRequest(resultListener, AppConstants.ipayRemitterUrl, map);
                else if (session.getServiceType().equals(AppConstants.dmr6Name))
                    RemitterRegisterRequest.getInstance(context).sendRequest(resultListener, AppConstants.dmr6RemitterUrl, map);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the OTP with the session's remitter id and outlet code. The result comes back through
     * onResult because resultListener is this activity.
     */
    private void submitOtp(String otp) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog.setMessage(getResources().getString(R.string.please_wait));
                showProgress();
                Map<String, String> map = new HashMap<>();
                map.put(AppConstants.keyApiToken, session.getApiToken());
                map.put("mobile", session.getRemitterMobile());
                // The remitter id is read from the session, so it has to be stored there by
                // earlier steps before the OTP can be verified.
                map.put("remitter_id", session.getRemitterId());
                map.put("otp", otp);
                map.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
                map.put(AppConstants.keyReferenceKey, session.getReferenceKey());
                map.put(AppConstants.keyFormat, AppConstants.keyJson);
                // Uses the same service-type choice as registration, with the matching validate
                // endpoint.
                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    SenderVerifyRequest.getInstance(context).sendRequest(resultListener, AppConstants.ipayRemitterValidateUrl, map);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    SenderVerifyRequest.getInstance(context).sendRequest(resultListener, AppConstants.dmr6RemitterValidateUrl, map);
                }
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Checks fine location only, the same permission requestLocationPermission asks for.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    // Copies the visible field definitions from the shared list
    private List<FieldConfig> loadFieldConfigs() {
        // A new list replaces the previous one on every call, so a rebuilt screen reflects the
        // shared list as it is now.
        fieldList = new ArrayList<>();
        try {
            if (BankRepository.remitterFields != null) {
                if (!BankRepository.remitterFields.isEmpty()) {
                    for (int i = 0; i < BankRepository.remitterFields.size(); i++) {
                        // Only visible entries are copied, which is why isFieldVisible needs only
                        // to find a key.
                        if (BankRepository.remitterFields.get(i).isVisible()) {
                            // Each kept entry becomes a new FieldConfig with every property set
                            // one by one, so fieldList holds its own objects rather than the
                            // shared ones.
                            FieldConfig rowBankField = new FieldConfig();
                            rowBankField.setKey(BankRepository.remitterFields.get(i).getKey());
                            rowBankField.setTitle(BankRepository.remitterFields.get(i).getTitle());
                            rowBankField.setType(BankRepository.remitterFields.get(i).getType());
                            rowBankField.setRequired(BankRepository.remitterFields.get(i).isRequired());
                            rowBankField.setMinLength(BankRepository.remitterFields.get(i).getMinLength());
                            rowBankField.setMaxLength(BankRepository.remitterFields.get(i).getMaxLength());
                            rowBankField.setEditable(BankRepository.remitterFields.get(i).isEditable());
                            rowBankField.setDefaultValue(BankRepository.remitterFields.get(i).getDefaultValue());
                            rowBankField.setVisible(BankRepository.remitterFields.get(i).isVisible());
                            rowBankField.setParameterName(BankRepository.remitterFields.get(i).getParameterName());
                            rowBankField.setPlaceholder(BankRepository.remitterFields.get(i).getPlaceholder());
                            fieldList.add(rowBankField);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
        return fieldList;
    }

    /**
     * The isShowing check lets callbacks dismiss freely even when the dialog was never shown.
     */
    private void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * Builds the whole screen from scratch: the layout, session, progress dialog, field list,
     * every field's visibility, hint, default and input type, the button states and the location
     * service binding. It runs from onCreate and again from onResult, so anything typed is
     * discarded and every field goes back to its configured default.
     */
    private void initViews() {
        try {
            // Must come first, since every findViewById below reads this layout. On a second run
            // it replaces the whole view tree, so all view fields are fetched again.
            setContentView(R.layout.activity_ipay_remitter);
            context = this;
            resultListener = this;
            // A new dialog on each run; the previous one is simply replaced.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            toolbar = findViewById(R.id.toolbar);
            // The session is created here, before the mobile prefill and the field setup read from
            // it.
            session = new SessionStore(getApplicationContext());
            toolbar.setTitle(getResources().getString(R.string.add_remitter));
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            coordinatorLayout = findViewById(R.id.coordinator2);

            // Has to run before the field setup, since isFieldVisible and getFieldAttribute read
            // fieldList.
            loadFieldConfigs();

            usernameInput = findViewById(R.id.input_username);
            // Prefills the mobile from the session; it is validated with the other fields but not
            // sent from this input.
            usernameInput.setText(session.getRemitterMobile());
            usernameError = findViewById(R.id.errorinputUserName);

            field1Input = findViewById(R.id.input_field1);
            getField1Error = findViewById(R.id.errorinputfield1);
            // For a visible field: show its container, use the title as hint, apply the default
            // value and set text or numeric input. A hidden field's container is set to GONE.
            // Fields 2 to 15 follow the same steps.
            if (isFieldVisible(field1Key)) {
                findViewById(R.id.field1).setVisibility(View.VISIBLE);
                field1Input.setHint(getFieldAttribute(field1Key, titleKey));
                // A default is applied only when non-empty and not the literal text "null".
                if (getFieldAttribute(field1Key, defaultValueKey).length() > 0 && !getFieldAttribute(field1Key, defaultValueKey).equals("null"))
                    field1Input.setText(getFieldAttribute(field1Key, defaultValueKey));
                // Only "text" and "numeric" change the input type; any other configured type keeps
                // the layout's own.
                if (getFieldAttribute(field1Key, typeKey).equals("text"))
                    field1Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field1Key, typeKey).equals("numeric"))
                    field1Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field1).setVisibility(View.GONE);

            field2Input = findViewById(R.id.input_field2);
            getField2Error = findViewById(R.id.errorinputfield2);
            // If loadFieldConfigs failed and left fieldList empty, every field including this one
            // is hidden and passes validation.
            if (isFieldVisible(field2Key)) {
                findViewById(R.id.field2).setVisibility(View.VISIBLE);
                field2Input.setHint(getFieldAttribute(field2Key, titleKey));
                if (getFieldAttribute(field2Key, defaultValueKey).length() > 0 && !getFieldAttribute(field2Key, defaultValueKey).equals("null"))
                    field2Input.setText(getFieldAttribute(field2Key, defaultValueKey));
                if (getFieldAttribute(field2Key, typeKey).equals("text"))
                    field2Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field2Key, typeKey).equals("numeric"))
                    field2Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field2).setVisibility(View.GONE);

            field3Input = findViewById(R.id.input_field3);
            getField3ErrorView = findViewById(R.id.errorinputfield3);
            if (isFieldVisible(field3Key)) {
                findViewById(R.id.field3).setVisibility(View.VISIBLE);
                field3Input.setHint(getFieldAttribute(field3Key, titleKey));
                if (getFieldAttribute(field3Key, defaultValueKey).length() > 0 && !getFieldAttribute(field3Key, defaultValueKey).equals("null"))
                    field3Input.setText(getFieldAttribute(field3Key, defaultValueKey));
                if (getFieldAttribute(field3Key, typeKey).equals("text"))
                    field3Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field3Key, typeKey).equals("numeric"))
                    field3Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field3).setVisibility(View.GONE);

            field4Input = findViewById(R.id.input_field4);
            getField4Error = findViewById(R.id.errorinputfield4);
            if (isFieldVisible(field4Key)) {
                findViewById(R.id.field4).setVisibility(View.VISIBLE);
                field4Input.setHint(getFieldAttribute(field4Key, titleKey));
                if (getFieldAttribute(field4Key, defaultValueKey).length() > 0 && !getFieldAttribute(field4Key, defaultValueKey).equals("null"))
                    field4Input.setText(getFieldAttribute(field4Key, defaultValueKey));
                if (getFieldAttribute(field4Key, typeKey).equals("text"))
                    field4Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field4Key, typeKey).equals("numeric"))
                    field4Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field4).setVisibility(View.GONE);

            field5Input = findViewById(R.id.input_field5);
            getField5Error = findViewById(R.id.errorinputfield5);
            // The default text written here triggers the watcher added further down only on later
            // edits, since watchers are attached after the defaults are set.
            if (isFieldVisible(field5Key)) {
                findViewById(R.id.field5).setVisibility(View.VISIBLE);
                field5Input.setHint(getFieldAttribute(field5Key, titleKey));
                if (getFieldAttribute(field5Key, defaultValueKey).length() > 0 && !getFieldAttribute(field5Key, defaultValueKey).equals("null"))
                    field5Input.setText(getFieldAttribute(field5Key, defaultValueKey));
                if (getFieldAttribute(field5Key, typeKey).equals("text"))
                    field5Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field5Key, typeKey).equals("numeric"))
                    field5Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field5).setVisibility(View.GONE);

            field6Input = findViewById(R.id.input_field6);
            getField6Error = findViewById(R.id.errorinputfield6);
            if (isFieldVisible(field6Key)) {
                findViewById(R.id.field6).setVisibility(View.VISIBLE);
                field6Input.setHint(getFieldAttribute(field6Key, titleKey));
                if (getFieldAttribute(field6Key, defaultValueKey).length() > 0 && !getFieldAttribute(field6Key, defaultValueKey).equals("null"))
                    field6Input.setText(getFieldAttribute(field6Key, defaultValueKey));
                if (getFieldAttribute(field6Key, typeKey).equals("text"))
                    field6Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field6Key, typeKey).equals("numeric"))
                    field6Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field6).setVisibility(View.GONE);

            field7Input = findViewById(R.id.input_field7);
            getField7Error = findViewById(R.id.errorinputfield7);
            if (isFieldVisible(field7Key)) {
                findViewById(R.id.field7).setVisibility(View.VISIBLE);
                field7Input.setHint(getFieldAttribute(field7Key, titleKey));
                if (getFieldAttribute(field7Key, defaultValueKey).length() > 0 && !getFieldAttribute(field7Key, defaultValueKey).equals("null"))
                    field7Input.setText(getFieldAttribute(field7Key, defaultValueKey));
                if (getFieldAttribute(field7Key, typeKey).equals("text"))
                    field7Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field7Key, typeKey).equals("numeric"))
                    field7Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field7).setVisibility(View.GONE);

            field8Input = findViewById(R.id.input_field8);
            getField8Error = findViewById(R.id.errorinputfield8);
            if (isFieldVisible(field8Key)) {
                findViewById(R.id.field8).setVisibility(View.VISIBLE);
                field8Input.setHint(getFieldAttribute(field8Key, titleKey));
                if (getFieldAttribute(field8Key, defaultValueKey).length() > 0 && !getFieldAttribute(field8Key, defaultValueKey).equals("null"))
                    field8Input.setText(getFieldAttribute(field8Key, defaultValueKey));
                if (getFieldAttribute(field8Key, typeKey).equals("text"))
                    field8Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field8Key, typeKey).equals("numeric"))
                    field8Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field8).setVisibility(View.GONE);

            field9Input = findViewById(R.id.input_field9);
            getField9Error = findViewById(R.id.errorinputfield9);
            if (isFieldVisible(field9Key)) {
                findViewById(R.id.field9).setVisibility(View.VISIBLE);
                field9Input.setHint(getFieldAttribute(field9Key, titleKey));
                if (getFieldAttribute(field9Key, defaultValueKey).length() > 0 && !getFieldAttribute(field9Key, defaultValueKey).equals("null"))
                    field9Input.setText(getFieldAttribute(field9Key, defaultValueKey));
                if (getFieldAttribute(field9Key, typeKey).equals("text"))
                    field9Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field9Key, typeKey).equals("numeric"))
                    field9Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field9).setVisibility(View.GONE);

            field10Input = findViewById(R.id.input_field10);
            getField10Error = findViewById(R.id.errorinputfield10);
            // Hiding the container removes the input from the layout, but its validator still runs
            // in onClick and passes because the key has no entry.
            if (isFieldVisible(field10Key)) {
                findViewById(R.id.field10).setVisibility(View.VISIBLE);
                field10Input.setHint(getFieldAttribute(field10Key, titleKey));
                if (getFieldAttribute(field10Key, defaultValueKey).length() > 0 && !getFieldAttribute(field10Key, defaultValueKey).equals("null"))
                    field10Input.setText(getFieldAttribute(field10Key, defaultValueKey));
                if (getFieldAttribute(field10Key, typeKey).equals("text"))
                    field10Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field10Key, typeKey).equals("numeric"))
                    field10Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field10).setVisibility(View.GONE);

            field11Input = findViewById(R.id.input_field11);
            getField11Error = findViewById(R.id.errorinputfield11);
            if (isFieldVisible(field11Key)) {
                findViewById(R.id.field11).setVisibility(View.VISIBLE);
                field11Input.setHint(getFieldAttribute(field11Key, titleKey));
                if (getFieldAttribute(field11Key, defaultValueKey).length() > 0 && !getFieldAttribute(field11Key, defaultValueKey).equals("null"))
                    field11Input.setText(getFieldAttribute(field11Key, defaultValueKey));
                if (getFieldAttribute(field11Key, typeKey).equals("text"))
                    field11Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field11Key, typeKey).equals("numeric"))
                    field11Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field11).setVisibility(View.GONE);

            field12Input = findViewById(R.id.input_field12);
            getField12Error = findViewById(R.id.errorinputfield12);
            if (isFieldVisible(field12Key)) {
                findViewById(R.id.field12).setVisibility(View.VISIBLE);
                field12Input.setHint(getFieldAttribute(field12Key, titleKey));
                if (getFieldAttribute(field12Key, defaultValueKey).length() > 0 && !getFieldAttribute(field12Key, defaultValueKey).equals("null"))
                    field12Input.setText(getFieldAttribute(field12Key, defaultValueKey));
                if (getFieldAttribute(field12Key, typeKey).equals("text"))
                    field12Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field12Key, typeKey).equals("numeric"))
                    field12Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field12).setVisibility(View.GONE);

            field13Input = findViewById(R.id.input_field13);
            getField13Error = findViewById(R.id.errorinputfield13);
            if (isFieldVisible(field13Key)) {
                findViewById(R.id.field13).setVisibility(View.VISIBLE);
                field13Input.setHint(getFieldAttribute(field13Key, titleKey));
                if (getFieldAttribute(field13Key, defaultValueKey).length() > 0 && !getFieldAttribute(field13Key, defaultValueKey).equals("null"))
                    field13Input.setText(getFieldAttribute(field13Key, defaultValueKey));
                if (getFieldAttribute(field13Key, typeKey).equals("text"))
                    field13Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field13Key, typeKey).equals("numeric"))
                    field13Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field13).setVisibility(View.GONE);

            field14Input = findViewById(R.id.input_field14);
            getField14Error = findViewById(R.id.errorinputfield14);
            if (isFieldVisible(field14Key)) {
                findViewById(R.id.field14).setVisibility(View.VISIBLE);
                field14Input.setHint(getFieldAttribute(field14Key, titleKey));
                if (getFieldAttribute(field14Key, defaultValueKey).length() > 0 && !getFieldAttribute(field14Key, defaultValueKey).equals("null"))
                    field14Input.setText(getFieldAttribute(field14Key, defaultValueKey));
                if (getFieldAttribute(field14Key, typeKey).equals("text"))
                    field14Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field14Key, typeKey).equals("numeric"))
                    field14Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field14).setVisibility(View.GONE);

            field15Input = findViewById(R.id.input_field15);
            getField15Error = findViewById(R.id.errorinputfield15);
            // Last configured field; after it only the OTP row and buttons are set up.
            if (isFieldVisible(field15Key)) {
                findViewById(R.id.field15).setVisibility(View.VISIBLE);
                field15Input.setHint(getFieldAttribute(field15Key, titleKey));
                if (getFieldAttribute(field15Key, defaultValueKey).length() > 0 && !getFieldAttribute(field15Key, defaultValueKey).equals("null"))
                    field15Input.setText(getFieldAttribute(field15Key, defaultValueKey));
                if (getFieldAttribute(field15Key, typeKey).equals("text"))
                    field15Input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (getFieldAttribute(field15Key, typeKey).equals("numeric"))
                    field15Input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else
                findViewById(R.id.field15).setVisibility(View.GONE);

            // The OTP row starts hidden on every build, so a rebuild from onResult always returns
            // to the send-OTP step.
            otpLayout = findViewById(R.id.otp);
            otpLayout.setVisibility(View.GONE);
            otpInput = findViewById(R.id.input_otp);
            otpError = findViewById(R.id.errorinputotp);
            // Starting state: send-OTP visible, add and biometric hidden; onResult switches these
            // as replies arrive.
            findViewById(R.id.btn_sendotp).setOnClickListener(this);
            findViewById(R.id.btn_sendotp).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_add).setOnClickListener(this);
            findViewById(R.id.btn_add).setVisibility(View.GONE);
            findViewById(R.id.btn_biometric).setOnClickListener(this);
            findViewById(R.id.btn_biometric).setVisibility(View.GONE);
            // Watchers are added to the views fetched by this run, so each rebuild gets its own
            // set.
            usernameInput.addTextChangedListener(new FieldErrorWatcher(usernameInput));
            field1Input.addTextChangedListener(new FieldErrorWatcher(field1Input));
            field2Input.addTextChangedListener(new FieldErrorWatcher(field2Input));
            field3Input.addTextChangedListener(new FieldErrorWatcher(field3Input));
            field4Input.addTextChangedListener(new FieldErrorWatcher(field4Input));
            field5Input.addTextChangedListener(new FieldErrorWatcher(field5Input));
            field6Input.addTextChangedListener(new FieldErrorWatcher(field6Input));
            field7Input.addTextChangedListener(new FieldErrorWatcher(field7Input));
            field8Input.addTextChangedListener(new FieldErrorWatcher(field8Input));
            field9Input.addTextChangedListener(new FieldErrorWatcher(field9Input));
            field10Input.addTextChangedListener(new FieldErrorWatcher(field10Input));
            field11Input.addTextChangedListener(new FieldErrorWatcher(field11Input));
            field12Input.addTextChangedListener(new FieldErrorWatcher(field12Input));
            field13Input.addTextChangedListener(new FieldErrorWatcher(field13Input));
            field14Input.addTextChangedListener(new FieldErrorWatcher(field14Input));
            field15Input.addTextChangedListener(new FieldErrorWatcher(field15Input));
            // Binds on every run; the connection fills locationService and isBound when the
            // service connects.
            bindService(new Intent(this, LocationUpdatesService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
            // Without permission an explanation dialog is shown, whose positive button asks for it
            // with code 34 and whose negative does nothing. With permission but location reported
            // off, the settings check runs instead.
            if (!hasLocationPermission()) {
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
                                // Re-checked because permission may have been granted between the
                                // dialog opening and the tap.
                                if (!hasLocationPermission())
                                    requestLocationPermission();
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            // Declining leaves location off; the biometric path later runs the
                            // settings check, not the permission request.
                            @Override
                            public void onClick() {

                            }
                        })
                        .show();
            } else if (!PreferenceStore.isLocationEnabled(context))
                checkLocationSettings();
        } catch (Exception e) {
            // An exception here skips the rest of the setup, leaving later views and listeners
            // unset.
            e.printStackTrace();
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * The soft input mode changes only when focus is actually taken, and stays always-visible for
     * the window afterwards.
     */
    private void focusWithKeyboard(View editText) {
        if (editText.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // Re-validates a field as it is edited and hides its error when it is cleared
    private class FieldErrorWatcher implements TextWatcher {
        /**
         * The input being watched; its id decides which validator afterTextChanged runs.
         */
        private View view;

        private FieldErrorWatcher(View view) {
            this.view = view;
        }

        /**
         * beforeTextChanged and onTextChanged are required by TextWatcher and do nothing here.
         */
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Runs after each edit. Non-blank text re-runs that field's validator, which may show the
         * error and refocus the field; blank text only hides the error, so clearing a field never
         * shows one.
         */
        public void afterTextChanged(Editable editable) {
            try {
                // The switch compares the view's id with the input ids; an id not listed does
                // nothing.
                switch (view.getId()) {
                    // Field 1 with min 3: typing "a" then "ab" keeps the error shown, and "abc"
                    // hides it.
                    case R.id.input_field1:
                        if (!field1Input.getText().toString().trim().isEmpty())
                            isField1Valid();
                        else
                            getField1Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field2:
                        if (!field2Input.getText().toString().trim().isEmpty())
                            isField2Valid();
                        else
                            getField2Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field3:
                        if (!field3Input.getText().toString().trim().isEmpty())
                            isField3Valid();
                        else
                            getField3ErrorView.setVisibility(View.GONE);
                        break;
                    case R.id.input_field4:
                        if (!field4Input.getText().toString().trim().isEmpty())
                            isField4Valid();
                        else
                            getField4Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field5:
                        if (!field5Input.getText().toString().trim().isEmpty())
                            isField5Valid();
                        else
                            getField5Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field6:
                        if (!field6Input.getText().toString().trim().isEmpty())
                            isField6Valid();
                        else
                            getField6Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field7:
                        if (!field7Input.getText().toString().trim().isEmpty())
                            isField7Valid();
                        else
                            getField7Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field8:
                        if (!field8Input.getText().toString().trim().isEmpty())
                            isField8Valid();
                        else
                            getField8Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field9:
                        if (!field9Input.getText().toString().trim().isEmpty())
                            isField9Valid();
                        else
                            getField9Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field10:
                        if (!field10Input.getText().toString().trim().isEmpty())
                            isField10Valid();
                        else
                            getField10Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field11:
                        if (!field11Input.getText().toString().trim().isEmpty())
                            isField11Valid();
                        else
                            getField11Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field12:
                        if (!field12Input.getText().toString().trim().isEmpty())
                            isField12Valid();
                        else
                            getField12Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field13:
                        if (!field13Input.getText().toString().trim().isEmpty())
                            isField13Valid();
                        else
                            getField13Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field14:
                        if (!field14Input.getText().toString().trim().isEmpty())
                            isField14Valid();
                        else
                            getField14Error.setVisibility(View.GONE);
                        break;
                    case R.id.input_field15:
                        if (!field15Input.getText().toString().trim().isEmpty())
                            isField15Valid();
                        else
                            getField15Error.setVisibility(View.GONE);
                        break;
                    // While typing the mobile, the error stays until the trimmed text reaches 10
                    // characters, e.g. shown at 9 and hidden at 10.
                    case R.id.input_username:
                        if (!usernameInput.getText().toString().trim().isEmpty())
                            isUsernameValid();
                        else
                            usernameError.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
            }
        }
    }
}
