package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a new or pending beneficiary with its OTP (beneficiary_register_validate): TXN.
 */
public class BeneficiaryRegisterRepository extends ServerRequest {
    public static BeneficiaryRegisterRepository instance;

    public BeneficiaryRegisterRepository(Context context) {
        super(context);
    }

    public static BeneficiaryRegisterRepository getInstance(Context context) {
        if (instance == null) {
            instance = new BeneficiaryRegisterRepository(context);
        }
        return instance;
    }

    /**
     * The step (ADD_BEN or VAL_BEN) names the request in error reports.
     */
    public void submit(ApiCallback listener, String url, Map<String, String> params, String step) {
        sendRequest(listener, url, params);
        lastRequest = step + " " + lastRequest;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
