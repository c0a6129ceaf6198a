package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refund of a failed transfer: its OTP (sendrefundotp: SEND with the OTP's reference) and its
 * check (verifyrefundotp: TXN).
 */
public class RefundRepository extends ServerRequest {
    public static RefundRepository instance;

    public RefundRepository(Context context) {
        super(context);
    }

    public static RefundRepository getInstance(Context context) {
        if (instance == null) {
            instance = new RefundRepository(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
