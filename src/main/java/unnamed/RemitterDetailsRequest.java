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
 * session and its transfer limits and beneficiaries in BankRepository; IRN (registered
 * incorrectly) carries the remitter only, RNF (not registered) none. Every reply carries the slots
 * of the remitter form to fill.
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
        keepRemitter(context, reply);
        if (reply.getString("statuscode").equals("TXN")) {
            Gson gson = new Gson();
            BankRepository.limits = gson.fromJson(reply.getJSONObject("limits").toString(), TransferLimits.class);
            BankRepository.beneficiaries = new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("beneficiaries").toString(), Beneficiary[].class)));
        }
        answer(reply.getString("statuscode"), reply.getString("status"));
    }

    /**
     * Keeps the reply's remitter in the session and its slot list in BankRepository, where given.
     */
    public static void keepRemitter(Context context, JSONObject reply) throws JSONException {
        if (reply.has("remitter")) {
            new SessionStore(context).saveSettings("remitter", reply.getJSONObject("remitter"));
        }
        if (reply.has("fields")) {
            BankRepository.remitterFields = new ArrayList<>(Arrays.asList(new Gson().fromJson(reply.getJSONArray("fields").toString(), FieldConfig[].class)));
        }
    }
}
