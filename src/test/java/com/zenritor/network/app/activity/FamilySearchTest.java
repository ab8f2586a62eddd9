/*
 * Walks the order flow from the order form, through choosing a plan, to the floor-plan search, its
 * city picker and its filters, against the test servers. Each list answer from the server is
 * posted as a ListResultEvent. Answers counts these events; listen() registers it after logIn()
 * and stopListening() removes it, so the helpers wait on the count instead of sleeping. newOrder()
 * and searchScreen() build the screen stack and leave each earlier screen, and the other helpers
 * drive the search box, result list, scrolling, drop-down menus and started intents. Tests that
 * check whether the city table is built once, never half-built, or rebuilt delete CITY_DB first.
 */
package com.zenritor.network.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.app.citypicker.CityPickerActivity;
import com.zenritor.network.app.citypicker.db.DBManager;
import com.zenritor.network.app.citypicker.model.City;
import com.zenritor.network.app.widget.LoadMoreListView;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.database.CityDbManager;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.komectinnet.bean.request.FloorPlan;
import com.zenritor.network.komectinnet.bean.response.CityListEntity;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zenritor.network.komectinnet.event.ListResultEvent;
import com.zenritor.network.komectinnet.sdk.ZenritorManager;
import com.zenritor.network.litepal.crud.DataSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FamilySearchTest extends AppCase {

    /**
     * The city table file inside the app's database directory. Its existence is how the tests tell
     * that the table was written.
     */
    private static final File CITY_DB = new File("/data/data/com.zenritor.network/databases/china_cities.db");

    /**
     * The floor-plan server's list answers, counted as they are posted (a search asks twice); last
     * in line, so the screens' deliveries are queued on the main looper before an answer counts.
     */
    public static class Answers {
        /**
         * on and count are synchronized. The tests read lists directly only after awaiting the
         * count.
         */
        final List<List<?>> lists = new ArrayList<>();

        @Subscribe(priority = -1)
        public synchronized void on(ListResultEvent event) {
            lists.add(event.getList());
        }

        synchronized int count() {
            return lists.size();
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test counts from zero.
     */
    private final Answers answers = new Answers();

    @Before
    public void listen() throws Exception {
        logIn();
        // EventBus.getDefault() is process-wide, so the listener is registered per test and
        // unregistered in stopListening(); otherwise earlier tests' listeners would keep counting.
        EventBus.getDefault().register(answers);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(answers);
    }

    /** A new order through the order form; the city table is built before the form is left. */
    private ChooseFamilyActivity newOrder() throws Exception {
        OrderInfoActivity order = open(OrderInfoActivity.class);
        // The form requests the city list on opening. Waiting for the file keeps that build from
        // running on after the form is left.
        AppServers.await(CITY_DB::exists);
        ((EditText) order.findViewById(R.id.et_username)).setText("李雷");
        ((EditText) order.findViewById(R.id.et_mobile)).setText("13912345678");
        // Next moves on with the typed name and mobile, and the form is then left so only the new
        // screen stays active.
        click(order, R.id.bt_next);
        ChooseFamilyActivity choose = follow(order, ChooseFamilyActivity.class);
        leave(order);
        return choose;
    }

    private FamilySearchActivity searchScreen() throws Exception {
        ChooseFamilyActivity choose = newOrder();
        click(choose, R.id.ly_search);
        FamilySearchActivity screen = follow(choose, FamilySearchActivity.class);
        leave(choose);
        return screen;
    }

    /**
     * Types the keyword and presses the keyboard's search key, then waits for the answers: two
     * when the list comes up from the condition form (the search and the list being shown), else one.
     */
    private void search(FamilySearchActivity screen, String keyword) throws Exception {
        ShadowLooper.idleMainLooper();  // a fragment switch still pending (after back) shows first
        // If the list is already shown, only the search answer comes. Otherwise the condition form
        // also posts the list being shown. For example, with a count of 3 and the list hidden, the
        // helper waits for 5.
        int expected = answers.count() + (list(screen).isShown() ? 1 : 2);
        EditText box = screen.findViewById(R.id.search_key);
        box.setText(keyword);
        // Sending the search IME action is what starts the search; setting the text alone does
        // not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The check uses >= so that an extra answer arriving early does not stall the wait.
        AppServers.await(() -> answers.count() >= expected);
    }

    private static LoadMoreListView list(Activity screen) {
        return screen.findViewById(R.id.search_list);
    }

    /** Plan names shown in the result list. */
    private static List<String> rows(Activity screen) {
        List<String> names = new ArrayList<>();
        ListView list = list(screen);
        // Reads the adapter, so rows that are not laid out also count. All 12 rows after paging
        // are counted.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FamilyEntity) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Scrolls to the last row and lets the scroll come to rest there. */
    private static void scrollToEnd(Activity screen) {
        LoadMoreListView list = list(screen);
        // Selecting the last row and then reporting the idle scroll state is what triggers loading
        // the next page, as the paging test shows.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
    }

    private static void clickRow(ListView list, int position) {
        ShadowLooper.idleMainLooper();
        // The child index is the position minus the first visible position, because child views
        // exist only for the rows on screen.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the drop-down menu's tab (0 room type, 1 area) and picks the item; returns the tab's text. */
    private static String menu(Activity screen, int tab, int position) {
        // The drop-down's first child holds the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.drop_down_menu)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        clickRow((ListView) screen.findViewById(R.id.drop_down_menu).findViewWithTag(tab == 0 ? "roomTypeView" : "areaView"), position);
        // Returns the tab's label after the pick. Picking position 0 restores the default label.
        return ((TextView) tabs.getChildAt(tab)).getText().toString();
    }

    private static String started(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so successive calls
        // see successive starts.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newOrderBuildsTheCityTableOnce() throws Exception {
        // Deleting the file forces the order screen to build the table.
        CITY_DB.delete();
        open(OrderInfoActivity.class);
        // Checked right after the first open. If the table is already written, one request is
        // expected; otherwise the second screen requests too, making two.
        int requests = CITY_DB.exists() ? 1 : 2;  // the second screen asks too while the table is missing
        open(OrderInfoActivity.class);
        AppServers.await(() -> answers.count() >= requests);

        DBManager cities = new DBManager(RuntimeEnvironment.getApplication());
        // The built table holds 20 cities, gives 上海 the id 38 and returns −1 for a name it lacks.
        assertEquals(20, cities.getAllCities().size());
        assertEquals(38, cities.getCityIdByCity("上海"));
        assertEquals(-1, cities.getCityIdByCity("火星"));
    }

    @Test
    public void aCityListThatFailsHalfwayLeavesNoTableSoTheNextOrderScreenBuildsIt() throws Exception {
        CITY_DB.delete();
        // The second city's cityid is not a number, so getCityList throws NumberFormatException
        // after handling the first city.
        List<CityListEntity> broken = new Gson().fromJson("[{\"cities\": [{\"cityid\": \"36\", \"name\": \"北京\"},"
                + " {\"cityid\": \"上海\", \"name\": \"上海\"}]}]", new TypeToken<List<CityListEntity>>() {}.getType());
        CityDbManager cities = new CityDbManager(RuntimeEnvironment.getApplication());
        assertThrows(NumberFormatException.class, () -> cities.getCityList(new ListResultEvent().setList(broken)));
        // After onStop the half-built table file is gone, so the next order screen treats the
        // table as missing and builds it again.
        cities.onStop();
        assertFalse(CITY_DB.exists());

        open(OrderInfoActivity.class);
        AppServers.await(() -> answers.count() >= 1);
        assertEquals(20, new DBManager(RuntimeEnvironment.getApplication()).getAllCities().size());
    }

    @Test
    public void aRecreatedSearchScreenShowsOneOfItsTwoFragments() throws Exception {
        FamilySearchActivity screen = recreate(searchScreen());
        ViewGroup container = screen.findViewById(R.id.fragment_container);
        // The recreated screen holds both fragments in the container.
        assertEquals(2, container.getChildCount());
        search(screen, "花园");
        assertEquals(10, rows(screen).size());
        assertTrue(list(screen).isShown());
        // After the search, at most one of the two fragments is shown.
        assertFalse(container.getChildAt(0).isShown() && container.getChildAt(1).isShown());
    }

    @Test
    public void chooseFamilyResetsStepsAndBuildingInfoAndOpensSearchOrNoPlan() throws Exception {
        ChooseFamilyActivity choose = newOrder();
        FamilyEntity plan = new FamilyEntity();
        plan.setObsPlanId("FP36WJ01");
        plan.setPlanCity("北京");
        plan.setCommName("望京花园");
        // Stores building info on the order, and the step states below are set as if step two were
        // current.
        DbManager.getManager().updateOrderEntityWithBuildingInfo(plan);
        choose.stepEntity.setStepOne(StepEntity.STEP_COMPLETED).setStepTwo(StepEntity.STEP_CURRENT);
        leave(choose);
        // Leaving and returning resets the order's plan fields, keeps the mobile, and moves the
        // steps back to step one current and step two normal.
        comeBack(choose);

        OrderEntity order = DataSupport.findLast(OrderEntity.class);
        assertEquals("13912345678", order.getMobile());
        assertEquals("", order.getPlanCity());
        assertNull(order.getObsPlanId());
        assertEquals(StepEntity.STEP_CURRENT, choose.stepEntity.getStepOne());
        assertEquals(StepEntity.STEP_NORMAL, choose.stepEntity.getStepTwo());

        // ly_search starts the search screen, and bt_no_room starts the no-room screen.
        click(choose, R.id.ly_search);
        assertEquals(FamilySearchActivity.class.getName(), started(choose));
        click(choose, R.id.bt_no_room);
        assertEquals(PreInstallNoRoomActivity.class.getName(), started(choose));
    }

    @Test
    public void searchListsTheCitysPlansTenAtATime() throws Exception {
        FamilySearchActivity screen = searchScreen();
        // Without a location answer, the city starts as 北京.
        assertEquals("北京", ((TextView) screen.findViewById(R.id.txt_city)).getText().toString());

        EditText box = screen.findViewById(R.id.search_key);
        // An empty box gets a toast and sends no request, so nothing is awaited.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先在搜索框中输入搜索条件", toast());
        assertFalse(list(screen).isShown());

        search(screen, "花园");
        assertEquals(10, rows(screen).size());
        assertTrue(Screens.texts(screen).contains("望京花园 1室1厅1卫 A户型"));
        Screens.render(screen, "family_search");

        // The first scroll loads a second page of two, giving 12. The second finds nothing more
        // and only shows a toast.
        scrollToEnd(screen);
        assertEquals(12, rows(screen).size());
        scrollToEnd(screen);
        assertEquals("无更多数据", toast());
        assertEquals(12, rows(screen).size());

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which starts a refresh without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        int before = answers.count();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipe_google_and_loadmore_refresh_layout))).onRefresh();
        // A refresh reloads from the first page, so the list goes back to 10 rows.
        AppServers.await(() -> answers.count() > before);
        assertEquals(10, rows(screen).size());

        search(screen, "不存在的小区");
        assertTrue(Screens.texts(screen).contains("暂无符合条件的户型图"));
    }

    @Test
    public void theLocationAnswerSetsTheCityOrFallsBackToBeijing() throws Exception {
        FamilySearchActivity screen = searchScreen();
        TextView city = screen.findViewById(R.id.txt_city);
        AMapLocation answer = new AMapLocation("");
        // An error code of 0 marks a successful answer.
        answer.setErrorCode(0);
        // 上海市 is shown as 上海 and maps to id 38.
        answer.setCity("上海市");
        answer.setDistrict("浦东新区");
        screen.onLocationChanged(answer);
        assertEquals("上海", city.getText().toString());
        assertEquals(38, screen.searchProfile.getCityId());

        // A city missing from the 20-city table falls back to 北京, id 36.
        answer.setCity("拉萨市");
        answer.setDistrict("城关区");
        screen.onLocationChanged(answer);
        assertEquals("北京", city.getText().toString());
        assertEquals(36, screen.searchProfile.getCityId());

        answer.setCity("上海市");
        screen.onLocationChanged(answer);
        // A failed answer after a good one also falls back to 北京, even though it still carries
        // 上海市.
        answer.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
        screen.onLocationChanged(answer);
        assertEquals("北京", city.getText().toString());
        assertEquals(36, screen.searchProfile.getCityId());
    }

    @Test
    public void cityPickerChangesTheSearchedCity() throws Exception {
        FamilySearchActivity screen = searchScreen();
        ((EditText) screen.findViewById(R.id.search_key)).setText("花园");
        click(screen, R.id.txt_city);
        CityPickerActivity picker = follow(screen, CityPickerActivity.class);
        ListView cities = picker.findViewById(R.id.listview_all_city);
        assertEquals("北京", ((City) cities.getAdapter().getItem(0)).getName());
        assertTrue(Screens.texts(picker).containsAll(Arrays.asList("B", "北京", "C", "成都")));

        View letters = picker.findViewById(R.id.side_letter_bar);
        // The letter bar is split into 28 equal slots, with two slots before A. That puts N at
        // slot 2 + 13 = 15, and the extra 0.5 aims at its middle. For a 560-pixel bar, y = 15.5 ×
        // 560 / 28 = 310.
        float y = (2 + 'N' - 'A' + 0.5f) * letters.getHeight() / 28;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        ShadowLooper.idleMainLooper();
        int first = cities.getFirstVisiblePosition();
        // Touching N scrolls the list so that 南京 is the first visible city.
        assertEquals("南京", ((City) cities.getAdapter().getItem(first)).getName());
        Screens.render(picker, "city_picker");

        int shanghai = first;
        // Walks forward from the first visible row to 上海, which must come after it in the list.
        while (!"上海".equals(((City) cities.getAdapter().getItem(shanghai)).getName())) {
            shanghai++;
        }
        clickRow(cities, shanghai);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the search screen with the intent it
        // started for a result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海", ((TextView) screen.findViewById(R.id.txt_city)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.search_key)).getText().toString());

        search(screen, "花园");
        // The three plans come from the chosen city, 上海.
        assertEquals(Arrays.asList("世纪花园 2室1厅1卫 A户型", "世纪花园 3室2厅1卫 B户型", "世纪花园 3室2厅2卫 C户型"), rows(screen));
    }

    @Test
    public void roomTypeAndAreaMenusFilterByTheirBands() throws Exception {
        FamilySearchActivity screen = searchScreen();
        search(screen, "亚运村");
        // 亚运村 has six plans in 北京.
        assertEquals(6, rows(screen).size());

        // Room-type position 2 keeps the two-room plans and labels the tab.
        assertEquals("两室", menu(screen, 0, 2));
        assertEquals(Arrays.asList("亚运村 2室1厅1卫 A户型", "亚运村 2室2厅1卫 B户型"), rows(screen));
        // The area band combines with the room-type filter, leaving one plan.
        assertEquals("50㎡及以下", menu(screen, 1, 1));
        assertEquals(Arrays.asList("亚运村 2室1厅1卫 A户型"), rows(screen));
        // Picking another area band replaces the earlier one instead of adding to it.
        menu(screen, 1, 2);
        assertEquals(Arrays.asList("亚运村 2室2厅1卫 B户型"), rows(screen));

        assertEquals("房型", menu(screen, 0, 0));
        menu(screen, 1, 3);
        assertEquals(Arrays.asList("亚运村 3室2厅1卫 C户型"), rows(screen));
        menu(screen, 1, 4);
        assertEquals(Arrays.asList("亚运村 4室2厅2卫 D户型"), rows(screen));
        menu(screen, 1, 5);
        // Area band 5 holds both the duplex four-room plan and the six-room plan.
        assertEquals(Arrays.asList("亚运村 复式4室2厅3卫 E户型", "亚运村 6室3厅3卫 F户型"), rows(screen));

        assertEquals("面积", menu(screen, 1, 0));
        menu(screen, 0, 4);
        // Room-type band 4 also counts the duplex plan as four rooms. Band 1 matches none of this
        // community's plans.
        assertEquals(Arrays.asList("亚运村 4室2厅2卫 D户型", "亚运村 复式4室2厅3卫 E户型"), rows(screen));
        menu(screen, 0, 5);
        assertEquals(Arrays.asList("亚运村 6室3厅3卫 F户型"), rows(screen));
        menu(screen, 0, 1);
        assertTrue(Screens.texts(screen).contains("暂无符合条件的户型图"));
    }

    @Test
    public void historyKeepsSearchesAndSearchesAgain() throws Exception {
        FamilySearchActivity screen = searchScreen();
        search(screen, "望京");
        // Going back after each search returns to the history view, which records the keyword.
        screen.onBackPressed();
        search(screen, "回龙观");
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        ListView history = screen.findViewById(R.id.history_list);
        // History lists the newest search first.
        assertEquals(Arrays.asList("回龙观", "望京"), Arrays.asList(history.getAdapter().getItem(0), history.getAdapter().getItem(1)));
        assertEquals(2, history.getAdapter().getCount());

        int before = answers.count();
        // Clicking the older entry fills the box and searches again. Waiting for one more answer
        // is enough before the rows are checked.
        clickRow(history, 1);
        AppServers.await(() -> answers.count() > before);
        assertEquals("望京", ((EditText) screen.findViewById(R.id.search_key)).getText().toString());
        assertEquals(6, rows(screen).size());
        assertTrue(rows(screen).get(0).startsWith("望京花园"));

        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The keyword searched again moves to the top of the history.
        assertEquals("望京", history.getAdapter().getItem(0));
        // Clearing empties both the shown list and the stored history.
        click(screen, R.id.clear_line);
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(DbManager.getManager().getHistoryList(0).isEmpty());
    }

    @Test
    public void pickingAPlanStoresItOnTheOrderAndOpensThePreInstallTest() throws Exception {
        FamilySearchActivity screen = searchScreen();
        search(screen, "望京");
        // Row 2 is the third plan, FP36WJ03. Clicking it stores the plan on the newest order.
        clickRow(list(screen), 2);

        OrderEntity order = DataSupport.findLast(OrderEntity.class);
        assertEquals("13912345678", order.getMobile());
        assertEquals("FP36WJ03", order.getObsPlanId());
        assertEquals("望京花园", order.getCommName());
        assertEquals("北京", order.getPlanCity());
        assertEquals("2室2厅1卫", order.getSpecName());
        assertTrue(order.getPics().endsWith("/img/plan/FP36WJ03.png"));

        // The plan is also passed to the next screen as a serializable extra inside the "bundle"
        // extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreInstallTestActivity.class.getName(), next.getComponent().getClassName());
        FamilyEntity plan = (FamilyEntity) next.getBundleExtra("bundle").getSerializable("family_entity");
        assertEquals("FP36WJ03", plan.getObsPlanId());
    }

    @Test
    public void theServerRefusesABadSignAndFindsNothingInAnUnknownCity() throws Exception {
        // A request with this sign is refused with 401, and the error body names the signature.
        Response<List<CityListEntity>> refused = ZenritorManager.getInstance().getRetrofitService()
                .getCities("YOUR_API_KEY", System.currentTimeMillis(), "0123456789abcdef0123456789abcdef").execute();
        assertEquals(401, refused.code());
        assertTrue(refused.errorBody().string().contains("签名错误"));

        // Posting the request directly, not through a screen, yields exactly one answer, and for
        // city 999 that answer is empty.
        new FloorPlan().setQ("花园").setStart(0).setNum(10).setCityId(999).post();
        AppServers.await(() -> answers.count() > 0);
        assertEquals(1, answers.count());
        assertTrue(answers.lists.get(0).isEmpty());
    }
}
