/*
 * Runs the main tabbed screen. It shows the user's name and mobile number and, when the session
 * allows, two wallet balances, builds the tab pages from the user role, and sends network requests
 * for operators, provider types, settings and, when due, user details. Requests that receive
 * apiListener report back through onResult, which restarts the activity on flag "OP" and otherwise
 * shows a network warning and reveals the retry button. onCreate must run first: it creates the
 * session, progress dialog and views the other methods read, and registers this instance in
 * AppConstants, which onDestroy clears again.
 */
package com.lorsaren.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lorsaren.R;
import com.lorsaren.model.RechargeBean;
import com.lorsaren.secure.ForgotMpinActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MoreFragment;
import unnamed.UpdateInfo;
import unnamed.RechargeFragment;
import unnamed.AppConstants;
import unnamed.UpdateSource;
import unnamed.SettingsRequest;
import unnamed.UpdateDisplay;
import unnamed.MoreFragment2;
import unnamed.HomeFragment;
import unnamed.UpdateNotifier;
import unnamed.UpdateError;
import unnamed.UpdateChecker;
import unnamed.SessionStore;
import unnamed.ProviderTypesRequest;
import unnamed.ErrorReporter;
import unnamed.DialogHelper;
import unnamed.OperatorsRequest;
import unnamed.NetworkUtils;
import unnamed.UserDetailsRequest;
import unnamed.ApiCallback;

public class CustomActivity extends AppCompatActivity implements ApiCallback, DialogHelper {

    /**
     * Used as the tag string every catch block passes to ErrorReporter before recording the
     * exception.
     */
    public static final String TAG = CustomActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate. It is cast back to Activity when the MPIN screen is
     * launched.
     */
    public Context context;
    public Bundle savedInstanceState;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout balDmrLayout;
    public TextView nameView, numberView, balanceView, dmrBalanceView;
    public FloatingActionButton fab;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Static, so the time of the last back press is shared by every instance of this screen. It
     * starts at 0, so the first press always shows the exit hint instead of leaving.
     */
    public static long lastBackPressTime;
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate before any view is filled. It supplies names, balances, flags, the API
     * token and the user role to every method here.
     */
    public SessionStore session;
    /**
     * Both listener fields point at this activity. The request methods pass apiListener, so it
     * must be set before refreshData runs in onCreate.
     */
    public ApiCallback apiListener;
    public DialogHelper listener;

