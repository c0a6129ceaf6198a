/*
 * Runs the login screen and the home screen (CustomActivity) under Robolectric against the backend
 * from BackendTest. The tests cover checking a password, skipping login once a session exists,
 * loading operators and the one restart of the home screen, tabs chosen by role, the offline
 * dialog, the update prompt and exit on a second back press. Session values, SessionData, static
 * AppConstants flags and CustomActivity.lastBackPressTime are shared state that the tests set or
 * read.
 */
package com.lorsaren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorsaren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.BackendTest;
import unnamed.MoreFragment;
import unnamed.MoreFragment2;
import unnamed.SessionData;
import unnamed.SessionStore;

public class StartAndHomeTest extends BackendTest {

    private CustomActivity home() {
        return Robolectric.buildActivity(CustomActivity.class).setup().get();
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherChecksThePasswordThenOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_uid)).setText("9876543210");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        settle();
        // A wrong password keeps the login screen open and shows the message.
        assertEquals("Invalid user id or password", text(login, R.id.login_message));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.login_pwd)).setText("ravi@123");
        login.findViewById(R.id.login_button).performClick();
        settle();
        assertEquals(CustomActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The session saved by the good login makes a new login screen go straight to home and
        // close.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(CustomActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeLoadsOperatorsRestartsOnceAndShowsBalances() {
        login("9876543210", "ravi@123", unnamed.AppConstants.loginUrl);
        CustomActivity first = home();
        // The balance stays hidden until the backend reply arrives.
        assertEquals(View.GONE, first.findViewById(R.id.bal).getVisibility());
        settle();

        // After settle, the four operators from the backend are in SessionData.
        assertEquals(4, SessionData.operatorList.size());
        // Loading the operators makes the first home screen start a new one and finish.
        Intent restart = shadowOf(first).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The second home is built from the restart intent; its nulls below show it neither
        // restarts again nor shows an alert.
        CustomActivity second = Robolectric.buildActivity(CustomActivity.class, restart).setup().get();
        settle();
        assertEquals("Ravi Kumar", text(second, R.id.name));
        assertEquals("9876543210", text(second, R.id.no));
        assertEquals("Main ₹ 100.0", text(second, R.id.bal));
        assertEquals("DMR ₹ 25000.0", text(second, R.id.dmr_bal));
        assertFalse(second.isFinishing());
        assertEquals(null, shadowOf(second).getNextStartedActivity());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tabsFollowTheRole() {
        login("9876543210", "ravi@123", unnamed.AppConstants.loginUrl);
        SessionStore session = new SessionStore(context);
        // The role is read when home is built, so it is set before each home call.
        session.put("role", "Dealer");
        ViewPager dealer = home().findViewById(R.id.viewpager);
        // Dealer gets three tabs ending in MoreFragment2, while API Member gets two ending in
        // MoreFragment.
        assertEquals(3, dealer.getAdapter().getCount());
        assertTrue(((CustomActivity.ViewPagerAdapter) dealer.getAdapter()).getItem(2) instanceof MoreFragment2);

        session.put("role", "API Member");
        ViewPager member = home().findViewById(R.id.viewpager);
        assertEquals(2, member.getAdapter().getCount());
        assertTrue(((CustomActivity.ViewPagerAdapter) member.getAdapter()).getItem(1) instanceof MoreFragment);
    }

    @Test
    public void offlineShowsTheNetworkDialog() {
        login("9876543210", "ravi@123", unnamed.AppConstants.loginUrl);
        // No active network makes home show the connection dialog as soon as it starts.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home();

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.oops), dialog.getTitleText());
        assertEquals(context.getString(R.string.network_conn), dialog.getContentText());
    }

    @Test
    public void backTwiceExitsAndNewerStoreVersionAsksToUpdate() {
        login("9876543210", "ravi@123", unnamed.AppConstants.loginUrl);
        backend.data.getAsJsonObject("store").addProperty("com.lorsaren", "2.7");
        // Turns off the home restart, so the update dialog and the back presses act on this one
        // activity.
        unnamed.AppConstants.restartOnOperators = false;
        CustomActivity activity = home();
        settle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available", shadowOf(update).getTitle());

        // The static time of the last back press is reset, so the first press only arms the exit
        // and the second closes the screen.
        CustomActivity.lastBackPressTime = 0;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
