/*
 * Exercises the personal and company custom-route request forms under Robolectric against the test
 * server. The tests check each validation toast in turn and then what the server stored. Places
 * come either from the suggestion list under a typed field or from the map screen, whose result
 * `giveBack` delivers to the waiting form. Commute times come from a dialog-style activity driven
 * by `pickTime`. The `storedRequests` helper reads the server's kept requests by reflection, so
 * the submitted fields can be compared exactly.
 */
package com.ralrevel.aabus.jobs;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.MapPosition;
import com.ralrevel.aabus.view.activity.CustomRouteActivity;
import com.ralrevel.aabus.view.activity.CustomRouteCompanyActivity;
import com.ralrevel.aabus.view.activity.CustomRouteSuccessActivity;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.MarkerPositionActivity;
import com.ralrevel.aabus.view.activity.TimeSelectDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.giveBack;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.row;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomRouteJobTest extends AppTestBase {

    @Before
    public void grantLocation() {
        // The person accepts the system's permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void newUserAsksForACommuterRouteFromTheRoutesTab() throws Exception {
        MainActivity main = openMain();
        // Page 1 of the main pager is the routes tab, and the 500 ms `settle` lets its content lay
        // out before the button is clicked.
        this.<ViewPager>view(main, R.id.main_viewpager).setCurrentItem(1);
        settle(500);
        // While logged out, the custom button shows a dialog; confirming it opens the login
        // screen.
        click(main, R.id.route_custom);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        logIn(login, "13800138000");
        returnTo(main);
        settle(600);
        // After logging in, the same button opens the personal form directly.
        click(main, R.id.route_custom);
        Activity custom = follow(main);
        assertTrue(custom instanceof CustomRouteActivity);

        this.<EditText>view(custom, R.id.custom_route_begin).setText("三孝");
        // Only "三孝" is typed; picking the first suggestion fills the start, so the submit stops at
        // the missing end point.
        pickFirst(custom, R.id.custom_route_begin_recycler);
        click(custom, R.id.custom_route_submit);
        assertEquals("请输入终点", ShadowToast.getTextOfLatestToast());

        click(custom, R.id.custom_route_map);
        Activity map = follow(custom);
        assertTrue(map instanceof MarkerPositionActivity);
        // The map screen starts out with the form's chosen start, written as the place name, three
        // spaces, then its district.
        assertEquals("三孝口   合肥市庐阳区", this.<EditText>view(map, R.id.market_position_start).getText().toString());
        this.<EditText>view(map, R.id.market_position_end).setText("创新");
        pickFirst(map, R.id.market_position_poi_end_recycler);
        click(map, R.id.market_position_submit);
        // The map's result reaches the form only through `giveBack`, and the end field then shows
        // the picked place in the same name-and-district format.
        giveBack(custom, map);
        assertEquals("创新产业园   合肥市高新区", this.<EditText>view(custom, R.id.custom_route_end).getText().toString());

        // Hour 7 and minute 45 become list positions in the time dialog, and the work-time label
        // reads 上班时间: 07:45.
        pickTime(custom, R.id.custom_route_work_time, 7, 45);
        pickTime(custom, R.id.custom_route_closing_time, 17, 30);
        assertEquals("上班时间: 07:45", this.<TextView>view(custom, R.id.custom_route_work_time).getText().toString());
        click(custom, R.id.custom_route_submit);
        waitFor(custom::isFinishing);
        Activity done = follow(custom);
        assertTrue(done instanceof CustomRouteSuccessActivity);
        assertTrue(texts(done).containsAll(Arrays.asList(
                "三孝口   合肥市庐阳区", "创新产业园   合肥市高新区", "07:45", "17:30")));

        // Exactly one request is stored. Its times and coordinates are kept as strings, so the
        // checks compare strings, not numbers.
        List<Map<String, Object>> stored = storedRequests();
        assertEquals(1, stored.size());
        Map<String, Object> req = stored.get(0);
        assertEquals("07:45", req.get("cTime"));
        assertEquals("17:30", req.get("bTime"));
        assertEquals("31.864", req.get("hla"));
        assertEquals("117.13", req.get("clo"));
        assertEquals("340100", req.get("cyid"));
        // The OK button on the success screen closes it.
        click(done, R.id.custom_route_success_ok);
        assertTrue(done.isFinishing());
    }

    @Test
    public void personalFormAsksForEachMissingPlaceAndKeepsTimesNotChosen() throws Exception {
        login("13800138000");
        // The form is started with two empty MapPosition objects, so neither place begins as
        // chosen.
        Activity custom = start(CustomRouteActivity.class,
                c -> CustomRouteActivity.actionStart(c, new MapPosition(), new MapPosition()));
        EditText home = view(custom, R.id.custom_route_begin);

        // The checks run in a fixed order: a start must be typed, then picked from the list, and
        // only then is the end checked the same way.
        click(custom, R.id.custom_route_submit);
        assertEquals("请输入起点", ShadowToast.getTextOfLatestToast());
        home.setText("三孝口");
        click(custom, R.id.custom_route_submit);
        assertEquals("请选择一个起点位置", ShadowToast.getTextOfLatestToast());
        pickFirst(custom, R.id.custom_route_begin_recycler);
        this.<EditText>view(custom, R.id.custom_route_end).setText("科学大道");
        click(custom, R.id.custom_route_submit);
        assertEquals("请选择一个终点位置", ShadowToast.getTextOfLatestToast());
        // Emptying a picked field drops its place.
        home.setText("");
        home.setText("三孝口");
        click(custom, R.id.custom_route_submit);
        assertEquals("请选择一个起点位置", ShadowToast.getTextOfLatestToast());

        // The map screen wants both places before it hands them back.
        click(custom, R.id.custom_route_map);
        Activity map = follow(custom);
        // With nothing set on the map, the start check fails first. Once a start is picked, the
        // end check fails, and the screen stays open.
        click(map, R.id.market_position_submit);
        assertEquals("起点没有设置", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(map, R.id.market_position_start).setText("大蜀山");
        pickFirst(map, R.id.market_position_poi_start_recycler);
        click(map, R.id.market_position_submit);
        assertEquals("终点没有设置", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());

        // A time dialog closed without a choice leaves the time as it was.
        click(custom, R.id.custom_route_closing_time);
        Activity dialog = follow(custom);
        assertTrue(dialog instanceof TimeSelectDialogActivity);
        dialog.onBackPressed();
        giveBack(custom, dialog);
        // Backing out of the dialog leaves the closing time at the form's 18:00 default, and
        // nothing reaches the server.
        assertEquals("下班时间: 18:00", this.<TextView>view(custom, R.id.custom_route_closing_time).getText().toString());
        assertFalse(custom.isFinishing());
        assertTrue(storedRequests().isEmpty());
    }

    @Test
    public void companyFormNeedsOnlyAPickUpAndIsStoredForTheCompany() throws Exception {
        // A certified account opens the main screen with the company custom button available.
        login(server.certifiedPhone());
        MainActivity main = start(MainActivity.class);
        settle(500);
        click(main, R.id.company_route_custom);
        Activity form = follow(main);
        assertTrue(form instanceof CustomRouteCompanyActivity);

        // The pick-up is checked the same way as the personal start: typed first, then picked.
        click(form, R.id.custom_route_company_submit);
        assertEquals("请输入上车位置", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(form, R.id.custom_route_company_up).setText("政务");
        click(form, R.id.custom_route_company_submit);
        assertEquals("请选择一个上车位置", ShadowToast.getTextOfLatestToast());

        // Pick-up chosen on the map; the map screen lets the drop-off stay empty here.
        click(form, R.id.custom_route_company_map);
        Activity map = follow(form);
        this.<EditText>view(map, R.id.market_position_start).setText("政务");
        pickFirst(map, R.id.market_position_poi_start_recycler);
        click(map, R.id.market_position_submit);
        // The map result fills only the pick-up, because the company form accepts an empty
        // drop-off.
        giveBack(form, map);
        EditText up = view(form, R.id.custom_route_company_up);
        assertEquals("政务中心   合肥市蜀山区", up.getText().toString());
        // text typed over the pick no longer has the picked place's coordinates
        up.setText("政务中心北门");
        click(form, R.id.custom_route_company_submit);
        assertEquals("请选择一个上车位置", ShadowToast.getTextOfLatestToast());
        up.setText("政务");
        // Re-picking from the suggestion list under the field restores the place and its
        // name-and-district text.
        pickFirst(form, R.id.custom_route_company_up_recycler);
        assertEquals("政务中心   合肥市蜀山区", up.getText().toString());
        EditText down = view(form, R.id.custom_route_company_down);
        // A typed drop-off that was never picked is refused, but clearing it again lets the submit
        // go through.
        down.setText("合肥南");
        click(form, R.id.custom_route_company_submit);
        assertEquals("请选择一个下车位置", ShadowToast.getTextOfLatestToast());
        down.setText("");
        this.<EditText>view(form, R.id.custom_route_company_remark).setText("早八点到");
        click(form, R.id.custom_route_company_submit);
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> stored = storedRequests();
        assertEquals(1, stored.size());
        Map<String, Object> req = stored.get(0);
        // The stored request names company q01. The empty drop-off is stored as empty strings,
        // including its coordinate field `cla`.
        assertEquals("q01", req.get("companyId"));
        assertEquals("政务中心   合肥市蜀山区", req.get("sAdd"));
        assertEquals("", req.get("eAdd"));
        assertEquals("", req.get("cla"));
        assertEquals("早八点到", req.get("memo"));
    }

    /** Waits for the suggestions under a typed field and taps the first. */
    private void pickFirst(Activity activity, int listId) {
        // The list must be both shown and non-empty before its first row is clicked, because
        // suggestions load only after typing.
        RecyclerView list = view(activity, listId);
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() > 0);
        click(row(list, 0));
    }

    /**
     * The hour and minute are used directly as list positions, so the test relies on row n showing
     * value n; the 07:45 and 17:30 checks confirm this.
     */
    private void pickTime(Activity custom, int field, int hour, int min) {
        click(custom, field);
        Activity dialog = follow(custom);
        assertTrue(dialog instanceof TimeSelectDialogActivity);
        this.<ListView>view(dialog, R.id.pop_time_hour).performItemClick(null, hour, hour);
        this.<ListView>view(dialog, R.id.pop_time_min).performItemClick(null, min, min);
        click(dialog, R.id.pop_time_submit);
        // The dialog's choice reaches the form only once `giveBack` delivers it.
        giveBack(custom, dialog);
    }

    /** The custom-route requests the server has stored (the stand-in keeps them for staff only). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> storedRequests() throws Exception {
        // The reflection reaches the server's private `store` field, then that object's
        // `customRoutes` list.
        Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(server);
        Field list = s.getClass().getDeclaredField("customRoutes");
        list.setAccessible(true);
        // The list is copied while holding the server's lock, so the caller gets a snapshot that
        // later server changes do not touch.
        synchronized (server) {
            return new ArrayList<>((List<Map<String, Object>>) list.get(s));
        }
    }
}
