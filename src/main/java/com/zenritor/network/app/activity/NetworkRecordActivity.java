/*
 * Lists the saved order records ten at a time, in pages cut from a list read once from the local
 * database in onCreate. Pull-to-refresh and the first load reset to the first page, scrolling to
 * the end appends the next page, and tapping a row opens the report screen for that order. The top
 * bar's right item opens record search.
 */
package com.zenritor.network.app.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.adapter.NetworkRecordAdapter;
import com.zenritor.network.app.widget.LoadMoreListView;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ActivityNetworkRecordBinding;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.typeenum.ListTypeEnum;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NetworkRecordActivity extends BasicActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {
    private ActivityNetworkRecordBinding binding;
    private DbManager dbManager;
    private NetworkRecordAdapter adapter;
    /**
     * Snapshot of all orders taken once in onCreate; refresh and paging only slice this list, so
     * records saved later appear only after the activity is created again.
     */
    private List<OrderEntity> totalList;
    /**
     * Index of the first record not yet shown; it moves up by PAGE_SIZE after each page, even a
     * short or empty one.
     */
    private int pageOffset;
    private static final int PAGE_SIZE = 10;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_record);
        bindTopBar(binding.topBar);
        AutoUtils.autoSize(binding.getRoot());
        dbManager = DbManager.getManager();
        adapter = new NetworkRecordAdapter();
        binding.searchList.setAdapter(adapter);
        totalList = dbManager.getAllOrderEntity();
        showList(ListTypeEnum.FirstLoad);
        binding.swipeGoogleAndLoadmoreRefreshLayout.setOnRefreshListener(this);
        binding.searchList.setOnLoadMoreListener(this);
        binding.searchList.setOnItemClickListener(this);
    }

    @Override public void onTopBarRightClick(View rightItemView) {
        new ActivityStartEvent()
                .setTargetActivityCls(NetworkRecordSearchActivity.class)
                .send();
    }

    @Override
    public void onRefresh() {
        showList(ListTypeEnum.Refresh);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row's order entity travels to ReportActivity as a Serializable under the
        // order_entity key.
        bundle.putSerializable("order_entity", adapter.getData().get(position));
        new ActivityStartEvent()
                .setTargetActivityCls(ReportActivity.class)
                .setBundle(bundle)
                .send();
    }

    @Override
    public void onLoadingMore() {
        showList(ListTypeEnum.LoadMore);
    }

    private void showList(ListTypeEnum listType) {
        switch(listType) {
            case FirstLoad:
            case Refresh:
                // The refreshing indicator is switched on and off around a synchronous slice, so
                // it covers only this call.
                binding.swipeGoogleAndLoadmoreRefreshLayout.setRefreshing(true);
                pageOffset = 0;
                // The first page ends at PAGE_SIZE or at the list size, whichever is less: 25
                // records give subList(0, 10), 3 give subList(0, 3), and an empty list gives an
                // empty page.
                adapter.setData(totalList.subList(pageOffset, (PAGE_SIZE < totalList.size() - pageOffset ? PAGE_SIZE : totalList.size() - pageOffset)));
                pageOffset += PAGE_SIZE;
                binding.swipeGoogleAndLoadmoreRefreshLayout.setRefreshing(false);
                break;
            case LoadMore:
                // Traced for 25 records: pages 10 to 20 and then 20 to 25 are appended, pageOffset
                // reaches 30, and the next call shows the no-more-data toast. With exactly 20
                // records, offset 20 still passes this check and appends an empty slice before the
                // toast appears.
                if( pageOffset <= totalList.size() ) {
                    adapter.addData(totalList.subList(pageOffset, (PAGE_SIZE < totalList.size() - pageOffset ? pageOffset + PAGE_SIZE : totalList.size())));
                    pageOffset += PAGE_SIZE;
                    binding.searchList.loadMoreComplete();
                } else {
                    Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
                    binding.searchList.loadMoreComplete();
                }
                break;
        }
    }
}
