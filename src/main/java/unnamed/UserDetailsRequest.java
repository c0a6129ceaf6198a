package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the user's AEPS settings and details (getsettingsaeps) in the session; answers only a
 * failure, and only to a listener that was given.
 */
public class UserDetailsRequest extends ServerRequest {
    public static UserDetailsRequest instance;

    public UserDetailsRequest(Context context) {
        super(context);
    }

    public static UserDetailsRequest getInstance(Context context) {
        if (instance == null) {
            instance = new UserDetailsRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        if (reply.getString("statuscode").equals("SUCCESS")) {
            new SessionStore(context).saveSettings("aepsSettings", reply);
        } else {
            answer("ERROR", reply.getString("status"));
        }
    }
}
