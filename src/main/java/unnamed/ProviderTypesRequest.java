/*
 * On a SUCCESS reply, stores the providertypes array as JSON text under the session key
 * providerTypes, which RechargeFragment parses later. Any other status answers ERROR with the
 * server's status message. getInstance keeps one shared instance in a static field, built with the
 * first context given.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the provider types (the services tab's list) in the session; answers only a failure.
 */
public class ProviderTypesRequest extends ServerRequest {
    public static ProviderTypesRequest instance;

    public ProviderTypesRequest(Context context) {
        super(context);
    }

    public static ProviderTypesRequest getInstance(Context context) {
        if (instance == null) {
            instance = new ProviderTypesRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        if (reply.getString("statuscode").equals("SUCCESS")) {
            new SessionStore(context).put("providerTypes", reply.getJSONArray("providertypes").toString());
        } else {
            answer("ERROR", reply.getString("status"));
        }
    }
}
