/*
 * Companion.newInstance packs the message, success flag and optional URLs into fragment arguments.
 * onCreateDialog reads them back under the same keys to build an AlertDialog, so a recreated
 * dialog still has everything it shows. The print and PDF buttons appear only for non-null URLs
 * and open them with an ACTION_VIEW intent. OK forwards to the listener set through
 * setOnOkButtonClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorsaren.R;

/**
 * The outcome of an AEPS transaction: its message under a success or failure title, links to the
 * receipt's print and PDF forms when the server gave them, and an OK button for the listener.
 */
public final class MessageDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Must be set before OK is pressed, because the OK handler calls it directly. It lives only in
     * this instance and is not part of the arguments.
     */
    private OnOkButtonClickListener onOkButtonClickListener;

    public interface OnOkButtonClickListener {
        void onOkButtonClicked();
    }

    public final void setOnOkButtonClickListener(OnOkButtonClickListener listener) {
        onOkButtonClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getBoolean("success") ? R.string.aeps_success : R.string.aeps_failed)
                .setMessage(arguments.getString("message"))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOkButtonClickListener.onOkButtonClicked());
        String printUrl = arguments.getString("printUrl");
        if (printUrl != null) {
            builder.setNeutralButton(R.string.aeps_print, (dialog, which) -> open(printUrl));
        }
        String pdfUrl = arguments.getString("pdfUrl");
        if (pdfUrl != null) {
            builder.setNegativeButton(R.string.aeps_pdf, (dialog, which) -> open(pdfUrl));
        }
        // Not cancelable, so Back and touches outside the dialog don't close it; it closes only
        // through one of its buttons.
        setCancelable(false);
        return builder.create();
    }

    private void open(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static final class Companion {
        public final MessageDialog newInstance(String message, boolean success, String printUrl, String pdfUrl) {
            Bundle arguments = new Bundle();
            arguments.putString("message", message);
            arguments.putBoolean("success", success);
            arguments.putString("printUrl", printUrl);
            arguments.putString("pdfUrl", pdfUrl);
            MessageDialog dialog = new MessageDialog();
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
