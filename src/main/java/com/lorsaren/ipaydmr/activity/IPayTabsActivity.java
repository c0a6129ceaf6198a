/*
 * Fills a header with the sender's name, session validity and limits, and shows a pager of
 * beneficiaries, transactions and an add form. onCreate finds the header views, then
 * loadSessionDetails sends a history request and a charge request, builds the pager and fills the
 * header from the SessionStore. Replies come back through onResult, keyed by an action string. An
 * "IPAYH0" reply rebuilds the pager and picks the opening page, and a "DIS" reply saves a new
 * total to the session. refresh repaints the header on demand, and the static
 * AppConstants.remitterTabsRefresher field lets other screens reach this instance.
 */
package com.lorsaren.ipaydmr.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lorsaren.R;
import com.lorsaren.model.RechargeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AddBeneficiaryFragment;
import unnamed.BankRepository;
import unnamed.BeneficiariesFragment;
import unnamed.DialogHelper;
import unnamed.DiscountApi;
import unnamed.ErrorReporter;
import unnamed.HistoryApi;
import unnamed.NetworkUtils;
import unnamed.ApiCallback;
import unnamed.SessionStore;
import unnamed.TransactionsFragment;

/**
 * Screen with a header of the sender's limits and three tabs: beneficiaries, transactions and
 * adding a beneficiary. Replies to the requests it sends come back here, because this activity is
 * the ApiCallback passed with them.
 */
public class IPayTabsActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback, DialogHelper {

    /**
     * Tag passed to ErrorReporter before each exception this screen records.
     */
    public static final String TAG = IPayTabsActivity.class.getSimpleName();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Static, so one timestamp is shared by every instance; a back press on any instance counts
     * toward the double-press exit.
     */
    public static long lastBackPressedTime;
    public TextView senderName, validitySession, totalLimit, totalConsumed, totalRemaining;
    public CoordinatorLayout coordinatorLayout;
    public Context context;
    public SessionStore session;
    /**
     * Set to this activity in onCreate and passed with each request, so every reply lands in
     * onResult.
     */
    public ApiCallback transactionListener;
    public ProgressDialog progressDialog;
    public Bundle savedInstanceState;
    /**
     * Page indexes follow the order setupViewPager adds fragments: 2 is the add form and
     * beneficiaryTab's 0 is the beneficiary list.
     */
    public int addTab = 2;
    public String gender = "FEMALE";
    public int beneficiaryTab = 0;
    public DialogHelper statusListener;

