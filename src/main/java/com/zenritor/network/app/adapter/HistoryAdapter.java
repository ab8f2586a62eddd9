/*
 * Lists search-history strings. Each row binds one string as its search id. clearHistory empties
 * the inherited data collection in place and redraws the list.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.databinding.ListItemSearchHisBinding;
import com.zhy.autolayout.utils.AutoUtils;

public class HistoryAdapter extends BaseJavaBeanAdapter<String> {
    private final LayoutInflater inflater;

    private ListItemSearchHisBinding binding;
    /**
     * Every row is inflated with the inflater supplied here.
     */
    public HistoryAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void clearHistory(){
        // The inherited data may not have been set yet; in that case there is nothing to clear.
        if(data != null){
            data.clear();
        }
        // The notify call runs even when data is null, so the list redraws in both cases.
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            binding = DataBindingUtil.inflate(this.inflater, R.layout.list_item_search_his,
                    parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            // A recycled row already holds its binding in its tag, so only the new string needs
            // binding.
            binding = (ListItemSearchHisBinding) view.getTag();
        }
        String item = getItem(position);
        binding.setSearchId(item);
        binding.executePendingBindings();

        AutoUtils.autoSize(view);
        return view;
    }
}
