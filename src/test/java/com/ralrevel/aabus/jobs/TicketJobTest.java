/*
 * Drives ticket buying and refunds end to end: from a route's detail through station and date
 * choice, order submit with a coupon and the pay window, to the orders list, the order detail and
 * the refund screen. The field main is set by openRoute1 and read by openOrders, so openOrders
 * works only after openRoute1 has run in the same test. Payment is never completed in the UI.
 * Instead each order is marked paid on the server of the base class, and the list and detail are
 * reopened to check 待支付, 已支付 and 已退款. Location and storage permissions are granted on the
 * application before each test.
 */
package com.ralrevel.aabus.jobs;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.bean.DidBean;
import com.ralrevel.aabus.bean.OrderBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.OrderDetailActivity;
import com.ralrevel.aabus.view.activity.OrderSubmitActivity;
import com.ralrevel.aabus.view.activity.RefundActivity;
import com.ralrevel.aabus.view.activity.SelectTicketActivity;
import com.ralrevel.aabus.view.fragment.RouteFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.fragment;
import static com.ralrevel.aabus.AppRunner.next;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.row;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.text;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicketJobTest extends AppTestBase {
    /**
     * Null until openRoute1 runs, and then used by openOrders to switch the bottom tab of the same
     * main screen.
     */
    private MainActivity main;

    @Before
    public void grantLocation() {
        // Granting these permissions on the application up front means no permission request has
        // to be answered during the ticket flows.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Buying without stations gives a toast, and buying while logged out leads to LoginActivity.
     * After logging in and returning, the test picks two dates at ￥10.00 in all. A 满减券 coupon
     * lowers the total to ￥7.00, which the order detail shows as ￥3.00 off. The pay window then
     * ends in the 您取消支付订单 toast, and the submit screen closes back to MainActivity. After the
     * order is marked paid, the refund screen gives ￥0.00 for one ticket and ￥7.00 for both.
     */
    @Test
    public void buyTwoDatesWithACouponLeaveUnpaidThenRefundOncePaid() {
        Activity detail = openRoute1();
        click(detail, R.id.route_detail_buy_ticket);
        assertEquals("请选择上下车站点", ShadowToast.getTextOfLatestToast());
        Activity login = chooseStationsAndBuy(detail);
        assertEquals("您未登录，登录后可购票", ShadowToast.getTextOfLatestToast());
        assertTrue(login instanceof LoginActivity);
        logIn(login, "13800138000");
        returnTo(detail);
        click(detail, R.id.route_detail_buy_ticket);

        Activity select = follow(detail);
        pickDates(select, 2);
        assertTrue(texts(select).contains("现价：￥10.00"));
        Activity submit = confirmDates(select);
        waitFor(() -> "您有优惠券可用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(submit).containsAll(Arrays.asList("07:12    四牌楼", "07:36    大蜀山", "立即支付(￥10.00)")));
        click(submit, R.id.order_submit_coupon);
        View pop = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
        RecyclerView coupons = pop.findViewById(R.id.pop_coupon_recycler);
        View first = row(coupons, 0);
        assertTrue(texts(first).contains("满减券"));
        click(first);
        click(pop.findViewById(R.id.pop_coupon_submit));
        assertTrue(texts(submit).contains("立即支付(￥7.00)"));
        click(submit, R.id.order_submit_pay);
        waitFor(() -> "订单提交成功，请支付".equals(ShadowToast.getTextOfLatestToast()));
        View pay = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
        click(pay.findViewById(R.id.pop_pay_submit));
        settle(100);
        assertEquals("您取消支付订单", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing());
        assertTrue(follow(submit) instanceof MainActivity);

        Activity orders = openOrders();
        assertTrue(texts(orders).contains("待支付"));
        Activity order = openOrder(orders);
        assertTrue(texts(order).containsAll(Arrays.asList("待支付", "实付：￥7.00", "优惠", "￥3.00")));
        assertEquals(View.GONE, view(order, R.id.order_detail_refund).getVisibility());

        // The order id comes from the orderBean extra of the detail screen. Asserting that
        // markPaid returns true makes an unknown order fail here rather than at the later status
        // check.
        assertTrue(server.markPaid(((OrderBean) order.getIntent().getSerializableExtra("orderBean")).oId));
        // The detail is closed and the list resumed, so the list has to show the new 已支付 state.
        order.finish();
        returnTo(orders);
        waitFor(() -> texts(orders).contains("已支付"));
        order = openOrder(orders);
        assertEquals(View.VISIBLE, view(order, R.id.order_detail_refund).getVisibility());
        click(order, R.id.order_detail_refund);
        Activity refund = follow(order);
        assertTrue(refund instanceof RefundActivity);
        RecyclerView tickets = view(refund, R.id.refund_recycler);
        click(row(tickets, 0));
        // a coupon order is refunded whole only
        assertTrue(texts(refund).contains("￥0.00"));
        // Worked: two tickets at ￥5.00 make ￥10.00, less the ￥3.00 coupon gives ￥7.00 paid. One
        // ticket alone refunds ￥0.00, while both together refund the full ￥7.00.
        click(row(tickets, 1));
        assertTrue(texts(refund).contains("￥7.00"));
        confirmRefund(refund);
        assertTrue(refund.isFinishing());

        order.finish();
        returnTo(orders);
        waitFor(() -> texts(orders).contains("已退款"));
    }

    /**
     * With only the row 2 get-on stop set, buying asks for a get-off stop. A get-off stop before
     * it (row 1) or equal to it (row 2) is refused with its own toast, and row 3 is accepted. On
     * the date screen, confirming with no date picked gives a toast and starts nothing.
     */
    @Test
    public void stationAndDateChecksStopTheSale() {
        login("13800138000");
        Activity detail = openRoute1();
        RecyclerView zds = view(detail, R.id.route_detail_zds_recycler);
        click(row(zds, 2).findViewById(R.id.line_item_get_on));
        click(detail, R.id.route_detail_buy_ticket);
        assertEquals("请选择下车站点", ShadowToast.getTextOfLatestToast());
        click(row(zds, 1).findViewById(R.id.line_item_get_off));
        assertEquals("下车站点不能早于上车站点!", ShadowToast.getTextOfLatestToast());
        click(row(zds, 2).findViewById(R.id.line_item_get_off));
        assertEquals("上下车站点不能相同!", ShadowToast.getTextOfLatestToast());
        click(row(zds, 3).findViewById(R.id.line_item_get_off));
        click(detail, R.id.route_detail_buy_ticket);
        Activity select = follow(detail);
        assertTrue(select instanceof SelectTicketActivity);
        settle(500);
        click(select, R.id.select_ticket_sure);
        assertEquals("未选择购票日期", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that the refusal kept the user on the date screen.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    /**
     * One date is picked. Then every remaining seat on that day is taken directly through the API.
     * Confirming afterwards is refused with a toast and starts nothing, and the grid then shows 售完
     * with the price back at ￥0.00.
     */
    @Test
    public void aChosenDateThatSellsOutMeanwhileIsRefusedOnConfirm() {
        login("13800138000");
        Activity detail = openRoute1();
        Activity select = chooseStationsAndBuy(detail);
        String day = pickDates(select, 1).get(0);
        // meanwhile other orders take every seat left that day
        PassengerAPIWrapper api = PassengerAPIWrapper.getInstance();
        // The cell label has no leading zero while dda may have one, so both endings are tried:
        // day 5 matches both "-5" and "-05".
        for (PurchaseDateBean d : api.getTicketPurchaseDate("b101").blockingFirst()) {
            if (d.dda.endsWith("-" + day) || d.dda.endsWith("-0" + day)) {
                // The loop places d.tns orders for that date, and blockingFirst makes each one
                // finish before the confirm below.
                for (int i = 0; i < d.tns; i++) {
                    api.getPrepaymentOrder("r01", "b101", 2, Collections.singletonList(new DidBean(d.dId)), 500, 500, "",
                            "s04", "四牌楼", "s07", "大蜀山", "07:12", 1, null).blockingFirst();
                }
            }
        }
        click(select, R.id.select_ticket_sure);
        waitFor(() -> "已选择日期票数不足,请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(select).getNextStartedActivity());
        settle(100);
        assertTrue(texts(select).contains("售完"));
        assertTrue(texts(select).contains("现价：￥0.00"));
    }

    /**
     * Picks the 18:00 schedule (row 2), then two dates and pays. Closing the pay window keeps the
     * submit screen open and the pay button clickable again, and back then leaves it. Once the
     * order is marked paid, refunding one ticket gives ￥5.00, half of the ￥10.00. The detail then
     * shows both 已退款 and 待乘车, while the list still shows the order as 已支付.
     */
    @Test
    public void anotherScheduleUnpaidAfterClosingThePayWindowThenOneTicketRefunded() {
        login("13800138000");
        Activity detail = openRoute1();
        click(detail, R.id.route_detail_pull_down);
        click(row(view(detail, R.id.route_detail_bcs_recycler), 2));
        assertTrue(texts(detail).contains("18:00 发车"));
        Activity select = chooseStationsAndBuy(detail);
        pickDates(select, 2);
        Activity submit = confirmDates(select);
        assertTrue(texts(submit).containsAll(Arrays.asList("1路 合肥站—科学大道  18:00 发车", "18:12    四牌楼")));
        waitFor(() -> view(submit, R.id.order_submit_coupon).getVisibility() == View.VISIBLE);
        click(submit, R.id.order_submit_pay);
        // a second tap cannot place a second order while the first is on its way
        assertFalse(view(submit, R.id.order_submit_pay).isClickable());
        waitFor(() -> "订单提交成功，请支付".equals(ShadowToast.getTextOfLatestToast()));
        View pay = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
        assertTrue(texts(pay).contains("确认支付（10.00 元）"));
        click(pay.findViewById(R.id.pop_pay_close));
        assertFalse(submit.isFinishing());
        assertTrue(view(submit, R.id.order_submit_pay).isClickable());
        submit.onBackPressed();
        assertTrue(submit.isFinishing());

        Activity orders = openOrders();
        Activity order = openOrder(orders);
        assertTrue(texts(order).contains("待支付"));
        assertTrue(server.markPaid(((OrderBean) order.getIntent().getSerializableExtra("orderBean")).oId));
        returnTo(order);
        waitFor(() -> view(order, R.id.order_detail_refund).getVisibility() == View.VISIBLE);
        click(order, R.id.order_detail_refund);
        Activity refund = follow(order);
        click(row(view(refund, R.id.refund_recycler), 0));
        assertTrue(texts(refund).contains("￥5.00"));
        confirmRefund(refund);
        assertTrue(refund.isFinishing());

        returnTo(order);
        waitFor(() -> texts(order).contains("已退款"));
        assertTrue(texts(order).contains("待乘车"));
        order.finish();
        returnTo(orders);
        waitFor(() -> texts(orders).contains("已支付"));
    }

    /** Splash, guide, the routes tab, then the first route's detail. */
    private Activity openRoute1() {
        // Sets the main field that openOrders reads later.
        main = openMain();
        settle(300);
        RecyclerView list = fragment(main.getSupportFragmentManager(), RouteFragment.class).getView().findViewById(R.id.base_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Row 1 is used rather than row 0 because row 0 is the header above the routes.
        View route1 = row(list, 1);
        assertTrue(texts(route1).contains("1路 合肥站—科学大道"));
        click(route1);
        Activity detail = follow(main);
        waitFor(() -> texts(detail).contains("07:36    大蜀山"));
        return detail;
    }

    /** Get on at 四牌楼, off at 大蜀山, then 购票. */
    private Activity chooseStationsAndBuy(Activity detail) {
        RecyclerView zds = view(detail, R.id.route_detail_zds_recycler);
        click(row(zds, 1).findViewById(R.id.line_item_get_on));
        click(row(zds, 3).findViewById(R.id.line_item_get_off));
        click(detail, R.id.route_detail_buy_ticket);
        return follow(detail);
    }

    /** Taps the first n days on sale after today, then today if need be; returns their day-of-month labels. */
    private List<String> pickDates(Activity select, int n) {
        List<String> days = new java.util.ArrayList<>();
        RecyclerView grid = view(select, R.id.select_ticket_date);
        waitFor(() -> texts(select).contains("有票"));
        // today's departure may already be within the refund cutoff, so today is taken only when
        // the month has too few later days (the second pass over the 42 cells)
        String today = String.valueOf(LocalDate.now().getDayOfMonth());
        // i covers two passes over the 42 cells. The == between two booleans takes a cell on the
        // first pass (i < 42) only if it is not today, and on the second pass only if it is today.
        // Worked: n = 2 with one later day on sale adds that day first, then today on the second
        // pass.
        for (int i = 0; i < 84 && days.size() < n; i++) {
            View cell = row(grid, i % 42);
            if ("有票".equals(text(cell, R.id.ticket_date_item_valid)) && today.equals(text(cell, R.id.ticket_date_item_date)) == i >= 42) {
                click(cell.findViewById(R.id.ticket_date_item_layout));
                days.add(text(cell, R.id.ticket_date_item_date));
            }
        }
        // Too few sale days across both passes fail here, before any date is confirmed.
        assertEquals(n, days.size());
        return days;
    }

    /**
     * Meant for valid date choices only, since it requires the next started activity to be
     * OrderSubmitActivity.
     */
    private Activity confirmDates(Activity select) {
        click(select, R.id.select_ticket_sure);
        Activity submit = next(select);
        assertTrue(submit instanceof OrderSubmitActivity);
        return submit;
    }

    /** 确认退票, OK on the notice, then OK on the answer. */
    private void confirmRefund(Activity refund) {
        // Two dialogs open in turn. The first OK answers the notice, and the second
        // getLatestDialog call returns the answer dialog, opened later, that holds 退款申请成功.
        click(refund, R.id.refund_submit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退款申请成功"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
    }

    private Activity openOrders() {
        // Relies on main from openRoute1. It switches the bottom menu to the mine tab, opens
        // my_order, and waits until an order for 1路 is listed.
        this.<BottomNavigationView>view(main, R.id.main_menu).setSelectedItemId(R.id.main_menu_mine);
        settle(200);
        click(main, R.id.my_order);
        Activity orders = follow(main);
        waitFor(() -> texts(orders).contains("1路 合肥站—科学大道"));
        return orders;
    }

    private Activity openOrder(Activity orders) {
        // Opens the first row; each test that calls this has placed one order through the UI.
        // Waiting for the ticket adapter means the ticket rows exist before the refund or status
        // checks.
        click(row(view(orders, R.id.base_recycler), 0));
        Activity order = follow(orders);
        assertTrue(order instanceof OrderDetailActivity);
        waitFor(() -> this.<RecyclerView>view(order, R.id.order_detail_ticket_recycler).getAdapter() != null);
        return order;
    }

}
