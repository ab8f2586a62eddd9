/*
 * Shows locally stored order records that match the current search keyword, paging them PAGE_SIZE
 * at a time from a list held in memory. firstLoadList reads totalList from DbManager, while
 * refresh and load-more only re-page that list without querying again. pageOffset is the index of
 * the first row not yet shown, and all three paths share it. Tapping a row opens ReportActivity
 * with that record.
 */
package com.zenritor.network.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.activity.ReportActivity;
import com.zenritor.network.app.adapter.NetworkRecordAdapter;
import com.zenritor.network.app.widget.LoadMoreListView;
import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.FragmentRecordListBinding;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.typeenum.ListTypeEnum;

import java.util.List;

import javax.inject.Inject;

public class QueryRecordListFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

  /**
   * Provides the keyword for the database lookup; it is filled by inject at the start of
   * onCreateView.
   */
  @Inject SearchProfile searchProfile;

  private FragmentRecordListBinding binding;

  private NetworkRecordAdapter adapter;
  private DbManager dbManager;
  private List<OrderEntity> totalList;

  private int pageOffset;
  private static final int PAGE_SIZE = 20;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getAppComponent().inject(this);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_record_list, container, false);
    adapter = new NetworkRecordAdapter();

    binding.searchList.setAdapter(adapter);
    dbManager = DbManager.getManager();
    binding.swipeGoogleAndLoadmoreRefreshLayout.setOnRefreshListener(this);
    binding.searchList.setOnLoadMoreListener(this);
    binding.searchList.setOnItemClickListener(this);

    return binding.getRoot();
  }

  /**
   * Each time the fragment becomes visible, the records are read again from the database with the
   * current keyword.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    if(!hidden) {
      firstLoadList();
    }
  }

  public void firstLoadList() {
    totalList = dbManager.getOrderEntityByKeyword(searchProfile.keyWord.get());
    showList(ListTypeEnum.FirstLoad);
  }

  @Override public void onRefresh() {
    showList(ListTypeEnum.Refresh);
  }

  /**
   * position indexes the adapter's rows, which are the pages loaded so far.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("order_entity", adapter.getData().get(position));
    new ActivityStartEvent().setTargetActivityCls(ReportActivity.class).setBundle(bundle).send();
  }

  @Override public void onLoadingMore() {
    showList(ListTypeEnum.LoadMore);
  }

  /**
   * totalList must be set before this runs. With 45 records, the first load shows rows 0 to 19,
   * then load-more adds 20 to 39 and then 40 to 44, leaving pageOffset at 60. After that, a
   * further load-more only shows a toast.
   */
  private void showList(ListTypeEnum listType) {
    switch (listType) {
      case FirstLoad:
      case Refresh:
        binding.swipeGoogleAndLoadmoreRefreshLayout.setRefreshing(true);
        pageOffset = 0;
        // pageOffset is 0 here, so the second argument is both the end index and the row count:
        // the smaller of PAGE_SIZE and the list size.
        adapter.setData(totalList.subList(pageOffset, PAGE_SIZE < totalList.size() - pageOffset ? PAGE_SIZE : totalList.size() - pageOffset));
        pageOffset += PAGE_SIZE;
        binding.swipeGoogleAndLoadmoreRefreshLayout.setRefreshing(false);
        break;
      case LoadMore:
        if (pageOffset <= totalList.size()) {
          adapter.addData(totalList.subList(pageOffset, PAGE_SIZE < totalList.size() - pageOffset ? pageOffset + PAGE_SIZE : totalList.size()));
          pageOffset += PAGE_SIZE;
          binding.searchList.loadMoreComplete();
        } else {
          Toast.makeText(getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
          binding.searchList.loadMoreComplete();
        }
        break;
    }
  }
}
