package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a service costs (calculatediscount): DIS with the whole reply, whose "total" is the
 * amount the wallet is charged.
 */
public class DiscountApi extends ServerRequest {
    public static DiscountApi instance;

    public DiscountApi(Context context) {
        super(context);
    }

    public static DiscountApi getInstance(Context context) {
        if (instance == null) {
            instance = new DiscountApi(context);
        }
        return instance;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        String code = reply.getString("statuscode");
        answer(code, code.equals("DIS") ? reply.toString() : reply.getString("status"));
    }
}
