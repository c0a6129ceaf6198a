/*
 * Drives a remitter registration screen whose form slots are laid out from per-field configs,
 * checked on the device and posted to one of two server endpoints chosen by the session's service
 * type. Replies arrive in onResult, which, by status code, moves to another screen, asks for a
 * mobile lookup, or switches the screen to fingerprint capture. The capture result comes back
 * through onActivityResult and is posted from a worker thread with the HTTP client. A bound
 * location service is kept alive alongside, and the location settings check and the permission
 * flow feed into it. fieldConfigs, sessionManager and the mService/mBound pair are the state that
 * every step reads, and fieldConfigs must be loaded before any slot is set up.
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

import com.google.android.gms.tasks.OnSuccessListener;
import unnamed.AppConstants;
import unnamed.DialogClickListener;
import unnamed.IconVisibility;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.StyledAlertDialog;
import unnamed.DialogAnimation;
import unnamed.LocationSettingsProvider;
import unnamed.LocationSettingsQuery;
import unnamed.SessionStore;
import unnamed.JsonPostClient;
import com.google.android.gms.location.LocationSettingsResult;
import unnamed.BankRepository;
import unnamed.ResolvableException;
import unnamed.ErrorReporter;
import unnamed.PreferenceStore;
import com.google.gson.Gson;
import androidx.core.app.ActivityCompat;
import unnamed.ApiStatusException;
import androidx.core.content.ContextCompat;
import unnamed.NetworkUtils;
import unnamed.FieldConfig;
import unnamed.LocationSettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import unnamed.RemitterDetailsRequest;
import unnamed.RemitterRegisterRequest;
import unnamed.ApiCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Screen that registers a remitter. Up to fifteen form slots are built from the configs in
 * BankRepository.remitterFields, and server replies come back through onResult because the
 * activity is its own ApiCallback.
 */
