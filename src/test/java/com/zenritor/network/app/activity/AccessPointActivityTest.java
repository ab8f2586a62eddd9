/*
 * Drives the access-point screen against Robolectric's WifiManager shadow. radio() grants
 * permissions, fakes a connection to Home and posts five scan results before logging in, so every
 * test opens the screen onto the same radio state. The helpers find the list, its row names, the
 * drop-down tabs and their menus by id and tag. choose() opens a tab and clicks a row, idling the
 * main looper around the click. The tests then check the current-network panel, each row's
 * channel, band and encryption, the band and interference filters, back handling, and the
 * location-off dialog.
 */
package com.zenritor.network.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The radio is Robolectric's WifiManager: connected to Home on 2437 MHz, five networks around. */
@Config(qualifiers = "w411dp-h1400dp")
public class AccessPointActivityTest extends AppCase {

    /**
     * The channels expected in the rows follow from these frequencies: (2437 − 2407) / 5 = 6, 2427
     * gives 4 and 2412 gives 1, while on 5 GHz (5180 − 5000) / 5 = 36. The levels −60, −80 and −81
     * put the first three rows in the green, yellow and red bands.
     */
    private static final ScanResult HOME = net("Home", 1, "[WPA2-PSK-CCMP][ESS]", -60, 2437);
    private static final ScanResult NEIGHBOUR = net("Neighbour", 2, "[WPA-PSK-TKIP][ESS]", -80, 2437);
    private static final ScanResult CAFE = net("Cafe", 3, "[ESS]", -81, 2427);
    private static final ScanResult FAR = net("Far", 4, "[WEP][ESS]", -75, 2412);
    /**
     * Its BSSID ends in 05, the one connect uses for any frequency other than 2437.
     */
    private static final ScanResult HOME_5G = net("Home-5G", 5, "[WPA2-PSK-CCMP][ESS]", -62, 5180);

    /**
     * Set in radio() and shared by connect and by the tests that replace the scan results after
     * the screen is open.
     */
    private WifiManager wifi;

    /**
     * n must be a single digit, or the BSSID's last group grows past two characters.
     */
    private static ScanResult net(String ssid, int n, String caps, int level, int frequency) {
        return ShadowScanResult.newInstance(ssid, "aa:bb:cc:00:00:0" + n, caps, level, frequency);
    }

    @Before
    public void radio() throws Exception {
        // Granted before any screen opens, so the screens opened later already hold these
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Interference is counted against channel 6 unless a test calls connect again before it
        // opens the screen.
        connect(2437);
        shadowOf(wifi).setScanResults(Arrays.asList(HOME, NEIGHBOUR, CAFE, FAR, HOME_5G));
        // Logs in last, once the radio state is in place.
        logIn();
    }

    private void connect(int frequency) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        // The BSSID follows the frequency, so the connection is HOME at 2437 MHz and HOME_5G
        // otherwise. The panel shows this BSSID, as "(aa:bb:cc:00:00:01)" in the first test.
        shadowOf(info).setBSSID(frequency == 2437 ? "aa:bb:cc:00:00:01" : "aa:bb:cc:00:00:05");
        shadowOf(info).setRssi(-60);
        shadowOf(info).setFrequency(frequency);
        shadowOf(info).setLinkSpeed(144);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private AccessPointActivity openScanning() throws Exception {
        AccessPointActivity ap = open(AccessPointActivity.class);
        // Waits until all five rows are bound, so every test starts from the full list.
        AppServers.await(() -> list(ap).getCount() == 5);
        return ap;
    }

    private static ListView list(Activity ap) {
        return ap.findViewById(R.id.ap_list);
    }

    /** The names the list's rows show. */
    private static List<String> ssids(Activity ap) {
        List<String> ssids = new ArrayList<>();
        // Reads the laid-out child views, not the adapter, so only the rows that fit on the tall
        // test screen are counted. With five or six networks, all of them fit.
        for (int i = 0; i < list(ap).getChildCount(); i++) {
            ssids.add(((TextView) list(ap).getChildAt(i).findViewById(R.id.ssid)).getText().toString());
        }
        return ssids;
    }

    private static List<String> tabs(Activity ap) {
        // The drop-down's first child holds the tab views. Their texts are the current labels,
        // which change to the chosen option.
        return Screens.texts(((ViewGroup) ap.findViewById(R.id.drop_down_menu)).getChildAt(0));
    }

    private static ListView menu(Activity ap, int tab) {
        // Tab 0 maps to the band menu's tag, and any other number maps to the interference menu's
        // tag.
        return ap.getWindow().getDecorView().findViewWithTag(tab == 0 ? "tag_band_view" : "tag_disturb_view");
    }

