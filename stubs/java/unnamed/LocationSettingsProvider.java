/*
 * Stand-in for Play services' LocationServices (its settings client). Play services does not run
 * here; the client checks Android's own location provider instead.
 */
package unnamed;

import android.content.Context;

public class LocationSettingsProvider {
    public static LocationSettingsClient getSettingsClient(Context context) {
        return new LocationSettingsClient(context);
    }
}
