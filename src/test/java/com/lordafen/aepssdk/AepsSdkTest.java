/*
 * Runs the AEPS SDK's screens end to end under Robolectric against the backend from BackendTest. A
 * test starts SplashActivity from a plain host activity, follows the started intents to
 * MainActivity, lets the bank list load, then opens ActionActivity and walks bank, Aadhaar,
 * mobile, amount and device input through ScanFingerPrintActivity and the RD capture. Started
 * activities are built one by one from the intents Robolectric records, so each result is handed
 * back to its caller by hand. The helpers find pickers and message dialogs as DialogFragments by
 * tag. Backend data, the AepsSdk and AepsManager singletons and the package manager are shared
 * state that tests read after each step.
 */
package com.lordafen.aepssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordafen.aepssdk.data.DirectLaunch;
import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;
import com.lordafen.aepssdk.ui.action.ActionActivity;
import com.lordafen.aepssdk.ui.main.MainActivity;
import com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity;
import com.lordafen.aepssdk.ui.splash.SplashActivity;
import com.lordafen.aepssdk.ui.statement.DisplayMiniStatementActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;
import com.lordafen.scandata.AepsDeviceList;
import com.lordafen.scandata.DeviceAdapter;
import com.lorsaren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.Backend;
import stubs.RdServiceStub;
import unnamed.AepsManager;
import unnamed.AepsSdk;
import unnamed.BackendTest;
import unnamed.Constants;

public class AepsSdkTest extends BackendTest {
    /**
     * Twelve digits, matching the account looked up in "aepsaccounts"; substring(8) keeps the last
     * four, "0123", which is all the receipt may show.
     */
    static final String aadhaar = "234567890123";

    @Test
    public void splashOpensTheMenuOfItsActionsAndLoadsTheBanks() {
        MainActivity main;
        Dialog loading;
        // The stand-in server answers only once the loading dialog has been looked at.
        synchronized (backend) {
            // The menu's buttons must follow the order of the actions given here.
            main = menu(config(null, MenuAction.CASH_WITHDRAWAL, MenuAction.BALANCE_ENQUIRY, MenuAction.MINI_STATEMENT));
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals("Loading banks…", ((TextView) loading.findViewById(R.id.loadingTextView)).getText().toString());
        }
        settle();

        assertFalse(loading.isShowing());
        // The bank list is read from the AepsSdk singleton, where the menu keeps it once the reply
        // is handled.
        assertEquals("State Bank of India", AepsSdk.Companion.getInstance().getBanks().get(0).getBank_name());
        RecyclerView grid = main.getMenuRecyclerView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Cash Withdrawal", "Balance Enquiry", "Mini Statement"), names);
        // Child 2 is the third action given, so the started intent must carry its name under the
        // action key.
        grid.getChildAt(2).performClick();
        assertEquals("Mini Statement", shadowOf(main).getNextStartedActivity().getStringExtra(Constants.Companion.getActionKey()));
    }

