package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a remitter, or registers one again (remitter): the slot values under their parameter
 * names. TXN11 means the server sent the remitter an OTP; the reply's remitter and slot list are
 * kept as remitter_details' are.
 */
public class RemitterRegisterRequest extends ServerRequest {
    public static RemitterRegisterRequest instance;

    public RemitterRegisterRequest(Context context) {
        super(context);
    }

    public static RemitterRegisterRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RemitterRegisterRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        RemitterDetailsRequest.keepRemitter(context, reply);
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
