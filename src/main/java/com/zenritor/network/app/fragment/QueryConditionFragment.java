/*
 * Shows the stored search history for the history type given in the arguments, and lets the user
 * clear it or pick an entry. Picking an entry saves it again, writes it into the shared
 * SearchProfile keyword and sends a FragmentEvent to switch to the query list. onHiddenChanged
 * reloads the list whenever the fragment is shown again.
 */
package com.zenritor.network.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenritor.network.R;
import com.zenritor.network.app.adapter.SearchHistoryAdapter;
import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.HistoryLog;
import com.zenritor.network.databinding.FragmentQueryConditionBinding;
import com.zenritor.network.event.FragmentEvent;
import com.zenritor.network.typeenum.SearchFragmentEnum;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QueryConditionFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read in onCreateView.
     */
    private static final String HIS_TYPE = "his_type";
    private int hisType;
    @Inject
    SearchProfile searchProfile;
    private FragmentQueryConditionBinding binding;
    private SearchHistoryAdapter adapter;
    //历史搜索
    private ArrayList list = new ArrayList(5);
    //数据库
    private DbManager manager;

    public QueryConditionFragment() {
    }

    /**
     * Create the fragment through this method, because onCreateView reads the argument bundle and
     * the no-argument constructor leaves it null.
     */
    public static QueryConditionFragment newInstance(int hisType) {
        QueryConditionFragment oneFragment = new QueryConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(HIS_TYPE, hisType);
        oneFragment.setArguments(bundle);
        return oneFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        manager = DbManager.getManager();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle instance) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_query_condition, container, false);
        adapter = new SearchHistoryAdapter(inflater);
        Bundle bundle = getArguments();
        // hisType must be read before getHistories, because it selects which history is loaded.
        hisType = bundle.getInt(HIS_TYPE);
        adapter.setData(getHistories());
        binding.historyList.setAdapter(adapter);
        AutoUtils.autoSize(binding.getRoot());
        //清除历史搜索
        binding.clearLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the adapter and the stored history for this type are cleared, so a later
                // reload stays empty.
                adapter.clear();
                //清除数据库
                manager.clearHistoryList(hisType);
                binding.executePendingBindings();
            }
        });

        binding.historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择搜索内容
                manager.saveHistory(adapter.getItem(position), hisType);
                searchProfile.keyWord.set(adapter.getItem(position));
                // Switching fragments is done through an event rather than a direct call to the
                // host.
                new FragmentEvent().setTargetFragment(SearchFragmentEnum.QueryList).send();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible; it is hidden and shown rather than
        // recreated, so onCreateView does not run again.
        if (!hidden) {
            adapter.setData(getHistories());
            binding.executePendingBindings();
        }
    }

    /**
     * Clears and refills the list field, so each call returns the same list object.
     */
    public ArrayList getHistories() {
        List<HistoryLog> historyList = manager.getHistoryList(hisType);
        list.clear();
        for (HistoryLog obj : historyList) {
            list.add(obj.getKeyword());
        }
        return list;
    }
}
