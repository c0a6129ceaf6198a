/*
 * Drives the money-transfer screens end to end through Robolectric against the backend that
 * BackendTest provides: remitter lookup, the remitter's tabs, adding and deleting beneficiaries,
 * refunds and transfers. Most tests start with tabsOf, which logs in and fetches the remitter's
 * details before IPayTabsActivity is built. Small helpers then find pages, list rows, the latest
 * dialog and OTP screens. settle() follows each action that reaches the backend, so replies are
 * handled before anything is asserted. Outcomes are checked both on screen and in the backend's
 * stored records.
 */
package com.lorsaren.ipaydmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsaren.R;
import com.lorsaren.activity.CustomActivity;
import com.lorsaren.ipaydmr.activity.IPayCreateSenderActCodeActivity;
import com.lorsaren.ipaydmr.activity.IPayCreateSenderActivity;
import com.lorsaren.ipaydmr.activity.IPayCreateSenderIsVerifiedActivity;
import com.lorsaren.ipaydmr.activity.IPayOTPActivity;
import com.lorsaren.ipaydmr.activity.IPayTabsActivity;
import com.lorsaren.ipaydmr.activity.IPayTransferActivity;
import com.lorsaren.ipaydmr.activity.MoneyIPayActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AddBeneficiaryFragment;
import unnamed.AppConstants;
import unnamed.BackendTest;
import unnamed.BankRepository;
import unnamed.BeneficiariesFragment;
import unnamed.RemitterDetailsRequest;
import unnamed.SessionStore;
import unnamed.TransactionsFragment;

public class MoneyTransferTest extends BackendTest {

