/*
 * Shows a list of house search results under a two-tab drop-down menu, and does all filtering and
 * paging on the device. A load asks the presenter for up to NETWORK_SIZE records in one request.
 * The result arrives as a ListResultEvent on the main thread and is stored in totalList. showList
 * then filters it by the two drop-down selections into filterList and gives the adapter pages of
 * SIZE rows. Every caller sets page and listType before starting a load or calling showList,
 * because showList branches on listType and reads page.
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
import android.widget.ListView;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.activity.PreInstallTestActivity;
import com.zenritor.network.app.adapter.FamilyAdapter;
import com.zenritor.network.app.adapter.ListDropDownAdapter;
import com.zenritor.network.app.widget.LoadMoreListView;
import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.databinding.FragmentQueryListBinding;
import com.zenritor.network.databinding.FragmentQueryMainBinding;
import com.zenritor.network.databinding.SearchPresenter;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zenritor.network.komectinnet.event.ListResultEvent;
import com.zenritor.network.typeenum.ListTypeEnum;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryFamilyListFragment extends BaseFragment
    implements
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    LoadMoreListView.OnLoadMoreListener {
  /**
   * Supplies the keyword and city id for every network load; it is filled by
   * getAppComponent().inject at the start of onCreateView.
   */
  @Inject SearchProfile searchProfile;
  @Inject SearchPresenter presenter;

  /**
   * Tags set on the two drop-down lists and the result list, so the shared onItemClick can tell
   * which view was tapped.
   */
  private static final String STR_ROOM_TYPE_VIEW = "roomTypeView";
  private static final String STR_AREA_VIEW = "areaView";
  private static final String STR_SEARCH_LIST_VIEW = "searchListView";

  /**
   * totalList holds the last network result unfiltered; filterList is the subset that matches both
   * selections, and load-more pages from it.
   */
  private List<FamilyEntity> totalList;
  private List<FamilyEntity> filterList;

  /**
   * NETWORK_SIZE rows are requested per load, while SIZE rows are shown per local page; page
   * counts local pages, not network pages.
   */
  private static final int NETWORK_SIZE = 200;
  private static final int SIZE = 10;
  private int page = 0;

  private ListTypeEnum listType;

  private String[] headers = { "房型", "面积" };
  /**
   * A position in these arrays is the selection index that filterAlgorithm reads through each
   * adapter's check item, so the order must match its switch cases.
   */
  private String[] roomType = { "不限", "一室", "两室", "三室", "四室", "五室及以上" };
  private String[] area = { "不限", "50㎡及以下", "50-80㎡", "80-100㎡", "100-130㎡", "130㎡及以上" };
  private List<View> popupViews = new ArrayList<>();

  private ListDropDownAdapter roomTypeAdapter;
  private ListDropDownAdapter areaAdapter;

  private FamilyAdapter adapter;

  private ListView roomTypeView;
  private ListView areaView;

  private FragmentQueryMainBinding binding;
  private FragmentQueryListBinding listBinding;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getAppComponent().inject(this);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_query_main, container, false);
    // The drop-down panels are plain ListViews built in code, and their order in popupViews
    // matches headers, so the first tab opens roomTypeView and the second opens areaView.
    roomTypeView = new ListView(inflater.getContext());
    roomTypeView.setTag(STR_ROOM_TYPE_VIEW);
    roomTypeView.setDividerHeight(0);
    roomTypeAdapter = new ListDropDownAdapter(inflater, Arrays.asList(roomType));
    roomTypeView.setAdapter(roomTypeAdapter);

    areaView = new ListView(inflater.getContext());
    areaView.setTag(STR_AREA_VIEW);
    areaView.setDividerHeight(0);
    areaAdapter = new ListDropDownAdapter(inflater, Arrays.asList(area));
    areaView.setAdapter(areaAdapter);

    popupViews.add(roomTypeView);
    popupViews.add(areaView);

    roomTypeView.setOnItemClickListener(this);
    areaView.setOnItemClickListener(this);

    listBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_query_list, container, false);
    adapter = new FamilyAdapter(inflater);

    listBinding.searchList.setAdapter(adapter);
    listBinding.swipeGoogleAndLoadmoreRefreshLayout.setOnRefreshListener(this);
    listBinding.searchList.setOnLoadMoreListener(this);
    listBinding.searchList.setOnItemClickListener(this);
    listBinding.searchList.setTag(STR_SEARCH_LIST_VIEW);

    AutoUtils.autoSize(listBinding.getRoot());

    binding.dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews,
        listBinding.getRoot());

    return binding.getRoot();
  }

  /**
   * Reloads from page 0 each time the fragment becomes visible; the progress dialog shown here is
   * dismissed by showList once the result event arrives.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    if (!hidden) {
      page = 0;
      listType = ListTypeEnum.FirstLoad;
      showProgressDialog("加载中");
      presenter.loadSearchList(page, NETWORK_SIZE, searchProfile.keyWord.get(),
          searchProfile.getCityId());
    }
  }

  public void firstLoadList() {
    page = 0;
    listType = ListTypeEnum.FirstLoad;
    showProgressDialog("加载中");
    presenter.loadSearchList(page, NETWORK_SIZE, searchProfile.keyWord.get(),
        searchProfile.getCityId());
  }

  /**
   * Choosing a drop-down option resets to page 0 and re-filters the already loaded totalList
   * without a new request. Position 0 puts the tab's header text back in place of an option label.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch (parent.getTag().toString()) {
      case STR_ROOM_TYPE_VIEW:
        roomTypeAdapter.setCheckItem(position);
        binding.dropDownMenu.setTabText(position == 0 ? headers[0] : roomType[position]);
        binding.dropDownMenu.closeMenu();
        page = 0;
        listType = ListTypeEnum.Refresh;
        showList();
        break;
      case STR_AREA_VIEW:
        areaAdapter.setCheckItem(position);
        binding.dropDownMenu.setTabText(position == 0 ? headers[1] : area[position]);
        binding.dropDownMenu.closeMenu();
        page = 0;
        listType = ListTypeEnum.Refresh;
        showList();
        break;
      case STR_SEARCH_LIST_VIEW:
        // position indexes the adapter's current rows, which are the pages shown so far, not
        // filterList.
        DbManager dbManager = DbManager.getManager();
        dbManager.updateOrderEntityWithBuildingInfo(adapter.getData().get(position));
        Bundle bundle = new Bundle();
        bundle.putSerializable("family_entity", adapter.getData().get(position));
        new ActivityStartEvent().setBundle(bundle)
            .setTargetActivityCls(PreInstallTestActivity.class)
            .send();
        break;
    }
  }

  /**
   * Runs on the main thread for each result and uses whatever listType was set by the call that
   * started the load.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onLoadListResult(ListResultEvent event) {
    totalList = (List<FamilyEntity>) event.getList();
    showList();
  }

  /**
   * Swipe refresh fetches again from the network without a progress dialog; showList stops the
   * refreshing spinner when the result arrives.
   */
  @Override public void onRefresh() {
    page = 0;
    listType = ListTypeEnum.Refresh;
    presenter.loadSearchList(page, NETWORK_SIZE, searchProfile.keyWord.get(),
        searchProfile.getCityId());
  }

  /**
   * The next page is worked out from how many rows the adapter already holds. With 20 rows shown
   * and 23 filtered, page becomes 2 and showList appends rows 20 to 22. Once the adapter holds
   * every filtered row, it shows a toast and ends the load-more state.
   */
  @Override public void onLoadingMore() {
    if (filterList.size() > adapter.getData().size()) {
      page = adapter.getData().size() / SIZE;
      listType = ListTypeEnum.LoadMore;
      showList();
    } else {
      Toast.makeText(getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
      listBinding.searchList.loadMoreComplete();
    }
  }

  /**
   * FirstLoad and Refresh rebuild filterList, replace the adapter contents with the current page,
   * then stop the spinner and dismiss the dialog; LoadMore appends a page from the existing
   * filterList.
   */
  public void showList() {
    switch (listType) {
      case FirstLoad:
        filterList = getFilterList(totalList);
        loadData(getCurrentShowList(filterList));
        listBinding.swipeGoogleAndLoadmoreRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        break;
      case Refresh:
        filterList = getFilterList(totalList);
        loadData(getCurrentShowList(filterList));
        listBinding.swipeGoogleAndLoadmoreRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        break;
      case LoadMore:
        adapter.addData(getCurrentShowList(filterList));
        listBinding.searchList.loadMoreComplete();
        break;
    }
  }

  public List<FamilyEntity> getFilterList(List<FamilyEntity> list) {
    return filterAlgorithm(list);
  }

  /**
   * Returns rows from SIZE*page up to the smaller of SIZE*(page+1) and the list size. With 23
   * rows, page 0 gives indices 0 to 9 and page 2 gives 20 to 22; a page past the end gives an
   * empty list.
   */
  public List<FamilyEntity> getCurrentShowList(List<FamilyEntity> list) {
    List<FamilyEntity> returnList = new ArrayList<>();
    if (list.isEmpty()) return returnList;
    for (int i = SIZE * page; i < (SIZE * (page + 1) < list.size() ? SIZE * (page + 1)
        : list.size()); i++) {
      returnList.add(list.get(i));
    }
    return returnList;
  }

  /**
   * Switches between the list container and the empty-state view depending on whether the page has
   * any rows.
   */
  public void loadData(List<FamilyEntity> list) {
    adapter.setData(list);
    if (!list.isEmpty()) {
      listBinding.lineList.setVisibility(View.VISIBLE);
      listBinding.lineNo.setVisibility(View.GONE);
    } else {
      listBinding.lineList.setVisibility(View.GONE);
      listBinding.lineNo.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Keeps a row only when it passes both the room-type and the area selection, counted in
   * willLoad; index 0 in either adapter passes every row. The room count is the first character of
   * the spec name parsed as a digit, and it falls back to 4 when parsing throws.
   */
  private List<FamilyEntity> filterAlgorithm(List<FamilyEntity> list) {
    List<FamilyEntity> returnList = new ArrayList<>();
    if (list == null || list.isEmpty()) return returnList;

    for (int i = 0; i < list.size(); i++) {
      int willLoad = 0;
      int roomTypeNum;
      try {
        roomTypeNum = Integer.parseInt(list.get(i).getSpecName().substring(0, 1));
      } catch (Exception e) {
        roomTypeNum = 4;
      }
      double areaNum = list.get(i).getSrcArea();
      switch (roomTypeAdapter.getCheckItem()) {
        case 0:
          willLoad++;
          break;
        case 1:
        case 2:
        case 3:
        case 4:
          // Indices 1 to 4 need an exact room count, so a spec name starting with 3 matches only
          // index 3, and rows that fell back to 4 match index 4.
          if (roomTypeNum == roomTypeAdapter.getCheckItem()) willLoad++;
          break;
        // Index 5 takes counts above 4, so rows that fell back to 4 are excluded here.
        case 5:
          if (roomTypeNum > 4) willLoad++;
          break;
      }

      switch (areaAdapter.getCheckItem()) {
        case 0:
          willLoad++;
          break;
        // Each area band includes its upper bound: an area of exactly 80 passes index 2 and fails
        // index 3.
        case 1:
          if (areaNum <= 50) willLoad++;
          break;
        case 2:
          if (areaNum > 50 && areaNum <= 80) willLoad++;
          break;
        case 3:
          if (areaNum > 80 && areaNum <= 100) willLoad++;
          break;
        case 4:
          if (areaNum > 100 && areaNum <= 130) willLoad++;
          break;
        case 5:
          if (areaNum > 130) willLoad++;
          break;
      }
      if (willLoad == 2) returnList.add(list.get(i));
    }
    return returnList;
  }
}
