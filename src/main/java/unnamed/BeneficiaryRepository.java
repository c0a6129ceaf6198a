/*
 * A ServerRequest with one shared instance. For every reply, it hands the reply's statuscode and
 * status text to answer.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes a beneficiary with its OTP (beneficiary_remove_validate): TXN.
 */
public class BeneficiaryRepository extends ServerRequest {
    public static BeneficiaryRepository instance;

    public BeneficiaryRepository(Context context) {
        super(context);
    }

    /**
     * The Context of the first caller is kept for all later calls, and later contexts are ignored.
     */
    public static BeneficiaryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new BeneficiaryRepository(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
