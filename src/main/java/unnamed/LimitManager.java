/*
 * Fetches the customer's usage limits over HTTP with Volley and turns the JSON reply into
 * LimitItem objects. It publishes them to LimitStore.limits and then tells the current
 * DialogHelper to refresh. getInstance must run before fetchLimits, because it also creates the
 * static SessionStore that supplies the API token and customer id. fetchLimits queues a form
 * request with this object as both listeners, so Volley later calls back onResponse or
 * onErrorResponse. Parse failures go to ErrorReporter and leave the published list unchanged.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitManager implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "LimitManager";

    /**
     * Lazily created singleton; the context passed on the first getInstance call is the one kept,
     * and later contexts are ignored.
     */
    public static LimitManager instance;
    public List<LimitItem> limits;
    /**
     * Static and assigned only in getInstance, which fetchLimits and onResponse rely on.
     */
    public static SessionStore prefs;
    public RequestQueue requestQueue;
    public Context context;
    public DialogHelper listener;

    public LimitManager(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static LimitManager getInstance(Context context) {
        if (instance == null) {
            instance = new LimitManager(context);
            prefs = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network and HTTP errors are only logged, and only when AppConstants.enabled is true;
        // LimitStore and the listener are left as they were.
        if (AppConstants.enabled) Log.e(TAG, "onErrorResponse  :: " + error.toString());
    }

    @Override
    public void onResponse(String response) {
        try {
            // The field is reset before parsing. An empty reply is skipped; any parse failure or
            // missing key jumps to the catch, which reports the raw body, and LimitStore keeps its
            // previous list.
            limits = new ArrayList<>();
            // The literal bodies "null", "" and "[]" skip parsing. limits is then a new empty
            // list, but LimitStore is not assigned.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException when a key is missing, so a reply lacking any of
                // these four fields goes to the catch.
                String responseStatusCode = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                String typeId = jsonObject.getString("response_type_id");
                String responseStatusId = jsonObject.getString("response_status_id");

                if (responseStatusCode.equals("463") && typeId.equals("-1") && responseStatusId.equals("1")) {

                }

                // Items are parsed only when status is "0", response_type_id is "33" and
                // response_status_id is "0". Any other combination leaves LimitStore unchanged.
                if (responseStatusCode.equals("0") && typeId.equals("33") && responseStatusId.equals("0")) {
                    // "data" holds a JSON object encoded as a string, so it is parsed a second
                    // time.
                    JSONObject respDataObject = new JSONObject(jsonObject.getString("data"));
                    JSONArray limitArray = respDataObject.getJSONArray("limit");

                    // Each entry needs all six string keys. One missing key aborts the whole loop
                    // before LimitStore is assigned, so a partial list is never published.
                    for (int i = 0; i < limitArray.length(); i++) {
                        JSONObject r = limitArray.getJSONObject(i);
                        LimitItem item = new LimitItem();
                        item.setRemaining(r.getString("remaining"));
                        item.setStatus(r.getString("status"));
                        item.setPriority(r.getString("priority"));
                        item.setName(r.getString("name"));
                        item.setUsed(r.getString("used"));
                        item.setPipe(r.getString("pipe"));
                        limits.add(item);
                    }
                    // Publishes this same list object, not a copy.
                    LimitStore.limits = limits;

                    if (listener != null)
                        listener.refresh(prefs, null, "1", "2");
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(response);
            ErrorReporter.getInstance().recordException(e);
            if (AppConstants.enabled) {
                Log.e(TAG, e.toString());
            }
        }
        // The raw body is logged after both the success and the failure path.
        if (AppConstants.enabled) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void fetchLimits() {
        // The listener is re-read on every fetch, so the helper current at request time gets
        // refresh.
        listener = AppConstants.limitsRefresher;
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppConstants.keyApiToken, prefs.getApiToken());
        params.put(AppConstants.keyCustId, prefs.getCustId());
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        Request<String> request = new LoginRequest(AppConstants.ekoGetCustomersUrl, params,
                this, this);
        if (AppConstants.enabled) {
            Log.e(TAG, AppConstants.ekoGetCustomersUrl + params.toString());
        }
        // Volley's DefaultRetryPolicy with a 300000 ms timeout, 1 retry and backoff 1. The first
        // try waits 300 s; the retry's timeout grows by 300000 × 1, to 600 s.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        requestQueue.add(request);
    }
}
