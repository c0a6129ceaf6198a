/*
 * Stand-in for Play services' ResolvableApiException: a failed location settings check that the
 * user can mend. Its resolution opens Android's location settings; the screen hears back under
 * the request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;

public class ResolvableException extends ApiStatusException {

    public ResolvableException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
