/*
 * Lets the user search past installation records with a search box and two fragments stacked in
 * one container, of which only one is shown at a time: a query-condition view and a result list.
 * Submitting non-empty text from the keyboard stores it in search history through DbManager,
 * reloads the list fragment and switches to it. Clearing the box switches back to the condition
 * view. Fragment events arriving over the event bus also choose the visible fragment, and every
 * switch goes through setCurrentFragment.
 */
package com.zenritor.network.app.activity;

import android.content.Context;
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

import com.zenritor.network.R;
import com.zenritor.network.app.fragment.QueryConditionFragment;
import com.zenritor.network.app.fragment.QueryRecordListFragment;
import com.zenritor.network.bean.SearchProfile;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.databinding.ActivityRecordSearchBinding;
import com.zenritor.network.event.FragmentEvent;
import com.zenritor.network.komectinnet.event.GlobalMsgEvent;
import com.zenritor.network.typeenum.SearchFragmentEnum;
import com.zhy.autolayout.utils.AutoUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 历史安装记录搜索
 */
public class NetworkRecordSearchActivity extends BasicActivity implements TextWatcher, TextView.OnEditorActionListener {
    @Inject
    SearchProfile searchProfile;

    private ActivityRecordSearchBinding binding;
    private DbManager dbManager;

    /**
     * History type passed both to the condition fragment and to saveHistory. It must stay declared
     * above conditionFragment: field initializers run in order, so a later declaration would hand
     * newInstance 0 instead of 1.
     */
    private int hisType = 1;

    FragmentManager manager = getSupportFragmentManager();

    QueryConditionFragment conditionFragment = QueryConditionFragment.newInstance(hisType);
    QueryRecordListFragment queryRecordListFragment = new QueryRecordListFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        dbManager = DbManager.getManager();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_search);
        binding.setProfile(searchProfile);
        AutoUtils.autoSize(binding.getRoot());
        binding.searchKey.setOnEditorActionListener(this);
        binding.searchKey.addTextChangedListener(this);
        initFragment();
    }


    private void initFragment() {
        // Both fragments are added in one transaction so they share the container;
        // setCurrentFragment then hides the list so the condition view shows first.
        manager.beginTransaction().add(R.id.fragment_container, conditionFragment, conditionFragment.getTag())
                .add(R.id.fragment_container, queryRecordListFragment, conditionFragment.getTag()).commit();
        setCurrentFragment(SearchFragmentEnum.QueryCondition);
    }

    public void onCancelClick(View view) {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled and consumed; returning false for other
        // actions leaves them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(binding.searchKey.getText().toString())) {
                // The query is recorded before the list reloads and becomes visible, and the
                // keyboard is then hidden so it does not cover the results.
                dbManager.saveHistory(binding.searchKey.getText().toString(), hisType);
                queryRecordListFragment.firstLoadList();
                setCurrentFragment(SearchFragmentEnum.QueryList);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            } else {
                // Empty input still consumes the action but only posts a global message asking for
                // a search condition.
                new GlobalMsgEvent().setMsg("请先在搜索框中输入搜索条件").send();
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This runs on every edit, but only an empty box falls back to the condition fragment, so
        // the list stays visible while any text remains.
        if (TextUtils.isEmpty(charSequence)) {
            setCurrentFragment(SearchFragmentEnum.QueryCondition);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    /**
     * 处理Fragment事件
     *
     * @param event
     */
    @Subscribe
    public void onFragmentEvent(FragmentEvent event) {
        // The keyboard is hidden before switching so it does not partly cover the newly shown
        // fragment.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        setCurrentFragment(event.getTargetFragment());

    }

    public void setCurrentFragment(SearchFragmentEnum fragment) {
        // commitAllowingStateLoss lets the switch run without throwing even after the activity
        // state has been saved, for example from an event delivered while in the background. A
        // value matching neither case changes nothing.
        switch (fragment) {
            case QueryCondition:
                manager.beginTransaction().show(conditionFragment).hide(queryRecordListFragment).commitAllowingStateLoss();
                break;
            case QueryList:
                manager.beginTransaction().show(queryRecordListFragment).hide(conditionFragment).commitAllowingStateLoss();
                break;
        }

    }

}
