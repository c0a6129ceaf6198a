package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a remitter's mobile number with the OTP the server sent (remitter_validate). TXN0
 * carries the remitter, whose verified status is kept; KYC means the remitter's E-KYC is due.
 */
public class SenderVerifyRequest extends ServerRequest {
    public static SenderVerifyRequest instance;

    public SenderVerifyRequest(Context context) {
        super(context);
    }

    public static SenderVerifyRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SenderVerifyRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        RemitterDetailsRequest.keepRemitter(context, reply);
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
