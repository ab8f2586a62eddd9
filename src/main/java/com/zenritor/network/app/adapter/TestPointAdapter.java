/*
 * Lists Wi-Fi test points in a ListView. An empty result is shown as one placeholder row of
 * dashes. setData replaces an empty collection with one blank TestPoint. getView fills that blank
 * item with "-" and numbers every real point by its position.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.TestPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TestPointAdapter extends BaseJavaBeanAdapter<TestPoint> {

    private ViewDataBinding binding;
    private List<TestPoint> pointList;

    @Override
    public void setData(Collection<TestPoint> data) {
        // Throws if data is null. An empty collection becomes a single TestPoint whose position is
        // null, which marks it as the placeholder.
        if (data.size() == 0) {
            pointList = new ArrayList<>();
            pointList.add(new TestPoint());
            super.setData(pointList);
        } else {
            super.setData(data);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.test_point_list_item,
                    parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewDataBinding) convertView.getTag();
        }

        TestPoint testPoint = getItem(position);

        // The six displayed fields are written as "-" on the item itself. Later binds then see the
        // position "-" and leave the item unnumbered.
        if (getCount() == 1 && testPoint.getPosition() == null) {
            testPoint.setPosition("-");
            testPoint.setSsid("-");
            testPoint.setLevel("-");
            testPoint.setLinkSpeed("-");
            testPoint.setDownloadSpeed("-");
            testPoint.setFrequency("-");
        } else {
            // Calling equals on the literal accepts a null position. For example, three points at
            // positions 0, 1 and 2 get sequence 1, 2 and 3.
            if (!"-".equals(testPoint.getPosition())) {
                testPoint.setSequence(position + 1);
            }
        }
        binding.setVariable(BR.profile, testPoint);
        binding.executePendingBindings();
        return convertView;
    }
}
