package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

/**
 * Device preferences of the app, apart from the login session.
 */
public class PreferenceStore {
    public static final String PREFS = "lorsaren_preferences";
    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Whether the device's GPS location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Whether LocationUpdatesService is taking location updates.
     */
    public static boolean isRequestingLocationUpdates(Context context) {
        return prefs(context).getBoolean("requestingLocationUpdates", false);
    }

    public static void setRequestingLocationUpdates(Context context, boolean requesting) {
        prefs(context).edit().putBoolean("requestingLocationUpdates", requesting).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
