/*
 * Carries a Play services Status as a checked exception, exposing both the Status and its numeric
 * code.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends Exception {

    @Deprecated // Use {@link #getStatus()} instead to get the Status object.
    public final Status status;

    public ApiStatusException(Status status) {
        // A null status message gives a message such as "8: " rather than "8: null".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
