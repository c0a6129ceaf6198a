/*
 * Shows the wallet balance, a scrolling notice and the latest recharge from a SessionStore, and
 * opens the report, history, settlement and AEPS screens from its buttons. onCreate builds the
 * stores and registers the fragment in AppConstants.homeRefresher. onCreateView fills every view
 * from rechargeData. A refersh click, or a refresh call with both arguments, shows the loading
 * indicator, blocks touches and calls fetchDashboard. fetchDashboard sends the stored credentials
 * to SessionManager.login with this fragment as the ApiCallback, and onResult then redraws the
 * views from rechargeData or moves to the OTP or login screen.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;
import com.lordafen.aepssdk.ui.splash.SplashActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;
import com.lordafen.aepssdk.util.config.SslPinningConfiguration;
import com.lorsaren.R;
import com.lorsaren.activity.HistoryActivity;
import com.lorsaren.activity.LoginActivity;
import com.lorsaren.activity.OTPActivity;
import com.lorsaren.activity.ReportActivity;
import com.lorsaren.ipaykyc.KYCIPayActivity;
import com.lorsaren.model.RechargeBean;
import com.lorsaren.settlement.act.SettlementActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ApiCallback, DialogHelper {
    /**
     * Home screen showing the wallet balance and the latest recharge. It is its own recharge
     * callback and dialog helper, so server replies come back to onResult.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Inflated in onCreateView; every method that shows or hides the loading indicator looks it up
     * through this view, so they all need onCreateView to have run.
     */
    public View rootView;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Source of every shown value and of the credentials fetchDashboard sends; created in onCreate
     * from the host activity.
     */
    public SessionStore rechargeData;
    public PreferenceStore prefs;
    public DialogHelper mainScreenRefresher, homeListener;
    /**
     * Set to this fragment in onCreate and handed to SessionManager.login as the callback.
     */
    public ApiCallback requestListener;
    /**
     * Both are written in onCreateView and again in onResult's SUCCESS branch.
     */
    public TextView balanceText, marqueeText;

    /**
     * Latest recharge fields; statusText's colour depends on whether the status equals FAILED.
     */
    public TextView providerText, mobileText, amountText, timeText, statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden on this screen; getActivity() is used before
        // super.onCreate, so the fragment must already be attached.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Both stores wrap the host activity, so onCreate must run before onCreateView reads
        // rechargeData.
        rechargeData = new SessionStore(getActivity());
        prefs = new PreferenceStore(getActivity());
        // The fragment is its own ApiCallback and DialogHelper; requestListener is what
        // fetchDashboard passes on.
        requestListener = this;
        homeListener = this;
        // Registers this instance globally until onDestroy. mainScreenRefresher is read only once here,
        // so a secondary helper assigned later is not seen.
        AppConstants.homeRefresher = this;
        mainScreenRefresher = AppConstants.mainScreenRefresher;

        // The image loader is set up only if it is not yet. The same check runs again after every
        // wallet update.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }
    /*Show the balance; when both arguments are present, reload the details from the server first*/
    @Override
    public void refresh(final SessionStore session, RechargeBean bean, String op, String circle) {
        // session is read in both branches, so a null session throws. The catch below only logs it
        // and leaves the balance unchanged.
        try {
            if (session != null && bean != null) {

                // Blocks touches until onResult clears FLAG_NOT_TOUCHABLE. Every exit
                // of that method clears it, or the window would stay frozen.
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.VISIBLE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                fetchDashboard();
                // Shows session's balance at once. A SUCCESS reply later overwrites it from
                // rechargeData.
                balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(session.getMainBalance()).toString());
            } else {

                // Reached when bean is null, as in the call from onResult; only the text changes,
                // and the loading indicator and touch block are left as they are.
                balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(session.getMainBalance()).toString());
            }

            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }

    }

    /*Handle the balance enquiry result*/
    @Override
    public void onResult(String status, String message) {
        try {
            //Hide the loading indicator and clear the window flags
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // equals is called on status, so a null status throws and the outer catch hides the
            // indicator and clears the touch block.
            if (status.equals("SUCCESS")) {
                //Set the balance amount
                balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(rechargeData.getMainBalance()).toString());
                marqueeText.setText(Html.fromHtml(rechargeData.getMarqueeText()));
                marqueeText.setSingleLine(true);
                // A TextView only runs marquee scrolling while it is selected, and single-line
                // mode keeps the text on one line to scroll.
                marqueeText.setSelected(true);
                providerText.setText(rechargeData.getProvider());
                mobileText.setText(rechargeData.getMobile());
                amountText.setText(rechargeData.getAmount());
                try {
                    // A literal "null" or any string shorter than two characters leaves the time
                    // blank instead of being parsed.
                    if (rechargeData.getTime().equals("null") || rechargeData.getTime().length() < 2) {
                        timeText.setText("");
                    } else {
                        // Parses a local timestamp in the form yyyy-MM-dd'T'HH:mm:ss with the
                        // device's default time zone and locale; text that does not match throws,
                        // and the catch below shows the raw value instead.
                        SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = oldformat.parse(rechargeData.getTime());
                        // Output gives a short weekday, day, full month name, year and 24-hour
                        // time, with names in the device language.
                        SimpleDateFormat newformat = new SimpleDateFormat("EE dd MMMM yyyy HH:mm:ss");
                        timeText.setText(newformat.format(date));
                    }
                } catch (Exception ex) {
                    timeText.setText(rechargeData.getTime());
                    ErrorReporter.getInstance().setTag(TAG);
                    ErrorReporter.getInstance().recordException(ex);
                    ex.printStackTrace();
                }

                // Only the exact value FAILED turns red; any other non-null status, such as
                // SUCCESS or an empty string, is shown in green.
                if (rechargeData.getStatus().equals("FAILED")) {
                    statusText.setTextColor(Color.RED);
                    statusText.setText(rechargeData.getStatus());
                } else {
                    statusText.setTextColor(Color.parseColor("#259b24"));
                    statusText.setText(rechargeData.getStatus());
                }


                // A null second argument selects the balance-only branch of this class's
                // refresh, so no new fetch is started.
                if (mainScreenRefresher != null) {
                    mainScreenRefresher.refresh(rechargeData, null, "1", "2");
                }
            } else if (status.equals("LOGINOTP")) {

                // LOGINOTP and FAILED here describe the balance request, not the recharge status
                // shown above; both finish the host activity so Back does not return to this
                // screen.
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Intent intent = new Intent(getActivity(), OTPActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("FAILED")) {

                // The stored credentials were refused, so the user is sent to the login screen.
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("ERROR")) {

                // ERROR shows the server's own message; any status outside the four names falls to
                // the next branch with a generic server text.
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {

                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception ex) {
            // Covers a null status, a missing activity or view, and any failure while filling the
            // views; the touch block is cleared again before logging.
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }


    }

    /*Fetch the balance details from the server @params uid,pwd,ip,regid,format,listener*/
    public final void fetchDashboard() {
        try {
            // Offline, no request is made, so onResult will not run and the else branch must clear
            // the touch block itself.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // The form carries user id, password, IP address, registration id and the JSON
                // format flag under the AppConstants key names.
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put(AppConstants.keyUid, rechargeData.getUserId());
                dataMap.put(AppConstants.keyPwd, rechargeData.getPassword());
                dataMap.put(AppConstants.keyIp, rechargeData.getIpAddress());
                dataMap.put(AppConstants.keyRegId, rechargeData.getRegId());
                dataMap.put(AppConstants.keyFormat, AppConstants.keyJson);
                // requestListener is this fragment, so the ApiCallback given to the login call is
                // this class's onResult; user id and password also go as separate arguments.
                SessionManager.getInstance(getActivity()).login(requestListener, rechargeData.getUserId(), rechargeData.getPassword(), true, AppConstants.loginUrl, dataMap);
            } else {

                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception ex) {
            // Any failure while building or sending the request also hides the indicator and
            // clears the touch block before logging.
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Clears the global reference only if it still points to this instance, so destroying an
        // older fragment does not unregister a newer one that has already taken its place.
        if (AppConstants.homeRefresher == this) {
            AppConstants.homeRefresher = null;
        }
        super.onDestroy();
    }

    /**
     * Needs rechargeData from onCreate. The TextView fields are assigned here, so
     * onResult must not run before the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorhome);

        /*Hide the loading indicator on the home screen*/
        rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
        marqueeText = (TextView) rootView.findViewById(R.id.marqueetext);
        // Html.fromHtml renders markup in the stored notice, such as bold tags, as styled text.
        marqueeText.setText(Html.fromHtml(rechargeData.getMarqueeText()));
        marqueeText.setSingleLine(true);
        marqueeText.setSelected(true);

        balanceText = (TextView) rootView.findViewById(R.id.balance_text);
        // Double.toString always keeps a decimal part, so a stored balance of 150 shows as the
        // prefix then 150.0; onResult uses the same format.
        balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(rechargeData.getMainBalance()).toString());
        providerText = (TextView) rootView.findViewById(R.id.recharge_provider);
        providerText.setText(rechargeData.getProvider());
        mobileText = (TextView) rootView.findViewById(R.id.recharge_mn);
        mobileText.setText(rechargeData.getMobile());
        amountText = (TextView) rootView.findViewById(R.id.recharge_amount);
        amountText.setText(rechargeData.getAmount());
        timeText = (TextView) rootView.findViewById(R.id.recharge_time);
        try {
            // Here only the literal "null" is skipped; an empty or malformed time fails to parse
            // and the catch shows the raw text.
            if (rechargeData.getTime().equals("null")) {
                timeText.setText("");
            } else {
                SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date date = oldformat.parse(rechargeData.getTime());
                SimpleDateFormat newformat = new SimpleDateFormat("EE dd MMMM yyyy HH:mm:ss");
                timeText.setText(newformat.format(date));
            }
        } catch (Exception ex) {
            timeText.setText(rechargeData.getTime());
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        statusText = (TextView) rootView.findViewById(R.id.recharge_status);

        // Same colour rule as in onResult: exact FAILED is red, other statuses green.
        if (rechargeData.getStatus().equals("FAILED")) {
            statusText.setTextColor(Color.RED);
            statusText.setText(rechargeData.getStatus());
        } else {
            statusText.setTextColor(Color.parseColor("#259b24"));
            statusText.setText(rechargeData.getStatus());
        }
        // All five buttons route to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.refersh).setOnClickListener(this);
        rootView.findViewById(R.id.report).setOnClickListener(this);
        rootView.findViewById(R.id.history_details).setOnClickListener(this);
        rootView.findViewById(R.id.aeps).setOnClickListener(this);
        rootView.findViewById(R.id.settlement).setOnClickListener(this);

        // Only the exact string "true" shows the button; any other value, including "false" or
        // "TRUE", hides it.
        if (rechargeData.isAepsVisible().equals("true")) {
            rootView.findViewById(R.id.aeps).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.aeps).setVisibility(View.GONE);
        }

        if (rechargeData.isSettlementVisible().equals("true")) {
            rootView.findViewById(R.id.settlement).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.settlement).setVisibility(View.GONE);
        }


        return rootView;
    }

    @Override
    public void onClick(View view) {
        try {
            // Each case matches one of the five ids registered in onCreateView; any other id does
            // nothing.
            switch (view.getId()) {

                // A manual refresh blocks touches first, then calls fetchDashboard; onResult or
                // fetchDashboard's own failure paths lift the block.
                case R.id.refersh:
                    rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.VISIBLE);
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    fetchDashboard();
                    break;
                case R.id.report:
                    Intent report = new Intent(getActivity(), ReportActivity.class);
                    startActivity(report);
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.history_details:
                    Intent hir = new Intent(getActivity(), HistoryActivity.class);
                    startActivity(hir);
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.aeps:
                    // When AEPS is enabled the SDK is launched; otherwise the user is sent to the
                    // KYC screen instead.
                    if (rechargeData.isAepsEnabled().equals("true")) {
                        // Menu order is cash withdrawal, Aadhaar pay only when its flag is exactly
                        // "true", balance enquiry, then mini statement, giving three or four
                        // entries.
                        ArrayList<MenuAction> mainMenuList = new ArrayList<>();
                        mainMenuList.add(MenuAction.CASH_WITHDRAWAL);
                        if (rechargeData.getAadhaarPayFlag().equals("true")) {
                            mainMenuList.add(MenuAction.AADHAR_PAY);
                        }
                        mainMenuList.add(MenuAction.BALANCE_ENQUIRY);
                        mainMenuList.add(MenuAction.MINI_STATEMENT);

                        // Settings handed to the SDK: the provider constant, the menu above, the
                        // retailer id from rechargeData, and a pinning configuration for
                        // AppConstants.siteHost.
                        AepsConfiguration.Builder aepsConfiguration = new AepsConfiguration
                                .Builder()
                                .doRootCheck(false)
                                .doTestDeviceCheck(false)
                                .doVersionCheck(false)
                                .provider(Provider.INSTANTPAY)
                                .sslPinning(new SslPinningConfiguration(false,
                                        AppConstants.siteHost,
                                        Collections.singletonList(AppConstants.emptyString2)))
                                .mainMenu(mainMenuList)
                                .retailerDetail(new RetailerDetail(rechargeData.getRetailerId()));

                        // Starts the SDK's splash screen from the host activity with the built
                        // configuration.
                        SplashActivity.Companion.start(getActivity(), aepsConfiguration.build());
                    } else {
                        Intent intent = new Intent(getActivity(), KYCIPayActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    }
                    break;
                case R.id.settlement:
                    Intent set = new Intent(getActivity(), SettlementActivity.class);
                    startActivity(set);
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
            }
        } catch (Exception ex) {
            // An error in any click, such as a missing activity, is logged and the click is
            // otherwise ignored.
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }
}
