/*
 * Drives a family search screen: a search box above two fragments stacked in one container, a
 * query-condition panel and a result list, of which only one is shown at a time. A one-shot
 * location fix picks the starting city for the injected SearchProfile. It falls back to a fixed
 * city when the fix fails or the city is not in the local city database, and the city picker can
 * override it later. Pressing search saves the keyword to history, asks the list fragment to load
 * and shows it. Clearing the text, a FragmentEvent from a fragment, or Back while the list is
 * shown all switch panels through setCurrentFragment, which records the shown tag in currentFrg.
 */
package com.zenritor.network.app.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenritor.network.R;
import com.zenritor.network.app.citypicker.CityPickerActivity;
import com.zenritor.network.app.citypicker.Constants;
import com.zenritor.network.app.citypicker.db.DBManager;
import com.zenritor.network.app.citypicker.util.CityNameUtils;
import com.zenritor.network.app.fragment.QueryConditionFragment;
import com.zenritor.network.app.fragment.QueryFamilyListFragment;
import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.databinding.ActivityFamilySearchBinding;
import com.zenritor.network.event.FragmentEvent;
import com.zenritor.network.komectinnet.event.GlobalMsgEvent;
import com.zenritor.network.komectinnet.utils.StringUtil;
import com.zenritor.network.typeenum.SearchFragmentEnum;
import com.zhy.autolayout.utils.AutoUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class FamilySearchActivity extends BasicActivity implements TextWatcher, TextView.OnEditorActionListener, AMapLocationListener {
    /**
     * Request code matched in onActivityResult to recognise the city picker's reply.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Filled by getAppComponent().inject in onCreate; it must be set before binding.setProfile
     * uses it, and every city or keyword change in this activity writes to it.
     */
    @Inject SearchProfile searchProfile;

    private DbManager dbManager;
    /**
     * History category passed to saveHistory and to the condition fragment; it stays 0 here, and
     * since it is declared above conditionFragment it already holds 0 when that field initializer
     * runs.
     */
    private int hisType = 0;

    private ActivityFamilySearchBinding binding;

    FragmentManager manager = getSupportFragmentManager();
    /**
     * Fresh instances are made at construction; initFragment replaces both with the restored ones
     * when the fragment manager already holds them, so no duplicates end up in the container.
     */
    QueryConditionFragment conditionFragment = QueryConditionFragment.newInstance(hisType);
    QueryFamilyListFragment queryFamilyListFragment = new QueryFamilyListFragment();

    /**
     * Tag of the fragment last shown by setCurrentFragment; onBackPressed reads it to choose
     * between returning to the condition panel and leaving.
     */
    private String currentFrg;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so searchProfile is non-null for setProfile below and for the
        // location callback.
        getAppComponent().inject(this);
        dbManager = DbManager.getManager();
        // 开启定位
        initLocation();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_family_search);
        binding.setProfile(searchProfile);
        AutoUtils.autoSize(binding.getRoot());
        // The activity listens to the search box itself: editor actions run the search, and text
        // changes watch for the box being emptied.
        binding.searchKey.setOnEditorActionListener(this);
        binding.searchKey.addTextChangedListener(this);
        initFragment();
    }

    private void initFragment() {
        // The tag lookup tells first launch from recreation; the tags used here must match the
        // strings used in setCurrentFragment and onBackPressed.
        if (manager.findFragmentByTag("QueryCondition") != null) {
            // Recreated (after a rotation, say): the manager has restored both fragments.
            conditionFragment = (QueryConditionFragment) manager.findFragmentByTag("QueryCondition");
            queryFamilyListFragment = (QueryFamilyListFragment) manager.findFragmentByTag("QueryList");
        } else {
            // First launch: both fragments go into the same container in one transaction, and from
            // then on visibility, not replacement, decides which one the user sees.
            manager.beginTransaction().add(R.id.fragment_container, conditionFragment, "QueryCondition")
                    .add(R.id.fragment_container, queryFamilyListFragment, "QueryList")
                    .commit();
        }
        // Start on the condition panel, with the list hidden, whether the fragments were just
        // added or restored.
        setCurrentFragment(SearchFragmentEnum.QueryCondition);
    }

    /**
     * 跳转到城市选择列表
     */
    public void onCityPickerClick(View view) {
        startActivityForResult(new Intent(this, CityPickerActivity.class),
                REQUEST_CODE_PICK_CITY);
    }

    public void onCancelClick(View view) {
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city picker's reply is handled; a cancelled pick or missing data leaves the
        // profile as it was.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == RESULT_OK && data != null) {
                String city = data.getStringExtra("picked_city");
                // A reply without the id extra yields city id 0.
                int cityId = data.getIntExtra("picked_city_id", 0);
                searchProfile.setCityName(city);
                searchProfile.setCityId(cityId);
                // Choosing a new city clears the keyword, so an old search term is not carried
                // over.
                searchProfile.keyWord.set("");
                binding.setProfile(searchProfile);
                // Push the new city and the empty keyword into the views now rather than on the
                // next frame.
                binding.executePendingBindings();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled; returning false for other actions lets the
        // default handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if(!TextUtils.isEmpty(binding.searchKey.getText().toString())) {
                // The text is saved to history under hisType before the list fragment is told to
                // load its first page and is brought to the front.
                dbManager.saveHistory(binding.searchKey.getText().toString(), hisType);
                queryFamilyListFragment.firstLoadList();
                setCurrentFragment(SearchFragmentEnum.QueryList);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            } else {
                // Empty box: a global message asks the user to type a condition first, and true is
                // still returned so the search action is consumed.
                new GlobalMsgEvent().setMsg("请先在搜索框中输入搜索条件").send();
            }
            return true;
        }
        return false;
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Emptying the search box sends the user back to the condition panel.
        if(TextUtils.isEmpty(charSequence)) {
            setCurrentFragment(SearchFragmentEnum.QueryCondition);
        }
    }

    @Override public void afterTextChanged(Editable editable) {

    }

    /**
     * EventBus subscriber with the default posting-thread delivery; a fragment posts FragmentEvent
     * to ask for a panel switch, and the keyboard is hidden first so it does not cover the panel
     * that appears.
     */
    @Subscribe public void onFragmentEvent(FragmentEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        setCurrentFragment(event.getTargetFragment());
    }

    public void setCurrentFragment(SearchFragmentEnum fragment) {
        // Each case shows one fragment and hides the other in a single transaction;
        // commitAllowingStateLoss lets the switch run even after the activity's state was saved,
        // though that switch is then not kept in the saved state.
        switch(fragment) {
            case QueryCondition :
                currentFrg = "QueryCondition";
                manager.beginTransaction().show(conditionFragment).hide(queryFamilyListFragment).commitAllowingStateLoss();
                break;
            case QueryList :
                currentFrg = "QueryList";
                manager.beginTransaction().show(queryFamilyListFragment).hide(conditionFragment).commitAllowingStateLoss();
                break;
        }
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        //该方法默认为false。
        option.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        // Results arrive in onLocationChanged; with setOnceLocation(true) the client reports a
        // single fix.
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a successful fix; any other code falls back to the default city
            // below.
            if (aMapLocation.getErrorCode() == 0) {
                DBManager cityDb = new DBManager(this);
                String city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                // The name looked up in the city database is derived from both the city and the
                // district by trimCitySuffix.
                String location = CityNameUtils.trimCitySuffix(city, district);
                // A name the city database does not know falls back to the same default city as a
                // failed fix; otherwise the looked-up id is stored, with the lookup running a
                // second time.
                if (Constants.NO_CITY_ID == cityDb.getCityIdByCity(location)) {
                    searchProfile.setCityName("北京");
                    searchProfile.setCityId(36);
                } else {
                    searchProfile.setCityName(location);
                    searchProfile.setCityId(cityDb.getCityIdByCity(location));
                }
            } else {
                searchProfile.setCityName("北京");
                searchProfile.setCityId(36);
            }
            // notifyChange refreshes every bound expression, so the city label follows the new
            // profile values.
            binding.setProfile(searchProfile);
            binding.notifyChange();
        }
    }

    @Override
    public void onBackPressed() {
        // While the result list is visible, Back closes any open alert or progress dialog and
        // returns to the condition panel instead of leaving the activity.
        if(StringUtil.equals(currentFrg, "QueryList")) {
            dismissAlertDialog();
            dismissProgressDialog();
            setCurrentFragment(SearchFragmentEnum.QueryCondition);
        } else {
            super.onBackPressed();
        }
    }
}
