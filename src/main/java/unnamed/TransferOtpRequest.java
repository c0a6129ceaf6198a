package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OTP of a transfer (generate_transaction_otp): OTP with the reference key the transfer sends
 * back.
 */
public class TransferOtpRequest extends ServerRequest {
    public static TransferOtpRequest instance;

    public TransferOtpRequest(Context context) {
        super(context);
    }

    public static TransferOtpRequest getInstance(Context context) {
        if (instance == null) {
            instance = new TransferOtpRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
