/*
 * Adapts Play services remote calls to the location service. Each RemoteCall's accept receives the
 * connected client and a TaskCompletionSource as plain Objects, casts them and forwards to
 * LocationServiceClient. Adding and removing a listener go through the same LocationServiceCall
 * and differ only in whether a request is passed. The last-location call completes its task with
 * the client's answer.
 */
package unnamed;

import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The location service's side of LocationClient's calls. Play services hands it in once connected
 * (see GoogleApiBase).
 */
interface LocationServiceClient {
    Location getLastLocation() throws RemoteException;

    /**
     * Adds the holder's listener with the request, or removes it when request is null.
     */
    void updateLocation(ListenerHolder holder, LocationRequest request, TaskCompletionSource result) throws RemoteException;
}

interface LocationServiceCall {
    void call(LocationServiceClient client, ListenerHolder holder, LocationRequest request, TaskCompletionSource result) throws RemoteException;
}

interface FusedLocationClient {
    Task<Location> getLastLocation();

    Task<Void> removeLocationUpdates(LocationCallback callback);

    Task<Void> requestLocationUpdates(LocationRequest locationRequest, LocationCallback callback, Looper looper);
}

final class LocationClientBuilder {
}

/**
 * Removes the holder's listener; RegisterUpdatesCall adds it through the same call.
 */
final class ListenerUpdate implements RemoteCall {
    final Object api;
    final ListenerHolder holder;
    /**
     * Shared with RegisterUpdatesCall, which reaches the holder and the call through this object
     * rather than keeping its own copies.
     */
    final LocationServiceCall call;

    ListenerUpdate(Object api, ListenerHolder holder, LocationServiceCall call) {
        this.api = api;
        this.holder = holder;
        this.call = call;
    }

    @Override
    public void accept(Object client, Object result) throws RemoteException {
        // Passing a null request is what makes this call a removal rather than a registration,
        // following LocationServiceClient.updateLocation.
        call.call((LocationServiceClient) client, holder, null, (TaskCompletionSource) result);
    }
}

final class RegisterUpdatesCall implements RemoteCall {
    final ListenerUpdate update;
    final LocationRequest request;

    RegisterUpdatesCall(ListenerUpdate update, LocationRequest request) {
        this.update = update;
        this.request = request;
    }

    @Override
    public void accept(Object client, Object result) throws RemoteException {
        // Uses the same holder and call as the wrapped ListenerUpdate, but with the request set,
        // so the listener is added instead of removed.
        update.call.call((LocationServiceClient) client, update.holder, request, (TaskCompletionSource) result);
    }
}

final class LastLocationCall implements RemoteCall {
    /**
     * It has no state, so one shared instance serves every call.
     */
    static final LastLocationCall INSTANCE = new LastLocationCall();

    /**
     * A RemoteException from getLastLocation propagates out of accept before the task gets any
     * result.
     */
    @Override
    public void accept(Object client, Object result) throws RemoteException {
        ((TaskCompletionSource) result).setResult(((LocationServiceClient) client).getLastLocation());
    }
}

final class IgnoreResult implements Continuation<Object, Void> {
    static final IgnoreResult INSTANCE = new IgnoreResult();

    @Override
    public Void then(Task<Object> task) {
        // The task is never read, so its result is dropped and the continuation yields null as its
        // Void.
        return null;
    }
}
