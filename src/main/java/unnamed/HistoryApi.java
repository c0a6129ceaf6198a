/*
 * A single shared ServerRequest. When the reply's statuscode is IPAYH0, it parses the
 * beneficiaries and transactions arrays with Gson and replaces both lists in BankRepository with
 * new ones. For any statuscode, it then hands on the code and status.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.lorsaren.model.Beneficiary;
import com.lorsaren.model.DmrTransaction;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remitter's beneficiaries and transfers (gethistoryipaydmr): IPAYH0 keeps both lists in
 * BankRepository.
 */
public class HistoryApi extends ServerRequest {
    public static HistoryApi instance;

    public HistoryApi(Context context) {
        super(context);
    }

    public static HistoryApi getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryApi(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        if (reply.getString("statuscode").equals("IPAYH0")) {
            Gson gson = new Gson();
            // The new ArrayLists replace the old ones, so adapters still holding the previous list
            // keep showing it. If either array is missing, JSONException is thrown before answer
            // runs.
            BankRepository.beneficiaries = new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("beneficiaries").toString(), Beneficiary[].class)));
            BankRepository.transactions = new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("transactions").toString(), DmrTransaction[].class)));
        }
        // Runs for every statuscode, so callers hear of failures as well as successes.
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
