/*
 * Plans charter trips on the main screen's charter tab and follows each one through preview,
 * submission and the order list to the order detail. Along the way it checks the toast for each
 * missing field and the server's distance and price estimates. The vehicle type, days and times
 * are set in a three-wheel picker (pickWheels, choose), and places in a map search screen
 * (pickPlace); each picker hands its result back with giveBack. Order status is moved on the
 * server with confirmCharter and markPaid, and returnTo(detail) lets the detail screen reload and
 * show it. Each test logs in with its own phone number.
 */
package com.ralrevel.aabus.jobs;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.view.activity.CharterOrdersActivity;
import com.ralrevel.aabus.view.activity.MarkerSingleActivity;
import com.ralrevel.aabus.view.activity.ThreeListSelectDialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.giveBack;
import static com.ralrevel.aabus.AppRunner.next;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.row;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CharterJobTest extends AppTestBase {

    @Test
    public void planPriceOrderPayAndRefund() {
        // The preview is refused until a vehicle type is chosen. Row 1 of the type wheel gives
        // 19座中巴.
        Activity main = charterTab("13800138014");
        click(main, R.id.charter_preview);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        click(main, R.id.chartered_bus_seat);
        pickWheels(main, 1);
        assertEquals("19座中巴", this.<TextView>view(main, R.id.chartered_bus_seat).getText().toString());
        RecyclerView rows = view(main, R.id.charter_recycler);
        // Each plan row has start, pass-through and end buttons. The pass-through button adds a
        // stop, which the preview lists between the start and the end.
        click(row(rows, 0).findViewById(R.id.charter_multi_set_location_start));
        pickPlace(main, "合肥南站", null);
        click(row(rows, 0).findViewById(R.id.charter_multi_set_location_pass_add));
        pickPlace(main, "三孝口", null);
        click(row(rows, 0).findViewById(R.id.charter_multi_set_location_end));
        // The end is searched as 万达, but its marker is then dragged to these coordinates, and the
        // preview names the dragged point's area, 滨湖新区, instead.
        pickPlace(main, "万达", new LatLng(31.7385, 117.2885));
        click(row(rows, 0).findViewById(R.id.chartered_start_time));
        // Wheel rows 2, 9 and 1 give index 2 of ShowUtil.get30Days(), hour 09 and minute :30,
        // which matches the start text expected below.
        pickWheels(main, 2, 9, 1);
        // One tap on add makes two buses, shown as 2辆19座中巴.
        click(main, R.id.charter_bus_size_add);
        this.<EditText>view(main, R.id.chartered_remark).setText("带两箱行李");
        settle(600);
        click(main, R.id.charter_preview);
        Activity preview = next(main);
        // The expected start is built from ShowUtil.get30Days() at run time, so it does not depend
        // on the date the test runs.
        String start = ShowUtil.get30Days().get(2) + " 09:30";
        assertTrue(texts(preview).containsAll(Arrays.asList("2辆19座中巴", start, "合肥南站   合肥市包河区",
                "三孝口   合肥市庐阳区", "滨湖新区  合肥市包河区", "预估里程 21公里", "预估费用 1000.00元")));
        click(preview, R.id.charter_preview_bottom_submit);
        // Submitting is refused until the charter agreement is ticked.
        assertEquals("请同意时光巴士包车协议", ShadowToast.getTextOfLatestToast());
        click(preview, R.id.charter_preview_bottom_agree);
        settle(600);
        click(preview, R.id.charter_preview_bottom_submit);
        Activity detail = fromSuccessToDetail(preview, "待沟通");
        assertTrue(texts(detail).containsAll(Arrays.asList("单次包车 2x19座中巴", start, "三孝口   合肥市庐阳区", "21公里", "预计金额", "￥1000.00", "带两箱行李")));

        // The detail screen carries the order bean as an intent extra. Its id lets the server
        // confirm the order, and after returnTo the detail shows 待支付.
        String id = ((CharterOrderBean) detail.getIntent().getSerializableExtra("CharterOrderBean")).getId();
        server.confirmCharter(id);
        returnTo(detail);
        waitFor(() -> texts(detail).contains("待支付"));
        // no WeChat app here: the app does not pay, and the order stays unpaid
        click(detail, R.id.charter_order_detail_action_pay);
        assertEquals("未安装微信,请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail).contains("待支付"));

        // Payment is recorded on the server directly. Back on the detail, the order reads 已支付 and
        // offers a refund.
        assertTrue(server.markPaid(id));
        returnTo(detail);
        waitFor(() -> texts(detail).contains("已支付"));
        click(detail, R.id.charter_order_detail_action_refund);
        Activity refund = follow(detail);
        click(refund, R.id.charter_order_refund_reason_2);
        this.<EditText>view(refund, R.id.charter_order_refund_remark).setText("行程取消");
        click(refund, R.id.charter_order_refund_action);
        // The refund confirmation is a custom dialog, so the wait also covers its content view
        // being attached. Its message starts with the full 1000.00, and its left button confirms.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_content);
        assertTrue(message.getText().toString().startsWith("退款金额为1000.00元"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_btn_left));
        waitFor(refund::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        returnTo(detail);
        // After the refund, the detail shows 已退款 and a refund section that names WeChat Pay and
        // the amount.
        waitFor(() -> texts(detail).contains("已退款"));
        assertTrue(texts(detail).containsAll(Arrays.asList("退款信息", "微信支付", "退款金额", "￥1000.00")));
    }

    @Test
    public void theFormSaysWhatIsMissingAndARoundTripIsPricedBothWays() {
        Activity main = charterTab("13800138015");
        click(main, R.id.chartered_bus_seat);
        // Row 0 of the type wheel gives the 7-seat business vehicle, as the preview later shows.
        pickWheels(main, 0);
        RecyclerView rows = view(main, R.id.charter_recycler);
        // The required fields are checked in the order start place, destination, then departure
        // time. Each preview attempt toasts the first one still missing.
        click(main, R.id.charter_preview);
        assertEquals("出发地不能为空", ShadowToast.getTextOfLatestToast());
        click(row(rows, 0).findViewById(R.id.charter_multi_set_location_start));
        pickPlace(main, "合肥站", null);
        settle(600);
        click(main, R.id.charter_preview);
        assertEquals("目的地不能为空", ShadowToast.getTextOfLatestToast());
        click(row(rows, 0).findViewById(R.id.charter_multi_set_location_end));
        pickPlace(main, "大蜀山", null);
        settle(600);
        click(main, R.id.charter_preview);
        assertEquals("出发时间不能为空", ShadowToast.getTextOfLatestToast());

        click(row(rows, 0).findViewById(R.id.chartered_start_time));
        Activity picker = next(main);
        settle(1100);
        // Wheel rows 0, 0, 0 fall outside the allowed window, so the picker toasts and stays open.
        // Rows 3, 10, 0 are accepted.
        choose(picker, 0, 0, 0);
        assertEquals("选择时间应为晚于当前时间24小时~30天内", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        choose(picker, 3, 10, 0);
        giveBack(main, picker);
        // Tapping the return title turns the trip into a round trip, which then needs a return
        // time.
        click(row(rows, 0).findViewById(R.id.charter_single_item_back_title));
        settle(600);
        click(main, R.id.charter_preview);
        assertEquals("返程时间不能为空", ShadowToast.getTextOfLatestToast());
        click(row(rows, 0).findViewById(R.id.charter_single_item_back_time));
        picker = next(main);
        settle(1100);
        // Rows 3, 8 on the same day come before the 10 o'clock departure and are refused; 3, 18 is
        // accepted.
        choose(picker, 3, 8, 0);
        assertEquals("返程时间应晚于出发时间", ShadowToast.getTextOfLatestToast());
        choose(picker, 3, 18, 0);
        giveBack(main, picker);

        settle(600);
        click(main, R.id.charter_preview);
        Activity preview = next(main);
        // The preview gives the round trip's estimate as 14 km and 332.00.
        assertTrue(texts(preview).containsAll(Arrays.asList("1辆7座商务车", "预估里程 14公里", "预估费用 332.00元")));
        click(preview, R.id.charter_preview_bottom_agree);
        click(preview, R.id.charter_preview_bottom_submit);
        Activity detail = fromSuccessToDetail(preview, "待沟通");
        // Cancelling asks for confirmation in a dialog; its left button confirms. The status then
        // reads 已取消 and a success toast shows.
        click(detail, R.id.charter_order_detail_action_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_btn_left));
        waitFor(() -> texts(detail).contains("已取消"));
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMultiDayCharterTakesADayPerRow() {
        Activity main = charterTab("13800138016");
        // Switches the form to multi-day. Row 2 of the type wheel gives the 33-seat bus.
        click(main, R.id.charter_travel_multi);
        click(main, R.id.chartered_bus_seat);
        pickWheels(main, 2);
        click(main, R.id.charter_multi_set_time);
        Activity picker = next(main);
        settle(1100);
        // The range picker takes a start day and an end day on two wheels. Rows 2 then 1 put the
        // start after the end and are refused; rows 1 and 2 give days 1 and 2 of get30Days, one
        // plan row per day.
        choose(picker, 2, 1);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        choose(picker, 1, 2);
        giveBack(main, picker);
        RecyclerView rows = view(main, R.id.charter_recycler);
        String[][] days = {{"合肥站", "新桥机场"}, {"新桥机场", "合肥南站"}};
        for (int day = 0; day < 2; day++) {
            click(row(rows, day).findViewById(R.id.chartered_start_time));
            // Two wheels: hour row 9 and minute row 0, shown as 09:00.
            pickWheels(main, 9, 0);
            click(row(rows, day).findViewById(R.id.charter_multi_set_location_start));
            pickPlace(main, days[day][0], null);
            click(row(rows, day).findViewById(R.id.charter_multi_set_location_end));
            pickPlace(main, days[day][1], null);
            settle(600);
        }
        click(main, R.id.charter_preview);
        Activity preview = next(main);
        List<String> d = ShowUtil.get30Days();
        // Each day shows its own estimate, 33 km and 36 km, and the total of 69 km is their sum,
        // priced at 1472.00.
        assertTrue(texts(preview).containsAll(Arrays.asList("多日包车", "1辆33座大巴", d.get(1) + " 09:00  33公里",
                d.get(2) + " 09:00  36公里", "预估里程 69公里", "预估费用 1472.00元")));
        click(preview, R.id.charter_preview_bottom_agree);
        click(preview, R.id.charter_preview_bottom_submit);
        // A multi-day order's list entry shows the date range and then the first day's line, and
        // that text identifies this order in the list.
        Activity detail = fromSuccessToDetail(preview, "用车时间：" + d.get(1) + "至" + d.get(2) + "\n第一天");
        assertTrue(texts(detail).containsAll(Arrays.asList("第1天", "第2天", "合肥南站   合肥市包河区", "69公里", "￥1472.00")));

        // Back on the main screen, the submitted form has been reset: no vehicle type and a single
        // plan row.
        returnTo(main);
        assertEquals("", this.<TextView>view(main, R.id.chartered_bus_seat).getText().toString());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Logs in, opens the app as a new user and shows the charter tab. */
    private Activity charterTab(String phone) {
        // Login comes first, so the main screen opens after splash and guide already logged in.
        login(phone);
        Activity main = openMain();
        this.<TabLayout>view(main, R.id.main_tabLayout).getTabAt(2).select();
        settle(200);
        return main;
    }

    /** From the submitted preview through the success screen and the order list to the newest order's detail. */
    private Activity fromSuccessToDetail(Activity preview, String shown) {
        // Submission finishes the preview and opens a success screen, whose button leads to the
        // charter order list.
        waitFor(preview::isFinishing);
        Activity success = follow(preview);
        click(success, R.id.charter_submit_success_button);
        Activity orders = follow(success);
        assertTrue(orders instanceof CharterOrdersActivity);
        RecyclerView list = view(orders, R.id.base_recycler);
        // Waits until the list has rows and shows the caller's text, then opens row 0. Every order
        // here is new, so its detail is expected to read 待沟通.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && texts(orders).contains(shown));
        click(row(list, 0));
        Activity detail = follow(orders);
        waitFor(() -> texts(detail).contains("待沟通"));
        return detail;
    }

    /** The picker the screen opened: taps the given row of each wheel, confirms, hands the result back. */
    private void pickWheels(Activity from, int... positions) {
        Activity picker = next(from);
        settle(1100);
        choose(picker, positions);
        giveBack(from, picker);
    }

    private void choose(Activity picker, int... positions) {
        // Positions map in order to the first, second and third wheel. Fewer positions leave the
        // remaining wheels untouched, and more than three would index past the wheels array.
        assertTrue(picker instanceof ThreeListSelectDialogActivity);
        int[] wheels = {R.id.bottom_sheet_list_two_wheel_one, R.id.bottom_sheet_list_two_wheel_two, R.id.bottom_sheet_list_two_wheel_three};
        for (int i = 0; i < positions.length; i++) {
            ListView wheel = view(picker, wheels[i]);
            // The position is passed as both the row position and the row id.
            wheel.performItemClick(null, positions[i], positions[i]);
        }
        click(picker, R.id.bottom_sheet_head_sure);
    }

    /** The map picker the screen opened: types a name, taps the first suggestion, confirms. */
    private void pickPlace(Activity from, String name, LatLng dragTo) {
        // The map picker is taken with follow, while the wheel picker is taken with next.
        Activity picker = follow(from);
        assertTrue(picker instanceof MarkerSingleActivity);
        this.<EditText>view(picker, R.id.market_single_start).setText(name);
        RecyclerView list = view(picker, R.id.market_single_poi_start_recycler);
        // Suggestions come from a search, so the wait lasts until at least one row is listed; the
        // first row is then tapped.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        click(row(list, 0));
        if (dragTo != null) {
            // where a person would drag the marker on the map
            BaiduMap map = this.<MapView>view(picker, R.id.market_single_map).getMap();
            // The map's overlays and drag listener are read by reflection. The last overlay is
            // taken as the marker placed by the tapped suggestion; it is moved, and then the drag
            // callback is called with it.
            List<Overlay> overlays = ReflectionHelpers.getField(map, "overlays");
            Marker marker = (Marker) overlays.get(overlays.size() - 1);
            marker.setPosition(dragTo);
            ReflectionHelpers.<BaiduMap.OnMarkerDragListener>getField(map, "markerDragListener").onMarkerDrag(marker);
            settle(100);
        }
        // Submitting sends the chosen place back to the calling screen.
        click(picker, R.id.market_single_submit);
        giveBack(from, picker);
    }
}