    @Test
    public void directLaunchOpensItsActionOnceTheBanksArrive() {
        MainActivity main;
        synchronized (backend) {
            main = menu(config(new DirectLaunch(true, MenuAction.AADHAR_PAY), MenuAction.AADHAR_PAY));
            // With direct launch on, nothing may start before the banks are in, since the lock
            // still holds the reply back.
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
        settle();

        // next consumes the started intent, checks it targets ActionActivity and builds that
        // screen.
        ActionActivity action = next(main, ActionActivity.class);
        assertEquals("Aadhaar Pay", action.getTitleTextView().getText().toString());
        // The direct-launch action alone fixes the screen's transaction type code and mode.
        assertEquals("WAPY", action.transactionType);
        assertEquals(6, action.transactionMode);
    }

    @Test
    public void banksArrivingWhileTheMenuIsStoppedCloseTheLoadingDialogOnceItStartsAgain() {
        ActivityController<MainActivity> main;
        synchronized (backend) {
            main = menuScreen(config(null, MenuAction.CASH_WITHDRAWAL));
            // The screen has saved its state before the reply is let through, so the bank reply is
            // handled while the screen is stopped.
            main.pause().stop().saveInstanceState(new Bundle());
        }
        settle();
        main.restart().resume();
        // Idling the main looper runs the work posted on restart so the dialog can close.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMenuMadeAnewShowsOneLoadingDialogAndOpensTheDirectLaunchOnce() {
        ActivityController<MainActivity> main;
        synchronized (backend) {
            main = menuScreen(config(new DirectLaunch(true, MenuAction.BALANCE_ENQUIRY), MenuAction.BALANCE_ENQUIRY));
            // Recreated while the reply is still held back, so the new instance must not add a
            // second loading dialog.
            main.recreate();
        }
        settle();
        assertEquals(null, main.get().getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        assertEquals("Balance Enquiry", next(main.get(), ActionActivity.class).getTitleTextView().getText().toString());

        // made anew after the banks arrived
        main.recreate();
        // The earlier next already took the first started intent, so null here means the remade
        // menu did not open the action a second time.
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void anActionScreenMadeAnewShowsTheReplyAndItsPickersWork() {
        ActionActivity action = ready(MenuAction.BALANCE_ENQUIRY);
        proceed(action, true);
        // The system made the screen anew from its saved state while the scan screen was in front.
        ActionActivity again = Robolectric.buildActivity(ActionActivity.class, action.getIntent()).setup(new Bundle()).get();
        // The result carries no Intent, so the remade screen must show the reply without data from
        // the scan screen.
        again.onActivityResult(Constants.Companion.getRequestCode(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message(again, "displayMessageDialog").startsWith("Bank Balance\n\n₹ 2500"));

        // Made anew (turned) with the bank picker open: the picker the fragment manager brings back works too.
        ActivityController<ActionActivity> screen = started(menuAfterBanks(MenuAction.BALANCE_ENQUIRY), ActionActivity.class);
        screen.recreate();
        pick(screen.get(), "select_bank", 0);
        // Picking twice must leave the second bank in the field, not the first.
        pick(screen.get(), "select_bank", 1);
        assertEquals("Punjab National Bank", screen.get().getBankNameTextView().getText().toString());
    }

    @Test
    public void withNoAppForTheStorePageProceedStillStartsTheScan() {
        // Built through action rather than ready, so the RD service package is not installed here.
        ActionActivity action = action(MenuAction.BALANCE_ENQUIRY);
        pick(action, "select_bank", 0);
        fill(action, aadhaar, "9123456780");
        device(action);
        // With this on, Robolectric throws when an intent resolves to no activity, so opening the
        // store page fails; the proceed click must still start the scan.
        shadowOf((Application) context).checkActivities(true);
        action.getProceedButton().performClick();

        assertEquals(ScanFingerPrintActivity.class.getName(), shadowOf(action).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proceedChecksEachInputInTurnThenOpensTheStoreAndTheScan() {
        ActionActivity action = action(MenuAction.CASH_WITHDRAWAL);
        List<String> toasts = new ArrayList<>();
        // Each run clicks proceed and records the latest toast, so the list shows which check
        // failed at each stage.
        Runnable proceed = () -> {
            action.getProceedButton().performClick();
            toasts.add(ShadowToast.getTextOfLatestToast());
        };
        proceed.run();
        pick(action, "select_bank", 0);
        proceed.run();
        // An empty mobile number must stop at the mobile check.
        fill(action, aadhaar, "");
        proceed.run();
        fill(action, aadhaar, "9123456780");
        proceed.run();
        amount(action, "500");
        proceed.run();
        // The checks run in a fixed order, bank, Aadhaar, mobile, amount, device, and each fix
        // moves the failure one step on.
        assertEquals(List.of("Please select a bank", "Please enter the 12 digit Aadhaar number", "Please enter the mobile number",
                "Please enter the amount", "Please select a device"), toasts);

        device(action);
        action.getProceedButton().performClick();
        // Mantra's RD service app is not installed: its store page opens, and the scan starts too.
        Intent scanIntent = shadowOf(action).getNextStartedActivity();
        assertEquals(ScanFingerPrintActivity.class.getName(), scanIntent.getComponent().getClassName());
        assertEquals("market://details?id=com.mantra.rdservice", shadowOf(action).getNextStartedActivity().getDataString());

        // Nothing answers the capture: the scan ends as a failed capture does.
        shadowOf((Application) context).checkActivities(true);
        ScanFingerPrintActivity scan = Robolectric.buildActivity(ScanFingerPrintActivity.class, scanIntent).setup().get();
        assertTrue(scan.isFinishing());
        // The scan screen was built on its own, so its result is passed to the action screen by
        // hand.
        shadowOf(action).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Something went wrong, please try again", message(action, "resultCancelDialog"));
    }

    @Test
    public void cashWithdrawalMovesTheMoneyAndAShortBalanceFails() throws IOException {
        ActionActivity action = ready(MenuAction.CASH_WITHDRAWAL);
        amount(action, "500");
        proceed(action, true);

        // The backend's transaction list; after one withdrawal it must hold exactly one entry.
        JsonArray done = backend.data.getAsJsonArray("aepstransactions");
        String text = message(action, "displayMessageDialog");
        // 2500 at the start minus 500 leaves 2000, both in the dialog and in the backend account.
        assertTrue(text, text.contains("₹500") && text.contains("Bank Balance ₹ 2000")
                && text.contains("Transaction ID : " + done.get(0).getAsJsonObject().get("txnid").getAsString()));
        assertEquals("2000", backend.find("aepsaccounts", "aadhaar", aadhaar).get("balance").getAsString());
        // The retailer whose outlet id config passed to the SDK is checked after the withdrawal.
        assertEquals("600", backend.find("users", "ipayoutletid", "40123").get("balance").getAsString());
        // The Aadhaar field is cleared after a success, which is why it is filled again below.
        assertEquals("", action.getAadharTextField().getEditText().getText().toString());
        // the link of the dialog's Print button
        String receipt = new String(Backend.readAll(new URL(AepsManager.Companion.getInstance().getProcessAepsResponse().getPrinturl())
                .openStream()), StandardCharsets.UTF_8);
        assertTrue(receipt, receipt.contains("State Bank of India") && receipt.contains("XXXXXXXX" + aadhaar.substring(8))
                && receipt.contains("Cash Withdrawal") && receipt.contains(done.get(0).getAsJsonObject().get("txnid").getAsString()));
        ok(action, "displayMessageDialog");
        // Confirming a success keeps the action screen open, unlike the cancelled case.
        assertFalse(action.isFinishing());

        fill(action, aadhaar, "9123456780");
        // 5000 is more than the 2000 left, so the backend must refuse.
        amount(action, "5000");
        proceed(action, true);
        assertEquals("Insufficient balance in the bank account", message(action, "displayMessageDialog"));
        // The refused withdrawal must add no transaction.
        assertEquals(1, done.size());
    }

    @Test
    public void balanceEnquiryShowsTheBalance() {
        ActionActivity action = ready(MenuAction.BALANCE_ENQUIRY);
        proceed(action, true);

        // No money moved before this, so the balance is still the starting 2500.
        assertTrue(message(action, "displayMessageDialog").startsWith("Bank Balance\n\n₹ 2500 \n\nTransaction ID : 7"));
    }

    @Test
    public void miniStatementOpensTheListOfEntries() {
        ActionActivity action = ready(MenuAction.MINI_STATEMENT);
        proceed(action, true);

        DisplayMiniStatementActivity statement = next(action, DisplayMiniStatementActivity.class);
        ListView list = statement.findViewById(R.id.statement_list);
        assertEquals(3, list.getAdapter().getCount());
        // Item 1 is the second of the three entries.
        assertEquals("2026-12-05  ATM withdrawal  Dr ₹400", list.getAdapter().getItem(1).toString());
        assertEquals("Bank Balance ₹ 2500", ((Toolbar) statement.findViewById(R.id.toolbar)).getSubtitle().toString());
    }

    @Test
    public void cancelledCaptureShowsTheGenericErrorThenCloses() {
        ActionActivity action = ready(MenuAction.CASH_WITHDRAWAL);
        amount(action, "500");
        proceed(action, false);

        assertEquals("Something went wrong, please try again", message(action, "resultCancelDialog"));
        ok(action, "resultCancelDialog");
        // Confirming the error dialog closes the action screen.
        assertTrue(action.isFinishing());
        // A cancelled capture must leave the balance untouched.
        assertEquals("2500", backend.find("aepsaccounts", "aadhaar", aadhaar).get("balance").getAsString());
    }

    @Test
    public void deviceAdapterListsTheDevicesAndReportsTheTappedOne() {
        // Gson builds the two devices straight from JSON.
        List<AepsDeviceList> devices = Arrays.asList(new Gson().fromJson("[{\"name\":\"Mantra\"},{\"name\":\"Morpho\"}]", AepsDeviceList[].class));
        AepsDeviceList[] tapped = new AepsDeviceList[1];
        DeviceAdapter adapter = new DeviceAdapter(context, devices, device -> tapped[0] = device);
        assertEquals(2, adapter.getItemCount());
        DeviceAdapter.DeviceViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding position 1 must show the second device.
        adapter.onBindViewHolder(holder, 1);

        assertEquals("Morpho", holder.getDeviceNameTextView().getText().toString());
        holder.itemView.performClick();
        // The click must report the same object the adapter was given, not a copy.
        assertSame(devices.get(1), tapped[0]);
    }

    /**
     * Builds the configuration the splash screen receives; the actions are copied into an
     * ArrayList in the order given.
     */
    static AepsConfiguration config(DirectLaunch directLaunch, MenuAction... actions) {
        AepsConfiguration.Builder builder = new AepsConfiguration.Builder().provider(Provider.INSTANTPAY)
                .mainMenu(new ArrayList<>(Arrays.asList(actions))).retailerDetail(new RetailerDetail("40123"));
        // Direct launch is set on the builder only when one is given.
        return (directLaunch == null ? builder : builder.directLaunch(directLaunch)).build();
    }

    /** The activity that was started last, checked to be of that type, made and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // Takes the intent the activity started, checks its class, then builds and sets up that
        // activity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static MainActivity menu(AepsConfiguration configuration) {
        return menuScreen(configuration).get();
    }

    static ActivityController<MainActivity> menuScreen(AepsConfiguration configuration) {
        // A plain activity just to have something to call SplashActivity.start from; the splash
        // screen then starts MainActivity itself.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SplashActivity.Companion.start(host, configuration);
        return started(next(host, SplashActivity.class), MainActivity.class);
    }

    /** The menu screen with the banks loaded, which has just opened the action directly. */
    MainActivity menuAfterBanks(MenuAction action) {
        MainActivity main = menu(config(new DirectLaunch(true, action), action));
        settle();
        return main;
    }

    ActionActivity action(MenuAction action) {
        // Takes the action screen the menu has just started.
        return next(menuAfterBanks(action), ActionActivity.class);
    }

    /** The action screen with the first bank, the known Aadhaar, a mobile and Mantra, whose RD service is installed. */
    ActionActivity ready(MenuAction menuAction) {
        PackageInfo rdService = new PackageInfo();
        rdService.packageName = "com.mantra.rdservice";
        // With the RD service package present, proceed starts the scan without opening its store
        // page.
        shadowOf(context.getPackageManager()).installPackage(rdService);
        ActionActivity action = action(menuAction);
        pick(action, "select_bank", 0);
        fill(action, aadhaar, "9123456780");
        device(action);
        return action;
    }

    static AlertDialog dialog(AppCompatActivity activity, String tag) {
        // Pickers and message dialogs live in DialogFragments, so they are found by tag and their
        // dialog taken.
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static void pick(AppCompatActivity activity, String tag, int index) {
        // The click passes the index as both position and id, with no row view.
        dialog(activity, tag).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void device(ActionActivity action) {
        action.getDeviceSelectionLinearLayout().performClick();
        // The tap adds the device picker as a fragment; idling first lets it be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        pick(action, "select_device", 0);
    }

    static void fill(ActionActivity action, String aadhaar, String mobile) {
        action.getAadharTextField().getEditText().setText(aadhaar);
        action.getMobileTextField().getEditText().setText(mobile);
    }

    static void amount(ActionActivity action, String amount) {
        action.getAmountTextField().getEditText().setText(amount);
    }

    static String message(AppCompatActivity activity, String tag) {
        // The message view of an AlertDialog has the platform id android.R.id.message.
        return ((TextView) dialog(activity, tag).findViewById(android.R.id.message)).getText().toString();
    }

    static void ok(AppCompatActivity activity, String tag) {
        dialog(activity, tag).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Proceeds; the stand-in RD service answers the capture (or the capture is cancelled); the
     * scan screen's result goes back to the action screen.
     */
    void proceed(ActionActivity action, boolean capture) {
        action.getProceedButton().performClick();
        // The scan screen is started for a result, so its intent is kept to hand the result back
        // later.
        ShadowActivity.IntentForResult scanIntent = shadowOf(action).getNextStartedActivityForResult();
        ScanFingerPrintActivity scan = Robolectric.buildActivity(ScanFingerPrintActivity.class, scanIntent.intent).setup().get();
        Intent captureIntent = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The scan screen must ask for capture through the standard RD service fingerprint action.
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", captureIntent.getAction());
        if (capture) {
            // The stub is built from a copy of the capture intent; its result is handed to the
            // scan screen by hand.
            RdServiceStub device = Robolectric.buildActivity(RdServiceStub.class, new Intent(captureIntent)).setup().get();
            shadowOf(scan).receiveResult(captureIntent, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        } else {
            // A cancelled capture is delivered with no data.
            shadowOf(scan).receiveResult(captureIntent, Activity.RESULT_CANCELED, null);
        }
        // After settle the scan screen must have handled the backend reply and finished, so its
        // result is ready.
        settle();
        assertTrue(scan.isFinishing());
        shadowOf(action).receiveResult(scanIntent.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
