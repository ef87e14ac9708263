/*
 * Drives the bus app end to end under Robolectric, from the home route list to place search, route
 * detail, city choice and schedule choice. Along the way it checks shown text, stored preferences,
 * toasts and map markers. Each test starts an activity, clicks a view and then follows the
 * activity that the click started, so control passes from screen to screen in the order a person
 * would use them. Three private helpers hold the shared steps: opening the routes tab, answering
 * the last permission request as granted, and picking a named place from the suggestions after
 * typing. The city test sets the system property stub.location.city before each start and clears
 * it in finally.
 */
package com.ralrevel.aabus.jobs;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.RouteDetailActivity;
import com.ralrevel.aabus.view.activity.SearchRouteActivity;
import com.ralrevel.aabus.view.fragment.RouteFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.fragment;
import static com.ralrevel.aabus.AppRunner.row;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RouteJobTest extends AppTestBase {

    /**
     * Walks the main path: the route list of the home tab, a search from 三孝口 to 大蜀山, then the
     * detail of the second result. The list is scrolled to position 4 because a RecyclerView binds
     * only rows near its visible window, so the airport line's text is in texts() only after
     * scrolling. It is scrolled back to 0 so that row 0, which holds the search button, is bound
     * again before it is clicked.
     */
    @Test
    public void findARouteFromTheHomeTabBySearchAndOpenItsDetail() {
        MainActivity main = openMain();
        // The header label is read only after the stored cityId reaches 340100, the id these tests
        // pair with 合肥市.
        waitFor(() -> (int) SpUtils.get("cityId", 0) == 340100);
        assertEquals("合肥市", this.<TextView>view(main, R.id.main_city).getText().toString());

        RecyclerView routes = routeList(main);
        assertTrue(texts(main).contains("1路 合肥站—科学大道"));
        routes.scrollToPosition(4);
        settle(100);
        assertTrue(texts(main).contains("机场专线 三孝口—新桥机场"));

        routes.scrollToPosition(0);
        settle(100);
        click(row(routes, 0).findViewById(R.id.route_search));
        // The grant comes before follow(main), so the search screen is read only after the request
        // raised by the click has been answered.
        grantPermissions(main);
        SearchRouteActivity search = (SearchRouteActivity) follow(main);
        pick(search, R.id.search_route_start, R.id.search_route_start_recycler, "三孝", "三孝口");
        pick(search, R.id.search_route_end, R.id.search_route_end_recycler, "蜀山", "大蜀山");
        click(search, R.id.search_route_search);
        RecyclerView found = view(search, R.id.search_route_recycler);
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 2);
        settle(100);
        List<String> shown = texts(search);
        assertTrue(shown.toString(), shown.contains("1路 合肥站—科学大道"));
        assertTrue(shown.toString(), shown.contains("机场专线 三孝口—新桥机场"));

        // Row 1 opens the airport line, whose detail lists three stops from 06:30 at 三孝口 to 07:25
        // at 新桥机场.
        click(row(found, 1));
        RouteDetailActivity detail = (RouteDetailActivity) follow(search);
        RecyclerView stations = view(detail, R.id.route_detail_zds_recycler);
        waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 3);
        settle(200);
        shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("06:30    三孝口"));
        assertTrue(shown.toString(), shown.contains("07:25    新桥机场"));
        assertTrue(shown.toString(), shown.contains("现价：￥15.00"));
        BaiduMap map = this.<MapView>view(detail, R.id.route_detail_map).getMap();
        // Counting markers within the map's status limit gives one per station, so the expected 3
        // matches the three stations waited for above.
        List<Marker> markers = map.getMarkersInBounds(map.getMapStatusLimit());
        assertEquals(3, markers.size());
    }

    /**
     * With the location in 南京市, the stored city falls back to 合肥市. Picking 芜湖市 from the city
     * dialog leaves only the header row and shows the 暂无线路 toast. A later start located in 合肥市
     * opens a 城市变更 dialog and keeps 芜湖市 stored until OK is pressed. Once the stored name is
     * emptied, the located city is taken directly.
     */
    @Test
    public void theCityIsTheOpenedCityOfTheFixOrHefeiAndAChangeIsAskedFirst() {
        // The property sets the city that the stubbed location reports; the finally block clears
        // it so no other test starts with it.
        System.setProperty("stub.location.city", "南京市");
        try {
            MainActivity main = openMain();
            waitFor(() -> "合肥市".equals(SpUtils.get("cityName", "")));
            assertEquals(340100, (int) SpUtils.get("cityId", 0));

            RecyclerView routes = routeList(main);
            click(main, R.id.main_city);
            ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            settle(50);
            // Position 1 is the second entry of the dialog's list, which the next assertion shows
            // to be 芜湖市.
            cities.performItemClick(cities.getChildAt(1), 1, 1);
            settle(50);
            assertEquals("芜湖市", this.<TextView>view(main, R.id.main_city).getText().toString());
            waitFor(() -> "暂无线路".equals(ShadowToast.getTextOfLatestToast()));
            // A count of 1 means the header row is all that is left, with no routes under it.
            assertEquals(1, routes.getAdapter().getItemCount());

            System.setProperty("stub.location.city", "合肥市");
            MainActivity again = start(MainActivity.class);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("城市变更"));
            // While the dialog is open the stored name is still 芜湖市, so the switch to 合肥市 happens
            // only on OK.
            assertEquals("芜湖市", SpUtils.get("cityName", ""));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
            assertEquals(340100, (int) SpUtils.get("cityId", 0));
            assertEquals("合肥市", this.<TextView>view(again, R.id.main_city).getText().toString());

            // With the stored name emptied, the located 芜湖市 is stored and shown without any dialog
            // button being pressed.
            SpUtils.put("cityName", "");
            System.setProperty("stub.location.city", "芜湖市");
            MainActivity first = start(MainActivity.class);
            waitFor(() -> "芜湖市".equals(SpUtils.get("cityName", "")));
            assertEquals("芜湖市", this.<TextView>view(first, R.id.main_city).getText().toString());
        } finally {
            System.clearProperty("stub.location.city");
        }
    }

    /**
     * The checks run in order: empty start, typed but unpicked start, empty end, typed but
     * unpicked end, and each gives its own toast. The result list stays INVISIBLE until a search
     * actually runs. Typing 南京 yields no suggestions. A search with no matching line shows
     * 暂无符合条件的线路 and the custom-route entry. Both picked places carry over into a new
     * SearchRouteActivity, which can search again at once.
     */
    @Test
    public void aSearchNeedsBothPlacesPickedFromTheSuggestionsAndIsKeptForNextTime() {
        SearchRouteActivity search = start(SearchRouteActivity.class);
        EditText from = view(search, R.id.search_route_start);
        click(search, R.id.search_route_search);
        assertEquals("请输入起点", ShadowToast.getTextOfLatestToast());
        from.setText("三孝");
        settle(50);
        click(search, R.id.search_route_search);
        assertEquals("请选择一个起点位置", ShadowToast.getTextOfLatestToast());
        pick(search, R.id.search_route_start, R.id.search_route_start_recycler, "三孝", "三孝口");
        click(search, R.id.search_route_search);
        assertEquals("请输入终点", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(search, R.id.search_route_end).setText("南京");
        waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        click(search, R.id.search_route_search);
        assertEquals("请选择一个终点位置", ShadowToast.getTextOfLatestToast());
        RecyclerView found = view(search, R.id.search_route_recycler);
        assertEquals(View.INVISIBLE, found.getVisibility());

        pick(search, R.id.search_route_end, R.id.search_route_end_recycler, "滨湖", "滨湖新区");
        click(search, R.id.search_route_search);
        waitFor(() -> texts(search).contains("暂无符合条件的线路"));
        assertTrue(this.<View>view(search, R.id.search_route_to_custom).isShown());

        SearchRouteActivity again = start(SearchRouteActivity.class);
        assertEquals("三孝口", this.<EditText>view(again, R.id.search_route_start).getText().toString());
        assertEquals("滨湖新区", this.<EditText>view(again, R.id.search_route_end).getText().toString());
        click(again, R.id.search_route_search);
        waitFor(() -> texts(again).contains("暂无符合条件的线路"));

        // a kept place whose name holds a comma
        SpUtils.putBean("searchStart", "合肥站,东出口,31.88,117.31");
        // Everything before the last two comma-separated fields is expected to show as the name:
        // "合肥站,东出口,31.88,117.31" shows 合肥站,东出口.
        SearchRouteActivity third = start(SearchRouteActivity.class);
        assertEquals("合肥站,东出口", this.<EditText>view(third, R.id.search_route_start).getText().toString());
    }

    /**
     * Logged in, the test opens 1路 from row 1 and waits for its five stations. It marks row 0 as
     * the get-on stop and taps the name of row 3, which brings 大蜀山 with 07:36 and 森林公园南门 into
     * view. The pull-down lists three schedules, and picking row 2 narrows the list to that one.
     * After route_detail_floating, the station times follow that schedule, so 大蜀山 moves from 07:36
     * to 18:36. Finally a get-off stop is set and another schedule is chosen, and the month-ticket
     * tap reports that none is sold.
     */
    @Test
    public void theDetailShowsEachStationOnTheMapAndFollowsTheChosenSchedule() {
        login("13800138000");
        MainActivity main = start(MainActivity.class);
        RecyclerView routes = routeList(main);
        click(row(routes, 1));
        grantPermissions(main);
        RouteDetailActivity detail = (RouteDetailActivity) follow(main);
        assertTrue(texts(detail).contains("1路 合肥站—科学大道"));
        RecyclerView stations = view(detail, R.id.route_detail_zds_recycler);
        waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 5);
        settle(100);
        assertTrue(texts(detail).contains("07:36    大蜀山"));

        click(row(stations, 0).findViewById(R.id.line_item_get_on));
        click(row(stations, 3).findViewById(R.id.line_item_name));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("大蜀山"));
        assertTrue(shown.toString(), shown.contains("07:36"));
        assertTrue(shown.toString(), shown.contains("森林公园南门"));

        click(detail, R.id.route_detail_pull_down);
        RecyclerView schedules = view(detail, R.id.route_detail_bcs_recycler);
        settle(100);
        assertEquals(3, schedules.getAdapter().getItemCount());
        click(row(schedules, 2));
        settle(100);
        // Once a schedule is picked, the list holds only the chosen one, so the count drops from 3
        // to 1.
        assertEquals(1, schedules.getAdapter().getItemCount());
        // Only the get-on stop is chosen: the month button stays inactive.
        assertEquals(detail.getDrawable(R.mipmap.order_tic_none_button).getConstantState(),
                this.<View>view(detail, R.id.route_detail_buy_month_ticket).getBackground().getConstantState());
        click(detail, R.id.route_detail_floating);
        settle(100);
        assertTrue(texts(detail).contains("18:36    大蜀山"));

        // Row 4 lies beyond the rows first bound, so the list is scrolled and settled before row()
        // reads it.
        stations.scrollToPosition(4);
        settle(100);
        click(row(stations, 4).findViewById(R.id.line_item_get_off));
        click(detail, R.id.route_detail_pull_down);
        settle(100);
        click(row(schedules, 1));
        click(detail, R.id.route_detail_pull_down);
        settle(100);
        click(detail, R.id.route_detail_buy_month_ticket);
        assertEquals("该线路暂无月票出售", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the routes page of the home tab and waits for the city's four routes under the header. */
    private static RecyclerView routeList(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        // The first child of a TabLayout is its strip of tab views, so child 1 of that strip is
        // the second tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView routes = fragment(main.getSupportFragmentManager(), RouteFragment.class).getView().findViewById(R.id.base_recycler);
        waitFor(() -> routes.getAdapter().getItemCount() == 5);
        settle(100);
        return routes;
    }

    /** Answers the permission prompt with "allow", as a person would. */
    private static void grantPermissions(Activity activity) {
        // Only the last request is answered. The permissions are granted on the application shadow
        // first, so later permission checks agree with the result array passed to
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // There is one PERMISSION_GRANTED entry per requested permission, in the same order as
        // requestedPermissions.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle(50);
    }

    /** Types into a place field and taps the suggestion named. */
    private void pick(Activity activity, int field, int list, String typed, String name) {
        // The suggestion is matched on the exact text of item_poi_name, so a suggestion that only
        // contains the name is passed over. If no suggestion matches, the AssertionError names the
        // missing place.
        this.<EditText>view(activity, field).setText(typed);
        RecyclerView suggestions = view(activity, list);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getItemCount() > 0);
        settle(50);
        for (int i = 0; i < suggestions.getAdapter().getItemCount(); i++) {
            // Each position up to the count must be bound on screen, since
            // findViewHolderForAdapterPosition gives null for a row that is not.
            View row = suggestions.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.item_poi_name)).getText().toString())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no suggestion " + name);
    }
}
