/*
 * Tests the remitter-registration side of money transfer. It covers creating a new remitter,
 * verifying an unverified one, registering again through the activation-code screen, E-KYC with a
 * fingerprint capture, and how these screens bind the location service and handle a denied
 * location permission. lookup prepares the session, the provider and the AEPS settings, and binds
 * LocationUpdatesService, all before the lookup screen is built. open then runs one lookup and
 * builds the screen it starts. The E-KYC tests share ekycCapture, whose Runnable can deliver one
 * capture to the screen again and again. waitFor polls the main looper while background uploads
 * run.
 */
package com.lorsaren.ipaydmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordafen.scandata.Constants;
import com.lordafen.scandata.ScanFingerprintDataActivity;
import com.lorsaren.R;
import com.lorsaren.ipaydmr.activity.IPayCreateSenderActCodeActivity;
import com.lorsaren.ipaydmr.activity.IPayCreateSenderActivity;
import com.lorsaren.ipaydmr.activity.IPayCreateSenderIsVerifiedActivity;
import com.lorsaren.ipaydmr.activity.IPayTabsActivity;
import com.lorsaren.ipaydmr.activity.MoneyIPayActivity;
import com.lorsaren.model.ProviderType;
import com.lorsaren.service.LocationUpdatesService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.Backend;
import stubs.RdServiceStub;
import unnamed.AppConstants;
import unnamed.BackendTest;
import unnamed.BankRepository;
import unnamed.SessionStore;
import unnamed.UserDetailsRequest;

public class RemitterRegistrationTest extends BackendTest {

    /**
     * Logs in, gets the AEPS settings and opens the money-transfer lookup (provider IPAY) as the
     * home screen does; the location service binds, with the permission granted or not.
     */
    private MoneyIPayActivity lookup(boolean locationAllowed) {
        login("9876543210", "ravi@123", AppConstants.loginUrl);
        SessionStore session = new SessionStore(context);
        session.setServiceType(AppConstants.ipayName);
        // The IPAY provider is parsed from the backend's providertypes record into a static field,
        // so it stays set after this method returns.
        BankRepository.ipayProvider = new Gson().fromJson(backend.find("providertypes", "code", "IPAY"), ProviderType.class);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyApiToken, session.getApiToken());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        // The null callback means only the request's effects are wanted. settle() waits for its
        // reply.
        UserDetailsRequest.getInstance(context).sendRequest(null, AppConstants.aepsSettingsUrl, params);
        settle();
        if (locationAllowed) {
            // The permission is granted before the service and the lookup screen are created.
            // lookup(false) leaves it denied for the permission test.
            shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        // Robolectric does not bind real services. Registering this instance's binder under the
        // service's ComponentName means bind calls for LocationUpdatesService connect to it.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, LocationUpdatesService.class), service.onBind(null));
        return Robolectric.buildActivity(MoneyIPayActivity.class).setup().get();
    }

