package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.lorsaren.model.Beneficiary;
import com.lorsaren.model.TransferLimits;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks a remitter up by mobile number (remitter_details). TXN (found) keeps the remitter in the
 * session and its transfer limits and beneficiaries in BankRepository; RNF (not registered) and
 * IRN (registered incorrectly) carry no data.
 */
public class RemitterDetailsRequest extends ServerRequest {
    public static RemitterDetailsRequest instance;

    public RemitterDetailsRequest(Context context) {
        super(context);
    }

    public static RemitterDetailsRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RemitterDetailsRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        if (reply.getString("statuscode").equals("TXN")) {
            Gson gson = new Gson();
            new SessionStore(context).saveSettings("remitter", reply.getJSONObject("remitter"));
            BankRepository.limits = gson.fromJson(reply.getJSONObject("limits").toString(), TransferLimits.class);
            BankRepository.beneficiaries = new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("beneficiaries").toString(), Beneficiary[].class)));
        }
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
