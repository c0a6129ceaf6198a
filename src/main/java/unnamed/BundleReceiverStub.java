/*
 * Binder stub that handles one incoming transaction: code 1 carries a Bundle, which is read,
 * checked to fill the whole parcel, handed to onBundleReceived, and answered with an empty success
 * reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends BinderBase implements BundleReceiverInterface {

    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any other transaction code returns false without reading data or writing a reply.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
        // Runs after the read and before the callback, so a parcel with leftover data is handled
        // by checkParcelEnd before the subclass sees the bundle.
        ParcelUtils.checkParcelEnd(data);
        onBundleReceived(bundle);
        reply.writeNoException();
        return true;
    }
}
