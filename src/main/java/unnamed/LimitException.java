package unnamed;

/**
 * RequestError subtype with no extra state. Both constructors pass straight through.
 */
public class LimitException extends RequestError {
    public LimitException() {
        super();
    }

    public LimitException(Throwable cause) {
        super(cause);
    }
}
