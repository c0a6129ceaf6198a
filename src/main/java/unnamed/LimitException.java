package unnamed;

import com.android.volley.VolleyError;

/**
 * VolleyError subtype with no extra state. Both constructors pass straight through.
 */
public class LimitException extends VolleyError {
    public LimitException() {
        super();
    }

    public LimitException(Throwable cause) {
        super(cause);
    }
}
