/*
 * Keeps a short search history, newest first, and shows it in a ListView. addData puts a non-empty
 * query at the front and trims the list to five entries. clear empties it. getView binds each
 * query string into a reused row binding.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.databinding.ListItemSearchHisBinding;
import com.zenritor.network.komectinnet.utils.EmptyUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class SearchHistoryAdapter extends BaseJavaBeanAdapter<String> {

    private ListItemSearchHisBinding binding;
    private final LayoutInflater mInflater;

    public SearchHistoryAdapter(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    /**
     * data comes from the base adapter and may be null. The list is still told to refresh in that
     * case.
     */
    public void clear() {
        if (data != null)
            data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void addData(String query) {
        // Empty queries, as judged by EmptyUtils, are ignored and cause no refresh.
        if (EmptyUtils.isEmpty(query)) {
            return;
        }
        // The newest query goes first. Duplicates are not removed, so the same query entered twice
        // takes two slots.
        data.add(0, query);
        //检查所存个数
        if (data.size() > 5) {
            // For example, after a sixth entry is added, index 5 (the oldest) is removed, leaving
            // five.
            while (data.size() > 5) {
                data.remove(5);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.list_item_search_his,
                    parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListItemSearchHisBinding) convertView.getTag();
        }
        // The query string is given to the layout as its searchId variable.
        String s = getItem(position);
        binding.setSearchId(s);
        binding.executePendingBindings();
        AutoUtils.autoSize(convertView);
        return convertView;
    }
}
