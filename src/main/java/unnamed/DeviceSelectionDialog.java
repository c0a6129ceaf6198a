/*
 * Offers a fixed list of six device names from string resources, not from a query to the SDK. A
 * tap passes a new Device, built from the tapped name, to the listener. The names are resolved
 * when the dialog is created, so they follow the current locale's strings.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lordafen.aepssdk.data.Device;
import com.lorsaren.R;

/**
 * Lists the fingerprint devices whose RD service the SDK knows; a tap hands the device to the
 * listener.
 */
public final class DeviceSelectionDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * The order here is the order shown. A tapped index selects the resource at that same index.
     */
    private static final int[] devices = {R.string.device_mantra, R.string.device_scl, R.string.device_evolute,
            R.string.device_precision, R.string.device_secugen, R.string.device_acpl};
    private OnDeviceSelectedListener listener;

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(Device device);
    }

    public final void setListener(OnDeviceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[devices.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(devices[i]);
        }
        // The listener must be set before any tap, because the click calls it directly.
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.aeps_select_device)
                .setItems(names, (dialog, which) -> listener.onDeviceSelected(new Device(names[which]))).create();
    }

    public static final class Companion {
        public final DeviceSelectionDialog newInstance() {
            return new DeviceSelectionDialog();
        }
    }
}
