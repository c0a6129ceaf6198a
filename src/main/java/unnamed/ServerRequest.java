/*
 * Sends a form POST through the shared Volley queue and routes the outcome to one ApiCallback.
 * sendRequest stores the listener and a description of the call. Volley then calls either
 * onResponse, which parses the body and passes it to the subclass's handle, or onErrorResponse,
 * which picks a message by HTTP status. An instance holds one listener, so a second sendRequest
 * before the first reply makes both replies go to the newer listener.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form POST to the app's server whose reply is {"statuscode":..,"status":..} plus data. A
 * subclass keeps what the reply carries and tells its listener; HTTP errors reach the listener as
 * ("ERROR", the AppConstants message for the code).
 */
public abstract class ServerRequest implements Response.Listener<String>, Response.ErrorListener {
    public Context context;
    public RequestQueue requestQueue;
    public ApiCallback listener;
    /**
     * The url followed by the parameter names only, e.g. url + "[mobile, otp]", for the debug log
     * and error reports.
     */
    public String lastRequest = "blank";

    public ServerRequest(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public void sendRequest(ApiCallback listener, String url, Map<String, String> params) {
        this.listener = listener;
        this.lastRequest = url + params.keySet();
        if (AppConstants.enabled) {
            Log.e(getClass().getSimpleName(), lastRequest);
        }
        Request<String> request = new LoginRequest(url, params, this, this);
        // A 300000 ms timeout, one retry and backoff multiplier 1, so a server that never answers
        // holds the request for minutes before onErrorResponse runs.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        requestQueue.add(request);
    }

    /**
     * Keeps what the reply carries and answers the listener.
     */
    public abstract void handle(JSONObject reply) throws JSONException;

    public void answer(String code, String message) {
        if (listener != null) {
            listener.onResult(code, message);
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            // Bad JSON, or a field such as "statuscode" missing when handle reads it, throws
            // JSONException and is answered as an error below.
            handle(new JSONObject(response));
        } catch (JSONException e) {
            answer("ERROR", "Something wrong happening!!!");
            ErrorReporter.getInstance().recordException(new Exception(lastRequest + " " + response, e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no HTTP response (timeout, no connection) the code is 0 and falls to the last
        // branch, as does any unlisted status such as 401.
        int code = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
        if (code == 404) {
            answer("ERROR", AppConstants.errorNotFound);
        } else if (code == 500) {
            answer("ERROR", AppConstants.errorGeneric);
        } else if (code == 503) {
            answer("ERROR", AppConstants.maintenanceMessage);
        } else if (code == 504) {
            answer("ERROR", AppConstants.errorGatewayTimeout);
        } else {
            answer("ERROR", AppConstants.errorInternal);
        }
        ErrorReporter.getInstance().recordException(new Exception(lastRequest + " " + error));
    }
}
