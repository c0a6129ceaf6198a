package unnamed;

/**
 * Stand-in for the update check's failure.
 */
public class UpdateError {
    public final String message;

    public UpdateError(String message) {
        this.message = message;
    }
}
