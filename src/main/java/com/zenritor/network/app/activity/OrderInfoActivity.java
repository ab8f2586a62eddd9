/*
 * Collects a customer's order details through a data-bound form. Once the mobile number is valid,
 * it stamps the creation date, saves the order through DbManager and requests that
 * ChooseFamilyActivity be started. A fresh OrderEntity is bound on every onStart, so the form is
 * blank whenever the screen becomes visible again. The top bar's right item opens the installation
 * record list.
 */
package com.zenritor.network.app.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.database.CityDbManager;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ActivityNwOrderinfoBinding;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.komectinnet.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 客户信息输入页面
 */

public class OrderInfoActivity extends CheckPermissionsActivity {

    private ActivityNwOrderinfoBinding binding;//databinding
    private OrderEntity orderEntity;//行装装机信息实体类

    private CityDbManager cityDbManager;//关于城市的操作


    private DbManager dbManager;
    private final static String MOCK_USERID = "10010";//模拟的登录用户
    private SimpleDateFormat sdf;//时间格式化
    private String currentDateAndTime;//时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_nw_orderinfo);

        orderEntity = new OrderEntity();

        binding.setProfile(orderEntity);//赋值

        bindTopBar(binding.topBar);

        cityDbManager = new CityDbManager(this);
        // The city database file is prepared once here; onStop forwards to cityDbManager.onStop
        // each time the activity stops.
        cityDbManager.createDBFile();

        // DbManager is bound to the fixed MOCK_USERID id.
        dbManager = DbManager.initialize(MOCK_USERID);

        // Day-level date pattern, so creation times carry no time of day.
        sdf = new SimpleDateFormat("yyyy-MM-dd");


    }

    @Override
    protected void onStart() {
        super.onStart();
        orderEntity = new OrderEntity();
        binding.setProfile(orderEntity);//赋值
        // notifyChange refreshes all bound views so the form shows the new empty entity.
        binding.notifyChange(); //刷新
    }

    /**
     * 下一步
     *
     * @param view
     */
    public void nextClick(View view) {

        // An invalid mobile number stops here with a toast, so nothing is saved and no activity is
        // started.
        if (!StringUtil.isMobile(orderEntity.getMobile())) {
            Toast.makeText(this, R.string.nw_enter_full_phone, Toast.LENGTH_SHORT).show();
            return;
        }

        currentDateAndTime = sdf.format(new Date());//时间
        orderEntity.setCreatTime(currentDateAndTime);//设置创建时间
        dbManager.saveOrderEntity(orderEntity);//保存到数据库

        // The next screen is requested through an event rather than by calling startActivity
        // directly.
        new ActivityStartEvent().setTargetActivityCls(ChooseFamilyActivity.class).send();

    }

    /**
     * 跳转到装机记录页面
     *
     * @param rightItemView
     */
    @Override
    public void onTopBarRightClick(View rightItemView) {
        new ActivityStartEvent().setTargetActivityCls(NetworkRecordActivity.class).send();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cityDbManager.onStop();

    }
}