public class IPayCreateSenderActCodeActivity extends AppCompatActivity implements View.OnClickListener,ApiCallback {
    static {
        // Runs once when the class is loaded, before any instance inflates its layout, so
        // AppCompat widgets on this screen can use vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Tag passed to ErrorReporter alongside recorded exceptions.
     */
    public static final String TAG = IPayCreateSenderActCodeActivity.class.getSimpleName();
    /**
     * Holds every value from the session that this screen reads: remitter mobile, verified status,
     * API token, service type, reference key, e-KYC charge and capture data. It is created in
     * initViews before the first read.
     */
    private SessionStore sessionManager;
    /**
     * Built non-cancelable in initViews. The show and dismiss helpers guard it, so repeated calls
     * from onResult and the upload callbacks do not stack or throw on an already hidden dialog.
     */
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Always this activity. It is passed to the request classes, so their replies reach onResult
     * on this instance.
     */
    private ApiCallback requestCallback;
    private Toolbar toolbar;
    /**
     * usernameInput is prefilled from the session's remitter mobile and checked by
     * isUsernameValid. The registration request still takes the mobile from the session, not from
     * this box.
     */
    private EditText usernameInput,otpInput;
    private TextView usernameError,otpError;
    private LinearLayout otpLayout;
    /**
     * Slot N is tied to config key "fieldN". Each EditText is inflated even when its row is
     * hidden, because the watchers, validators and submit code all reference all fifteen of them.
     */
    private EditText field1Input,field2Input,field3Input,field4Input,field5Input,field6Input,field7Input,
            field8Input,field9Input,field10Input,field11Input,field12Input,field13Input,field14Input,field15Input;
    /**
     * Each error label sits under its slot. The validators and the text watcher only toggle its
     * visibility and text.
     */
    private TextView field1Error,field2Error,field3Error,field4Error,field5Error,field6Error,field7Error,
            field8Error,field9Error,field10Error,field11Error,field12Error,field13Error,field14Error,field15Error
            ;
    private CoordinatorLayout coordinatorLayout;
    /**
     * These four strings are selectors passed to getFieldProperty, which compares them with equals
     * to pick which FieldConfig getter supplies the value. They are not looked up in any map.
     */
    private String titleKey ="title";
    private String defaultValueKey = "defaultvalue";
    private String typeKey ="type";
    private String parameterNameKey ="parametername";
    /**
     * Slot keys matched against FieldConfig.getKey(). A slot whose key has no config is hidden and
     * treated as not required.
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
     * Prefix joined with the field title to form every validation error. For a title "First Name"
     * the label reads "Please enter the First Name".
     */
    private String promptPrefix = "Please enter the ";
    private String MALE = "MALE";
    /**
     * Holds only the configs loadFieldConfigs kept as visible. It is read by the four lookup
     * helpers and stays null until initViews loads it, and each helper returns its default while
     * it is null.
     */
    private List<FieldConfig> fieldConfigs;
    /**
     * Both are rebuilt on every requestLocationUpdates call rather than kept from the first one.
     */
    private LocationSettingsClient mSettingsClient;
    private LocationSettingsQuery mLocationSettingsRequest;
    /**
     * Set only from mServiceConnection after the bind in initViews (or again in onStart) connects,
     * so code that runs earlier sees null.
     */
    private LocationUpdatesService mService = null;
    /**
     * True only between onServiceConnected and either onStop's unbind or onServiceDisconnected.
     * Together with mService it tells onStart whether to bind again.
     */
    private boolean mBound = false;

    /**
     * Starts with the soft keyboard hidden. requestFocus switches the mode to always visible once
     * a validation failure moves focus to a field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStop unbound the service (mService is then a stale reference): bind it again.
        if (mService != null && !mBound) {
            mService = null;
            bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStop() {
        // Unbinds only when bound, so a second onStop cannot call unbindService twice. mService is
        // not cleared here, and onStart reads that non-null value to know a rebind is due.
        if(mBound){
            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    /**
     * Guarded so that back-to-back calls, such as onResult forwarding into
     * submitMobileVerification, keep one dialog on screen.
     */
    private void showProgressDialog(){
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }
    /**
     * Guarded so a dismiss after the dialog is already gone is a no-op.
     */
    private void dismissProgressDialog(){
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Request code 34 must match the check in onRequestPermissionsResult, or the grant result is
     * ignored.
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(IPayCreateSenderActCodeActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
    }
    /**
     * Only fine location is checked. initViews and the permission callback both branch on it
     * before starting any location work.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the location settings client whether the device settings allow a high-accuracy request
     * every 10 000 ms (5 000 ms at fastest). On success it asks the bound service to start
     * updates. When the settings need a change, it starts the system resolution dialog, whose
     * answer arrives in onActivityResult under request code 100.
     */
    private void requestLocationUpdates(){
        mSettingsClient= LocationSettingsProvider.getSettingsClient(context);
        LocationRequest mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(1000*10);
        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(1000*5);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings query carries exactly this one LocationRequest, so the settings are checked
        // against its priority and intervals.
        LocationSettingsQuery.Builder builder = new LocationSettingsQuery.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();

        try {

            // Begin by checking if the device has the necessary location settings.
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResult>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResult locationSettingsResponse) {
                            // The binding started in initViews (or onStart) may not have
                            // connected yet.
                            if (mService != null) {
                                mService.requestLocationUpdates();
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Only CommonStatusCodes.RESOLUTION_REQUIRED has a case, so every
                            // other status code ends the settings check without any message to the
                            // user.
                            int statusCode = ((ApiStatusException) e).getStatusCode();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the
                                        // result in onActivityResult().
                                        ResolvableException rae = (ResolvableException) e;
                                        // Request code 100 is the value onActivityResult switches
                                        // on, where RESULT_OK asks the service for updates and
                                        // RESULT_CANCELED may run this check again.
                                        rae.startResolutionForResult(IPayCreateSenderActCodeActivity.this, 100);
                                    } catch (IntentSender.SendIntentException sie) {
                                    }
                                    break;
                            }
                        }
                    });

        } catch (Exception ex) {
            // Failures thrown while the check is set up are printed and recorded under TAG.
            // Failures reported later by the task go to the failure listener instead.
            ex.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }
    }

    /**
     * Builds the whole screen in a fixed order: layout, toolbar, field configs, then the fifteen
     * slots that read those configs, the OTP row, buttons, watchers, the service bind, and finally
     * the location permission or settings step. Everything runs inside one try, so an exception
     * ends setup at that point and is only recorded.
     */
    private void initViews(){
        try {
            // Must come before any findViewById below, which would otherwise return null.
            setContentView(R.layout.activity_ipay_remitter);
            context = IPayCreateSenderActCodeActivity.this;
            // Set before any request can be sent, so replies always have a callback to return to.
            requestCallback = this;

            // Non-cancelable, so back cannot dismiss it while a request is in flight. Only the
            // dismiss helper clears it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            sessionManager = new SessionStore(getApplicationContext());
            toolbar.setTitle("Register Remitter");
            setSupportActionBar(toolbar);
            // The back arrow below calls onBackPressed, so it leaves the screen the same way as
            // the system back button.
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    IPayCreateSenderActCodeActivity.this.onBackPressed();
                }
            });

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator2);

            // Must come before the first isFieldVisible or getFieldProperty call below. Until then
            // fieldConfigs is null and every slot would be hidden.
            fieldConfigs = loadFieldConfigs();

            usernameInput = (EditText) findViewById(R.id.input_username);
            // Prefilled so the remitter mobile from the session is shown and already passes
            // isUsernameValid when it has ten or more characters.
            usernameInput.setText(sessionManager.getRemitterMobile());
            usernameError = (TextView) findViewById(R.id.errorinputUserName);
            field1Input = (EditText) findViewById(R.id.input_field1);
            field1Error = (TextView) findViewById(R.id.errorinputfield1);
            // Slot setup pattern, repeated for each key. A visible config shows the row, uses its
            // title as the hint, copies in the default value unless it is empty or the literal
            // "null", and sets the keyboard from type. For example, type "numeric" with default
            // "560001" gives a number keypad prefilled with 560001.
            if (isFieldVisible(field1Key)){
                findViewById(R.id.field1).setVisibility(View.VISIBLE);
                field1Input.setHint(getFieldProperty(field1Key, titleKey));
                // The default is skipped when it has zero length or is the four-letter text
                // "null", which keeps that literal from showing in the box.
                if(getFieldProperty(field1Key, defaultValueKey).length() > 0 && !getFieldProperty(field1Key, defaultValueKey).equals("null") ){
                    field1Input.setText(getFieldProperty(field1Key, defaultValueKey));
                }

                // Only "text" and "numeric" change the input type. Any other type leaves whatever
                // the layout declares.
                if(getFieldProperty(field1Key, typeKey).equals("text")){
                    field1Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field1Key, typeKey).equals("numeric")){
                    field1Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                // A hidden row is also skipped by submitRemitterRegistration, and its validator
                // passes because loadFieldConfigs keeps no config for it.
                findViewById(R.id.field1).setVisibility(View.GONE);
            }
            // Same pattern as slot 1, keyed by field2Key.
            field2Input = (EditText) findViewById(R.id.input_field2);
            field2Error = (TextView) findViewById(R.id.errorinputfield2);
            if (isFieldVisible(field2Key)){
                findViewById(R.id.field2).setVisibility(View.VISIBLE);
                field2Input.setHint(getFieldProperty(field2Key, titleKey));

                if(getFieldProperty(field2Key, defaultValueKey).length() > 0  && !getFieldProperty(field2Key, defaultValueKey).equals("null") ){
                    field2Input.setText(getFieldProperty(field2Key, defaultValueKey));
                }

                if(getFieldProperty(field2Key, typeKey).equals("text")){
                    field2Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field2Key, typeKey).equals("numeric")){
                    field2Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field2).setVisibility(View.GONE);
            }
            // Same pattern as slot 1, keyed by field3Key.
            field3Input = (EditText) findViewById(R.id.input_field3);
            field3Error = (TextView) findViewById(R.id.errorinputfield3);
            if (isFieldVisible(field3Key)){
                findViewById(R.id.field3).setVisibility(View.VISIBLE);
                field3Input.setHint(getFieldProperty(field3Key, titleKey));

                if(getFieldProperty(field3Key, defaultValueKey).length() > 0  && !getFieldProperty(field3Key, defaultValueKey).equals("null") ){
                    field3Input.setText(getFieldProperty(field3Key, defaultValueKey));
                }

                if(getFieldProperty(field3Key, typeKey).equals("text")){
                    field3Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field3Key, typeKey).equals("numeric")){
                    field3Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field3).setVisibility(View.GONE);
            }
            // Same pattern as slot 1, keyed by field4Key.
            field4Input = (EditText) findViewById(R.id.input_field4);
            field4Error = (TextView) findViewById(R.id.errorinputfield4);
            if (isFieldVisible(field4Key)){
                findViewById(R.id.field4).setVisibility(View.VISIBLE);
                field4Input.setHint(getFieldProperty(field4Key, titleKey));

                if(getFieldProperty(field4Key, defaultValueKey).length() > 0  && !getFieldProperty(field4Key, defaultValueKey).equals("null")){
                    field4Input.setText(getFieldProperty(field4Key, defaultValueKey));
                }

                if(getFieldProperty(field4Key, typeKey).equals("text")){
                    field4Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field4Key, typeKey).equals("numeric")){
                    field4Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field4).setVisibility(View.GONE);
            }
            // Same pattern as slot 1, keyed by field5Key.
            field5Input = (EditText) findViewById(R.id.input_field5);
            field5Error = (TextView) findViewById(R.id.errorinputfield5);
            if (isFieldVisible(field5Key)){
                findViewById(R.id.field5).setVisibility(View.VISIBLE);
                field5Input.setHint(getFieldProperty(field5Key, titleKey));

                if(getFieldProperty(field5Key, defaultValueKey).length() > 0  && !getFieldProperty(field5Key, defaultValueKey).equals("null") ){
                    field5Input.setText(getFieldProperty(field5Key, defaultValueKey));
                }

                if(getFieldProperty(field5Key, typeKey).equals("text")){
                    field5Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field5Key, typeKey).equals("numeric")){
                    field5Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field5).setVisibility(View.GONE);
            }
            field6Input = (EditText) findViewById(R.id.input_field6);
            field6Error = (TextView) findViewById(R.id.errorinputfield6);
            if (isFieldVisible(field6Key)){
                findViewById(R.id.field6).setVisibility(View.VISIBLE);
                field6Input.setHint(getFieldProperty(field6Key, titleKey));

                if(getFieldProperty(field6Key, defaultValueKey).length() > 0  && !getFieldProperty(field6Key, defaultValueKey).equals("null") ){
                    field6Input.setText(getFieldProperty(field6Key, defaultValueKey));
                }

                if(getFieldProperty(field6Key, typeKey).equals("text")){
                    field6Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field6Key, typeKey).equals("numeric")){
                    field6Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field6).setVisibility(View.GONE);
            }
            field7Input = (EditText) findViewById(R.id.input_field7);
            field7Error = (TextView) findViewById(R.id.errorinputfield7);
            if (isFieldVisible(field7Key)){
                findViewById(R.id.field7).setVisibility(View.VISIBLE);
                field7Input.setHint(getFieldProperty(field7Key, titleKey));

                if(getFieldProperty(field7Key, defaultValueKey).length() > 0  && !getFieldProperty(field7Key, defaultValueKey).equals("null") ){
                    field7Input.setText(getFieldProperty(field7Key, defaultValueKey));
                }

                if(getFieldProperty(field7Key, typeKey).equals("text")){
                    field7Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field7Key, typeKey).equals("numeric")){
                    field7Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field7).setVisibility(View.GONE);
            }
            field8Input = (EditText) findViewById(R.id.input_field8);
            field8Error = (TextView) findViewById(R.id.errorinputfield8);
            if (isFieldVisible(field8Key)){
                findViewById(R.id.field8).setVisibility(View.VISIBLE);
                field8Input.setHint(getFieldProperty(field8Key, titleKey));

                if(getFieldProperty(field8Key, defaultValueKey).length() > 0  && !getFieldProperty(field8Key, defaultValueKey).equals("null") ){
                    field8Input.setText(getFieldProperty(field8Key, defaultValueKey));
                }

                if(getFieldProperty(field8Key, typeKey).equals("text")){
                    field8Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field8Key, typeKey).equals("numeric")){
                    field8Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field8).setVisibility(View.GONE);
            }
            // Slots 6 through 15 repeat the slot 1 pattern with their own key, row id and error
            // label.
            field9Input = (EditText) findViewById(R.id.input_field9);
            field9Error = (TextView) findViewById(R.id.errorinputfield9);
            if (isFieldVisible(field9Key)){
                findViewById(R.id.field9).setVisibility(View.VISIBLE);
                field9Input.setHint(getFieldProperty(field9Key, titleKey));

                if(getFieldProperty(field9Key, defaultValueKey).length() > 0  && !getFieldProperty(field9Key, defaultValueKey).equals("null") ){
                    field9Input.setText(getFieldProperty(field9Key, defaultValueKey));
                }

                if(getFieldProperty(field9Key, typeKey).equals("text")){
                    field9Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field9Key, typeKey).equals("numeric")){
                    field9Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field9).setVisibility(View.GONE);
            }
            field10Input = (EditText) findViewById(R.id.input_field10);
            field10Error = (TextView) findViewById(R.id.errorinputfield10);
            if (isFieldVisible(field10Key)){
                findViewById(R.id.field10).setVisibility(View.VISIBLE);
                field10Input.setHint(getFieldProperty(field10Key, titleKey));

                if(getFieldProperty(field10Key, defaultValueKey).length() > 0  && !getFieldProperty(field10Key, defaultValueKey).equals("null") ){
                    field10Input.setText(getFieldProperty(field10Key, defaultValueKey));
                }

                if(getFieldProperty(field10Key, typeKey).equals("text")){
                    field10Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field10Key, typeKey).equals("numeric")){
                    field10Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field10).setVisibility(View.GONE);
            }
            field11Input = (EditText) findViewById(R.id.input_field11);
            field11Error = (TextView) findViewById(R.id.errorinputfield11);
            if (isFieldVisible(field11Key)){
                findViewById(R.id.field11).setVisibility(View.VISIBLE);
                field11Input.setHint(getFieldProperty(field11Key, titleKey));

                if(getFieldProperty(field11Key, defaultValueKey).length() > 0  && !getFieldProperty(field11Key, defaultValueKey).equals("null") ){
                    field11Input.setText(getFieldProperty(field11Key, defaultValueKey));
                }

                if(getFieldProperty(field11Key, typeKey).equals("text")){
                    field11Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field11Key, typeKey).equals("numeric")){
                    field11Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field11).setVisibility(View.GONE);
            }
            field12Input = (EditText) findViewById(R.id.input_field12);
            field12Error = (TextView) findViewById(R.id.errorinputfield12);
            if (isFieldVisible(field12Key)){
                findViewById(R.id.field12).setVisibility(View.VISIBLE);
                field12Input.setHint(getFieldProperty(field12Key, titleKey));

                if(getFieldProperty(field12Key, defaultValueKey).length() > 0  && !getFieldProperty(field12Key, defaultValueKey).equals("null") ){
                    field12Input.setText(getFieldProperty(field12Key, defaultValueKey));
                }

                if(getFieldProperty(field12Key, typeKey).equals("text")){
                    field12Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field12Key, typeKey).equals("numeric")){
                    field12Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field12).setVisibility(View.GONE);
            }
            field13Input = (EditText) findViewById(R.id.input_field13);
            field13Error = (TextView) findViewById(R.id.errorinputfield13);
            if (isFieldVisible(field13Key)){
                findViewById(R.id.field13).setVisibility(View.VISIBLE);
                field13Input.setHint(getFieldProperty(field13Key, titleKey));

                if(getFieldProperty(field13Key, defaultValueKey).length() > 0  && !getFieldProperty(field13Key, defaultValueKey).equals("null") ){
                    field13Input.setText(getFieldProperty(field13Key, defaultValueKey));
                }

                if(getFieldProperty(field13Key, typeKey).equals("text")){
                    field13Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field13Key, typeKey).equals("numeric")){
                    field13Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field13).setVisibility(View.GONE);
            }
            field14Input = (EditText) findViewById(R.id.input_field14);
            field14Error = (TextView) findViewById(R.id.errorinputfield14);
            if (isFieldVisible(field14Key)){
                findViewById(R.id.field14).setVisibility(View.VISIBLE);
                field14Input.setHint(getFieldProperty(field14Key, titleKey));

                if(getFieldProperty(field14Key, defaultValueKey).length() > 0  && !getFieldProperty(field14Key, defaultValueKey).equals("null") ){
                    field14Input.setText(getFieldProperty(field14Key, defaultValueKey));
                }

                if(getFieldProperty(field14Key, typeKey).equals("text")){
                    field14Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field14Key, typeKey).equals("numeric")){
                    field14Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field14).setVisibility(View.GONE);
            }
            field15Input = (EditText) findViewById(R.id.input_field15);
            field15Error = (TextView) findViewById(R.id.errorinputfield15);
            if (isFieldVisible(field15Key)){
                findViewById(R.id.field15).setVisibility(View.VISIBLE);
                field15Input.setHint(getFieldProperty(field15Key, titleKey));

                if(getFieldProperty(field15Key, defaultValueKey).length() > 0  && !getFieldProperty(field15Key, defaultValueKey).equals("null") ){
                    field15Input.setText(getFieldProperty(field15Key, defaultValueKey));
                }

                if(getFieldProperty(field15Key, typeKey).equals("text")){
                    field15Input.setInputType(InputType.TYPE_CLASS_TEXT);
                }else if(getFieldProperty(field15Key, typeKey).equals("numeric")){
                    field15Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }else{
                findViewById(R.id.field15).setVisibility(View.GONE);
            }

            // The OTP row is shown only when the session's verified status equals "0". isOtpValid
            // and submitRemitterRegistration test the same condition, so the OTP is required and
            // sent only in that case.
            otpLayout = (LinearLayout) findViewById(R.id.otp);
            if(sessionManager.getVerifiedStatus().equals("0")){
                otpLayout.setVisibility(View.VISIBLE);
            }else{
                otpLayout.setVisibility(View.GONE);
            }
            otpInput = (EditText) findViewById(R.id.input_otp);
            otpError = (TextView) findViewById(R.id.errorinputotp);

            // The send-OTP button starts as the submit action, btn_add stays hidden, and the
            // biometric button appears only after onResult gets "KYC".
            findViewById(R.id.btn_sendotp).setOnClickListener(this);
            findViewById(R.id.btn_sendotp).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_add).setVisibility(View.GONE);

            // The listener is attached now so the button works as soon as onResult makes it
            // visible.
            findViewById(R.id.btn_biometric).setOnClickListener(this);
            findViewById(R.id.btn_biometric).setVisibility(View.GONE);

            // Each watcher is handed its own view, and afterTextChanged switches on that view's id
            // to run the matching validator.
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

            // Binds with BIND_AUTO_CREATE, so the service is created if needed. mService stays
            // null until onServiceConnected, which is why every later use checks it for null.
            Intent intent = new Intent(IPayCreateSenderActCodeActivity.this, LocationUpdatesService.class);
            bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);

            // Without fine location permission an explanation dialog is shown first. Location
            // updates then start from onRequestPermissionsResult rather than from here.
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
                                // Checked again at click time, since the permission may have been
                                // granted while the dialog was open.
                                if (!hasLocationPermission()) {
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

            } else if (!PreferenceStore.isRequestingLocationUpdates(context)) {
                requestLocationUpdates();
            }

        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
        }


    }

    /**
     * Returns the isVisible flag of the last config whose key equals the argument. It returns
     * false when configs are null, empty or have no such key. Because loadFieldConfigs keeps only
     * visible configs, a match is normally true.
     */
    private boolean isFieldVisible(String key){
        boolean isVisible = false;
        try{
            if(fieldConfigs == null){
                return isVisible;
            }
            if(fieldConfigs.isEmpty()){
                return isVisible;
            }

            // The loop does not stop at the first match. With duplicate keys the last entry
            // decides.
            for(int i = 0; i < fieldConfigs.size(); i++){
                if(fieldConfigs.get(i).getKey().equals(key)){
                    isVisible = fieldConfigs.get(i).isVisible();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }
        return isVisible;
    }
   /**
    * Same lookup rules as isFieldVisible but reads isRequired. A missing key gives false, so that
    * field's validator passes without checking length.
    */
   private boolean isFieldRequired(String key){
       boolean isRequired = false;
       try{
           if(fieldConfigs == null){
               return isRequired;
           }
           if(fieldConfigs.size() <= 0){
               return isRequired;
           }

           for(int i = 0; i < fieldConfigs.size(); i++){
               if(fieldConfigs.get(i).getKey().equals(key)){
                   isRequired = fieldConfigs.get(i).isRequired();
               }
           }


       }catch (Exception ex){
           ex.printStackTrace();
           ErrorReporter.getInstance().log(TAG);
           ErrorReporter.getInstance().recordException(ex);
       }
       return isRequired;
   }
    /**
     * Returns the last matching config's min length for "min" or max length for "max". Any other
     * type string, a missing key or missing configs give 0, which the validators read as "no limit
     * set".
     */
    private int getFieldLimit(String key, String type){
        int limit = 0;
        try{
            if(fieldConfigs == null){
                return  limit;
            }
            if(fieldConfigs.size() <= 0){
                return  limit;
            }

            for(int i = 0; i < fieldConfigs.size(); i++){
                if(fieldConfigs.get(i).getKey().equals(key)) {
                    if (type.equals("min")) {
                        limit = fieldConfigs.get(i).getMinLength();
                    } else if (type.equals("max")) {
                        limit = fieldConfigs.get(i).getMaxLength();
                    }
                }
            }


        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }
        return limit;
    }

    /**
     * Maps a selector (titleKey, typeKey, defaultValueKey or parameterNameKey) to the matching
     * FieldConfig getter for the last config with this key. It returns "" when nothing matches, so
     * callers can call length() and equals() on the result as long as the getter itself returned a
     * string.
     */
    private String getFieldProperty(String key, String type){
            String value = "";
            try{
                if(fieldConfigs == null){
                    return value;
                }
                if(fieldConfigs.size() <= 0){
                    return value;
                }

                for(int i = 0; i < fieldConfigs.size(); i++){
                    if(fieldConfigs.get(i).getKey().equals(key)) {
                        if (type.equals(titleKey)) {
                            value = fieldConfigs.get(i).getTitle();
                        }else if(type.equals(typeKey)){
                            value = fieldConfigs.get(i).getType();
                        }else if(type.equals(defaultValueKey)){
                            value = fieldConfigs.get(i).getDefaultValue();
                        }
                        else if(type.equals(parameterNameKey)){
                            value = fieldConfigs.get(i).getParameterName();
                        }
                    }
                }


            }catch (Exception ex){
                ex.printStackTrace();
                ErrorReporter.getInstance().log(TAG);
                ErrorReporter.getInstance().recordException(ex);
            }
            // An unknown selector leaves value at "", the same as a missing key.
            return value;
    }


    /**
     * Slot 1 check, used on submit and on every edit. It runs only for a required slot with at
     * least one nonzero limit, and compares the trimmed length with min, then with max. Example:
     * with min 10 and max 12, "  12345 " trims to length 5 and fails, thirteen characters fail on
     * max, and eleven pass and hide the label.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField1Valid() {
        try {
            if (isFieldRequired(field1Key)) {
                // When both limits are 0 a required slot passes with any content, even an empty
                // one.
                if (getFieldLimit(field1Key, "min") != 0 || getFieldLimit(field1Key, "max") != 0) {
                    // Trimming first means leading and trailing spaces never count toward the
                    // length limits.
                    if (field1Input.getText().toString().trim().length() < getFieldLimit(field1Key, "min")) {
                        field1Error.setText(promptPrefix + getFieldProperty(field1Key, titleKey));
                        field1Error.setVisibility(View.VISIBLE);
                        requestFocus(field1Input);
                        return false;
                    } else if (field1Input.getText().toString().trim().length() > getFieldLimit(field1Key, "max")) {
                        // The too-long case shows the same message as the too-short one, so the
                        // label does not say which limit was crossed.
                        field1Error.setText(promptPrefix + getFieldProperty(field1Key, titleKey));
                        field1Error.setVisibility(View.VISIBLE);
                        requestFocus(field1Input);
                        return false;
                    } else {
                        // Hiding the label here clears an error left from an earlier failing edit.
                        field1Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception counts as invalid, so the onClick chain stops and nothing is
            // submitted.
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 2 with field2Key.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField2Valid() {
        try {
            if (isFieldRequired(field2Key)) {
                if (getFieldLimit(field2Key, "min") != 0 || getFieldLimit(field2Key, "max") != 0) {
                    if (field2Input.getText().toString().trim().length() < getFieldLimit(field2Key, "min")) {
                        field2Error.setText(promptPrefix + getFieldProperty(field2Key, titleKey));
                        field2Error.setVisibility(View.VISIBLE);
                        requestFocus(field2Input);
                        return false;
                    } else if (field2Input.getText().toString().trim().length() > getFieldLimit(field2Key, "max")) {
                        field2Error.setText(promptPrefix + getFieldProperty(field2Key, titleKey));
                        field2Error.setVisibility(View.VISIBLE);
                        requestFocus(field2Input);
                        return false;
                    } else {
                        field2Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 3 with field3Key.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField3Valid() {
        try {
            if (isFieldRequired(field3Key)) {
                if (getFieldLimit(field3Key, "min") != 0 || getFieldLimit(field3Key, "max") != 0) {
                    if (field3Input.getText().toString().trim().length() < getFieldLimit(field3Key, "min")) {
                        field3Error.setText(promptPrefix + getFieldProperty(field3Key, titleKey));
                        field3Error.setVisibility(View.VISIBLE);
                        requestFocus(field3Input);
                        return false;
                    } else if (field3Input.getText().toString().trim().length() > getFieldLimit(field3Key, "max")) {
                        field3Error.setText(promptPrefix + getFieldProperty(field3Key, titleKey));
                        field3Error.setVisibility(View.VISIBLE);
                        requestFocus(field3Input);
                        return false;
                    } else {
                        field3Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 4 with field4Key.
     */
    @SuppressLint("SetTextI18n")
    private boolean isField4Valid() {
        try {
            if (isFieldRequired(field4Key)) {
                if (getFieldLimit(field4Key, "min") != 0 || getFieldLimit(field4Key, "max") != 0) {
                    if (field4Input.getText().toString().trim().length() < getFieldLimit(field4Key, "min")) {
                        field4Error.setText(promptPrefix + getFieldProperty(field4Key, titleKey));
                        field4Error.setVisibility(View.VISIBLE);
                        requestFocus(field4Input);
                        return false;
                    } else if (field4Input.getText().toString().trim().length() > getFieldLimit(field4Key, "max")) {
                        field4Error.setText(promptPrefix + getFieldProperty(field4Key, titleKey));
                        field4Error.setVisibility(View.VISIBLE);
                        requestFocus(field4Input);
                        return false;
                    } else {
                        field4Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 5 with field5Key.
     */
    private boolean isField5Valid() {
        try {
            if (isFieldRequired(field5Key)) {
                if (getFieldLimit(field5Key, "min") != 0 || getFieldLimit(field5Key, "max") != 0) {
                    if (field5Input.getText().toString().trim().length() < getFieldLimit(field5Key, "min")) {
                        field5Error.setText(promptPrefix + getFieldProperty(field5Key, titleKey));
                        field5Error.setVisibility(View.VISIBLE);
                        requestFocus(field5Input);
                        return false;
                    } else if (field5Input.getText().toString().trim().length() > getFieldLimit(field5Key, "max")) {
                        field5Error.setText(promptPrefix + getFieldProperty(field5Key, titleKey));
                        field5Error.setVisibility(View.VISIBLE);
                        requestFocus(field5Input);
                        return false;
                    } else {
                        field5Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 6 with field6Key.
     */
    private boolean isField6Valid() {
        try {
            if (isFieldRequired(field6Key)) {
                if (getFieldLimit(field6Key, "min") != 0 || getFieldLimit(field6Key, "max") != 0) {
                    if (field6Input.getText().toString().trim().length() < getFieldLimit(field6Key, "min")) {
                        field6Error.setText(promptPrefix + getFieldProperty(field6Key, titleKey));
                        field6Error.setVisibility(View.VISIBLE);
                        requestFocus(field6Input);
                        return false;
                    } else if (field6Input.getText().toString().trim().length() > getFieldLimit(field6Key, "max")) {
                        field6Error.setText(promptPrefix + getFieldProperty(field6Key, titleKey));
                        field6Error.setVisibility(View.VISIBLE);
                        requestFocus(field6Input);
                        return false;
                    } else {
                        field6Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 7 with field7Key.
     */
    private boolean isField7Valid() {
        try {
            if (isFieldRequired(field7Key)) {
                if (getFieldLimit(field7Key, "min") != 0 || getFieldLimit(field7Key, "max") != 0) {
                    if (field7Input.getText().toString().trim().length() < getFieldLimit(field7Key, "min")) {
                        field7Error.setText(promptPrefix + getFieldProperty(field7Key, titleKey));
                        field7Error.setVisibility(View.VISIBLE);
                        requestFocus(field7Input);
                        return false;
                    } else if (field7Input.getText().toString().trim().length() > getFieldLimit(field7Key, "max")) {
                        field7Error.setText(promptPrefix + getFieldProperty(field7Key, titleKey));
                        field7Error.setVisibility(View.VISIBLE);
                        requestFocus(field7Input);
                        return false;
                    } else {
                        field7Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 8 with field8Key.
     */
    private boolean isField8Valid() {
        try {
            if (isFieldRequired(field8Key)) {
                if (getFieldLimit(field8Key, "min") != 0 || getFieldLimit(field8Key, "max") != 0) {
                    if (field8Input.getText().toString().trim().length() < getFieldLimit(field8Key, "min")) {
                        field8Error.setText(promptPrefix + getFieldProperty(field8Key, titleKey));
                        field8Error.setVisibility(View.VISIBLE);
                        requestFocus(field8Input);
                        return false;
                    } else if (field8Input.getText().toString().trim().length() > getFieldLimit(field8Key, "max")) {
                        field8Error.setText(promptPrefix + getFieldProperty(field8Key, titleKey));
                        field8Error.setVisibility(View.VISIBLE);
                        requestFocus(field8Input);
                        return false;
                    } else {
                        field8Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 9 with field9Key.
     */
    private boolean isField9Valid() {
        try {
            if (isFieldRequired(field9Key)) {
                if (getFieldLimit(field9Key, "min") != 0 || getFieldLimit(field9Key, "max") != 0) {
                    if (field9Input.getText().toString().trim().length() < getFieldLimit(field9Key, "min")) {
                        field9Error.setText(promptPrefix + getFieldProperty(field9Key, titleKey));
                        field9Error.setVisibility(View.VISIBLE);
                        requestFocus(field9Input);
                        return false;
                    } else if (field9Input.getText().toString().trim().length() > getFieldLimit(field9Key, "max")) {
                        field9Error.setText(promptPrefix + getFieldProperty(field9Key, titleKey));
                        field9Error.setVisibility(View.VISIBLE);
                        requestFocus(field9Input);
                        return false;
                    } else {
                        field9Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 10 with field10Key.
     */
    private boolean isField10Valid() {
        try {
            if (isFieldRequired(field10Key)) {
                if (getFieldLimit(field10Key, "min") != 0 || getFieldLimit(field10Key, "max") != 0) {
                    if (field10Input.getText().toString().trim().length() < getFieldLimit(field10Key, "min")) {
                        field10Error.setText(promptPrefix + getFieldProperty(field10Key, titleKey));
                        field10Error.setVisibility(View.VISIBLE);
                        requestFocus(field10Input);
                        return false;
                    } else if (field10Input.getText().toString().trim().length() > getFieldLimit(field10Key, "max")) {
                        field10Error.setText(promptPrefix + getFieldProperty(field10Key, titleKey));
                        field10Error.setVisibility(View.VISIBLE);
                        requestFocus(field10Input);
                        return false;
                    } else {
                        field10Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 11 with field11Key.
     */
    private boolean isField11Valid() {
        try {
            if (isFieldRequired(field11Key)) {
                if (getFieldLimit(field11Key, "min") != 0 || getFieldLimit(field11Key, "max") != 0) {
                    if (field11Input.getText().toString().trim().length() < getFieldLimit(field11Key, "min")) {
                        field11Error.setText(promptPrefix + getFieldProperty(field11Key, titleKey));
                        field11Error.setVisibility(View.VISIBLE);
                        requestFocus(field11Input);
                        return false;
                    } else if (field11Input.getText().toString().trim().length() > getFieldLimit(field11Key, "max")) {
                        field11Error.setText(promptPrefix + getFieldProperty(field11Key, titleKey));
                        field11Error.setVisibility(View.VISIBLE);
                        requestFocus(field11Input);
                        return false;
                    } else {
                        field11Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 12 with field12Key.
     */
    private boolean isField12Valid() {
        try {
            if (isFieldRequired(field12Key)) {
                if (getFieldLimit(field12Key, "min") != 0 || getFieldLimit(field12Key, "max") != 0) {
                    if (field12Input.getText().toString().trim().length() < getFieldLimit(field12Key, "min")) {
                        field12Error.setText(promptPrefix + getFieldProperty(field12Key, titleKey));
                        field12Error.setVisibility(View.VISIBLE);
                        requestFocus(field12Input);
                        return false;
                    } else if (field12Input.getText().toString().trim().length() > getFieldLimit(field12Key, "max")) {
                        field12Error.setText(promptPrefix + getFieldProperty(field12Key, titleKey));
                        field12Error.setVisibility(View.VISIBLE);
                        requestFocus(field12Input);
                        return false;
                    } else {
                        field12Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 13 with field13Key.
     */
    private boolean isField13Valid() {
        try {
            if (isFieldRequired(field13Key)) {
                if (getFieldLimit(field13Key, "min") != 0 || getFieldLimit(field13Key, "max") != 0) {
                    if (field13Input.getText().toString().trim().length() < getFieldLimit(field13Key, "min")) {
                        field13Error.setText(promptPrefix + getFieldProperty(field13Key, titleKey));
                        field13Error.setVisibility(View.VISIBLE);
                        requestFocus(field13Input);
                        return false;
                    } else if (field13Input.getText().toString().trim().length() > getFieldLimit(field13Key, "max")) {
                        field13Error.setText(promptPrefix + getFieldProperty(field13Key, titleKey));
                        field13Error.setVisibility(View.VISIBLE);
                        requestFocus(field13Input);
                        return false;
                    } else {
                        field13Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 14 with field14Key.
     */
    private boolean isField14Valid() {
        try {
            if (isFieldRequired(field14Key)) {
                if (getFieldLimit(field14Key, "min") != 0 || getFieldLimit(field14Key, "max") != 0) {
                    if (field14Input.getText().toString().trim().length() < getFieldLimit(field14Key, "min")) {
                        field14Error.setText(promptPrefix + getFieldProperty(field14Key, titleKey));
                        field14Error.setVisibility(View.VISIBLE);
                        requestFocus(field14Input);
                        return false;
                    } else if (field14Input.getText().toString().trim().length() > getFieldLimit(field14Key, "max")) {
                        field14Error.setText(promptPrefix + getFieldProperty(field14Key, titleKey));
                        field14Error.setVisibility(View.VISIBLE);
                        requestFocus(field14Input);
                        return false;
                    } else {
                        field14Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }
    /**
     * Same rules as isField1Valid, applied to slot 15 with field15Key.
     */
    private boolean isField15Valid() {
        try {
            if (isFieldRequired(field15Key)) {
                if (getFieldLimit(field15Key, "min") != 0 || getFieldLimit(field15Key, "max") != 0) {
                    if (field15Input.getText().toString().trim().length() < getFieldLimit(field15Key, "min")) {
                        field15Error.setText(promptPrefix + getFieldProperty(field15Key, titleKey));
                        field15Error.setVisibility(View.VISIBLE);
                        requestFocus(field15Input);
                        return false;
                    } else if (field15Input.getText().toString().trim().length() > getFieldLimit(field15Key, "max")) {
                        field15Error.setText(promptPrefix + getFieldProperty(field15Key, titleKey));
                        field15Error.setVisibility(View.VISIBLE);
                        requestFocus(field15Input);
                        return false;
                    } else {
                        field15Error.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }

        return true;
    }

    /**
     * Three outcomes by trimmed length: 0 shows the empty message, 1 to 9 show the too-short
     * message, and 10 or more pass. Example: "98765" has length 5 and gets the second message,
     * while a ten-digit entry passes.
     */
    private boolean isUsernameValid() {
        try {

            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameError.setText(getString(R.string.err_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                requestFocus(usernameInput);
                return false;
            } else if(usernameInput.getText().toString().trim().length() <= 9){
                // The bound is "<= 9", so exactly ten characters is the shortest value accepted.
                usernameError.setText(getString(R.string.err_v_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                requestFocus(usernameInput);
                return false;
            } else{
                usernameError.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }
        return true;
    }
    /**
     * Requires a non-empty OTP only when the verified status is "0". For any other status it hides
     * the OTP row again and passes.
     */
    private boolean isOtpValid() {
        try {
            if (sessionManager.getVerifiedStatus().equals("0")) {
                if (otpInput.getText().toString().trim().length() < 1) {
                    otpError.setText(getString(R.string.err_msg_otp));
                    otpError.setVisibility(View.VISIBLE);
                    requestFocus(otpInput);
                    return false;
                } else {
                    otpError.setVisibility(View.GONE);
                }
            }else { otpLayout.setVisibility(View.GONE); }

        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
            return false;
        }
        return true;
    }

    /**
     * Raises the keyboard only when the view actually took focus. This reverses the always-hidden
     * mode set in onCreate for the rest of the screen's life.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Both buttons are routed here because the activity is their OnClickListener, and the switch
     * picks the action by view id.
     */
    @Override
    public void onClick(View view) {

        try {
            switch (view.getId()) {

                case R.id.btn_sendotp:
                    try {
                        // && stops at the first failing check, so only the first invalid field, in
                        // screen order, shows its error and takes focus. The username comes first
                        // and the OTP last.
                        if(isUsernameValid()
                                && isField1Valid()
                                && isField2Valid()
                                && isField3Valid()
                                && isField4Valid()
                                && isField5Valid()
                                && isField6Valid()
                                && isField7Valid()
                                && isField8Valid()
                                && isField9Valid()
                                && isField10Valid()
                                && isField11Valid()
                                && isField12Valid()
                                && isField13Valid()
                                && isField14Valid()
                                && isField15Valid()
                                && isOtpValid() ){
                            // The trimmed OTP is passed even when the row is hidden.
                            // submitRemitterRegistration only puts it in the request when the
                            // verified status is "0".
                            submitRemitterRegistration(otpInput.getText().toString().trim());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // When location updates are not yet flagged as requested, the first tap only
                // starts the settings check. Capture starts on a tap made after the flag is set.
                case R.id.btn_biometric:
                    try {
                        if (!PreferenceStore.isRequestingLocationUpdates(context)) {
                            requestLocationUpdates();
                        } else {
                            startBiometricCapture();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
        }

    }
    /**
     * Receives replies from the remitter detail and registration requests. The progress dialog is
     * dismissed first, then the status code picks the next step. Unknown codes fall to a warning
     * dialog that shows the server's message.
     */
    @Override
    public void onResult(String statusCode, String message) {
        try {
            dismissProgressDialog();
            // "TXN11" chains a remitter-detail lookup whose reply also comes back into this
            // method.
            if (statusCode.equals("TXN11")) {
                submitMobileVerification(sessionManager.getRemitterMobile());
            } else if (statusCode.equals("TXN")) {
                // On "TXN" an unverified session ("0") moves to the verification screen and a
                // verified one to the tabs screen. This screen is finished in both cases.
                if (sessionManager.getVerifiedStatus().equals("0")) {
                    startActivity(new Intent(context, IPayCreateSenderIsVerifiedActivity.class));
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } else {
                    startActivity(new Intent(context, IPayTabsActivity.class));
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }
            } else if (statusCode.equals("IRN")) {

                // On "IRN" a dialog asks the user to submit again, and confirming it starts a
                // fresh copy of this screen.
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(statusCode)
                        .setContentText("Remitter not registered correctly. Please submit registration data again.")
                        .setConfirmText(context.getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alerter) {
                                alerter.dismissWithAnimation();
                                // A new instance is started and this one is finished, so the form
                                // is rebuilt from the current configs and session values.
                                Intent intent = new Intent(context, IPayCreateSenderActCodeActivity.class);
                                ((Activity) context).startActivity(intent);
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                            }
                        })
                        .show();
            } else if (statusCode.equals("RNF")) {
                // On "RNF" control passes to IPayCreateSenderActivity and this screen closes.
                Intent i = new Intent(context, IPayCreateSenderActivity.class);
                startActivity(i);
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            } else if (statusCode.equals("KYC")) {
                // On "KYC" both submit buttons are hidden and only the biometric button is left,
                // so a cancelled capture can be retried from that button.
                findViewById(R.id.btn_sendotp).setVisibility(View.GONE);
                findViewById(R.id.btn_add).setVisibility(View.GONE);
                findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
                startBiometricCapture();
            }else{
                // Also reached with "ERROR" from the upload callbacks, so both parse failures and
                // empty replies end here.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().recordException(ex);
        }
    }

    /**
     * Posts the API token, mobile, outlet id and format to the remitter-detail endpoint for the
     * session's service type. The reply comes back to onResult. Without a network only a warning
     * is shown and no dialog is opened.
     */
    private void submitMobileVerification(String mobile) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog.setMessage(AppConstants.waitMessage);
                showProgressDialog();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, sessionManager.getApiToken());
                params.put("mobile", mobile);
                // Reads getUserDetails() here, so that session object has to be populated before
                // this call.
                params.put(AppConstants.keyOutletId, sessionManager.getUserDetails().getIpayoutletid());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);

                // Only the two known service type names map to an endpoint. Any other type sends
                // no request.
                if (sessionManager.getServiceType().equals(AppConstants.ipayName)) {

                    RemitterDetailsRequest ipayRequest = RemitterDetailsRequest.getInstance(context);
                    ipayRequest.sendRequest(requestCallback,AppConstants.ipayRemitterDetailsUrl,params);

                } else if (sessionManager.getServiceType().equals(AppConstants.dmr6Name)) {

                    RemitterDetailsRequest ipayRequest = RemitterDetailsRequest.getInstance(context);
                    ipayRequest.sendRequest(requestCallback,AppConstants.dmr6RemitterDetailsUrl,params);

                }

            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }
    }
    /**
     * Builds the registration form from session values plus every visible slot under its
     * configured parameter name, then posts it to the endpoint for the service type. The reply
     * arrives in onResult.
     */
    private void submitRemitterRegistration(String otp) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressDialog.setMessage(AppConstants.waitMessage);
                showProgressDialog();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, sessionManager.getApiToken());
                // The mobile comes from the session, not from usernameInput, so edits to that box
                // change only the validation result.
                params.put("mobile", sessionManager.getRemitterMobile());
                // The OTP key is added only when the verified status is "0", the same condition
                // that shows the OTP row.
                if (sessionManager.getVerifiedStatus().equals("0")) {
                    params.put("otp", otp);
                }

                params.put(AppConstants.keyReferenceKey, sessionManager.getReferenceKey());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                // Each visible slot adds one entry keyed by its parametername. Two slots with the
                // same parameter name collide in the HashMap, and the later slot's value wins.
                if(isFieldVisible(field1Key)){
                    params.put(getFieldProperty(field1Key, parameterNameKey), field1Input.getText().toString().trim());
                }
                if(isFieldVisible(field2Key)){
                    params.put(getFieldProperty(field2Key, parameterNameKey), field2Input.getText().toString().trim());
                }
                if(isFieldVisible(field3Key)){
                    params.put(getFieldProperty(field3Key, parameterNameKey), field3Input.getText().toString().trim());
                }
                if(isFieldVisible(field4Key)){
                    params.put(getFieldProperty(field4Key, parameterNameKey), field4Input.getText().toString().trim());
                }
                if(isFieldVisible(field5Key)){
                    params.put(getFieldProperty(field5Key, parameterNameKey), field5Input.getText().toString().trim());
                }
                if(isFieldVisible(field6Key)){
                    params.put(getFieldProperty(field6Key, parameterNameKey), field6Input.getText().toString().trim());
                }
                if(isFieldVisible(field7Key)){
                    params.put(getFieldProperty(field7Key, parameterNameKey), field7Input.getText().toString().trim());
                }
                if(isFieldVisible(field8Key)){
                    params.put(getFieldProperty(field8Key, parameterNameKey), field8Input.getText().toString().trim());
                }
                if(isFieldVisible(field9Key)){
                    params.put(getFieldProperty(field9Key, parameterNameKey), field9Input.getText().toString().trim());
                }
                if(isFieldVisible(field10Key)){
                    params.put(getFieldProperty(field10Key, parameterNameKey), field10Input.getText().toString().trim());
                }
                if(isFieldVisible(field11Key)){
                    params.put(getFieldProperty(field11Key, parameterNameKey), field11Input.getText().toString().trim());
                }
                if(isFieldVisible(field12Key)){
                    params.put(getFieldProperty(field12Key, parameterNameKey), field12Input.getText().toString().trim());
                }
                if(isFieldVisible(field13Key)){
                    params.put(getFieldProperty(field13Key, parameterNameKey), field13Input.getText().toString().trim());
                }
                if(isFieldVisible(field14Key)){
                    params.put(getFieldProperty(field14Key, parameterNameKey), field14Input.getText().toString().trim());
                }
                if(isFieldVisible(field15Key)){
                    params.put(getFieldProperty(field15Key, parameterNameKey), field15Input.getText().toString().trim());
                }

                // Uses the same two-way service type choice as submitMobileVerification, with the
                // registration endpoints.
                if (sessionManager.getServiceType().equals(AppConstants.ipayName)) {
                    RemitterRegisterRequest ipayRequest = RemitterRegisterRequest.getInstance(context);
                    ipayRequest.sendRequest(requestCallback, AppConstants.ipayRemitterUrl, params);
                } else if (sessionManager.getServiceType().equals(AppConstants.dmr6Name)) {
                    RemitterRegisterRequest ipayRequest = RemitterRegisterRequest.getInstance(context);
                    ipayRequest.sendRequest(requestCallback, AppConstants.dmr6RemitterUrl, params);
                }

            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        }catch (Exception ex){
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }

    }

    /**
     * Parses the e-KYC charge from the session. A positive charge asks for confirmation before the
     * fingerprint screen opens, and zero or less opens it directly. The result returns to
     * onActivityResult under Constants.CAPTURE_DATA_REQUEST.
     */
    private void startBiometricCapture(){
        try {
            // A non-numeric charge makes parseDouble throw. The catch below records it and no
            // capture screen opens.
            if (Double.parseDouble("0.0") < Double.parseDouble(sessionManager.getEkycCharge())) {

                new StyledAlertDialog.Builder(context)
                        .setBackgroundColor(Color.parseColor(AppConstants.colorAmber))
                        .setTitle(context.getResources().getString(R.string.title))
                        .setMessage("E-KYC Charge : \u20B9 " + sessionManager.getEkycCharge())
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
                                // The device list comes from the AEPS settings JSON in the
                                // session, parsed with Gson into SettingResponse.
                                ScanFingerprintDataActivity.Companion.startWithResult(IPayCreateSenderActCodeActivity.this, new Gson().fromJson(sessionManager.getAepsSettings(), SettingResponse.class).getAepsdevicelist(), false, false, true);
                            }
                        })
                        .onNegativeClicked(new DialogClickListener() {
                            @Override
                            public void onClick() {

                            }
                        })
                        .show();
            } else {
                ScanFingerprintDataActivity.Companion.startWithResult(IPayCreateSenderActCodeActivity.this, new Gson().fromJson(sessionManager.getAepsSettings(), SettingResponse.class).getAepsdevicelist(), false, false, true);
            }
            // Runs as soon as the dialog is shown or the capture screen is launched, not after the
            // user chooses.
            if (mService != null) {
                mService.requestLocationUpdates();
            }

        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }

    }

    /**
     * Handles two result codes: the capture screen's result, which may start the KYC upload, and
     * code 100 from the location settings dialog. Everything is wrapped so a failure is recorded
     * and not rethrown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == Constants.CAPTURE_DATA_REQUEST) {
                // A missing Intent or a missing status extra leaves "USER CANCELLED", so the
                // non-success toast is shown instead of an upload.
                String captureDataStatus = "USER CANCELLED";
                String captureData = "";

                if (data != null) {
                    if (data.getStringExtra(Constants.INTENTS.CAPTURE_DATA_STATUS) != null)
                    {
                        captureDataStatus = data.getStringExtra(Constants.INTENTS.CAPTURE_DATA_STATUS);
                    }
                    if (data.getStringExtra(Constants.INTENTS.CAPTURE_DATA) != null) {
                        captureData = data.getStringExtra(Constants.INTENTS.CAPTURE_DATA);
                    }
                }

                if (captureDataStatus != null) {
                    // Only the exact string "SUCCESS" starts the upload. Any other status is
                    // echoed in a toast.
                    if (captureDataStatus.equals("SUCCESS")) {
                            // The capture is saved in the session before the upload thread is
                            // started.
                            sessionManager.setCaptureData(captureData);

                            if (NetworkUtils.isNetworkAvailable(context)) {
                                progressDialog.setMessage(AppConstants.waitMessage);
                                showProgressDialog();
                                // The JSON body is built off the main thread. OkHttp's callbacks
                                // also run off it, which is why every UI step below goes through
                                // runOnUiThread.
                                Thread t = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final String json;
                                        JSONObject map = new JSONObject();
                                        try {
                                            map.put("mobile", sessionManager.getRemitterMobile());
                                            map.put(AppConstants.keyOutletId, sessionManager.getUserDetails().getIpayoutletid() );
                                            // The payload takes the capture from
                                            // sessionManager.getCaptureResult().raw, not from the
                                            // local captureData string.
                                            map.put(AppConstants.keyCaptureData, sessionManager.getCaptureResult().raw);
                                            map.put(AppConstants.keyAadhaarNumber3, sessionManager.getAadhaarNumber());
                                            map.put(AppConstants.keyReferenceKey, sessionManager.getReferenceKey());
                                            // A JSONException while putting values is only
                                            // printed, and the request is still sent with whatever
                                            // was put before it.
                                            map.put(AppConstants.keyLatLong, sessionManager.getLatLong());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        json = map.toString();
                                        if (AppConstants.enabled) {
                                            Log.e("map : ", json);
                                        }
                                        // The token and format go in the query string, and the
                                        // remitter data goes in the JSON body.
                                        String url = AppConstants.ipayRemitterKycUrl + "?"
                                                + AppConstants.keyApiToken + "=" + sessionManager.getApiToken()
                                                + "&" + AppConstants.keyFormat + "=" + AppConstants.keyJson;
                                        // enqueue returns at once. The worker thread ends here,
                                        // and the reply is handled on OkHttp's callback thread.
                                        JsonPostClient.getInstance().post(url, json).enqueue(new Callback() {

                                            @Override
                                            public void onFailure(Call call, final IOException e) {
                                                // A transport failure only dismisses the dialog and
                                                // toasts the exception text. It does not call
                                                // onResult.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissProgressDialog();
                                                        Toast.makeText(IPayCreateSenderActCodeActivity.this, "onFailure." + e.toString(), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, final Response response) throws IOException {
                                                final String myResponse;
                                                // A null body becomes "", which the check below
                                                // sends to the "Server not Responding!" path.
                                                if (response.body() != null) {
                                                    myResponse = response.body().string();
                                                } else {
                                                    myResponse = "";
                                                }
                                                if (AppConstants.enabled) {
                                                    Log.e("success........", "success" + myResponse);
                                                }

                                                // Bodies that are empty, the literal "null" or "[]"
                                                // are not parsed: they end as an error, as
                                                // SessionManager's empty replies do.
                                                if (!myResponse.equals("null") && !myResponse.isEmpty() && !myResponse.equals("[]")) {
                                                    try {
                                                        JSONObject jsonObj = new JSONObject(myResponse);
                                                        String statusCode = "", msg = "";
                                                        if (jsonObj.has("statuscode")) {
                                                            // statusCode holds the "statuscode" value, and msg
                                                            // holds "status". Both stay "" when the key is
                                                            // missing.
                                                            statusCode = jsonObj.getString("statuscode");
                                                        }
                                                        if (jsonObj.has("status")) {
                                                            msg = jsonObj.getString("status");
                                                        }
                                                        // "TXN" shows the status as a toast. Any other code,
                                                        // including "" when the key is missing, shows a
                                                        // warning titled with that code.
                                                        if (statusCode.equals("TXN")) {
                                                            final String finalMsg1 = msg;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dismissProgressDialog();
                                                                    Toast.makeText(context, "KYC_UPDATE = " + finalMsg1, Toast.LENGTH_LONG).show();
                                                                    // The screen finishes only after
                                                                    // remitterLookupRefresher has been notified. When it is
                                                                    // null, the toast still shows and this screen stays
                                                                    // open.
                                                                    if (AppConstants.remitterLookupRefresher != null){
                                                                        AppConstants.remitterLookupRefresher.refresh(sessionManager, null, "REMITTER_DETAILS", "");
                                                                        ((Activity) context).finish();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            // Copied into final locals so the anonymous Runnable
                                                            // can capture them.
                                                            final String finalMsg2 = msg;
                                                            final String finalStatusCode = statusCode;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dismissProgressDialog();
                                                                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                                            .setTitleText(finalStatusCode)
                                                                            .setContentText(finalMsg2)
                                                                            .show();
                                                                }
                                                            });
                                                        }
                                                    } catch (JSONException e) {
                                                        // A body that is not a JSON object ends in onResult
                                                        // with "ERROR", which shows the warning dialog.
                                                        e.printStackTrace();
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                onResult("ERROR", "Something wrong happening!!!");
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // Calls onResult on the main thread. Its first step
                                                    // dismisses the progress dialog opened before the
                                                    // upload.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            onResult("ERROR", "Server not Responding!");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                });
                                t.start();
                            } else {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(getString(R.string.oops))
                                        .setContentText(getString(R.string.network_conn))
                                        .show();
                            }
                    } else {
                        // Covers every status other than "SUCCESS", including the "USER CANCELLED"
                        // default.
                        Toast.makeText(this, "CAPTURE_DATA_STATUS == " + captureDataStatus, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "USER CANCELLED", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 100) {
                // Only OK and CANCELED are handled. Other result codes do nothing.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A null mService means the bind has not connected, so a toast is shown
                        // instead.
                        if (mService != null) {
                            mService.requestLocationUpdates();
                        }else{
                            Toast.makeText(IPayCreateSenderActCodeActivity.this, "Could not updates location.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    // While updates are not flagged as requested, a cancel runs the settings check
                    // again, which can show the resolution dialog once more.
                    case Activity.RESULT_CANCELED:
                        if (!PreferenceStore.isRequestingLocationUpdates(context)) {
                            requestLocationUpdates();
                        }
                        break;
                }
            }
        }catch (Exception ex){
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * One instance per input. It keeps its view so afterTextChanged can switch on the view id and
     * run that field's validator.
     */
    private class FieldTextWatcher implements TextWatcher {
        private View watchedView;

        private FieldTextWatcher(View view) {
            watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Non-empty text is checked on every edit. Clearing a field only hides its error, so an
         * empty required field is flagged on submit, not while typing.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {
                switch (watchedView.getId()) {
                    case R.id.input_username:
                        // Reads the activity's field, not the Editable argument. Both hold the
                        // same text for this watcher's own view.
                        if (!usernameInput.getText().toString().trim().isEmpty()) {
                            isUsernameValid();
                        } else {
                            usernameError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field1:
                        if (!field1Input.getText().toString().trim().isEmpty()) {
                            isField1Valid();
                        } else {
                            field1Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field2:
                        if (!field2Input.getText().toString().trim().isEmpty()) {
                            isField2Valid();
                        } else {
                            field2Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field3:
                        if (!field3Input.getText().toString().trim().isEmpty()) {
                            isField3Valid();
                        } else {
                            field3Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field4:
                        if (!field4Input.getText().toString().trim().isEmpty()) {
                            isField4Valid();
                        } else {
                            field4Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field5:
                        if (!field5Input.getText().toString().trim().isEmpty()) {
                            isField5Valid();
                        } else {
                            field5Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field6:
                        if (!field6Input.getText().toString().trim().isEmpty()) {
                            isField6Valid();
                        } else {
                            field6Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field7:
                        if (!field7Input.getText().toString().trim().isEmpty()) {
                            isField7Valid();
                        } else {
                            field7Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field8:
                        if (!field8Input.getText().toString().trim().isEmpty()) {
                            isField8Valid();
                        } else {
                            field8Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field9:
                        if (!field9Input.getText().toString().trim().isEmpty()) {
                            isField9Valid();
                        } else {
                            field9Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field10:
                        if (!field10Input.getText().toString().trim().isEmpty()) {
                            isField10Valid();
                        } else {
                            field10Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field11:
                        if (!field11Input.getText().toString().trim().isEmpty()) {
                            isField11Valid();
                        } else {
                            field11Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field12:
                        if (!field12Input.getText().toString().trim().isEmpty()) {
                            isField12Valid();
                        } else {
                            field12Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field13:
                        if (!field13Input.getText().toString().trim().isEmpty()) {
                            isField13Valid();
                        } else {
                            field13Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field14:
                        if (!field14Input.getText().toString().trim().isEmpty()) {
                            isField14Valid();
                        } else {
                            field14Error.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_field15:
                        if (!field15Input.getText().toString().trim().isEmpty()) {
                            isField15Valid();
                        } else {
                            field15Error.setVisibility(View.GONE);
                        }
                        break;


                }
            }catch (Exception ex){
                ex.printStackTrace();
                ErrorReporter.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Handles only request code 34 from requestLocationPermission. An empty result array is logged
     * as interrupted, a grant starts or resumes location updates, and a denial shows an indefinite
     * Snackbar with a settings action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AppConstants.enabled) {
            Log.e(TAG, "onRequestPermissionResult");
        }
        if (requestCode == 34) {
            // An empty array means the dialog was dismissed without a choice, so nothing starts.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                if (AppConstants.enabled) {
                    Log.e(TAG, "User interaction was cancelled.");
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same rule as initViews: the settings check runs only when updates are not
                // already flagged as requested. Otherwise the bound service is asked directly.
                if (!PreferenceStore.isRequestingLocationUpdates(context)) {
                    requestLocationUpdates();
                } else {
                    if (mService != null) {
                        mService.requestLocationUpdates();
                    }else{
                        Toast.makeText(IPayCreateSenderActCodeActivity.this, "Could not updates location.", Toast.LENGTH_LONG).show();
                    }

                }
            } else {
                // LENGTH_INDEFINITE keeps the message up until the user acts on it or it is
                // replaced.
                Snackbar.make(findViewById(R.id.coordinator2), R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(Color.WHITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Opens this app's details page in system settings, where the
                                // permission can be granted by hand.
                                Uri uri = Uri.fromParts("package",
                                        "com.lorsaren", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * The only place mService and mBound are set to true values. The binder is cast to
     * LocationUpdatesService.LocationBinder, so this connection works only with that service's
     * binder.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            LocationUpdatesService.LocationBinder binder = (LocationUpdatesService.LocationBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the service's process goes away, not on unbind. Both fields are cleared
            // so later calls skip the service.
            mService = null;
            mBound = false;
        }
    };

    /**
     * Copies only the visible entries of BankRepository.remitterFields into a new list, one new
     * FieldConfig per entry with all eleven properties copied. It sets fieldConfigs and also
     * returns it. A null or empty source gives an empty list, which hides all slots and makes none
     * required.
     */
    public List<FieldConfig> loadFieldConfigs(){
        fieldConfigs = new ArrayList<FieldConfig>();
        try{
            if(BankRepository.remitterFields != null && !BankRepository.remitterFields.isEmpty()) {
                for(int i = 0; i < BankRepository.remitterFields.size(); i++){
                    // Skipping hidden entries here is why a hidden slot's key is never found, so
                    // isFieldVisible and isFieldRequired both return false for it.
                    if(BankRepository.remitterFields.get(i).isVisible()) {
                        FieldConfig fieldConfig = new FieldConfig();
                        fieldConfig.setKey(BankRepository.remitterFields.get(i).getKey());
                        fieldConfig.setTitle(BankRepository.remitterFields.get(i).getTitle());
                        fieldConfig.setType(BankRepository.remitterFields.get(i).getType());
                        fieldConfig.setRequired(BankRepository.remitterFields.get(i).isRequired());
                        fieldConfig.setMinLength(BankRepository.remitterFields.get(i).getMinLength());
                        fieldConfig.setMaxLength(BankRepository.remitterFields.get(i).getMaxLength());
                        fieldConfig.setEditable(BankRepository.remitterFields.get(i).isEditable());
                        fieldConfig.setDefaultValue(BankRepository.remitterFields.get(i).getDefaultValue());
                        fieldConfig.setVisible(BankRepository.remitterFields.get(i).isVisible());
                        fieldConfig.setParameterName(BankRepository.remitterFields.get(i).getParameterName());
                        fieldConfig.setPlaceholder(BankRepository.remitterFields.get(i).getPlaceholder());
                        fieldConfigs.add(fieldConfig);
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }
        // An exception partway through returns the entries copied so far instead of null.
        return fieldConfigs;
    }

}
