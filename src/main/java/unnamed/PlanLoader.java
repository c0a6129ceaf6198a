/*
 * Fetches a list of plan entries over HTTP through a Volley request queue and turns the JSON reply
 * into PlanItem objects. loadPlans stores the caller's callback and a key built from the URL and
 * parameters, then queues a request whose success and failure both come back to this same object.
 * On a reply, onResponse reads a Status/Info/plans envelope, maps each known category to a display
 * label, publishes the list in PlanHolder.plans and signals the callback. On failure,
 * onErrorResponse maps the HTTP status to a message from AppConstants. Results reach the callback
 * as a status word ("SUCCESS", "FAILED", "ELSE" or "ERROR") plus a message, and network errors and
 * parse failures are also sent to ErrorReporter.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as both Volley listeners for its own requests, so a single object carries the request state
 * (callback, requestKey) and the parsed result (plans, lastPlan) between loadPlans and the later
 * response handlers.
 */
public class PlanLoader implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Tag for every Log.e call here; those calls run only when AppConstants.enabled is true.
     */
    public static final String LOG_TAG = "PlanLoader";
    /**
     * Shared instance created lazily by getInstance; the constructor is public too, so other
     * instances can still exist.
     */
    public static PlanLoader instance;
    /**
     * Queue that loadPlans adds requests to, taken once from RequestQueueProvider in the
     * constructor.
     */
    public RequestQueue requestQueue;
    /**
     * Context of the caller that created this instance; with getInstance, only the first caller's
     * context is kept.
     */
    public Context context;
    /**
     * Static, and assigned only in getInstance on the first call, so it stays null if the object
     * is built through the constructor alone.
     */
    public static SessionStore helper;
    /**
     * Overwritten by each loadPlans call; a second call before the first request finishes makes
     * both results go to the newer callback.
     */
    public ApiCallback callback;
    /**
     * Tags every report sent to ErrorReporter, so a failure can be matched to its request. It stays "blank"
     * until loadPlans runs.
     */
    public String requestKey = "blank";
    /**
     * Replaced with a new empty list at the start of every onResponse and filled with the matched
     * plan entries in reply order.
     */
    public List<PlanItem> plans;
    /**
     * Holds the last entry appended in the most recent parse; it keeps its old value when a reply
     * matches no category.
     */
    public PlanItem lastPlan;

    /**
     * Builds a loader without touching the static helper field; getInstance is the path that also
     * creates the SessionStore.
     */
    public PlanLoader(Context context) {
        this.context = context;
        // The queue is fetched once here, so later requests reuse it rather than asking the
        // provider again.
        this.requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Returns the shared loader, creating it together with the SessionStore on the first call;
     * later calls ignore the context they pass.
     */
    public static PlanLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PlanLoader(context);
            // Set only alongside the first instance, so helper and instance are created as a pair.
            helper = new SessionStore(context);
        }
        return instance;
    }

    /**
     * Error side of the request. It runs in place of onResponse() when the request fails.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Anything thrown while choosing the message, such as a null callback, falls to the catch
        // below, which again reports errorInternal.
        try {
            // With no networkResponse or no data (a timeout, no connection) the callback gets
            // errorInternal.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // Maps the status code to a fixed message: 404 gives errorNotFound, 500
                // errorGeneric, 503 maintenanceMessage and 504 errorGatewayTimeout; for example, a
                // 502 reply reaches the else branch and gets errorInternal.
                if (error.networkResponse.statusCode == 404) {
                    callback.onResult("ERROR", AppConstants.errorNotFound);
                } else if (error.networkResponse.statusCode == 500) {
                    callback.onResult("ERROR", AppConstants.errorGeneric);
                } else if (error.networkResponse.statusCode == 503) {
                    callback.onResult("ERROR", AppConstants.maintenanceMessage);
                } else if (error.networkResponse.statusCode == 504) {
                    callback.onResult("ERROR", AppConstants.errorGatewayTimeout);
                } else {
                    callback.onResult("ERROR", AppConstants.errorInternal);
                }
                // Logged only on the branch where a response body exists; the no-response branch
                // below writes nothing to the log.
                if (AppConstants.enabled)
                    Log.e(LOG_TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                // Reached when Volley produced no usable response body, so no status code is
                // available to pick a more specific message.
                callback.onResult("ERROR", AppConstants.errorInternal);
            }
        } catch (Exception e) {
            // After printing the trace, the callback still gets a result, so the caller is not
            // left waiting on an exception here.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.errorInternal);
        }
        // Runs on every error and tags it with the key of the request in flight.
        ErrorReporter.getInstance().recordException(new Exception(requestKey + " " + error.toString()));
    }

    /**
     * Success side of the request, reached with the raw body as text. It separates empty replies,
     * parses the envelope, builds plans, and reports one of ELSE, SUCCESS, FAILED or ERROR to
     * callback.
     */
    @Override
    public void onResponse(String response) {
        try {
            // Reset before any check, so every outcome starts from an empty list; a FAILED reply
            // therefore publishes an empty list.
            plans = new ArrayList<>();
            // Bodies equal to "null", "" or "[]" are treated as no data and answered with ELSE
            // before any JSON parsing, so they never reach the catch or ErrorReporter.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "No Record Found!");
            } else {
                // A body that is not a JSON object, such as "[1]" or plain text, throws here and
                // takes the ERROR path below.
                JSONObject resp = new JSONObject(response);
                // Status and Remark default to "" when absent, so a reply without Status falls to
                // the FAILED branch instead of throwing.
                String status = resp.has("Status") ? resp.getString("Status") : "";
                String remark = resp.has("Remark") ? resp.getString("Remark") : "";
                // The comparison is exact and case-sensitive, so "success" takes the FAILED
                // branch.
                if (status.equals("SUCCESS")) {
                    // Info is read as text and parsed again as an object; a reply whose Status is
                    // SUCCESS but which lacks Info throws and ends in ERROR.
                    JSONObject info = new JSONObject(resp.getString("Info"));
                    if (info.has("plans")) {
                        JSONArray planData;
                        // When Info has no plans key, this block is skipped and the reply still
                        // counts as SUCCESS with an empty list.
                        planData = new JSONArray(info.getString("plans"));

                        // Each element must be a JSON object; a non-object element throws, which
                        // aborts the loop and sends the ERROR result.
                        for (int i = 0; i < planData.length(); i++) {
                            JSONObject CIFO = planData.getJSONObject(i);
                            // A missing category becomes "", which matches no branch below, so
                            // that element is skipped rather than rejected.
                            String category = CIFO.has("category") ? CIFO.getString("category") : "";
                            // Categories are matched exactly and case-sensitively, one branch per
                            // accepted spelling; a category outside this chain is dropped
                            // silently. Each branch reads amount, benefit and validity the same
                            // way and differs only in the label it passes as the fifth constructor
                            // argument.
                            if (category.equals("combo")) {
                                // Missing fields become "" rather than failing; for example,
                                // {"category":"combo","amount":"99"} yields amount "99", benefit
                                // "" and validity "".
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                // The fourth argument keeps the raw category as received, while
                                // the fifth is the display label fixed by this branch; here
                                // "combo" becomes "COMBO".
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "COMBO");
                                // Updated before the add, so after the loop lastPlan is the final
                                // element of plans whenever at least one entry matched.
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("data")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "DATA");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("frc")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "FRC");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("roaming")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "ROAMING");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("sms")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "SMS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("talktime")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "TALKTIME");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("stv")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "STV");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("all rounder")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "ALL ROUNDER");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("unlimited")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "UNLIMITED");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("vas")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "VAS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("2g/3g data")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "2G/3G DATA");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("isd")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "ISD");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("validity extension")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "VALIDITY EXTENSION");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("validity extension plans")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "VALIDITY EXTENSION PLANS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("combo vouchers")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "COMBO VOUCHERS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("data plans")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "DATA PLANS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("SMS")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "SMS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("Talktime")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "TALKTIME");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("unlimited plans")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "UNLIMITED PLANS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("roaming packs")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "ROAMING PACKS");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("3g/4g data")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "3G/4G DATA");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("frc/src")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "FRC/SRC");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("full talktime")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "FULL TALKTIME");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("international roaming")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "INTERNATIONAL ROAMING");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("isd pack")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "ISD PACK");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("smart recharge")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "SMART RECHARGE");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("Cricket Pack")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "Cricket Pack");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("JioPhone")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "JioPhone");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("JioPrime")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "JioPrime");
                                lastPlan = plan;
                                plans.add(plan);
                            } else if (category.equals("Talktime")) {
                                String amount = CIFO.has("amount") ? CIFO.getString("amount") : "";
                                String benefit = CIFO.has("benefit") ? CIFO.getString("benefit") : "";
                                String validity = CIFO.has("validity") ? CIFO.getString("validity") : "";
                                PlanItem plan = new PlanItem(amount, benefit, validity, category, "Talktime");
                                lastPlan = plan;
                                plans.add(plan);
                            }
                        }
                    }
                    // Published only after the whole loop completes; if parsing throws midway,
                    // PlanHolder.plans keeps whatever it held before.
                    PlanHolder.plans = plans;
                    // Sent even when no entries matched, so a caller must check PlanHolder.plans
                    // for emptiness rather than rely on the status word.
                    callback.onResult("SUCCESS", "Load");
                } else {
                    // At this point plans is always the empty list made at the start, so a
                    // non-SUCCESS status clears PlanHolder.plans.
                    PlanHolder.plans = plans;
                    // Remark was read above, but this message is fixed and does not depend on it.
                    callback.onResult("FAILED", "Data not found!");
                }
            }
        } catch (Exception e) {
            // Covers any parse failure in the envelope, Info, plans or an element, with one fixed
            // message.
            callback.onResult("ERROR", "Something wrong happening!!");
            // Reports the raw body together with the key of the request that produced it, so the
            // failing input can be replayed.
            ErrorReporter.getInstance().recordException(new Exception(requestKey + " " + response));
            if (AppConstants.enabled)
                Log.e(LOG_TAG, e.toString());
        }
        // Runs after every branch, including the ERROR one, so the raw body is logged whatever the
        // outcome.
        if (AppConstants.enabled)
            Log.e(LOG_TAG, "Response  :: " + response);
    }

    /**
     * Starts one plan request. The result arrives later through onResponse() or onErrorResponse()
     * and is passed to callback.
     */
    public void loadPlans(ApiCallback callback, String url, Map<String, String> params) {
        // Stored before the request is queued, because the response handlers read this field when
        // they run.
        this.callback = callback;
        // This object is passed twice, once for each interface it implements: onResponse()
        // receives the response body and onErrorResponse() receives the failure.
        Request<String> request = new LoginRequest(url, params, this, this);
        if (AppConstants.enabled)
            Log.e(LOG_TAG, url.toString() + params.toString());
        // The key is the URL text followed by the map's toString; for example, url "X" with params
        // {op=1} gives "X{op=1}". It is set before the request is queued, so any later report
        // carries this call's key.
        requestKey = url.toString() + params.toString();
        // Volley timeout of 300000 ms per attempt with one retry; with backoff multiplier 1 the
        // retry's timeout doubles to 600000 ms, so one call can take up to about 15 minutes before
        // onErrorResponse runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                1,
                1f));
        // Queuing starts the network work; nothing in this method waits for the result.
        requestQueue.add(request);
    }
}
