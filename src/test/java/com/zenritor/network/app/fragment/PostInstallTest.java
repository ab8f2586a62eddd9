package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.zenritor.network.AppCase;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.app.activity.NetworkRecordActivity;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PostInstallActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.ReportActivity;
import com.zenritor.network.app.activity.TrstAddActivity;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.database.DbManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostInstallTest extends AppCase {

    private static final String TESTED = "HomeNet(aa:bb:cc:dd:ee:ff)";

    private PostInstallActivity post(boolean plan) throws Exception {
        logIn();
        Steps.connected();
        Steps.order(plan);
        Steps.preInstall(plan);
        Steps.design(plan);
        return open(PostInstallActivity.class);
    }

    private void addPoints(Activity post, int add, String position, String count) {
        click(post, add);
        TrstAddActivity points = followForResult(post, TrstAddActivity.class);
        pick(points, R.id.spinner_position, position);
        pick(points, R.id.spinner_number, count);
        clickText(points, "确定");
        returnResult(post, points);
    }

    /** Runs the Wi-Fi test: one tap at each point, each taking its second of measuring. */
    private void runTest(Activity post) {
        click(post, R.id.btn_start_test);
        NetworkTestActivity test = followForResult(post, NetworkTestActivity.class);
        while (!test.isFinishing()) {
            clickText(test, "开始测试");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        returnResult(post, test);
    }

    private static int count(List<String> texts, String text) {
        return (int) texts.stream().filter(text::equals).count();
    }

    @Test
    public void withAPlanThePreInstallPointsComeBackAndTheTestShowsAllThreeReports() throws Exception {
        PostInstallActivity post = post(true);
        List<String> texts = Screens.texts(post);
        assertTrue(texts.containsAll(Arrays.asList("面板AP", "书房", "客厅", "主卧")));
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());

        addPoints(post, R.id.btn_add_tp, "阳台", "2");
        assertEquals(2, count(Screens.texts(post), "阳台"));
        runTest(post);

        texts = Screens.texts(post);
        assertTrue(texts.containsAll(Arrays.asList("竣工测试报告", "装前测试报告", "智能组网方案", "装后测试方案", "重新测试")));
        assertEquals(4, count(texts, TESTED));
        assertTrue(texts.contains("覆盖率 80.0%"));
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepThree());
        assertEquals(4, DbManager.getManager().getTestPoint(3).size());
        Screens.render(post, "post_install_done");
    }

    @Test
    public void withoutAPlanTheSameStepsRunWithoutMap() throws Exception {
        PostInstallActivity post = post(false);
        List<String> texts = Screens.texts(post);
        assertFalse(texts.contains("WiFi覆盖热力图"));
        assertTrue(texts.containsAll(Arrays.asList("面板AP", "客厅", "主卧")));

        addPoints(post, R.id.txt_add, "厨房", "1");
        runTest(post);

        texts = Screens.texts(post);
        assertTrue(texts.containsAll(Arrays.asList("装前测试报告", "智能组网方案", "装后测试方案", "厨房", "重新测试")));
        assertEquals(3, count(texts, TESTED));
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepThree());
        Screens.render(post, "post_install_no_room_done");
    }

    @Test
    public void retestClearsTheStep() throws Exception {
        PostInstallActivity post = post(true);
        runTest(post);
        assertEquals(2, DbManager.getManager().getTestPoint(3).size());

        click(post, R.id.btn_retest);
        List<String> texts = Screens.texts(post);
        assertEquals(0, count(texts, TESTED));
        assertTrue(texts.containsAll(Arrays.asList("客厅", "主卧", "开始测试")));
        assertFalse(texts.contains("装后测试方案"));
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());
        assertTrue(DbManager.getManager().getTestPoint(3).isEmpty());
        assertNull(DbManager.getManager().getCoverage(3));
    }

    @Test
    public void confirmSavesTheOrderIntoTheRecordsWithItsThreeReports() throws Exception {
        PostInstallActivity post = post(true);
        click(post, R.id.tv_right);
        assertTrue(Screens.texts(post).contains("装后测试未完成，确定跳过吗？"));
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(post).getNextStartedActivity());
        assertTrue(DbManager.getManager().getAllOrderEntity().isEmpty());

        runTest(post);
        click(post, R.id.tv_right);
        OrderInfoActivity order = follow(post, OrderInfoActivity.class);
        assertNull(Steps.app().cacheUtil.getAsObject("cache_config_design"));
        click(order, R.id.tv_right);
        NetworkRecordActivity records = follow(order, NetworkRecordActivity.class);
        ListView list = records.findViewById(R.id.search_list);
        assertTrue(Screens.texts(records).containsAll(Arrays.asList("李雷", "NO1001")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        ReportActivity report = follow(records, ReportActivity.class);
        List<String> texts = Screens.texts(report);
        assertTrue(texts.containsAll(Arrays.asList("装前测试报告", "智能组网方案", "装后测试方案", "面板AP", "-52dBm")));
        assertEquals(2, count(texts, TESTED));
        Screens.render(report, "post_install_report");
    }

    @Test
    public void stepThreeGoesCurrentUndoneCompletedAndBack() throws Exception {
        PostInstallActivity post = post(false);
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());
        click(post, R.id.step_two);
        assertEquals(StepEntity.STEP_UNDO, Steps.steps().getStepThree());
        follow(post, ProjectDesignActivity.class);

        PostInstallActivity again = open(PostInstallActivity.class);
        assertEquals(StepEntity.STEP_UNDO, Steps.steps().getStepThree());
        runTest(again);
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepThree());
        PostInstallActivity done = open(PostInstallActivity.class);
        assertEquals(2, count(Screens.texts(done), TESTED));
        click(done, R.id.btn_retest);
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());
    }
}
