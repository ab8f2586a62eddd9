/*
 * Shows a list of network devices in a RecyclerView, with one row marked as selected.
 * onCreateViewHolder inflates a data-bound row. onBindViewHolder picks the row's icon from the
 * device's numeric image code, passes the device to the layout and wires the click callback.
 * initView then applies the selection state. selectItemPosition is shared across binds: it starts
 * at -1, and the first bind of row 0 turns it into 0. setSelectItem replaces it and redraws every
 * row.
 */
package com.zenritor.network.app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.databinding.ListItemNwDeviceBinding;
import com.zenritor.network.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private List<NetworkDevice> deviceList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means nothing has been chosen yet. initView then selects row 0 the first time that row is
     * bound.
     */
    private int selectItemPosition = -1;

    public DeviceAdapter(List<NetworkDevice> networkDeviceList) {
        // A null list becomes an empty one, so getItem and getItemCount work straight after
        // construction.
        deviceList = networkDeviceList != null ? networkDeviceList : new ArrayList<>();
    }

    public void setData(List<NetworkDevice> list) {
        // The list is stored as given and may be null. getItemCount reports zero rows for a null
        // list.
        deviceList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public NetworkDevice getItem(int position) {
        // Returns null only for an empty list. On a non-empty list, an out-of-range position
        // throws from List.get.
        return !deviceList.isEmpty() ? deviceList.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        // onBindViewHolder loads images with this context. RecyclerView creates a holder before
        // binding one, so the context is set by the time it is read.
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ListItemNwDeviceBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.list_item_nw_device,
                parent,
                false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ListItemNwDeviceBinding binding = holder.getViewDataBinding();
        NetworkDevice networkDevice = deviceList.get(position);
        // Throws NumberFormatException if the code is not numeric. Codes 1 to 11 map to img_1 to
        // img_11, and 12 maps to icon_device. Any other number leaves the image view untouched, so
        // a recycled row keeps its previous picture.
        int deviceImg = Integer.parseInt(networkDevice.getDeviceImg());
        ImageView iv = binding.imageItem;
        switch (deviceImg){
            case 1:
                GlideImageUtil.displayImage(context, R.drawable.img_1, iv);
                break;
            case 2:
                GlideImageUtil.displayImage(context, R.drawable.img_2, iv);
                break;
            case 3:
                GlideImageUtil.displayImage(context, R.drawable.img_3, iv);
                break;
            case 4:
                GlideImageUtil.displayImage(context, R.drawable.img_4, iv);
                break;
            case 5:
                GlideImageUtil.displayImage(context, R.drawable.img_5, iv);
                break;
            case 6:
                GlideImageUtil.displayImage(context, R.drawable.img_6, iv);
                break;
            case 7:
                GlideImageUtil.displayImage(context, R.drawable.img_7, iv);
                break;
            case 8:
                GlideImageUtil.displayImage(context, R.drawable.img_8, iv);
                break;
            case 9:
                GlideImageUtil.displayImage(context, R.drawable.img_9, iv);
                break;
            case 10:
                GlideImageUtil.displayImage(context, R.drawable.img_10, iv);
                break;
            case 11:
                GlideImageUtil.displayImage(context, R.drawable.img_11, iv);
                break;
            case 12:
                GlideImageUtil.displayImage(context, R.drawable.icon_device, iv);
                break;
        }

        // The listener captures the position at bind time. onItemClickListener must be set before a
        // row is clicked.
        binding.frlDeviceItem.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        }));
        binding.setVariable(BR.profile, networkDevice);
        // Runs after the profile variable is set, so the selection styling is applied to the row
        // just bound.
        initView(binding, position, binding.getRoot());

        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show the old device.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return deviceList != null ? deviceList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ListItemNwDeviceBinding binding;

        public ViewHolder(ListItemNwDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ListItemNwDeviceBinding getViewDataBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    /**
     * Redraws every row so that the previously selected row loses its highlight.
     */
    public void setSelectItem(int position){
        selectItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * While nothing is selected, only row 0 is touched: it becomes selected and the field becomes
     * 0, and other rows keep whatever state they had. Once a position is set, each row is styled
     * explicitly. For example, after setSelectItem(3), row 3 is selected with its checkbox
     * visible, and every other row is deselected with its checkbox GONE.
     */
    private void initView(ListItemNwDeviceBinding binding, int position, View rootView){
        if (selectItemPosition == -1){
            if (0 == position){
                selectItemPosition = 0;
                rootView.setSelected(true);
                binding.checkbox.setVisibility(View.VISIBLE);
            }
        }else {
            if (position == selectItemPosition){
                rootView.setSelected(true);
                binding.checkbox.setVisibility(View.VISIBLE);
            }else {
                rootView.setSelected(false);
                binding.checkbox.setVisibility(View.GONE);
            }
        }
    }
}
