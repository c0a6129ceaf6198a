package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a beneficiary (beneficiary_register): ADD with "1" when it is added at once, else with
 * the new beneficiary's id, whose OTP the remitter was sent.
 */
public class RechargeRequest extends ServerRequest {
    public static RechargeRequest instance;

    public RechargeRequest(Context context) {
        super(context);
    }

    public static RechargeRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
