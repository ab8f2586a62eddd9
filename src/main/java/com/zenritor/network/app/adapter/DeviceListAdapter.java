/*
 * Shows network devices in a RecyclerView through data-bound rows, with one row marked as
 * selected. The list is held in this adapter and replaced through setDevices. onCreateViewHolder
 * records the context that onBindViewHolder later uses for image loading. Selection state lives in
 * selectedPosition, and updateSelection reads it for each row as that row binds. Clicks are
 * reported to a listener with the bound position.
 */
package com.zenritor.network.app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.BR;
import com.zenritor.network.utils.ImageLoader;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.databinding.ListItemNwDeviceBinding;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    /**
     * Never null, because both the constructor and setDevices replace a null argument with an
     * empty list.
     */
    private List<NetworkDevice> devices;
    /**
     * A value of -1 means nothing is selected yet. In that case binding row 0 selects it.
     */
    private int selectedPosition = -1;
    /**
     * Captured in onCreateViewHolder and read in onBindViewHolder. A holder is always created
     * before it is bound, so the value is set by the time it is used.
     */
    private Context context;
    private DeviceItemClickListener itemClickListener;

    public interface DeviceItemClickListener {
        void onItemClick(View view, int position);
    }

    public DeviceListAdapter(List<NetworkDevice> devices) {
        this.devices = devices != null ? devices : new ArrayList<NetworkDevice>();
    }

    public void setDevices(List<NetworkDevice> devices) {
        this.devices = devices != null ? devices : new ArrayList<NetworkDevice>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DeviceItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns null only for an empty list. A position outside a non-empty list still throws from
     * List.get.
     */
    public NetworkDevice getDevice(int position) {
        return !devices.isEmpty() ? devices.get(position) : null;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ListItemNwDeviceBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.list_item_nw_device,
                parent,
                false);
        return new DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, final int position) {
        final ListItemNwDeviceBinding binding = holder.getBinding();

        NetworkDevice device = devices.get(position);
        // Integer.parseInt throws if the string is null or not numeric. Values 1 to 11 load the
        // matching numbered drawable, and 12 loads the generic device icon. Any other number loads
        // nothing, so the view keeps whatever image it already shows.
        int deviceImg = Integer.parseInt(device.getDeviceImg());

        switch (deviceImg) {
            case 1:
                ImageLoader.load(context, R.drawable.img_1, binding.imageItem);
                break;
            case 2:
                ImageLoader.load(context, R.drawable.img_2, binding.imageItem);
                break;
            case 3:
                ImageLoader.load(context, R.drawable.img_3, binding.imageItem);
                break;
            case 4:
                ImageLoader.load(context, R.drawable.img_4, binding.imageItem);
                break;
            case 5:
                ImageLoader.load(context, R.drawable.img_5, binding.imageItem);
                break;
            case 6:
                ImageLoader.load(context, R.drawable.img_6, binding.imageItem);
                break;
            case 7:
                ImageLoader.load(context, R.drawable.img_7, binding.imageItem);
                break;
            case 8:
                ImageLoader.load(context, R.drawable.img_8, binding.imageItem);
                break;
            case 9:
                ImageLoader.load(context, R.drawable.img_9, binding.imageItem);
                break;
            case 10:
                ImageLoader.load(context, R.drawable.img_10, binding.imageItem);
                break;
            case 11:
                ImageLoader.load(context, R.drawable.img_11, binding.imageItem);
                break;
            case 12:
                ImageLoader.load(context, R.drawable.icon_device, binding.imageItem);
                break;
        }

        // The click reports the position captured at bind time. A listener must be registered
        // before any click, because it is called without a null check.
        binding.frlDeviceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        binding.setVariable(BR.item, device);
        updateSelection(binding, position, binding.getRoot());

        // Applies the bound item now, instead of on the next frame, so a recycled row never shows
        // stale data.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    /**
     * Redraws every row so that both the previously selected row and the new one update.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Example: with selectedPosition at 2, row 2 shows as selected with its checkbox visible, and
     * every other row is deselected with its checkbox gone. While the value is -1, only row 0 is
     * changed, and it becomes the selection. Other rows bound in that state are left as they were.
     */
    private void updateSelection(ListItemNwDeviceBinding binding, int position, View root) {
        if (selectedPosition == -1) {
            // 尚未选中时默认选中第一项
            if (position == 0) {
                selectedPosition = 0;
                root.setSelected(true);
                binding.checkbox.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == selectedPosition) {
                root.setSelected(true);
                binding.checkbox.setVisibility(View.VISIBLE);
            } else {
                root.setSelected(false);
                binding.checkbox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can reach its views without looking them up
     * again.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        private final ListItemNwDeviceBinding binding;

        public DeviceViewHolder(ListItemNwDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ListItemNwDeviceBinding getBinding() {
            return binding;
        }
    }
}
