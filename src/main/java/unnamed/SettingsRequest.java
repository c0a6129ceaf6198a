/*
 * Handles the settings reply: a "SUCCESS" statuscode stores it through SessionStore.saveSettings
 * under "settings", and any other code reaches the listener as ("ERROR", status).
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app settings (getsettings) in the session; answers only a failure.
 */
public class SettingsRequest extends ServerRequest {
    public static SettingsRequest instance;

    public SettingsRequest(Context context) {
        super(context);
    }

    public static SettingsRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        // A missing "statuscode" or "status" throws JSONException, which onResponse answers as an
        // error.
        if (reply.getString("statuscode").equals("SUCCESS")) {
            new SessionStore(context).saveSettings("settings", reply);
        } else {
            answer("ERROR", reply.getString("status"));
        }
    }
}