    /**
     * Logs in, looks the remitter up as the lookup screen does (money-transfer provider IPAY) and
     * opens the remitter's tabs.
     */
    private IPayTabsActivity tabsOf(String mobile) {
        // Login has to come first, because the API token and outlet id read below come from the
        // session it fills.
        login("9876543210", "ravi@123", AppConstants.loginUrl);
        SessionStore session = new SessionStore(context);
        session.setServiceType(AppConstants.ipayName);
        session.setRemitterMobile(mobile);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyRemitterMobile, mobile);
        params.put(AppConstants.keyOutletId, session.getUserDetails().getIpayoutletid());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        // The callback asserts the reply code is TXN, so a failed details lookup fails the test
        // here rather than on a later screen. settle() lets that reply land before the tabs
        // activity is created.
        RemitterDetailsRequest.getInstance(context).sendRequest((code, message) -> assertEquals("TXN", code), AppConstants.ipayRemitterDetailsUrl, params);
        settle();
        IPayTabsActivity tabs = Robolectric.buildActivity(IPayTabsActivity.class).setup().get();
        // The second settle lets anything the tabs started during setup complete before the caller
        // asserts on them.
        settle();
        return tabs;
    }

    /**
     * Returns the first fragment of the given type that the tabs' fragment manager holds. If none
     * is attached, it fails with the type's simple name, such as "TransactionsFragment not shown".
     */
    private <T extends Fragment> T page(IPayTabsActivity tabs, Class<T> type) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The row's view as its list shows it. */
    private View row(Fragment page, int position) {
        // Assumes the page's root view is the ListView itself. The adapter is asked for a new row
        // view with no recycled view, so the row can be read even if the list has not laid it out.
        ListView list = (ListView) page.getView();
        return list.getAdapter().getView(position, null, list);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SweetAlertDialog dialog() {
        // Casts the latest dialog, so a ClassCastException here means the last dialog shown was
        // not a SweetAlertDialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm() {
        // Clicking confirm runs whatever handler the screen attached to it. The settle after it
        // lets any request or navigation that handler starts finish.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        settle();
    }

    /** Opens the OTP screen of the intent, asks for the OTP when told, and submits the OTP. */
    private IPayOTPActivity otpStep(Intent intent, boolean askFirst, String otp) {
        // Each call builds a new OTP screen from the same intent, so one intent can serve several
        // attempts, such as a wrong OTP and then the right one.
        IPayOTPActivity screen = Robolectric.buildActivity(IPayOTPActivity.class, intent).setup().get();
        if (askFirst) {
            // re_otc asks for a fresh OTP, and the dialog it raises must show the otp_send string.
            screen.findViewById(R.id.re_otc).performClick();
            settle();
            assertEquals(context.getString(R.string.otp_send), dialog().getContentText());
        }
        ((EditText) screen.findViewById(R.id.input_otp)).setText(otp == null ? backend.otps.get("9123456780") : otp);
        // When otp is null, the text typed above is the backend's current OTP for 9123456780, the
        // remitter used by the delete and refund tests.
        screen.findViewById(R.id.btn_otc).performClick();
        settle();
        return screen;
    }

    /** Types the mobile into the lookup screen, validates it, and gives the screen it opens. */
    private String lookUp(MoneyIPayActivity lookup, String mobile) {
        ((EditText) lookup.findViewById(R.id.customer_no)).setText(mobile);
        // The validate button must be visible once a mobile has been typed; the test asserts this
        // before clicking it.
        assertEquals(View.VISIBLE, lookup.findViewById(R.id.validate).getVisibility());
        lookup.findViewById(R.id.validate).performClick();
        settle();
        // getNextStartedActivity consumes the intent it returns, so each lookUp call sees only the
        // screen its own click started. It returns null when the lookup started nothing.
        Intent next = shadowOf(lookup).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void remitterLookupFromTheServicesTabOpensTheScreenForTheRemitter() {
        login("9876543210", "ravi@123", AppConstants.loginUrl);
        // The role is stored before the first CustomActivity is created. That activity starts a
        // second CustomActivity, which is then built from the started intent to get the home
        // screen.
        new SessionStore(context).put("role", "Retailer");
        CustomActivity first = Robolectric.buildActivity(CustomActivity.class).setup().get();
        settle();
        CustomActivity home = Robolectric.buildActivity(CustomActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switches to page 1 of the home pager, where the services list is. Position 3 of that
        // list must start MoneyIPayActivity, because the next screen is built from the intent it
        // starts.
        settle();
        ((ListView) home.findViewById(R.id.services)).performItemClick(null, 3, 3);
        MoneyIPayActivity lookup = Robolectric.buildActivity(MoneyIPayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Money Transfer", ((Toolbar) lookup.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Send money to any bank account in India", text(lookup, R.id.ipaymsg));
        assertEquals("Main ₹ 100.0", text(lookup, R.id.dmr));

        // The four mobiles cover the lookup's outcomes. 9123456780 opens the tabs, 9123456781 the
        // IsVerified screen and 9000000000 the create screen. 9123456782 starts nothing but an
        // "IRN" dialog; confirming it opens the activation-code screen and finishes the lookup.
        assertEquals(IPayTabsActivity.class.getName(), lookUp(lookup, "9123456780"));
        assertEquals(IPayCreateSenderIsVerifiedActivity.class.getName(), lookUp(lookup, "9123456781"));
        assertEquals(IPayCreateSenderActivity.class.getName(), lookUp(lookup, "9000000000"));
        assertNull(lookUp(lookup, "9123456782"));
        assertEquals("IRN", dialog().getTitleText());
        confirm();
        assertEquals(IPayCreateSenderActCodeActivity.class.getName(), shadowOf(lookup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lookup.isFinishing());
    }

    @Test
    public void tabsShowTheRemittersLimitsAndOpenOnBeneficiariesOrAdd() {
        IPayTabsActivity tabs = tabsOf("9123456780");
        assertEquals("Sita Devi ( +91 9123456780 )", text(tabs, R.id.sendername));
        // The validity time is not fixed, so only its yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(text(tabs, R.id.validitysession).matches("Session valid till : \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Total Limit\n₹ 25000.0", text(tabs, R.id.totallimit));
        assertEquals("Consumed\n₹ 3000.0", text(tabs, R.id.totalconsumed));
        // Remaining is the total limit less what was consumed: 25000 − 3000 = 22000.
        assertEquals("Remaining\n₹ 22000.0", text(tabs, R.id.totalremaining));
        // A remitter who has beneficiaries opens on page 0, the beneficiary list, whose first row
        // is Meera Nair.
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Meera Nair", ((TextView) row(page(tabs, BeneficiariesFragment.class), 0).findViewById(R.id.ben_name)).getText().toString());

        IPayTabsActivity empty = tabsOf("9123456783");
        assertEquals("Arjun Singh ( +91 9123456783 )", text(empty, R.id.sendername));
        // 9123456783 opens on page 2 instead, where the add-beneficiary form is.
        assertEquals(2, ((ViewPager) empty.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void addBeneficiaryFindsTheBankChecksTheHolderAndAddsAtOnce() {
        IPayTabsActivity tabs = tabsOf("9123456783");
        View form = page(tabs, AddBeneficiaryFragment.class).getView();
        ((EditText) form.findViewById(R.id.input_number)).setText("50100012345678");
        // search looks up banks for the typed account number. Its dialog must list 3 banks, and
        // picking position 1 fills both the bank name and the IFSC.
        form.findViewById(R.id.search).performClick();
        settle();
        Dialog banks = ShadowDialog.getLatestDialog();
        ListView list = banks.findViewById(R.id.banklist);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        settle();
        assertEquals("HDFC Bank", ((EditText) form.findViewById(R.id.input_bankid)).getText().toString());
        assertEquals("HDFC0000001", ((EditText) form.findViewById(R.id.input_ifsc)).getText().toString());

        // btn_validate first asks the user to confirm a ₹5 charge. Confirming checks the account
        // holder, fills input_name and lowers the user's wallet balance from 100 to 95.
        form.findViewById(R.id.btn_validate).performClick();
        assertTrue(dialog().getContentText().startsWith("This will deduct ₹ 5 from your wallet"));
        confirm();
        assertEquals("Anil Sharma", ((EditText) form.findViewById(R.id.input_name)).getText().toString());
        assertEquals("Account holder: Anil Sharma", dialog().getContentText());
        assertEquals("95", backend.find("users", "uid", "9876543210").get("balance").getAsString());

        // After a holder check, adding completes with no OTP step. Confirming the success dialog
        // restarts the tabs, and the stored beneficiary has status "1".
        form.findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("Transaction Successful", dialog().getContentText());
        confirm();
        assertEquals(IPayTabsActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", backend.find("beneficiaries", "account", "50100012345678").get("status").getAsString());
    }

    @Test
    public void addBeneficiaryWithoutCheckGoesThroughItsOtp() {
        IPayTabsActivity tabs = tabsOf("9123456783");
        View form = page(tabs, AddBeneficiaryFragment.class).getView();
        ((EditText) form.findViewById(R.id.input_number)).setText("11112222333");
        form.findViewById(R.id.search).performClick();
        settle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.banklist)).performItemClick(null, 0, 0);
        assertEquals("SBIN0000001", ((EditText) form.findViewById(R.id.input_ifsc)).getText().toString());
        ((EditText) form.findViewById(R.id.input_name)).setText("Ravi Verma");
        // Without a holder check, the name is typed by hand and adding goes through the OTP
        // screen. Its intent carries "ADD_BEN" under the extra key "false".
        form.findViewById(R.id.btn_add).performClick();
        settle();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(IPayOTPActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ADD_BEN", intent.getStringExtra("false"));

        // A wrong OTP gives "Invalid OTP" and leaves the same intent usable. A second screen with
        // the backend's OTP for 9123456783 then adds the beneficiary.
        otpStep(intent, false, "000000");
        assertEquals("Invalid OTP", dialog().getContentText());
        IPayOTPActivity screen = otpStep(intent, false, backend.otps.get("9123456783"));
        assertEquals("Beneficiary Ravi Verma added", dialog().getContentText());
        assertEquals("1", backend.find("beneficiaries", "account", "11112222333").get("status").getAsString());
        confirm();
        assertEquals(IPayTabsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteBeneficiaryThroughItsOtp() {
        IPayTabsActivity tabs = tabsOf("9123456780");
        // The delete button on row 0 (Meera Nair, B101) opens the OTP screen with "DEL" under the
        // extra key "false".
        row(page(tabs, BeneficiariesFragment.class), 0).findViewById(R.id.ben_delete).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals("DEL", intent.getStringExtra("false"));

        otpStep(intent, true, null);
        assertEquals("Beneficiary Meera Nair deleted", dialog().getContentText());
        assertNull(backend.find("beneficiaries", "beneficiaryId", "B101"));
        // The removal shows both in the backend and in the static BankRepository.beneficiaries
        // list, which now begins with B102.
        assertEquals("B102", BankRepository.beneficiaries.get(0).getBeneficiaryId());
    }

    @Test
    public void refundFailedTransferThroughItsOtp() {
        IPayTabsActivity tabs = tabsOf("9123456780");
        // Row 0 of the transactions page is a failed transfer to Meera Nair, which the backend
        // holds as T9001.
        View failed = row(page(tabs, TransactionsFragment.class), 0);
        assertTrue(((TextView) failed.findViewById(R.id.txn_details)).getText().toString().contains("Meera Nair"));
        failed.findViewById(R.id.txn_refund).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals("REFUND", intent.getStringExtra("false"));

        otpStep(intent, true, null);
        assertEquals("Refund of ₹ 1500 done", dialog().getContentText());
        assertEquals("REFUNDED", backend.find("dmrtransactions", "id", "T9001").get("status").getAsString());
        // The refund marks T9001 REFUNDED and credits the ₹1500 back to the user's dmrbalance.
        assertEquals("26500", backend.find("users", "uid", "9876543210").get("dmrbalance").getAsString());
    }

    @Test
    public void transferChecksTheLimitsSendsWithOtpAndNeedsASession() {
        IPayTabsActivity tabs = tabsOf("9123456780");
        ListView beneficiaries = (ListView) page(tabs, BeneficiariesFragment.class).getView();
        // Clicking beneficiary row 0 starts the transfer screen for that account. The header shows
        // the remitter's remaining limit of 22000.
        beneficiaries.performItemClick(null, 0, 0);
        IPayTransferActivity transfer = Robolectric.buildActivity(IPayTransferActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        assertEquals("Sita Devi ( ₹ 22000 )", text(transfer, R.id.sendername));
        assertEquals("30200045678901", text(transfer, R.id.acno));
        EditText amount = transfer.findViewById(R.id.input_amt);
        // The amount is checked as it is typed. 50 is below the ₹100 minimum, 30000 is above the
        // remaining 22000, and 1000 hides the error.
        amount.setText("50");
        assertEquals("The least you can send is ₹ 100", text(transfer, R.id.errorinputAmt));
        amount.setText("30000");
        assertEquals("Available Monthly Limit ₹ 22000", text(transfer, R.id.errorinputAmt));
        amount.setText("1000");
        assertEquals(View.GONE, transfer.findViewById(R.id.errorinputAmt).getVisibility());

        transfer.findViewById(R.id.btn_gen_otp).performClick();
        settle();
        assertEquals("OTP Successfully sent", dialog().getContentText());
        ((EditText) transfer.findViewById(R.id.input_otp)).setText(backend.otps.get("9123456780"));
        // The transfer click needs a confirmation first. On success, the remaining limit drops
        // 22000 − 1000 = 21000, both in the header and in the backend.
        transfer.findViewById(R.id.btn_transfer).performClick();
        confirm();
        assertEquals("SUCCESS", dialog().getTitleText());
        assertEquals("Sita Devi ( ₹ 21000 )", text(transfer, R.id.sendername));
        assertEquals("24000", new SessionStore(context).getDmrBalance());
        assertEquals("21000", backend.find("remitters", "mobile", "9123456780").get("remaining").getAsString());

        // 150.50 gets through the screen's checks and an OTP is issued, but the transfer is
        // refused for paise, and the stored remaining limit stays 21000.
        amount.setText("150.50");
        transfer.findViewById(R.id.btn_gen_otp).performClick();
        settle();
        ((EditText) transfer.findViewById(R.id.input_otp)).setText(backend.otps.get("9123456780"));
        transfer.findViewById(R.id.btn_transfer).performClick();
        confirm();
        assertEquals("Send whole rupees, without paise", dialog().getContentText());
        assertEquals("21000", backend.find("remitters", "mobile", "9123456780").get("remaining").getAsString());

        // Overwriting the stored apiToken with "stale" makes the next OTP request get "Session
        // Expired". The test asserts the transfer screen is not finishing after that dialog.
        new SessionStore(context).put("apiToken", "stale");
        amount.setText("500");
        transfer.findViewById(R.id.btn_gen_otp).performClick();
        settle();
        assertEquals("Session Expired", dialog().getTitleText());
        assertFalse(transfer.isFinishing());
    }
}
