package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a beneficiary OTP again (beneficiary_resend_otp) or for the one that deletes it
 * (beneficiary_remove): SEND with the OTP's reference, or ADD with the beneficiary's id.
 */
public class OtpRepository extends ServerRequest {
    public static OtpRepository instance;

    public OtpRepository(Context context) {
        super(context);
    }

    public static OtpRepository getInstance(Context context) {
        if (instance == null) {
            instance = new OtpRepository(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
