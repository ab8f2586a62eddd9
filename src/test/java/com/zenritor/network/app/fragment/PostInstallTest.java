package com.zenritor.network.app.fragment;

import android.support.v7.widget.RecyclerView;

import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PostInstallActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.TrstAddActivity;

import org.junit.Test;

public class PostInstallTest extends AppCase {

    @Test
    public void explore() throws Exception {
        logIn();
        Steps.connected();
        Steps.order(true);
        Steps.preInstall(true);
        ProjectDesignActivity design = open(ProjectDesignActivity.class);
        click(design, R.id.btn_add_device);
        DeviceAddActivity add = followForResult(design, DeviceAddActivity.class);
        pick(add, R.id.spinner_type, "AP面板");
        click(add, R.id.btn_add);
        returnResult(design, add);
        click(design, R.id.btn_start_test);
        AppServers.await(() -> design.findViewById(R.id.btn_retest).isShown());
        click(design, R.id.tv_right);
        PostInstallActivity post = follow(design, PostInstallActivity.class);
        System.out.println(Screens.texts(post));
        android.widget.ListView lv = post.findViewById(R.id.ly_main_content).findViewById(R.id.device_list_view);
        android.widget.ListView tv = post.findViewById(R.id.ly_main_content).findViewById(R.id.test_list_view);
        System.out.println("DBG " + lv.getAdapter().getCount() + " " + lv.getHeight() + " " + lv.getChildCount() + " " + tv.getAdapter().getCount() + " " + tv.getHeight() + " " + tv.getChildCount()+ " " + lv.isShown());
        Screens.render(post, "post0");
        click(post, R.id.btn_add_tp);
        TrstAddActivity trst = followForResult(post, TrstAddActivity.class);
        pick(trst, R.id.spinner_position, "书房");
        clickText(trst, "确定");
        returnResult(post, trst);
        System.out.println(Screens.texts(post));
        click(post, R.id.btn_start_test);
        NetworkTestActivity test = followForResult(post, NetworkTestActivity.class);
        System.out.println(Screens.texts(test));
        for (int i = 0; i < 3 && !test.isFinishing(); i++) { clickText(test, "开始测试"); org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); System.out.println(Screens.texts(test)); }
        returnResult(post, test);
        System.out.println(Screens.texts(post));
        Screens.render(post, "post1");
        click(post, R.id.tv_right);
        System.out.println(Screens.texts(post));
        OrderInfoActivity orders = follow(post, OrderInfoActivity.class);
        System.out.println(Screens.texts(orders));
        click(orders, R.id.tv_right);
        com.zenritor.network.app.activity.NetworkRecordActivity rec = follow(orders, com.zenritor.network.app.activity.NetworkRecordActivity.class);
        System.out.println(Screens.texts(rec));
        Screens.render(rec, "rec");
        android.widget.ListView l = rec.findViewById(R.id.search_list);
        l.performItemClick(l.getChildAt(0), 0, 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.zenritor.network.app.activity.ReportActivity rep = follow(rec, com.zenritor.network.app.activity.ReportActivity.class);
        System.out.println(Screens.texts(rep));
        Screens.render(rep, "rep");
    }
}