    /** Opens the menu of the tab (0 band, 1 interference) and picks the row that shows choice. */
    private static void choose(Activity ap, int tab, String choice) {
        ((ViewGroup) ((ViewGroup) ap.findViewById(R.id.drop_down_menu)).getChildAt(0)).getChildAt(tab).performClick();
        // Idling lets the click open the menu before it is looked up and asserted shown.
        ShadowLooper.idleMainLooper();
        ListView menu = menu(ap, tab);
        assertTrue(menu.isShown());
        // Every row whose item equals choice is clicked. With no match, as with the empty string,
        // the menu is only opened and stays open.
        for (int i = 0; i < menu.getCount(); i++) {
            if (choice.equals(menu.getItemAtPosition(i))) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        // Idling again lets the filter apply before the caller asserts on the rows.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheConnectedNetworkAndRefreshesTheScanEveryThreeSeconds() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Opens the screen through the main menu's access-point button instead of opening it
        // directly.
        click(main, R.id.bt_access_point);
        AccessPointActivity ap = follow(main, AccessPointActivity.class);
        AppServers.await(() -> list(ap).getCount() == 5);

        View current = ap.findViewById(R.id.current_network);
        // WPA2 comes from the connected network's "[WPA2-PSK-CCMP]" capabilities, and 2.4G comes
        // from 2437 MHz.
        assertEquals(Arrays.asList("当前连接", "Home", "(aa:bb:cc:00:00:01)", "-60dBm", "信道：", "6", "频率：",
                "2437MHz", "频段：", "2.4G", "速率：", "144Mbps", "加密：", "WPA2"), Screens.texts(current));
        TextView level = current.findViewById(R.id.wifi_level);
        // A level of −60 dBm is drawn in green, and the icon uses the matching green drawable.
        assertEquals(ap.getColor(R.color.nw_green), level.getCurrentTextColor());
        ImageView icon = current.findViewById(R.id.image_level);
        assertEquals(R.drawable.ic_wifi_green, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList("Home", "Neighbour", "Cafe", "Far", "Home-5G"), ssids(ap));
        Screens.render(ap, "access_point");

        // The screen picks up new shadow scan results without being reopened, so it re-reads the
        // scan by itself. The await covers the interval before the list shrinks to two.
        shadowOf(wifi).setScanResults(Arrays.asList(HOME, HOME_5G));
        AppServers.await(() -> list(ap).getCount() == 2);
        assertEquals(Arrays.asList("Home", "Home-5G"), ssids(ap));
    }

    @Test
    public void rowsShowChannelBandEncryptionAndTheLevelsColour() throws Exception {
        AccessPointActivity ap = openScanning();
        // The extra idling lets every row bind before the texts are read.
        ShadowLooper.idleMainLooper();
        // A capability string of only "[ESS]" shows as open, "[WEP]" shows as WEP, and
        // "[WPA-PSK-TKIP]" shows as WPA.
        assertEquals(Arrays.asList(
                "Home", "(aa:bb:cc:00:00:01)", "-60dBm", "信道：", "6", "频率：", "2437MHz", "频段：", "2.4G", "加密：", "WPA2",
                "Neighbour", "(aa:bb:cc:00:00:02)", "-80dBm", "信道：", "6", "频率：", "2437MHz", "频段：", "2.4G", "加密：", "WPA",
                "Cafe", "(aa:bb:cc:00:00:03)", "-81dBm", "信道：", "4", "频率：", "2427MHz", "频段：", "2.4G", "加密：", "开放",
                "Far", "(aa:bb:cc:00:00:04)", "-75dBm", "信道：", "1", "频率：", "2412MHz", "频段：", "2.4G", "加密：", "WEP",
                "Home-5G", "(aa:bb:cc:00:00:05)", "-62dBm", "信道：", "36", "频率：", "5180MHz", "频段：", "5G", "加密：", "WPA2"),
                Screens.texts(list(ap)));
        // Only the first three rows are checked: −60 is green, −80 is yellow and −81 is red, so
        // the yellow band ends between −80 and −81.
        int[][] levels = {{R.color.nw_green, R.drawable.ic_wifi_green}, {R.color.nw_yellow, R.drawable.ic_wifi_yellow},
                {R.color.nw_red, R.drawable.ic_wifi_red}};
        for (int i = 0; i < levels.length; i++) {
            View row = list(ap).getChildAt(i);
            assertEquals(ap.getColor(levels[i][0]), ((TextView) row.findViewById(R.id.wifi_level)).getCurrentTextColor());
            ImageView icon = row.findViewById(R.id.image_level);
            assertEquals(levels[i][1], shadowOf(icon.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void bandAndInterferenceFiltersNarrowTheListAndBackClosesTheMenuFirst() throws Exception {
        AccessPointActivity ap = openScanning();

        // Picking 2.4G relabels the band tab, closes its menu and drops Home-5G.
        choose(ap, 0, "2.4G");
        assertEquals(Arrays.asList("2.4G", "干扰"), tabs(ap));
        assertFalse(menu(ap, 0).isShown());
        assertEquals(Arrays.asList("Home", "Neighbour", "Cafe", "Far"), ssids(ap));
        // Same-frequency interference keeps the two networks on 2437 MHz.
        choose(ap, 1, "同频干扰");
        assertEquals(Arrays.asList("Home", "Neighbour"), ssids(ap));
        // Adjacent interference replaces the same-frequency choice instead of adding to it. Only
        // Cafe on channel 4 remains, while Far on channel 1 and Home on channel 6 are left out.
        choose(ap, 1, "邻频干扰");
        assertEquals(Arrays.asList("2.4G", "邻频干扰"), tabs(ap));
        assertEquals(Arrays.asList("Cafe"), ssids(ap));
        Screens.render(ap, "access_point_filtered");
        // Switching the band to 5G keeps the adjacent filter, which leaves no rows.
        choose(ap, 0, "5G");
        assertEquals(Arrays.asList(), ssids(ap));
        // Lifting the band limit brings back Cafe, because the adjacent filter is still on.
        choose(ap, 0, "不限");
        assertEquals(Arrays.asList("Cafe"), ssids(ap));
        choose(ap, 1, "不限");
        // Resetting both choices restores the default tab labels and the full list.
        assertEquals(Arrays.asList("频段", "干扰"), tabs(ap));
        assertEquals(5, ssids(ap).size());

        // No row equals the empty string, so this only leaves the band menu open for the render
        // and the back presses.
        choose(ap, 0, "");
        Screens.render(ap, "access_point_menu");
        // The first back press closes the open menu without finishing the screen, and the second
        // finishes it.
        ap.onBackPressed();
        assertFalse(menu(ap, 0).isShown());
        assertFalse(ap.isFinishing());
        ap.onBackPressed();
        assertTrue(ap.isFinishing());
    }

    @Test
    public void interferenceIsCountedFromTheConnectedFrequencyAndAdjacentOnlyOn24GHz() throws Exception {
        // connect must run before the screen opens. Here the connection is Home-5G on 5180 MHz,
        // channel 36.
        connect(5180);
        // Office-5G on 5200 MHz is channel 40. Because it is missing from the adjacent result,
        // adjacency is not counted on 5 GHz.
        ScanResult office = net("Office-5G", 6, "[WPA2-PSK-CCMP][ESS]", -70, 5200);
        shadowOf(wifi).setScanResults(Arrays.asList(HOME, NEIGHBOUR, CAFE, FAR, HOME_5G, office));
        AccessPointActivity ap = open(AccessPointActivity.class);
        AppServers.await(() -> list(ap).getCount() == 6);

        choose(ap, 1, "同频干扰");
        // Same-frequency interference matches only the other network on 5180 MHz.
        assertEquals(Arrays.asList("Home-5G"), ssids(ap));
        choose(ap, 1, "邻频干扰");
        assertEquals(Arrays.asList(), ssids(ap));
        choose(ap, 0, "5G");
        assertEquals(Arrays.asList(), ssids(ap));
        choose(ap, 1, "不限");
        // With interference unlimited and the band still 5G, both 5 GHz networks show.
        assertEquals(Arrays.asList("Home-5G", "Office-5G"), ssids(ap));
    }

    @Test
    public void withLocationOffTheDialogOpensLocationSettingsAndTheListStartsOnceLocationIsOn() throws Exception {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Location is turned off before the screen opens, so the screen shows its prompt instead
        // of scanning.
        shadowOf(location).setLocationEnabled(false);
        AccessPointActivity ap = open(AccessPointActivity.class);
        assertTrue(Screens.texts(ap).contains("请先开启定位服务"));
        Screens.render(ap, "access_point_location_off");

        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's positive button starts the location-source settings for a result.
        ShadowActivity.IntentForResult settings = shadowOf(ap).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // A result that comes back while location is still off leaves the list empty.
        shadowOf(ap).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list(ap).getCount());
        assertFalse(Screens.texts(ap).contains("Home"));

        shadowOf(location).setLocationEnabled(true);
        // The same cancelled result code now starts the list, so the screen checks the location
        // setting itself, not the result code.
        shadowOf(ap).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        AppServers.await(() -> list(ap).getCount() == 5);
        assertTrue(Screens.texts(ap).contains("Home"));
    }
}
