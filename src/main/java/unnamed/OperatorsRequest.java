package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.lorsaren.model.ClickOperatorBean;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the operators into SessionData.operatorList. Only the first load of the process answers
 * "OP" (AppConstants.restartOnOperators is still true then), so the home screen restarts once to
 * show them; a failure answers "ERROR".
 */
public class OperatorsRequest extends ServerRequest {
    public static OperatorsRequest instance;

    public OperatorsRequest(Context context) {
        super(context);
    }

    public static OperatorsRequest getInstance(Context context) {
        if (instance == null) {
            instance = new OperatorsRequest(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        if (!reply.getString("statuscode").equals("SUCCESS")) {
            answer("ERROR", reply.getString("status"));
            return;
        }
        ClickOperatorBean[] operators = new Gson().fromJson(reply.getJSONArray("operators").toString(), ClickOperatorBean[].class);
        SessionData.operatorList = Arrays.asList(operators);
        if (AppConstants.restartOnOperators) {
            answer("OP", reply.getString("status"));
        }
    }
}
