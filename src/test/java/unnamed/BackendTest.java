/*
 * Before each test, clears the static singletons of the request classes and repositories and hooks
 * a counter onto the shared Volley queue, so each subclass test starts from fresh objects. settle
 * pumps the main looper until that counter shows no request open, and login runs SessionManager's
 * login and then settles. A subclass test therefore starts requests, settles, and only then
 * asserts.
 */
package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.Backend;

/**
 * Base of the tests that run the app against the stand-in backend: starts it, gives each test a
 * fresh app, and waits for the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * Queued minus finished requests on the watched queue; static so that the single listener
     * keeps one count across all tests.
     */
    public static final AtomicInteger pending = new AtomicInteger();
    /**
     * The queue that already has the listener, kept so the listener is added once per queue object
     * rather than once per test.
     */
    public static RequestQueue watched;

    protected Backend backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Nulling each instance keeps objects built for an earlier test, along with that test's
        // context, out of this one.
        SessionManager.instance = null;
        PlanLoader.instance = null;
        LimitManager.instance = null;
        OperatorsRequest.instance = null;
        ProviderTypesRequest.instance = null;
        SettingsRequest.instance = null;
        UserDetailsRequest.instance = null;
        RemitterDetailsRequest.instance = null;
        HistoryApi.instance = null;
        DiscountApi.instance = null;
        SearchRequest.instance = null;
        VerifyRequest.instance = null;
        RechargeRequest.instance = null;
        OtpRepository.instance = null;
        RefundRepository.instance = null;
        BeneficiaryRegisterRepository.instance = null;
        BeneficiaryRepository.instance = null;
        TransferOtpRequest.instance = null;
        TransferRequest.instance = null;
        RemitterRegisterRequest.instance = null;
        SenderVerifyRequest.instance = null;
        AppConstants.remitterLookupRefresher = null;
        AppConstants.restartOnOperators = true;
        RequestQueue queue = RequestQueueProvider.getInstance(context).getRequestQueue();
        if (watched != queue) {
            watched = queue;
            // Only queued and finished events move the count; any other event is ignored.
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    pending.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    pending.decrementAndGet();
                }
            });
        }
    }

    /** Runs the main looper until every request is answered and nothing more is queued. */
    protected void settle() {
        // Gives up after 20 seconds of real time and fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A zero count after one idle pass is not enough: a reply handler run in that pass may
            // queue a follow-up request, so the looper is idled again and the count checked once
            // more before returning.
            if (pending.get() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (pending.get() == 0) {
                    return;
                }
            }
            try {
                // Pauses 10 ms so network threads can answer before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("requests still open");
    }

    /** Logs in through SessionManager as the login screen does; gives the reply (code, message). */
    protected String[] login(String uid, String pwd, String url) {
        String[] result = new String[2];
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyUid, uid);
        params.put(AppConstants.keyPwd, pwd);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        // The callback fills both slots; if it is never called, they stay null.
        SessionManager.getInstance(context).login((code, message) -> {
            result[0] = code;
            result[1] = message;
        }, uid, pwd, true, url, params);
        settle();
        return result;
    }
}
