/*
 * Fused location client built on GoogleApiBase that reads the last location and adds or removes
 * LocationCallback listeners. requestLocationUpdates wraps the callback in a ListenerHolder bound
 * to a looper and passes it to createLocationUpdates. That method pairs a register call with the
 * matching unregister operation for the same holder. removeLocationUpdates later finds the
 * registration through a listener key built from the callback and the LocationCallback simple
 * name, the tag also used when the holder was created.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

public final class LocationClient extends GoogleApiBase implements FusedLocationClient {

    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();

    public static final Api API = new Api<>("LocationServices.API", new LocationClientBuilder(), LocationClient.CLIENT_KEY);

    public final Task createLocationUpdates(LocationRequest locationRequest, ListenerHolder locationListener) {
        // The same update operation serves as the unregister half below, so removal undoes exactly
        // what this registration set up.
        ListenerUpdate updateOperation = new ListenerUpdate(this, locationListener, LocationServiceClient::updateLocation);
        RegisterUpdatesCall registerOperation = new RegisterUpdatesCall(updateOperation, locationRequest);
        return doRegister(RegistrationMethods.builder().register(registerOperation).unregister(updateOperation).withHolder(locationListener).setMethodKey(2436).build());
    }

    @Override
    public final Task<Location> getLastLocation() {
        return doRead(TaskApiCall.builder().run(LastLocationCall.INSTANCE).setMethodKey(2414).build());
    }

    @Override
    public final Task<Void> removeLocationUpdates(LocationCallback callback) {
        // The continuation runs inline through Runnable::run, and IgnoreResult supplies the value
        // that makes this a Task<Void>.
        return unregisterListener(ListenerHolders.createListenerKey(callback, LocationCallback.class.getSimpleName()), 2418).continueWith(Runnable::run, IgnoreResult.INSTANCE);
    }

    @Override
    public final Task<Void> requestLocationUpdates(LocationRequest locationRequest, LocationCallback callback, Looper looper) {
        // A null looper falls back to the calling thread's looper; if that thread has none,
        // checkNotNull throws before any registration starts.
        if (looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull(looper, "invalid null looper");
        }
        return createLocationUpdates(locationRequest, ListenerHolders.createListenerHolder(callback, looper, LocationCallback.class.getSimpleName()));
    }

    public LocationClient(Context context) {
        super(context, API, Api.Options.NONE, GoogleApiBase.Settings.DEFAULT);
    }
}
