package unnamed;

import com.lorsaren.model.RechargeBean;

/**
 * Screens that redraw balances or profile data when another part of the app has refreshed the
 * session.
 */
public interface DialogHelper {
    void refresh(SessionStore session, RechargeBean bean, String op, String circle);
}
