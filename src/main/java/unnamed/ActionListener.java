package unnamed;

import com.lorsaren.model.RechargeBean;

/**
 * Reply of a recharge request: the reply's code and message, and the recharge it reports (null
 * when the request failed).
 */
public interface ActionListener {
    void onRechargeResult(String code, String message, RechargeBean bean);
}