    @Override
    public void refresh(SessionStore session, RechargeBean rechargeBean, String additionalInfo1, String additionalInfo2) {
        if (session != null) {
            if (session.getShowBalance().equals("true")) {
                balanceView.setVisibility(View.VISIBLE);
                dmrBalanceView.setVisibility(View.VISIBLE);
                balanceView.setText(AppConstants.walletMainPrefix + AppConstants.rupeePrefix + Double.valueOf(session.getMainBalance()).toString());
                dmrBalanceView.setText(AppConstants.walletDmrPrefix + AppConstants.rupeePrefix + Double.valueOf(session.getDmrBalance()).toString());
            } else {
                balanceView.setVisibility(View.GONE);
                dmrBalanceView.setVisibility(View.GONE);
            }
            nameView.setText(session.getFirstName() + " " + session.getLastName());
            numberView.setText(session.getMobileNumber());
        } else {
            // Fallback path: this is identical to the branch above but reads the field, so a
            // caller can trigger a redraw without holding a session.
            if (this.session.getShowBalance().equals("true")) {
                balanceView.setVisibility(View.VISIBLE);
                dmrBalanceView.setVisibility(View.VISIBLE);
                balanceView.setText(AppConstants.walletMainPrefix + AppConstants.rupeePrefix + Double.valueOf(this.session.getMainBalance()).toString());
                dmrBalanceView.setText(AppConstants.walletDmrPrefix + AppConstants.rupeePrefix + Double.valueOf(this.session.getDmrBalance()).toString());
            } else {
                balanceView.setVisibility(View.GONE);
                dmrBalanceView.setVisibility(View.GONE);
            }
            nameView.setText(this.session.getFirstName() + " " + this.session.getLastName());
            numberView.setText(this.session.getMobileNumber());
        }
        // The image loader is initialised only once. Later profile updates reuse the existing instance.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    public void onResult(String flag, String message) {
        try {
            // The dialog is dismissed first so it never stays on screen behind the restart or the
            // warning.
            hideProgress();
            if (flag.equals("OP")) {
                // Clears the restart marker, then relaunches this activity with its own intent and
                // finishes the current one. The new instance repeats the whole onCreate sequence.
                AppConstants.restartOnOperators = false;
                fab.hide();
                startActivity(getIntent());
                finish();
            } else {
                (new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).
                        show();
                coordinatorLayout.setBackgroundResource(R.drawable.no_internet);
                fab.show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds an update checker whose listener only acts on success. A failure is logged only while
     * AppConstants.enabled is set. A reported update opens a Google Play update dialog through
     * UpdateNotifier.
     */
    public final void checkForAppUpdate() {
        try {
            UpdateChecker appUpdater = new UpdateChecker(this)
                    .setListener(new UpdateChecker.Listener() {
                        @Override
                        public void onFailed(UpdateError error) {
                            // Failures are otherwise ignored, so the user sees nothing when the
                            // check cannot complete.
                            if (AppConstants.enabled) {
                                Log.d("AppUpdater Error", "Something went wrong");
                            }
                        }

                        @Override
                        public void onSuccess(final UpdateInfo update, final Boolean isUpdateAvailable) {
                            // The update prompt is shown only when an update is reported and the
                            // latest version string is not AppConstants.appVersion ("2.6").
                            if (!update.getLatestVersion().equals(AppConstants.appVersion) && Boolean.toString(isUpdateAvailable).equals("true")) {
                                (new UpdateNotifier(context))
                                        .setSource(UpdateSource.GOOGLE_PLAY)
                                        .setDisplay(UpdateDisplay.DIALOG)
                                        .setShowAppUpdated(Boolean.TRUE)
                                        .start();
                            }
                        }
                    });
            appUpdater.start();
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the API token and JSON format to the AEPS settings URL. Unlike the other request
     * methods it passes null as the listener, so this activity's onResult is not handed to this
     * request. Without a network it shows the same warning dialog instead of sending.
     */
    public final void fetchUserDetails() {
        try {
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, this.session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                UserDetailsRequest.getInstance(this.context).sendRequest(null, AppConstants.aepsSettingsUrl, params);
            } else {
                (new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE)).setTitleText(this.getString(R.string.oops)).setContentText(this.getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Requests the operator list with the API token, reporting to apiListener. A successful "OP"
     * result restarts the screen. The fab's click handler calls this method again as a retry.
     */
    public void refreshData() {
        try {
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, this.session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                OperatorsRequest.getInstance(this.getApplicationContext()).sendRequest(this.apiListener, AppConstants.operatorsUrl, params);
            } else {
                (new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE)).setTitleText(this.getString(R.string.oops)).setContentText(this.getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only while the dialog is showing. It depends on progressDialog having been created
     * in onCreate.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Snackbar.make(coordinatorLayout, context.getString(R.string.exit), Snackbar.LENGTH_LONG).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate so the keyboard stays hidden when the
        // screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_view_icon_text_tabs);
        context = CustomActivity.this;
        // The static fields in AppConstants are pointed at this instance until onDestroy.
        AppConstants.appContext = this;
        this.savedInstanceState = savedInstanceState;
        apiListener = this;
        listener = this;
        AppConstants.mainScreenRefresher = this;

        // The session and progress dialog are created before any view is filled or request sent,
        // because the header code and onResult both use them.
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        coordinatorLayout = findViewById(R.id.coordinator);
        fab = findViewById(R.id.fab);
        nameView = findViewById(R.id.name);
        nameView.setText(session.getFirstName() + " " + session.getLastName());
        numberView = findViewById(R.id.no);
        numberView.setText(session.getMobileNumber());
        balDmrLayout = findViewById(R.id.bal_dmr_layout);
        balanceView = findViewById(R.id.bal);
        dmrBalanceView = findViewById(R.id.dmr_bal);
        // Same visibility and format rules as refresh. This copy runs once at creation.
        if (session.getShowBalance().equals("true")) {
            balanceView.setVisibility(View.VISIBLE);
            dmrBalanceView.setVisibility(View.VISIBLE);
            balanceView.setText(AppConstants.walletMainPrefix + AppConstants.rupeePrefix + Double.valueOf(session.getMainBalance()).toString());
            dmrBalanceView.setText(AppConstants.walletDmrPrefix + AppConstants.rupeePrefix + Double.valueOf(session.getDmrBalance()).toString());
        } else {
            balanceView.setVisibility(View.GONE);
            dmrBalanceView.setVisibility(View.GONE);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        try {
            // A saved value is applied only when one is stored, and before any request is sent.
            if (!session.getSavedValue().isEmpty()) session.applySavedValue(session.getSavedValue());
            // Three requests start here, each guarded by its own network check, so without a
            // network up to three warning dialogs can open.
            refreshData();
            fetchNotices();
            fetchMenuData();
            viewPager = findViewById(R.id.viewpager);
            // Order matters: the adapter must be set before setupWithViewPager creates one tab per
            // page, and setupTabs then fills those tabs by index.
            setupViewPager(viewPager);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            setupTabs();
            // User details are fetched when the stored refresh time has passed, or earlier if no
            // AEPS settings are stored yet. Otherwise they are skipped until the five-hour mark.
            if (System.currentTimeMillis() > session.getNextRefreshTime()) {
                // next refresh in five hours
                session.setNextRefreshTime(System.currentTimeMillis() + 18000000L);
                fetchUserDetails();
            } else if (session.getAepsSettings().isEmpty()) {
                fetchUserDetails();
            }
            checkForAppUpdate();
            // POST_NOTIFICATIONS is a runtime permission only from API 33. The request uses code
            // 100 and is made each time the screen is created while the permission is still
            // denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int result = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
                boolean isPermissionGranted = result == PackageManager.PERMISSION_GRANTED;

                if (!isPermissionGranted) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        // When both MPIN flags are the string "true", the reset screen opens on top of this one
        // with a custom slide transition.
        if (session.getMpinResetFlag().equals("true") && session.getMpinSetFlag().equals("true")) {
            Intent intent = new Intent(context, ForgotMpinActivity.class);
            ((Activity) context).startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
        }
    }

    /**
     * Clearing only on identity matters because onResult starts a new instance before finishing
     * this one. The new instance's onCreate may already have replaced the references, and an
     * unconditional clear would drop its registration.
     */
    @Override
    public void onDestroy() {
        // Lets go of the static fields that onCreate pointed at this instance.
        if (AppConstants.appContext == this) {
            AppConstants.appContext = null;
        }
        if (AppConstants.mainScreenRefresher == this) {
            AppConstants.mainScreenRefresher = null;
        }
        super.onDestroy();
    }

    /**
     * Requests provider types with the API token and JSON format. The result goes to onResult like
     * the operator request, so any flag other than "OP" from here also shows the warning and the
     * fab.
     */
    public final void fetchNotices() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyApiToken, session.getApiToken());
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                ProviderTypesRequest.getInstance(CustomActivity.this.context)
                        .sendRequest(apiListener, AppConstants.providerTypesUrl, params);
            } else {
                (new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE))
                        .setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Tab indices must match the pages from setupViewPager. "API Member" has two pages (home,
     * more) and fills tabs 0 and 1; every other role has three and fills 0 to 2. Each tab is a
     * custom_tab TextView with a string label and a white icon above it.
     */
    public final void setupTabs() {
        if (session.getUserRole().equals("API Member")) {
            // A null root is passed to inflate, so the tab view is not attached until
            // setCustomView takes it.
            TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText(getApplicationContext().getResources().getString(R.string.icon_home));
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_white, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);
            TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabThree.setText(getApplicationContext().getResources().getString(R.string.icon_more));
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_white, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabThree);
        } else {
            TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabOne.setText(getApplicationContext().getResources().getString(R.string.icon_home));
            tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_white, 0, 0);
            tabLayout.getTabAt(0).setCustomView(tabOne);
            TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabTwo.setText(getApplicationContext().getResources().getString(R.string.icon_recharge));
            tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_flash_on_white, 0, 0);
            tabLayout.getTabAt(1).setCustomView(tabTwo);
            TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tabThree.setText(getApplicationContext().getResources().getString(R.string.icon_more));
            tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_white, 0, 0);
            tabLayout.getTabAt(2).setCustomView(tabThree);
        }
    }

    /**
     * Home is always page 0. Dealer, MDealer, SDealer and any unlisted role all get the same
     * Recharge and More2 pages, so a role such as "Retailer" shows Home, Recharge, More. Only "API
     * Member" gets the single MoreFragment page.
     */
    public final void setupViewPager(ViewPager viewPager) {
        CustomActivity.ViewPagerAdapter viewPagerAdapter = new CustomActivity.ViewPagerAdapter(getSupportFragmentManager());

        viewPagerAdapter.addFragment(new HomeFragment(), "Home");

        if (session.getUserRole().equals("Dealer")) {
            viewPagerAdapter.addFragment(new RechargeFragment(), "Recharge");
            viewPagerAdapter.addFragment(new MoreFragment2(), "More");
        } else if (session.getUserRole().equals("MDealer")) {
            viewPagerAdapter.addFragment(new RechargeFragment(), "Recharge");
            viewPagerAdapter.addFragment(new MoreFragment2(), "More");
        } else if (session.getUserRole().equals("SDealer")) {
            viewPagerAdapter.addFragment(new RechargeFragment(), "Recharge");
            viewPagerAdapter.addFragment(new MoreFragment2(), "More");
        } else if (session.getUserRole().equals("API Member")) {
            viewPagerAdapter.addFragment(new MoreFragment(), "More");
        } else {
            viewPagerAdapter.addFragment(new RechargeFragment(), "Recharge");
            viewPagerAdapter.addFragment(new MoreFragment2(), "More");
        }
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * either list describes the same page.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created up front in setupViewPager, and this returns the stored
            // instance instead of building a new one.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone, which stays equal to the title
            // count because only addFragment adds to them.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        /**
         * Pages appear in the order they are added, which setupTabs relies on for its fixed tab
         * indices.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

    }

    /**
     * Requests the settings with only the JSON format and no API token. Like the other requests it
     * is skipped with a warning when no network is available, and its result goes to onResult.
     */
    public final void fetchMenuData() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.keyFormat, AppConstants.keyJson);
                SettingsRequest.getInstance(context)
                        .sendRequest(apiListener, AppConstants.settingsUrl, params);
            } else {
                (new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE))
                        .setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
