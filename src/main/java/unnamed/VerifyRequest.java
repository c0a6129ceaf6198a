package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IFSC of a bank (getifsc): IFSCCODE with the IFSC as the message.
 */
public class VerifyRequest extends ServerRequest {
    public static VerifyRequest instance;

    public VerifyRequest(Context context) {
        super(context);
    }

    public static VerifyRequest getInstance(Context context) {
        if (instance == null) {
            instance = new VerifyRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
