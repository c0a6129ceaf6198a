/*
 * Drives the home screen, CustomActivity, after a login against the backend: dashboard values and
 * refresh, the aeps tile, the More menu for two roles, and the operator grid. homeOnTab builds the
 * activity from the intent the first launch started, then selects a tab. tap lays out the More
 * list and sends real touch events to the row whose index menu finds in SessionData.moreItems,
 * then returns any started intent. Each step settles before asserting, because the screens fill in
 * from replies.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.ui.main.MainActivity;
import com.lordafen.aepssdk.ui.splash.SplashActivity;
import com.lorsaren.R;
import com.lorsaren.activity.CustomActivity;
import com.lorsaren.activity.DyanmicActivity;
import com.lorsaren.activity.MainProfileActivity;
import com.lorsaren.activity.ProfileActivity;
import com.lorsaren.activity.TransactionActivity;
import com.lorsaren.ipaydmr.activity.MoneyIPayActivity;
import com.lorsaren.ipaykyc.KYCIPayActivity;
import com.lorsaren.model.MoreModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTabsTest extends BackendTest {

    /** Logs in, opens home with the role (once more after the operators load) and shows the tab. */
    private CustomActivity homeOnTab(String role, int tab) {
        login("9876543210", "ravi@123", AppConstants.loginUrl);
        new SessionStore(context).put("role", role);
        // The first instance is not driven itself; after settle, the intent it started is used to
        // build the screen the test uses.
        CustomActivity first = Robolectric.buildActivity(CustomActivity.class).setup().get();
        settle();
        CustomActivity activity = Robolectric.buildActivity(CustomActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        settle();
        return activity;
    }

    private List<String> menu() {
        List<String> titles = new ArrayList<>();
        // Titles in SessionData.moreItems order, which tap treats as the child order of the list.
        for (MoreModel item : SessionData.moreItems) {
            titles.add(item.title);
        }
        return titles;
    }

    /** Taps the row of the More menu with the title, as a finger would. */
    private Intent tap(CustomActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.more_list);
        // Measuring and laying out at 480 by 4000 pixels turns the rows into real children with
        // positions; the tall height lets every row be laid out, so getChildAt can take the menu
        // index. A title missing from the menu gives index -1 and a null row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(menu().indexOf(title));
        // Touch point 10 pixels in from the row's left edge, halfway down it.
        float x = row.getX() + 10, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later, well under the long-press timeout, so the list treats it as a
        // click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(CustomActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheLastRechargeAndRefreshReLogsIn() {
        CustomActivity activity = homeOnTab("Retailer", 0);
        // The stored balance of 100 is shown with the rupee sign and one decimal.
        assertEquals("₹ 100.0", text(activity, R.id.balance_text));
        assertEquals("Airtel", text(activity, R.id.recharge_provider));
        assertEquals("Tue 15 December 2026 17:42:10", text(activity, R.id.recharge_time));
        TextView status = activity.findViewById(R.id.recharge_status);
        assertEquals("SUCCESS", status.getText().toString());
        // A successful last recharge is shown in the green #259b24.
        assertEquals(Color.parseColor("#259b24"), status.getCurrentTextColor());

        // After the backend's balance and last status change, tapping refresh must show the new
        // values, and a failed status turns the text red.
        backend.find("users", "uid", "9876543210").addProperty("balance", "150");
        backend.find("users", "uid", "9876543210").getAsJsonObject("lastrecharge").addProperty("status", "FAILED");
        activity.findViewById(R.id.refersh).performClick();
        settle();
        assertEquals("₹ 150.0", text(activity, R.id.balance_text));
        assertEquals("Main ₹ 150.0", text(activity, R.id.bal));
        assertEquals(Color.RED, status.getCurrentTextColor());
    }

    @Test
    public void aepsTileOpensKycOrTheSdkMenu() {
        CustomActivity activity = homeOnTab("Retailer", 0);
        SessionStore session = new SessionStore(context);
        // Without approved KYC the tile opens the KYC screen; with it, the SDK splash opens and
        // the SDK is configured with these four menus.
        session.put("isIpayKycApproved", "false");
        activity.findViewById(R.id.aeps).performClick();
        assertEquals(KYCIPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        session.put("isIpayKycApproved", "true");
        activity.findViewById(R.id.aeps).performClick();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(Arrays.asList(MenuAction.CASH_WITHDRAWAL, MenuAction.AADHAR_PAY, MenuAction.BALANCE_ENQUIRY, MenuAction.MINI_STATEMENT),
                AepsSdk.Companion.getInstance().getConfiguration().getMenus());
        // Following the splash into the SDK's main screen checks that its menu list shows the four
        // configured entries.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent menu = shadowOf(splashActivity).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, menu).setup().get();
        settle();
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.menuRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void apiMemberMenuFollowsFlagsOpensScreensAndLogsOut() {
        CustomActivity activity = homeOnTab("API Member", 1);
        // For this role and login data, titleDmrHistory is shown while payment request and PIN
        // reset are hidden.
        assertTrue(menu().contains(AppConstants.titleDmrHistory));
        assertFalse(menu().contains(AppConstants.titlePaymentRequest));
        assertFalse(menu().contains(AppConstants.titleSetResetPin));

        assertEquals(MainProfileActivity.class.getName(), tap(activity, AppConstants.titleProfile).getComponent().getClassName());
        SessionStore session = new SessionStore(context);
        // Once both the Aadhaar and PAN flags are true, the profile row opens ProfileActivity
        // instead of MainProfileActivity.
        session.put("isAadhaarVerified", "true");
        session.put("isPancardVerified", "true");
        assertEquals(ProfileActivity.class.getName(), tap(activity, AppConstants.titleProfile).getComponent().getClassName());

        // The logout tap's intent is ignored; what counts is that the session reads logged out and
        // the activity is finishing.
        tap(activity, AppConstants.titleLogout);
        assertEquals("logout", session.getLoginStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retailerMenuOpensTransactionsAndLogsOut() {
        CustomActivity activity = homeOnTab("Retailer", 2);
        assertTrue(menu().contains(AppConstants.titleNotifications));
        assertTrue(menu().contains(AppConstants.titleKycUpdate));
        assertFalse(menu().contains(AppConstants.titlePaymentRequest));

        assertEquals(TransactionActivity.class.getName(), tap(activity, AppConstants.titleTransactions).getComponent().getClassName());
        tap(activity, AppConstants.titleLogout);
        assertEquals("logout", new SessionStore(context).getLoginStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void landlineOperatorOpensTheRechargeScreen() {
        CustomActivity activity = homeOnTab("Retailer", 1);
        ListView services = activity.findViewById(R.id.services);
        // Position 2 of the services list is the service whose operators the grid then shows, two
        // of them.
        services.performItemClick(null, 2, 2);
        settle();

        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // The second operator opens DyanmicActivity with its code, name, icon URL, type and title
        // as extras.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DyanmicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ATLL", intent.getStringExtra("OPCODE"));
        assertEquals("Airtel Landline", intent.getStringExtra("OPNAME"));
        assertTrue(intent.getStringExtra("OPICON").endsWith("/images/operators/airtel.png"));
        assertEquals("Recharge", intent.getStringExtra("type"));
        assertEquals("Landline", intent.getStringExtra("title"));

        // Clears the static time of the last back press so that an earlier press cannot count;
        // after two presses the activity is not finishing and the grid is gone, so back returned
        // to the services list instead of exiting.
        CustomActivity.lastBackPressTime = 0;
        activity.onBackPressed();
        activity.onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals(null, activity.findViewById(R.id.gridview));
        // Position 3 of the services list opens the money transfer screen directly.
        services.performItemClick(null, 3, 3);
        assertEquals(MoneyIPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
