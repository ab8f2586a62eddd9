/*
 * Exercises the design step screen and its device-add screen after Steps has seeded an order and a
 * finished pre-install. Devices are picked from the catalogue by type, adapter index and position.
 * Starting the review saves four things: the devices under key 2, the coverage, the design report
 * under "cache_config_design", and a completed step two. Redesign must undo all of them while
 * keeping the added devices listed. Going on before the review asks for confirmation; going on
 * after it does not.
 */
package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.PostInstallActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.widget.DragRelativeLayout;
import com.zenritor.network.app.widget.Marker;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.databinding.ReportConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectDesignTest extends AppCase {

    /**
     * Opens the device-add screen for a result, which add() or the test then returns to the design
     * screen.
     */
    private DeviceAddActivity addScreen(Activity design) {
        click(design, R.id.btn_add_device);
        return followForResult(design, DeviceAddActivity.class);
    }

    private void add(Activity design, String type, int index, String position) {
        DeviceAddActivity add = addScreen(design);
        // The type is picked first because it filters the strip. The index then counts within the
        // filtered items.
        pick(add, R.id.spinner_type, type);
        RecyclerView strip = add.findViewById(R.id.rcv_device);
        strip.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.frl_device_item).performClick();
        pick(add, R.id.spinner_position, position);
        click(add, R.id.btn_add);
        returnResult(design, add);
    }

    /**
     * Unlike post-install, no Wi-Fi connection is set, because the design step measures nothing.
     */
    private ProjectDesignActivity design(boolean plan) throws Exception {
        logIn();
        Steps.order(plan);
        Steps.preInstall(plan);
        return open(ProjectDesignActivity.class);
    }

    private static void review(ProjectDesignActivity design) throws InterruptedException {
        // The review finishes asynchronously, so the helper waits until the redesign button shows.
        click(design, R.id.btn_start_test);
        AppServers.await(() -> design.findViewById(R.id.btn_retest).isShown());
    }

    @Test
    public void devicesComeFromTheOwnCatalogueFilteredByType() throws Exception {
        ProjectDesignActivity design = design(true);
        click(design, R.id.btn_start_test);
        // Starting the review with no devices only shows a toast.
        assertEquals("请添加设备", toast());

        DeviceAddActivity add = addScreen(design);
        assertTrue(Screens.texts(add).containsAll(Arrays.asList("AC1300双频无线路由器", "TL-WDR6500", "客厅")));
        pick(add, R.id.spinner_type, "AP面板");
        RecyclerView strip = add.findViewById(R.id.rcv_device);
        // Two catalogue items have the type AP面板.
        assertEquals(2, strip.getAdapter().getItemCount());
        leave(add);
        comeBack(add);  // the catalogue is delivered again on resume
        ShadowLooper.idleMainLooper();
        // The count stays at two after resuming, so the filter still applies to the catalogue
        // delivered again.
        assertEquals(2, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.frl_device_item).performClick();
        pick(add, R.id.spinner_position, "主卧");
        assertTrue(Screens.texts(add).containsAll(Arrays.asList("面板AP", "CM203C", "主卧")));
        Screens.render(add, "design_add_device");
        click(add, R.id.btn_add);
        returnResult(design, add);

        List<String> texts = Screens.texts(design);
        // The new row shows sequence 1, the name, the position, the band with a leading space, and
        // power 100.
        assertTrue(texts.containsAll(Arrays.asList("1", "面板AP", "主卧", " 2.4G", "100")));
    }

    @Test
    public void reviewShowsTheCoverageAndSavesTheDesignForTheReport() throws Exception {
        ProjectDesignActivity design = design(true);
        add(design, "路由器", 0, "客厅");
        review(design);

        assertTrue(Screens.texts(design).containsAll(Arrays.asList("李雷", "智能组网方案", "AC1300双频无线路由器", "重新设计")));
        // Coverage is shown as a percentage with one decimal place.
        assertTrue(Screens.texts(design).stream().anyMatch(t -> t.matches("覆盖率 \\d+\\.\\d%")));
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepTwo());
        assertEquals("AC1300双频无线路由器", DbManager.getManager().getDeviceList(2).get(0).getDeviceName());
        ReportConfig report = (ReportConfig) Steps.app().cacheUtil.getAsObject("cache_config_design");
        assertEquals(1, report.getDevices().size());
        // With a plan, the cached design report uses the order's plan image as its map.
        assertEquals(Steps.planImage(), report.getMapImg());
        Screens.render(design, "design_reviewed");
    }

    @Test
    public void redesignClearsTheSavedDesign() throws Exception {
        ProjectDesignActivity design = design(true);
        add(design, "网关", 0, "书房");
        review(design);
        // Step three is marked completed first, so the test can check that redesign resets it.
        Steps.steps().setStepThree(StepEntity.STEP_COMPLETED);

        click(design, R.id.btn_retest);
        // After redesign, adding is possible again. The device stays listed, but its saved row,
        // coverage and cached report are gone.
        assertTrue(design.findViewById(R.id.btn_add_device).isShown());
        assertTrue(Screens.texts(design).contains("和优家网关"));
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepTwo());
        assertEquals(StepEntity.STEP_NORMAL, Steps.steps().getStepThree());
        assertTrue(DbManager.getManager().getDeviceList(2).isEmpty());
        assertNull(DbManager.getManager().getCoverage(2));
        assertNull(Steps.app().cacheUtil.getAsObject("cache_config_design"));
    }

    @Test
    public void nextStepBeforeReviewAsksToConfirm() throws Exception {
        ProjectDesignActivity design = design(true);
        click(design, R.id.tv_right);
        assertTrue(Screens.texts(design).contains("方案未确认，确定跳过吗？"));
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(design).getNextStartedActivity());

        click(design, R.id.tv_right);
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        follow(design, PostInstallActivity.class);

        add(design, "路由器", 1, "客厅");
        review(design);
        // After a review, going on opens post-install without asking.
        click(design, R.id.tv_right);
        follow(design, PostInstallActivity.class);
    }

    @Test
    public void withoutAPlanTheSimpleDesignHasNoMapNorCoverage() throws Exception {
        ProjectDesignActivity design = design(false);
        assertFalse(Screens.texts(design).contains("WiFi覆盖热力图"));
        // Without a plan, an empty design still only shows a toast.
        click(design, R.id.btn_start_test);
        assertEquals("请添加设备", toast());
        add(design, "电力猫", 1, "次卧");
        click(design, R.id.tv_right);
        assertTrue(Screens.texts(design).contains("方案未确认，确定跳过吗？"));
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Without a plan, the review's texts are read right after the click, with no waiting.
        click(design, R.id.btn_start_test);
        assertTrue(Screens.texts(design).containsAll(Arrays.asList("李雷", "小米WiFi电力猫", "次卧", "重新设计")));
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepTwo());
        assertEquals(1, DbManager.getManager().getDeviceList(2).size());
        ReportConfig report = (ReportConfig) Steps.app().cacheUtil.getAsObject("cache_config_design");
        // The cached report records that there is no floor plan.
        assertFalse(report.isHasFamily());
        Screens.render(design, "design_simple");
        click(design, R.id.tv_right);
        follow(design, PostInstallActivity.class);

        click(design, R.id.btn_retest);
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepTwo());
        assertTrue(DbManager.getManager().getDeviceList(2).isEmpty());
        assertNull(Steps.app().cacheUtil.getAsObject("cache_config_design"));
    }

    @Test
    public void poeSwitchesStayInTheDesignButAreNotSentForCoverage() throws Exception {
        ProjectDesignActivity design = design(true);
        add(design, "POE交换机", 0, "客厅");
        review(design);
        // The catalogue's POE switch has no power: sent for coverage, it would fail the request.
        assertEquals(0, DbManager.getManager().getCoverage(2).getReliableRate(), 0);
        assertEquals("POE交换机", DbManager.getManager().getDeviceList(2).get(0).getDeviceType());

        // Redesign keeps the switch listed, so after adding the AP panel both devices are saved.
        click(design, R.id.btn_retest);
        add(design, "AP面板", 0, "客厅");
        review(design);
        assertEquals(2, DbManager.getManager().getDeviceList(2).size());
        assertTrue(DbManager.getManager().getCoverage(2).getReliableRate() > 0);
    }

    @Test
    public void stepTwoGoesCurrentUndoneCompletedAndBack() throws Exception {
        logIn();
        Steps.order(true);
        ProjectDesignActivity design = open(ProjectDesignActivity.class);
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepTwo());
        // Going back to step one marks step two as not done and closes the design screen.
        click(design, R.id.step_one);
        assertEquals(StepEntity.STEP_UNDO, Steps.steps().getStepTwo());
        assertTrue(design.isFinishing());

        ProjectDesignActivity again = open(ProjectDesignActivity.class);
        assertEquals(StepEntity.STEP_UNDO, Steps.steps().getStepTwo());
        add(again, "路由器", 0, "客厅");
        review(again);
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepTwo());
        // Moving on to step three leaves a completed step two as it is.
        click(again, R.id.step_three);
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepTwo());
        follow(again, PostInstallActivity.class);

        ProjectDesignActivity saved = open(ProjectDesignActivity.class);
        assertTrue(Screens.texts(saved).containsAll(Arrays.asList("重新设计", "AC1300双频无线路由器")));
        click(saved, R.id.btn_retest);
        add(saved, "AP面板", 0, "主卧");
        assertTrue(Screens.texts(saved).containsAll(Arrays.asList("AC1300双频无线路由器", "面板AP")));
        List<String> markers = new ArrayList<>();
        // The heat map numbers its markers in the order the devices were added.
        for (Marker marker : ((DragRelativeLayout) saved.findViewById(R.id.ly_heat_map)).getMarkers()) {
            markers.add(marker.getText().toString());
        }
        assertEquals(Arrays.asList("1", "2"), markers);
    }
}
