/*
 * Exercises small Android and Play services pieces one at a time under Robolectric: an action mode
 * routing a menu click to its callback, a binder receiver handed a Bundle, a task that fails, a
 * SafeParcel creator, a theme-driven color tint, and a location request made from a thread with no
 * looper. Each test builds its own inputs from the application context, so no test depends on
 * another's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void actionModeSendsSelectedItemToCallbackAndFinishesOnce() {
        // The themed wrapper gives ActionBarContextView a theme to resolve its style attributes
        // from.
        Context context = new ContextThemeWrapper(app, com.lorsaren.R.style.AppTheme);
        List<String> events = new ArrayList<>();
        ActionMode.Callback callback = new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // List.add returns true, so the click counts as handled, which is what lets
                // performIdentifierAction return true below.
                return events.add("click " + item.getTitle());
            }

            public void onDestroyActionMode(ActionMode mode) {
                events.add("destroy");
            }
        };
        StandaloneActionMode mode = new StandaloneActionMode(context, new ActionBarContextView(context), callback, false);
        // Id 7 is the identifier that performIdentifierAction looks up next.
        mode.getMenu().add(0, 7, 0, "Share");
        assertTrue(mode.getMenu().performIdentifierAction(7, 0));
        mode.finish();
        // The second finish must do nothing: the expected list holds a single destroy event, after
        // the click.
        mode.finish();
        assertEquals(Arrays.asList("click Share", "destroy"), events);
    }

    @Test
    public void bundleReceiverHandsBundleOverOnTransactionOneOnly() throws Exception {
        TaskCallback receiver = new TaskCallback();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The receiver checks this descriptor before reading the payload, so it is written first
        // and the bundle after it, in the order they are read.
        data.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        Bundle bundle = new Bundle();
        bundle.putString("origin", "app");
        data.writeTypedObject(bundle, 0);
        assertTrue(receiver.transact(1, data, reply, 0));
        assertEquals("app", receiver.result.getString("origin"));
        // readException throws if the reply records an exception, so getting past it means
        // transaction 1 wrote a success header.
        assertTrue(reply.dataSize() > 0);
        reply.readException();
        // Code 2 is not handled, so transact returns false.
        assertFalse(receiver.transact(2, data, Parcel.obtain(), 0));
    }

    @Test
    public void failedConditionalUserPropertiesTaskSendsNull() {
        TaskCallback callback = new TaskCallback();
        new ConditionalUserPropertiesTask(new MeasurementService(app), "app", "property", callback).fail();
        // received tells a callback invoked with null apart from one never invoked; fail must
        // deliver null.
        assertTrue(callback.received);
        assertNull(callback.result);
    }

    @Test
    public void responseCreatorReadsSafeParcelFields() {
        // Inner object: a SafeParcel holding only field 1, rewound so it can be decoded into the
        // value written as field 3 below.
        Parcel account = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(account);
        SafeParcelWriter.writeInt(account, 1, 1);
        SafeParcelWriter.finishObjectHeader(account, header);
        account.setDataPosition(0);

        Parcel parcel = Parcel.obtain();
        // Outer object: version 3 in field 1, the connection result in field 2, the inner object
        // in field 3, and a string in field 9 that no assertion checks; the read must still
        // succeed with it present.
        header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeParcelable(parcel, 2, new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), 0, false);
        SafeParcelWriter.writeParcelable(parcel, 3, zav.CREATOR.createFromParcel(account), 0, false);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Rewinding is required because reading starts at the current position, which after
        // writing is the end.
        parcel.setDataPosition(0);

        SignInResponse response = (SignInResponse) new ResponseCreator().createFromParcel(parcel);
        assertEquals(3, response.version);
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, response.connectionResult.getErrorCode());
        assertNotNull(response.accountResponse);
    }

    @Test
    public void colorTintKeepsAlphaAndTintsOnlyTheEnabledTarget() {
        ColorTint tint = new ColorTint(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents));
        assertTrue(tint.isEnabled());
        // The pixel argument is e−1 times the density, so the expected 0.065 holds whatever the
        // screen density.
        assertEquals(0.065f, tint.opacityFor((float) (Math.E - 1) * tint.density), 1e-5f);
        // Half alpha on the target color: the match must ignore alpha, and the tinted result must
        // keep alpha 0x80.
        int surface = ColorUtils.setAlphaComponent(tint.targetColor, 0x80);
        int tinted = tint.tintIfMatch(surface, 10);
        assertEquals(tint.blendColor(surface, 10), tinted);
        assertEquals(0x80, Color.alpha(tinted));
        assertNotEquals(surface, tinted);
        // A color other than the target comes back unchanged.
        assertEquals(Color.RED, tint.tintIfMatch(Color.RED, 10));

        // The Light theme turns the tint off, so even the target color passes through untouched.
        ColorTint off = new ColorTint(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light));
        assertFalse(off.isEnabled());
        assertEquals(off.targetColor, off.tintIfMatch(off.targetColor, 10));
    }

    @Test
    public void locationUpdatesNeedALooper() throws Exception {
        LocationClient client = new LocationClient(app);
        AtomicReference<Throwable> error = new AtomicReference<>();
        // A new thread has no Looper and null is passed as the looper, so the request must fail
        // with this NullPointerException; Throwable is caught and stored because an exception on
        // the worker would not reach the test thread, and join makes the stored value visible
        // before the asserts.
        Thread thread = new Thread(() -> {
            try {
                client.requestLocationUpdates(new LocationRequest.Builder(1000).build(), new LocationCallback() { }, null);
            } catch (Throwable e) {
                error.set(e);
            }
        });
        thread.start();
        thread.join();
        assertTrue(error.get() instanceof NullPointerException);
        assertEquals("invalid null looper", error.get().getMessage());
    }
}
