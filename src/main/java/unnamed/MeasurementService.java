package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * The measurement API of one app context. Its tasks reach the service through ClientProvider.
 */
final class MeasurementService {
    final Context context;

    MeasurementService(Context context) {
        this.context = context;
    }

    static Context getContext(MeasurementService service) {
        return service.context;
    }
}

/**
 * One call to the measurement service: run makes it, fail ends it when the service can't be reached.
 */
abstract class ServiceTask implements Runnable {
    final MeasurementService owner;
    final boolean flag;

    ServiceTask(MeasurementService owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public abstract void fail();
}

/**
 * Receives the bundle that the measurement service answers with (null when there is none) and
 * keeps it for the caller.
 */
class TaskCallback extends BundleReceiverStub {
    Bundle result;
    boolean received;

    @Override
    public void onBundleReceived(Bundle bundle) {
        sendResult(bundle);
    }

    void sendResult(Bundle bundle) {
        this.result = bundle;
        this.received = true;
    }
}
