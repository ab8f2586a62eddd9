/*
 * Shows the fragment_query_list layout through data binding after injecting this fragment's
 * dependencies from the app component; it keeps the binding but adds no behaviour of its own.
 */
package com.zenritor.network.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.databinding.FragmentQueryListBinding;

public class NetworkRecordFragment extends BaseFragment{
    FragmentQueryListBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getAppComponent().inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_query_list, container, false);
        return binding.getRoot();
    }

    /**
     * Overridden with an empty body, so hiding or showing this fragment triggers no work here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    }
}
