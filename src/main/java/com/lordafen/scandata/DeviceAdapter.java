/*
 * Feeds a list of AepsDeviceList entries into a RecyclerView, one row per entry, inflated from the
 * sf_item_device_selection layout, and reports which entry the user tapped. onCreateViewHolder
 * inflates a row and caches its image and name views in a DeviceViewHolder. onBindViewHolder
 * writes the entry's name and attaches a click listener that hands that entry to the
 * OnDeviceItemClickListener given at construction. The list is held by reference, so the caller
 * has to notify the adapter after changing it.
 */
package com.lordafen.scandata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    private final Context context;
    private final List<AepsDeviceList> devices;
    private final OnDeviceItemClickListener onDeviceItemClickListener;

    /**
     * Called from the row's click listener, on the main thread, with the exact entry bound to that
     * row.
     */
    public interface OnDeviceItemClickListener {
        void onDeviceSelected(AepsDeviceList aepsDeviceList);
    }

    public DeviceAdapter(Context context, List<AepsDeviceList> devices,
            OnDeviceItemClickListener onDeviceItemClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(onDeviceItemClickListener, "onDeviceItemClickListener");
        this.context = context;
        this.devices = devices;
        this.onDeviceItemClickListener = onDeviceItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must be a valid index into devices. Binding sets only the name text.
        AepsDeviceList aepsDeviceList = this.devices.get(position);
        holder.getDeviceNameTextView().setText(aepsDeviceList.getName());
        // Each bind replaces the row's previous listener, so a recycled row reports the entry it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener(view -> {
            onDeviceClick(this, aepsDeviceList, view);
        });
    }

    /**
     * Target of the row's click listener: it passes the entry captured at bind time to the
     * listener, without looking up the position again.
     */
    private static final void onDeviceClick(DeviceAdapter deviceAdapter,
            AepsDeviceList aepsDeviceList, View view) {
        Intrinsics.checkNotNullParameter(deviceAdapter, "this$0");
        Intrinsics.checkNotNullParameter(aepsDeviceList, "$device");
        deviceAdapter.onDeviceItemClickListener.onDeviceSelected(aepsDeviceList);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sf_item_device_selection, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DeviceViewHolder(view);
    }

    // A ViewHolder describes an item view and metadata about its place within the
    // RecyclerView.
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceImageView;
        private TextView deviceNameTextView;

        /**
         * Both views are looked up once per holder; if either id is missing, the null check throws
         * while the row is being created.
         */
        public DeviceViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View imageView = view.findViewById(R.id.deviceImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.deviceImageView)");
            this.deviceImageView = (ImageView) imageView;
            View textView = view.findViewById(R.id.deviceNameTextView);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.deviceNameTextView)");
            this.deviceNameTextView = (TextView) textView;
        }

        public final ImageView getDeviceImageView() {
            return deviceImageView;
        }

        public final TextView getDeviceNameTextView() {
            return deviceNameTextView;
        }

        public final void setDeviceImageView(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            deviceImageView = imageView;
        }

        public final void setDeviceNameTextView(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            deviceNameTextView = textView;
        }
    }
}
