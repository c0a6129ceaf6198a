/*
 * Shows a dialog that cannot be cancelled, with one line of text taken from its arguments.
 * Companion.newInstance is how it gets created: it puts the message into the argument bundle under
 * the key "message", and onCreateView reads it back from there. Because the text lives in the
 * arguments, a dialog rebuilt by the fragment manager after a recreation shows the same message.
 */
package com.lordafen.scandata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

public final class LoadingDialog extends DialogFragment {

    public static final Companion Companion = new Companion(null);
    private View root;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflated = getLayoutInflater()
                .inflate(R.layout.sf_dialog_loading, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "layoutInflater.inflate(\n\u2026          false\n        )");
        this.root = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            inflated = null;
        }
        View loadingView = inflated.findViewById(R.id.loadingTextView);
        Intrinsics.checkNotNullExpressionValue(loadingView, "root.findViewById(R.id.loadingTextView)");
        TextView textView = (TextView) loadingView;
        // Back presses and taps outside the dialog do not close it; only a dismiss call does, as
        // MainActivity makes on DISMISS.
        setCancelable(false);
        // requireArguments throws if the dialog was created without arguments, that is, without
        // newInstance.
        textView.setText(requireArguments().getString("message"));
        View view = this.root;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            view = null;
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LoadingDialog newInstance(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.setArguments(bundle);
            return loadingDialog;
        }
    }
}
