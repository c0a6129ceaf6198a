/*
 * Runs login, plan loading and limit fetching against the backend's data and checks what ends up
 * in SessionStore, SessionData, PlanHolder and LimitStore. Each test relies on BackendTest: it
 * starts a request, lets settle wait for every reply, then reads the stored result.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class CoreTest extends BackendTest {

    @Test
    public void loginSuccessSavesTheSession() {
        String[] reply = login("9876543210", "ravi@123", AppConstants.loginUrl);

        assertArrayEquals(new String[]{"SUCCESS", "Login successful"}, reply);
        SessionStore session = new SessionStore(context);
        assertEquals("login", session.getLoginStatus());
        // The saved API token must equal the first token the backend holds for this user.
        assertEquals(backend.find("users", "uid", "9876543210").getAsJsonArray("tokens").get(0).getAsString(), session.getApiToken());
        assertEquals("100", session.getMainBalance());
        assertEquals("Ravi", session.getFirstName());
        assertEquals("Kumar", session.getLastName());
        assertEquals("true", session.isAepsVisible());
        assertEquals("Airtel", session.getProvider());
        assertEquals("2026-12-15T17:42:10", session.getTime());
        // The login reply also fills the static notice list; two entries are expected.
        assertEquals(2, SessionData.notices.size());
        assertEquals("Server maintenance on Sunday 2 AM to 4 AM", SessionData.notices.get(1).message);
    }

    @Test
    public void loginFailuresOtpAndHttpErrors() {
        // A wrong password gives the FAILED code.
        assertEquals("FAILED", login("9876543210", "wrong", AppConstants.loginUrl)[0]);

        // A user who needs an OTP gets LOGINOTP: the session stays logged out with token 0, yet
        // the first name is still stored.
        assertEquals("LOGINOTP", login("9876500001", "meena@123", AppConstants.loginUrl)[0]);
        SessionStore session = new SessionStore(context);
        assertEquals("logout", session.getLoginStatus());
        assertEquals("0", session.getApiToken());
        assertEquals("Meena", session.getFirstName());

        // A path the backend does not serve gives ERROR with the not-found text.
        assertArrayEquals(new String[]{"ERROR", AppConstants.errorNotFound},
                login("9876543210", "ravi@123", AppConstants.apiBaseUrl + "/nologin"));
    }

    @Test
    public void aLoginReplyThatFailsToParseIsNotReported() {
        // Removing a profile field makes the login reply fail to parse; the caller gets the
        // generic error, and no log message or logged exception text may contain the user's token.
        backend.data.getAsJsonObject("profile").remove("kycremark");

        assertArrayEquals(new String[]{"ERROR", "Something wrong happening!!!"},
                login("9876543210", "ravi@123", AppConstants.loginUrl));
        String token = backend.find("users", "uid", "9876543210").getAsJsonArray("tokens").get(0).getAsString();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(token));
            assertFalse(item.throwable != null && String.valueOf(item.throwable.getMessage()).contains(token));
        }
    }

    @Test
    public void requestsWithNoReplyEndInAnError() {
        // Loopback port 1 gives no answer, so both login and plan loading must end in the internal
        // error.
        String site = "http://127.0.0.1:1";
        assertArrayEquals(new String[]{"ERROR", AppConstants.errorInternal},
                login("9876543210", "ravi@123", site + "/ws/mobile/v5/login"));

        String[] reply = new String[2];
        PlanLoader.getInstance(context).loadPlans((code, message) -> {
            reply[0] = code;
            reply[1] = message;
        }, site + "/ws/dthcon/getplans", new HashMap<>());
        settle();
        assertArrayEquals(new String[]{"ERROR", AppConstants.errorInternal}, reply);
    }

    @Test
    public void plansAreLabelledByCategory() {
        String[] reply = new String[2];
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyOp, "TATASKY");
        PlanLoader.getInstance(context).loadPlans((code, message) -> {
            reply[0] = code;
            reply[1] = message;
        }, AppConstants.dthPlansUrl, params);
        settle();

        // Each plan is listed as its category label and amount, in the order shown.
        assertArrayEquals(new String[]{"SUCCESS", "Load"}, reply);
        List<String> labels = new ArrayList<>();
        for (PlanItem plan : PlanHolder.plans) {
            labels.add(plan.label + " " + plan.amount);
        }
        assertEquals(List.of("COMBO 399", "Cricket Pack 99", "DATA 19"), labels);

        // An unknown operator gives FAILED and leaves the plan list empty.
        params.put(AppConstants.keyOp, "NOSUCHOP");
        PlanLoader.getInstance(context).loadPlans((code, message) -> reply[0] = code, AppConstants.dthPlansUrl, params);
        settle();
        assertEquals("FAILED", reply[0]);
        assertTrue(PlanHolder.plans.isEmpty());
    }

    @Test
    public void limitsOfTheCustomerNeedAValidToken() {
        login("9876543210", "ravi@123", AppConstants.loginUrl);
        SessionStore session = new SessionStore(context);
        // Sets the remitter whose limits the fetch below is expected to return.
        session.setRemitterMobile("9123456780");

        LimitManager.getInstance(context).fetchLimits();
        settle();
        List<LimitItem> limits = LimitStore.limits;
        assertEquals(1, limits.size());
        assertEquals("22000", limits.get(0).remaining);
        assertEquals("3000", limits.get(0).used);

        // With a stale token the fetch must fail, and LimitStore must keep the very same list
        // object rather than a replaced one.
        session.put("apiToken", "stale-token");
        LimitManager.getInstance(context).fetchLimits();
        settle();
        assertSame(limits, LimitStore.limits);
    }
}
