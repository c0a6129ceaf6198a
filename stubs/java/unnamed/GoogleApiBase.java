/*
 * Stand-in for the connection of a Play-services API (GoogleApi). Play services does not run here,
 * so no call reaches a service: each task fails at once with status 17, API_NOT_CONNECTED.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class GoogleApiBase {
    public final Context context;
    public final Api api;

    public GoogleApiBase(Context context, Api api, Api.Options options, Settings settings) {
        this.context = context;
        this.api = api;
    }

    public Task<Void> doRegister(RegistrationMethods methods) {
        return notConnected();
    }

    public Task doRead(TaskApiCall call) {
        return notConnected();
    }

    public Task unregisterListener(ListenerHolder.ListenerKey key, int methodKey) {
        return notConnected();
    }

    static <T> Task<T> notConnected() {
        return Tasks.forException(new ApiStatusException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