    /** Looks the mobile up and opens the screen the lookup starts. */
    private <T extends Activity> T open(MoneyIPayActivity lookup, String mobile, Class<T> screen) {
        ((EditText) lookup.findViewById(R.id.customer_no)).setText(mobile);
        lookup.findViewById(R.id.validate).performClick();
        settle();
        Intent next = shadowOf(lookup).getNextStartedActivity();
        if (next == null) {
            // When the lookup starts nothing, it has shown a SweetAlertDialog instead, as it does
            // for 9123456782. Confirming that dialog starts the next screen.
            sweet().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            next = shadowOf(lookup).getNextStartedActivity();
        }
        // Fails when the lookup opened a different screen from the one the caller expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // Idling the main looper runs whatever the new screen posted during setup before the
        // caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private SweetAlertDialog sweet() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The StyledAlertDialog shown last: its message; tap its positive button when asked. */
    private String styled(boolean positive) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the styled_message text first, so the message is returned even when the positive
        // click dismisses the dialog.
        String message = ((TextView) dialog.findViewById(R.id.styled_message)).getText().toString();
        if (positive) {
            dialog.findViewById(R.id.styled_positive).performClick();
            settle();
        }
        return message;
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private String started(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives a 20-second wall-clock limit. Each round idles the main looper, so callbacks
        // posted from background threads run, then sleeps 10 ms so those threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void registerShowsTheServersSlotsChecksThemAndFinishesWithTheOtp() {
        // For the unknown 9000000000, the create screen opens with the mobile filled in. field1 is
        // hinted First Name, field3 takes numbers only, and field4 and the OTP field stay hidden.
        IPayCreateSenderActivity screen = open(lookup(true), "9000000000", IPayCreateSenderActivity.class);
        assertEquals("Add Remitter", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("9000000000", ((EditText) screen.findViewById(R.id.input_username)).getText().toString());
        assertEquals("First Name", ((EditText) screen.findViewById(R.id.input_field1)).getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) screen.findViewById(R.id.input_field3)).getInputType());
        assertEquals(View.GONE, shown(screen, R.id.field4));
        assertEquals(View.GONE, shown(screen, R.id.otp));

        // A one-letter first name is refused: the field error appears and no remitter record is
        // stored.
        type(screen, R.id.input_field1, "R");
        type(screen, R.id.input_field2, "Kumar");
        type(screen, R.id.input_field3, "560001");
        screen.findViewById(R.id.btn_sendotp).performClick();
        settle();
        assertEquals("Please enter the First Name", ((TextView) screen.findViewById(R.id.errorinputfield1)).getText().toString());
        assertNull(backend.find("remitters", "mobile", "9000000000"));

        // With a valid first name, the OTP is sent and both the OTP field and the add button
        // become visible.
        type(screen, R.id.input_field1, "Ravi");
        screen.findViewById(R.id.btn_sendotp).performClick();
        settle();
        assertEquals("OTP sent to 9000000000", sweet().getContentText());
        assertEquals(View.VISIBLE, shown(screen, R.id.otp));
        assertEquals(View.VISIBLE, shown(screen, R.id.btn_add));

        // A wrong 5-digit OTP gives "Invalid OTP". The backend's OTP then stores the remitter with
        // name "Ravi Kumar", which is field1 and field2 joined by a space.
        type(screen, R.id.input_otp, "12345");
        screen.findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("Invalid OTP", sweet().getContentText());

        type(screen, R.id.input_otp, backend.otps.get("9000000000"));
        screen.findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("Remitter 9000000000 verified", sweet().getContentText());
        // Confirming the verified dialog opens the tabs and finishes the create screen.
        sweet().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(IPayTabsActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
        assertEquals("Ravi Kumar", backend.find("remitters", "mobile", "9000000000").get("name").getAsString());
    }

    @Test
    public void verifyingAnUnverifiedRemittersOtpOpensTheTabs() {
        // The verify screen shows the OTP field straight away. Success appears in a styled dialog,
        // and tapping its positive button opens the tabs and stores verified status "1" in the
        // session.
        IPayCreateSenderIsVerifiedActivity screen = open(lookup(true), "9123456781", IPayCreateSenderIsVerifiedActivity.class);
        assertEquals(View.VISIBLE, shown(screen, R.id.otp));
        type(screen, R.id.input_otp, backend.otps.get("9123456781"));
        screen.findViewById(R.id.btn_add).performClick();
        settle();
        assertEquals("Remitter 9123456781 verified", styled(true));
        assertEquals(IPayTabsActivity.class.getName(), started(screen));
        assertEquals("1", new SessionStore(context).getVerifiedStatus());
    }

    /** Fills the slots of the form and submits it. */
    private void register(IPayCreateSenderActCodeActivity screen) {
        // Fills the three slots with fixed values and sends. Any OTP must already be typed before
        // calling it.
        type(screen, R.id.input_field1, "Kiran");
        type(screen, R.id.input_field2, "Patil");
        type(screen, R.id.input_field3, "411001");
        screen.findViewById(R.id.btn_sendotp).performClick();
        settle();
    }

    @Test
    public void registeringAgainGoesThroughTheLookupToTheScreenTheStatusNames() {
        MoneyIPayActivity lookup = lookup(true);
        IPayCreateSenderActCodeActivity screen = open(lookup, "9123456782", IPayCreateSenderActCodeActivity.class);
        assertEquals("Register Remitter", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, shown(screen, R.id.field1));
        assertEquals(View.VISIBLE, shown(screen, R.id.otp));
        type(screen, R.id.input_otp, backend.otps.get("9123456782"));
        register(screen);
        // registered and verified by the OTP: remitter_details answers TXN with status "1"
        assertEquals(IPayTabsActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
        // The pincode stored for the remitter is the value typed into field3.
        assertEquals("411001", backend.find("remitters", "mobile", "9123456782").get("pincode").getAsString());

        // registered incorrectly again, but verified: no OTP; the server sends one to verify
        backend.find("remitters", "mobile", "9123456782").addProperty("registered", "incorrect");
        screen = open(lookup, "9123456782", IPayCreateSenderActCodeActivity.class);
        assertEquals(View.GONE, shown(screen, R.id.otp));
        register(screen);
        assertEquals(IPayCreateSenderIsVerifiedActivity.class.getName(), started(screen));
    }

    /**
     * Opens the E-KYC remitter's screen, verifies its OTP, takes the charge and captures with the
     * stand-in RD service; the Runnable hands the capture back to the screen, which uploads it.
     */
    private Runnable ekycCapture() {
        LocationManager locations = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        // GPS is enabled and a location simulated before the screen opens, so the session later
        // holds "12.9716,77.5946" as its lat/long.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        shadowOf(locations).simulateLocation(here);
        IPayCreateSenderIsVerifiedActivity screen = open(lookup(true), "9123456784", IPayCreateSenderIsVerifiedActivity.class);
        type(screen, R.id.input_otp, backend.otps.get("9123456784"));
        screen.findViewById(R.id.btn_add).performClick();
        settle();
        // Once the OTP is verified, the send and add buttons hide and the biometric button shows.
        // Tapping the positive button of the charge dialog starts the scan activity for a result.
        assertEquals(View.GONE, shown(screen, R.id.btn_sendotp));
        assertEquals(View.GONE, shown(screen, R.id.btn_add));
        assertEquals(View.VISIBLE, shown(screen, R.id.btn_biometric));
        assertEquals("E-KYC Charge : ₹ 10", styled(true));

        // The scan request is kept so that its result can be delivered to the screen later, as
        // many times as needed.
        ShadowActivity.IntentForResult scanIntent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Constants.CAPTURE_DATA_REQUEST, scanIntent.requestCode);
        assertEquals("12.9716,77.5946", new SessionStore(context).getLatLong());
        ScanFingerprintDataActivity scan = Robolectric.buildActivity(ScanFingerprintDataActivity.class, scanIntent.intent).setup().get();
        RecyclerView devices = scan.findViewById(R.id.deviceRecyclerView);
        assertEquals("Mantra", ((TextView) devices.getChildAt(0).findViewById(R.id.deviceNameTextView)).getText().toString());
        // Clicking the first device row, Mantra, shows the place-finger dialog and starts the RD
        // capture intent for a result.
        devices.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Place the finger on the Mantra device",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loadingTextView)).getText().toString());
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        // The capture's PID options must carry the E-KYC wadh value and env="P".
        assertTrue(capture.getStringExtra("PID_OPTIONS").contains(" wadh=\"" + ScanFingerprintDataActivity.ekycWadh() + "\" env=\"P\""));
        // RdServiceStub is built from a copy of the capture intent. Its result code and intent are
        // fed back to the scan activity, which must then report SUCCESS.
        RdServiceStub device = Robolectric.buildActivity(RdServiceStub.class, new Intent(capture)).setup().get();
        shadowOf(scan).receiveResult(capture, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        assertEquals("SUCCESS", shadowOf(scan).getResultIntent().getStringExtra(Constants.INTENTS.CAPTURE_DATA_STATUS));
        // Each run replays the scan's stored result to the E-KYC screen without repeating the
        // capture, so every run triggers one upload.
        return () -> shadowOf(screen).receiveResult(scanIntent.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void ekycChargesCapturesAndUploadsWithTheLocation() throws Exception {
        ekycCapture().run();
        // The upload finishes off the main thread, so the toast is awaited by polling instead of a
        // single settle.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("KYC_UPDATE = E-KYC of Meena Iyer done", ShadowToast.getTextOfLatestToast());
        JsonObject ekyc = backend.find("remitters", "mobile", "9123456784").getAsJsonObject("ekyc");
        assertEquals("12.9716,77.5946", ekyc.get("latlong").getAsString());
        assertTrue(ekyc.get("capturedata").getAsString().startsWith("<PidData>"));
        // 90 is the starting 100 less the ₹10 E-KYC charge.
        assertEquals("90", backend.find("users", "uid", "9876543210").get("balance").getAsString());
        // The final settle lets anything still queued finish before the test ends.
        settle();
    }

    @Test
    public void theSixthEkycUploadInOneRunIsAnswered() throws Exception {
        Runnable upload = ekycCapture();
        // Six uploads of one capture are made. Each round waits until the toast count equals its
        // number, so an upload that never answers times out in that round.
        for (int answered = 1; answered <= 6; answered++) {
            upload.run();
            // count copies the loop variable because the lambda needs an effectively final value.
            int count = answered;
            waitFor(() -> ShadowToast.shownToastCount() == count);
        }
        assertEquals("KYC_UPDATE = E-KYC of Meena Iyer done", ShadowToast.getTextOfLatestToast());
        // 40 is the 90 left after the charge paid in ekycCapture less five more ₹10 charges.
        assertEquals("40", backend.find("users", "uid", "9876543210").get("balance").getAsString());
        settle();
    }

    /** Whether no OkHttp thread is held in a message loop (a callback that never returned). */
    private static boolean noOkHttpThreadLoops() {
        // Scans every live thread. A thread whose name starts with OkHttp counts as held when any
        // stack frame is in android.os.Looper in a method whose name contains "loop".
        return Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals("android.os.Looper") && frame.getMethodName().contains("loop")));
    }

    @Test
    public void theEkycUploadsCallbackGivesItsThreadBack() throws Exception {
        ekycCapture().run();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("KYC_UPDATE = E-KYC of Meena Iyer done", ShadowToast.getTextOfLatestToast());
        // Passes only once no OkHttp thread is left inside a Looper loop after the reply is
        // handled.
        waitFor(RemitterRegistrationTest::noOkHttpThreadLoops);
        settle();
    }

    private static boolean progressShown() {
        // True while any ProgressDialog that has been shown is still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
    }

    @Test
    public void anEkycReplyWithoutAResultEndsTheWaitWithAMessage() throws Exception {
        String path = "/ws/ipaydmrv2/remitter_kyc";
        // The original route is saved here and put back in finally, so a failure cannot leave the
        // altered route in place.
        Backend.Route kyc = backend.routes.get(path);
        try {
            Runnable upload = ekycCapture();
            // The route is replaced only after ekycCapture, so the charge and the capture get
            // normal replies and only the upload gets the empty one.
            backend.route(path, request -> "");
            upload.run();
            // The progress dialog must be up as soon as the upload starts and must close once the
            // bad reply is handled.
            assertTrue(progressShown());
            waitFor(() -> !progressShown());
            // An empty body gives "Server not Responding!" and an HTML error page gives "Something
            // wrong happening!!!". styled(false) reads each message without clicking.
            assertEquals("Server not Responding!", styled(false));

            backend.route(path, request -> "<html><body>502 Bad Gateway</body></html>");
            upload.run();
            waitFor(() -> !progressShown());
            assertEquals("Something wrong happening!!!", styled(false));
        } finally {
            backend.route(path, kyc);
        }
    }

    @Test
    public void theScreensBindTheLocationServiceAgainWhenTheyStartAgain() {
        MoneyIPayActivity lookup = lookup(true);
        Application app = (Application) context;
        for (Activity screen : new Activity[]{open(lookup, "9000000000", IPayCreateSenderActivity.class),
                open(lookup, "9123456781", IPayCreateSenderIsVerifiedActivity.class),
                open(lookup, "9123456782", IPayCreateSenderActCodeActivity.class)}) {
            // Counts bound connections, stops the screen and expects one fewer. It then starts the
            // screen again and expects the count to be restored.
            int bound = shadowOf(app).getBoundServiceConnections().size();
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
            assertEquals(bound - 1, shadowOf(app).getBoundServiceConnections().size());
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(screen);
            shadowOf(Looper.getMainLooper()).idle();
            // The screen's simple name is the assertion message, so a failure names the screen
            // that did not bind again.
            assertEquals(screen.getClass().getSimpleName(), bound, shadowOf(app).getBoundServiceConnections().size());
        }
    }

    @Test
    public void deniedLocationPermissionOffersTheAppSettings() {
        IPayCreateSenderActivity screen = open(lookup(false), "9000000000", IPayCreateSenderActivity.class);
        styled(true);
        // With the permission denied, tapping the styled dialog's positive button requests it with
        // request code 34.
        assertEquals(34, shadowOf(screen).getLastRequestedPermission().requestCode);
        // The denial is delivered directly. The snackbar must explain it, and its action must open
        // the app-details settings for package com.lorsaren.
        screen.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        View bar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(context.getString(R.string.permission_denied_explanation), ((TextView) bar).getText().toString());
        screen.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.lorsaren", settings.getDataString());
    }
}
