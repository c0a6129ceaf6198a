package unnamed;

/**
 * Reply of a server request: the reply's code (e.g. "SUCCESS", "ERROR") and its message.
 */
public interface ApiCallback {
    void onResult(String code, String message);
}
