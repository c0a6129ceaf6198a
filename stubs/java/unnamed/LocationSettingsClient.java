/*
 * Stand-in for Play services' SettingsClient (the location settings check). Play services does not
 * run here: the check succeeds when Android's GPS location provider is on, and otherwise fails with
 * a resolvable status 6 (RESOLUTION_REQUIRED), whose resolution opens the location settings.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LocationSettingsClient {
    public final Context context;

    public LocationSettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResult> checkLocationSettings(LocationSettingsQuery query) {
        if (PreferenceStore.isLocationEnabled(context)) {
            return Tasks.forResult(new LocationSettingsResult(new Status(CommonStatusCodes.SUCCESS), null));
        }
        return Tasks.forException(new ResolvableException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off")));
    }
}
