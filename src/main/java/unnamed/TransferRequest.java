/*
 * Sends money-transfer requests and routes their replies to one of two receivers. A caller using
 * an ApiCallback gets the reply through the base class's answer. A caller using an ActionListener
 * gets the status code, the message and, if the reply has "data", that object read by Gson as a
 * RechargeBean. The shared instance keeps whichever listener was set by the last sendRequest, and
 * both handle and answer read it to pick the route.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.lorsaren.model.RechargeBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The money transfer (rechargeipay: SIPAY done, PIPAY pending, IST session expired) and the paid
 * bank account check (Recharge: RVB0 with the check's RechargeBean), whose reply goes to an
 * ActionListener.
 */
public class TransferRequest extends ServerRequest {
    public static TransferRequest instance;
    public ActionListener actionListener;

    public TransferRequest(Context context) {
        super(context);
    }

    public static TransferRequest getInstance(Context context) {
        if (instance == null) {
            instance = new TransferRequest(context);
        }
        return instance;
    }

    /**
     * Clearing the listener here makes a later reply to this callback-based send go through the
     * base answer instead of a listener left from an earlier send.
     */
    @Override
    public void sendRequest(ApiCallback listener, String url, Map<String, String> params) {
        actionListener = null;
        super.sendRequest(listener, url, params);
    }

    public void sendRequest(ActionListener listener, String url, Map<String, String> params) {
        // The cast chooses the ApiCallback overload of the base send; the null callback leaves
        // delivery to actionListener.
        super.sendRequest((ApiCallback) null, url, params);
        actionListener = listener;
    }

    @Override
    public void handle(JSONObject reply) throws JSONException {
        if (actionListener != null) {
            // With no "data" key the listener still gets called, with a null bean.
            RechargeBean bean = reply.has("data") ? new Gson().fromJson(reply.getJSONObject("data").toString(), RechargeBean.class) : null;
            actionListener.onRechargeResult(reply.getString("statuscode"), reply.getString("status"), bean);
        } else {
            answer(reply.getString("statuscode"), reply.getString("status"));
        }
    }

    /**
     * Routes every answer, including ones from the base class, to the listener while one is set,
     * always with a null bean.
     */
    @Override
    public void answer(String code, String message) {
        if (actionListener != null) {
            actionListener.onRechargeResult(code, message, null);
        } else {
            super.answer(code, message);
        }
    }
}
