package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.NetworkRecordActivity;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PostInstallActivity;
import com.zenritor.network.app.activity.PreInstallNoRoomActivity;
import com.zenritor.network.app.activity.PreInstallTestActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.ReportActivity;
import com.zenritor.network.app.activity.TrstAddActivity;
import com.zenritor.network.app.widget.DragRelativeLayout;
import com.zenritor.network.app.widget.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Full tables through the three installation steps into the records: every row keeps its number. */
public class InstallFlowTest extends AppCase {

    private void addPoints(Activity screen, String position, int count) {
        clickText(screen, "添加测试点");
        TrstAddActivity add = followForResult(screen, TrstAddActivity.class);
        pick(add, R.id.spinner_position, position);
        pick(add, R.id.spinner_number, String.valueOf(count));
        clickText(add, "确定");
        returnResult(screen, add);
    }

    /** A device that is already in the home, its power typed in mW with a sign, which the field refuses. */
    private void addDevice(Activity pre, String power) {
        clickText(pre, "添加设备");
        DeviceAddActivity add = followForResult(pre, DeviceAddActivity.class);
        pick(add, R.id.spinner_type, "路由器");
        EditText field = add.findViewById(R.id.edt_power);
        assertEquals("功率(mW)", field.getHint().toString());
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(("-" + power).toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        assertEquals(power, field.getText().toString());
        click(add, R.id.btn_add);
        returnResult(pre, add);
    }

    /** A device from the own catalogue, for the design. */
    private void addOwn(Activity design, int index) {
        click(design, R.id.btn_add_device);
        DeviceAddActivity add = followForResult(design, DeviceAddActivity.class);
        RecyclerView strip = add.findViewById(R.id.rcv_device);
        strip.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.frl_device_item).performClick();
        click(add, R.id.btn_add);
        returnResult(design, add);
    }

    private void runTest(Activity screen) {
        click(screen, R.id.btn_start_test);
        NetworkTestActivity test = followForResult(screen, NetworkTestActivity.class);
        while (!test.isFinishing()) {
            clickText(test, "开始测试");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        returnResult(screen, test);
    }

    /** The number column of each table that the screen shows. */
    private static List<List<String>> numbers(View view) {
        List<List<String>> tables = new ArrayList<>();
        if (view instanceof AbsListView && view.isShown()) {
            List<String> column = new ArrayList<>();
            for (int i = 0; i < ((AbsListView) view).getChildCount(); i++) {
                column.add(((TextView) ((ViewGroup) ((AbsListView) view).getChildAt(i)).getChildAt(0)).getText().toString());
            }
            tables.add(column);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tables.addAll(numbers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return tables;
    }

    private static List<List<String>> numbers(Activity screen) {
        ShadowLooper.idleMainLooper();
        return numbers(screen.getWindow().getDecorView());
    }

    private static List<String> upTo(int n) {
        return IntStream.rangeClosed(1, n).mapToObj(String::valueOf).collect(Collectors.toList());
    }

    private static int brightness(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    /** Each marker shows its number in a colour that stands out from its background. */
    private static void markersRead(Activity pre, List<String> expected) {
        List<String> shown = new ArrayList<>();
        for (Marker marker : ((DragRelativeLayout) pre.findViewById(R.id.ly_heat_map)).getChilds()) {
            shown.add(marker.getText().toString());
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            Drawable background = marker.getBackground();
            background.setBounds(0, 0, 32, 32);
            background.draw(new Canvas(bitmap));
            int difference = brightness(marker.getCurrentTextColor()) - brightness(bitmap.getPixel(16, 16));
            assertTrue("brightness difference " + difference, Math.abs(difference) >= 125);
        }
        assertEquals(expected, shown);
    }

    private void flow(boolean plan) throws Exception {
        logIn();
        Steps.connected();
        Steps.order(plan);
        Activity pre = plan ? open(PreInstallTestActivity.class) : open(PreInstallNoRoomActivity.class);
        for (int i = 0; plan && i < 12; i++) {
            addDevice(pre, String.valueOf(10 * (i + 1)));
        }
        addPoints(pre, "客厅", 10);
        addPoints(pre, "主卧", 10);
        runTest(pre);
        AppServers.await(() -> Steps.app().cacheUtil.getAsObject("cache_config_pre") != null);
        if (plan) {
            assertEquals(Arrays.asList(upTo(12), upTo(20)), numbers(pre));
            List<String> markers = new ArrayList<>(upTo(12));
            markers.addAll(upTo(20));
            markersRead(pre, markers);
            Screens.render(pre, "preinstall_full");
        } else {
            assertEquals(Arrays.asList(upTo(20)), numbers(pre));
        }

        click(pre, R.id.bt_right);
        ProjectDesignActivity design = follow(pre, ProjectDesignActivity.class);
        leave(pre);
        for (int i = 0; i < 6; i++) {
            addOwn(design, i % 2);
        }
        click(design, R.id.btn_start_test);
        AppServers.await(() -> design.findViewById(R.id.btn_retest).isShown());
        assertEquals(Arrays.asList(upTo(6)), numbers(design));

        click(design, R.id.tv_right);
        PostInstallActivity post = follow(design, PostInstallActivity.class);
        leave(design);
        runTest(post);
        click(post, R.id.tv_right);
        OrderInfoActivity order = follow(post, OrderInfoActivity.class);
        click(order, R.id.tv_right);
        NetworkRecordActivity records = follow(order, NetworkRecordActivity.class);
        ListView list = records.findViewById(R.id.search_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        ReportActivity report = follow(records, ReportActivity.class);
        List<List<String>> tables = new ArrayList<>(Arrays.asList(upTo(20), upTo(6), upTo(20)));
        if (plan) {
            tables.add(0, upTo(12));
        }
        assertEquals(tables, numbers(report));
        Screens.render(report, plan ? "report_full" : "report_full_no_room");
    }

    @Test
    public void withAPlanFullTablesKeepTheirNumbersIntoTheReport() throws Exception {
        flow(true);
    }

    @Test
    public void withoutAPlanFullTablesKeepTheirNumbersIntoTheReport() throws Exception {
        flow(false);
    }
}