    static {
        // Runs once when the class loads and lets vector drawable resources, such as the tab
        // icons, load through AppCompat for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks for the soft keyboard to stay hidden when the screen opens, before the content view
        // is set.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipay_tabs);
        this.context = this;
        this.savedInstanceState = savedInstanceState;
        this.transactionListener = this;
        this.statusListener = this;
        // Stores this instance in a static field of AppConstants, where it stays until another
        // assignment replaces it or onDestroy releases it.
        AppConstants.remitterTabsRefresher = this;
        this.beneficiaryTab = 0;
        // Built on the application context, so the session store does not hold on to this
        // activity.
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        // A non-cancellable dialog cannot be dismissed by the user, so it stays up until
        // hideProgress runs.
        progressDialog.setCancelable(false);
        this.coordinatorLayout = findViewById(R.id.coordinator);
        senderName = findViewById(R.id.sendername);
        validitySession = findViewById(R.id.validitysession);
        totalLimit = findViewById(R.id.totallimit);
        totalConsumed = findViewById(R.id.totalconsumed);
        totalRemaining = findViewById(R.id.totalremaining);
        // Must run after the header views are found above, because it writes their text.
        loadSessionDetails();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that
        // replaced it keeps its registration.
        if (AppConstants.remitterTabsRefresher == this) {
            AppConstants.remitterTabsRefresher = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResult(String action, String result) {

        try {
            // Every reply, whatever its action, first dismisses the progress dialog if it is
            // showing.
            hideProgress();
            if (action.equals("IPAYH0")) {
                // Each call builds a new adapter with new fragment instances, so the pages reload
                // with whatever BankRepository holds now.
                IPayTabsActivity.this.setupViewPager(viewPager);
                // Open the beneficiary list when there are entries, otherwise the add tab
                if (!BankRepository.beneficiaries.isEmpty()) {
                    viewPager.setCurrentItem(beneficiaryTab);
                } else {
                    viewPager.setCurrentItem(addTab);
                }
                // Runs again so the tabs shown for the new adapter get their custom icon views.
                // tabLayout must already be set by loadSessionDetails.
                setupTabIcons();

            } else if (action.equals("IPAYH1")) {

            } else if (action.equals("RGH1")) {

                // The reply text is shown as is in a long toast.
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();

            } else if (action.equals("DIS")) {
                // A result that is not JSON, or has no "total" key, throws here. The catch below
                // records it and the session keeps its old total. The header is not redrawn by
                // this branch.
                JSONObject jsonObject = new JSONObject(result);
                String totalLimit = jsonObject.getString("total");
                session.setTotalLimit(totalLimit);

            } else {
                // Any action not named above is shown as a warning dialog with the result as its
                // message.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(result);
                messageDialog.show();
            }
        } catch (Exception e) {
            // Exceptions, such as a null action, are recorded rather than passed to the caller.
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Repaints the header from the given session, or from this activity's own session when null is
     * passed. bean is not read.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void refresh(SessionStore session, RechargeBean bean, String operator, String circle) {


        try {

            int totalLimitNew;
            if (session != null) {
                // Remaining and consumed must be whole-number strings. For example, "4000" and
                // "1000" give a total of 5000, shown as "5000.0". A value such as "4000.50" makes
                // parseInt throw before any text is set, so the header stays unchanged.
                totalLimitNew = (Integer.parseInt(session.getRemaining()) + Integer.parseInt(session.getConsumed()));
                senderName.setText(session.getSenderName() + " ( " + AppConstants.prefixPhone + session.getRemitterId() + " )");
                validitySession.setText("Session valid till : " + session.getValidTill());
                totalLimit.setText(AppConstants.labelTotalLimit + Double.valueOf(totalLimitNew).toString());
                // Double.valueOf shows the string with a decimal part, so "1000" appears as
                // "1000.0".
                totalConsumed.setText(AppConstants.labelConsumed + Double.valueOf(session.getConsumed()).toString());
                totalRemaining.setText(AppConstants.labelRemaining + Double.valueOf(session.getRemaining()).toString());
            } else {
                totalLimitNew = (Integer.parseInt(this.session.getRemaining()) + Integer.parseInt(this.session.getConsumed()));
                senderName.setText(this.session.getSenderName() + " ( " + AppConstants.prefixPhone + this.session.getRemitterId() + " )");
                validitySession.setText("Session valid till : " + this.session.getValidTill());
                totalLimit.setText(AppConstants.labelTotalLimit + Double.valueOf(totalLimitNew).toString());
                totalConsumed.setText(AppConstants.labelConsumed + Double.valueOf(this.session.getConsumed()).toString());
                totalRemaining.setText(AppConstants.labelRemaining + Double.valueOf(this.session.getRemaining()).toString());
            }

            // With circle "VAL", operator replaces the validity date written above. A null circle
            // throws after the header is written, and the exception is recorded.
            if (circle.equals("VAL")) {
                validitySession.setText("Session valid till : " + operator);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Sends the amount and operation code to the discount endpoint. The reply goes to onResult.
     * Without a network, a warning dialog is shown and nothing is sent.
     */
    public final void requestVerificationCharge(String amount, String serviceType) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, String> param = new HashMap<>();
                param.put(AppConstants.keyApiToken, session.getApiToken());
                param.put(AppConstants.keyOp, serviceType);
                param.put(AppConstants.keyAmount, amount);
                param.put(AppConstants.keyFormat, AppConstants.keyJson);
                DiscountApi.getInstance(context).sendRequest(transactionListener, AppConstants.calculateDiscountUrl, param);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Picks the history URL from the session's service type. Any type other than the two named
     * sends no request. A null service type throws and is recorded.
     */
    public void fetchRemitterDetails() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, String> param = new HashMap<>();
                param.put(AppConstants.keyApiToken, session.getApiToken());
                param.put(AppConstants.keyRemitterId, session.getRemitterId());
                param.put(AppConstants.keyFormat, AppConstants.keyJson);
                if (session.getServiceType().equals(AppConstants.ipayName)) {
                    HistoryApi.getInstance(context).sendRequest(transactionListener, AppConstants.ipayHistoryUrl, param);
                } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                    HistoryApi.getInstance(context).sendRequest(transactionListener, AppConstants.dmr6HistoryUrl, param);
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
     * Sends both requests first, then builds the pager and fills the header. The replies can later
     * rebuild the pager through onResult.
     */
    @SuppressLint("SetTextI18n")
    public final void loadSessionDetails() {


        try {
            fetchRemitterDetails();
            if (session.getServiceType().equals(AppConstants.ipayName)) {
                // The operation code and the fixed amount "1" depend on the service type; other
                // service types skip the charge request.
                String serviceType = "504";
                requestVerificationCharge("1", serviceType);
            } else if (session.getServiceType().equals(AppConstants.dmr6Name)) {
                String serviceType = "DMR6ACVERIFY";
                requestVerificationCharge("1", serviceType);
            }

            viewPager = findViewById(R.id.viewpager);
            IPayTabsActivity.this.setupViewPager(viewPager);
            viewPager.setCurrentItem(beneficiaryTab);
            // The choice reads BankRepository.beneficiaries as it stands now, before any history
            // reply has arrived in onResult.
            if (!BankRepository.beneficiaries.isEmpty()) {
                viewPager.setCurrentItem(beneficiaryTab);
            } else {
                viewPager.setCurrentItem(addTab);
            }
            // tabLayout must be linked to the pager before setupTabIcons, which reads tabs 0 to 2
            // from it.
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();
            // This local shadows the totalLimit field, which is why the field is written as
            // this.totalLimit below. The sum works as in refresh: "4000" plus "1000" gives 5000.0.
            int totalLimit = (Integer.parseInt(session.getRemaining()) + Integer.parseInt(session.getConsumed()));
            senderName.setText(session.getSenderName() + " ( " + AppConstants.prefixPhone + session.getRemitterId() + " )");
            validitySession.setText("Session valid till : " + session.getValidTill());
            this.totalLimit.setText(AppConstants.labelTotalLimit + Double.valueOf(totalLimit).toString());
            totalConsumed.setText(AppConstants.labelConsumed + Double.valueOf(session.getConsumed()).toString());
            totalRemaining.setText(AppConstants.labelRemaining + Double.valueOf(session.getRemaining()).toString());

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * The order of addFragment calls fixes the page indexes that addTab, beneficiaryTab and
     * setupTabIcons rely on.
     */
    public final void setupViewPager(ViewPager viewPager) {
        IPayTabsActivity.TabsAdapter adapter = new IPayTabsActivity.TabsAdapter(getSupportFragmentManager());
        adapter.addFragment(new BeneficiariesFragment(), "Beneficiaries");
        adapter.addFragment(new TransactionsFragment(), "Transactions");
        adapter.addFragment(new AddBeneficiaryFragment(), "Add");
        viewPager.setAdapter(adapter);
    }

    /**
     * Each tab gets its own inflated TextView with a top icon. getTabAt returns null if the pager
     * has fewer than three pages, and the call on it then throws.
     */
    public final void setupTabIcons() {

        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText(getApplicationContext().getResources().getString(R.string.icon_BenList));
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bene, 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);


        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText(getApplicationContext().getResources().getString(R.string.imps_trans));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_benlist, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);


        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText(getApplicationContext().getResources().getString(R.string.add_ben));
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_addben, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabThree);

    }

    @Override
    public void onBackPressed() {
        // Leave only on a second back press within two seconds
        if (IPayTabsActivity.lastBackPressedTime + 2000L > System.currentTimeMillis()) {
            // The timestamp is updated after every press. For example, presses at 0 ms and 1500 ms
            // exit, because 0 + 2000 > 1500. Presses at 0 ms and 2500 ms only show the snackbar
            // again, and the window restarts from 2500.
            super.onBackPressed();
        } else {
            Snackbar.make(this.coordinatorLayout, this.getString(R.string.exit), Snackbar.LENGTH_LONG).show();
        }

        IPayTabsActivity.lastBackPressedTime = System.currentTimeMillis();
    }

    /**
     * Serves a fixed list of pre-built fragments, with titles kept index for index with them.
     */
    public static class TabsAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles grow only together in addFragment, so position i is valid in both
         * for any i below getCount.
         */
        public final List<Fragment> fragments = new ArrayList();
        public final List<String> titles = new ArrayList();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time rather than creating a new one.
            return this.fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }

    /**
     * The isShowing check makes this a no-op when no dialog is up, so it can be called on every
     * reply.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

}
