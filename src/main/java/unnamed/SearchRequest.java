package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.lorsaren.model.Bank;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banks an account can be added at (bank_details): LOAD, or LOAD2 when each bank says whether
 * it needs the IFSC and can check the account; both keep the banks in BankListStore.
 */
public class SearchRequest extends ServerRequest {
    public static SearchRequest instance;

    public SearchRequest(Context context) {
        super(context);
    }

    public static SearchRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SearchRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        if (reply.has("banks")) {
            BankListStore.banks = new ArrayList<>(Arrays.asList(new Gson().fromJson(reply.getJSONArray("banks").toString(), Bank[].class)));
        }
        answer(reply.getString("statuscode"), reply.getString("status"));
    }
}
