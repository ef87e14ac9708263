/*
 * Buys month tickets end to end under Robolectric, going from route detail through coupon choice
 * and the payment dialog to the orders list and the ticket screen. Some setup goes straight
 * through `PassengerAPIWrapper`, using blocking calls to read routes and schedules and to place
 * orders, while `server.markPaid` stands in for paying. The tests check fares, discounts, sold-out
 * handling and how the ticket's day grid follows selection. The helpers `openDetail`, `schedule`,
 * `cellOf` and `dayCell` look up a schedule or a day cell by id, or open the purchase screen for a
 * schedule.
 */
package com.ralrevel.aabus.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.bean.BcsBean;
import com.ralrevel.aabus.bean.MonthTicketBean;
import com.ralrevel.aabus.bean.OrderBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.MonthTicketActivity;
import com.ralrevel.aabus.view.activity.MonthTicketDetailActivity;
import com.ralrevel.aabus.view.activity.OrderDetailActivity;
import com.ralrevel.aabus.view.activity.OrdersActivity;
import com.ralrevel.aabus.view.activity.RouteDetailActivity;
import com.ralrevel.aabus.view.adpater.MonthScheduleAdapter;
import com.ralrevel.aabus.view.fragment.RouteFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.fragment;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.row;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.text;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MonthTicketJobTest extends AppTestBase {

    @Test
    public void orderAMonthTicketWithACouponLeaveItUnpaidThenSeeItInOrdersAndTravel() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        settle(300);
        // Tab 1 of the main tab layout holds the route list; the test reads it from the
        // RouteFragment's view.
        this.<TabLayout>view(main, R.id.main_tabLayout).getTabAt(1).select();
        RecyclerView routes = fragment(main.getSupportFragmentManager(), RouteFragment.class).getView().findViewById(R.id.base_recycler);
        // Row 1 is opened, so at least two routes must have loaded first.
        waitFor(() -> routes.getAdapter().getItemCount() > 1);
        click(row(routes, 1));
        RouteDetailActivity route = (RouteDetailActivity) follow(main);
        RecyclerView stops = view(route, R.id.route_detail_zds_recycler);
        waitFor(() -> stops.getAdapter() != null);

        // Buying with no stops chosen is refused before the login check.
        click(route, R.id.route_detail_buy_month_ticket);
        assertEquals("请选择上下车站点", ShadowToast.getTextOfLatestToast());
        // Boarding at stop row 0 and alighting at stop row 4 selects the trip.
        click(row(stops, 0).findViewById(R.id.line_item_get_on));
        click(row(stops, 4).findViewById(R.id.line_item_get_off));
        click(route, R.id.route_detail_buy_month_ticket);
        // While logged out, the buy button shows a toast and opens login; after logging in, the
        // same button opens the purchase screen.
        assertEquals("您未登录，登录后可购票", ShadowToast.getTextOfLatestToast());
        Activity login = follow(route);
        assertTrue(login instanceof LoginActivity);
        logIn(login, "13800138000");
        returnTo(route);
        click(route, R.id.route_detail_buy_month_ticket);

        MonthTicketDetailActivity detail = (MonthTicketDetailActivity) follow(route);
        // The purchase screen offers next month, shown in YearMonth form yyyy-MM. The day cells
        // use the same prefix, so `month + "-01"` names the first day.
        String month = YearMonth.now().plusMonths(1).toString();
        assertEquals(month, this.<TextView>view(detail, R.id.month_ticket_detail_month).getText().toString());
        waitFor(() -> texts(detail).contains("2张可用"));
        RecyclerView grid = view(detail, R.id.month_ticket_detail_recycler);
        assertEquals(View.VISIBLE, dayCell(grid, month + "-01").findViewById(R.id.month_ticket_schedule_item_img).getVisibility());
        // The fare of ￥220.00 and the amount to pay of ￥160.00 are checked before any coupon is
        // applied.
        assertEquals("￥220.00", text(detail, R.id.month_ticket_detail_fare));
        assertEquals("￥160.00", text(detail, R.id.month_ticket_detail_pay_price));

        click(detail, R.id.month_ticket_detail_select_coupon);
        Dialog coupons = ShadowDialog.getLatestDialog();
        click(row(coupons.findViewById(R.id.pop_coupon_recycler), 0));
        click(coupons.findViewById(R.id.pop_coupon_submit));
        // The first coupon takes ￥3.00 off the ￥160.00, which leaves ￥157.00 on the pay button.
        assertEquals("-￥3.00", text(detail, R.id.month_ticket_detail_discount));
        assertEquals("立即支付(￥157.00)", text(detail, R.id.month_ticket_detail_pay));

        click(detail, R.id.month_ticket_detail_pay);
        waitFor(() -> "订单提交成功，请支付".equals(ShadowToast.getTextOfLatestToast()));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("确认支付（157.00 元）", ((TextView) pay.findViewById(R.id.pop_pay_submit)).getText().toString());
        // Here the pay dialog's submit ends with the 您取消支付订单 toast. The purchase screen finishes
        // and hands over to the main screen with the order still unpaid.
        click(pay.findViewById(R.id.pop_pay_submit));
        settle(100);
        assertEquals("您取消支付订单", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        MainActivity home = (MainActivity) follow(detail);

        this.<BottomNavigationView>view(home, R.id.main_menu).setSelectedItemId(R.id.main_menu_mine);
        settle(200);
        click(home, R.id.my_order);
        Activity orders = follow(home);
        assertTrue(orders instanceof OrdersActivity);
        // The unpaid order is listed as 待支付, and its detail shows the month and the ￥157.00
        // actually charged.
        waitFor(() -> texts(orders).contains("待支付"));
        click(row(view(orders, R.id.base_recycler), 0));
        Activity order = follow(orders);
        assertTrue(order instanceof OrderDetailActivity);
        waitFor(() -> texts(order).contains(month + " 月票"));
        assertTrue(texts(order).contains("实付：￥157.00"));

        // The order id comes from the OrderBean passed to the detail screen. Once it is marked
        // paid, the travel tab shows the ticket.
        assertTrue(server.markPaid(((OrderBean) order.getIntent().getSerializableExtra("orderBean")).oId));
        this.<BottomNavigationView>view(home, R.id.main_menu).setSelectedItemId(R.id.main_menu_travel);
        waitFor(() -> home.findViewById(R.id.ticket_item_show_ticket) != null);
        click(home, R.id.ticket_item_show_ticket);
        Activity ticket = follow(home);
        assertTrue(ticket instanceof MonthTicketActivity);
        waitFor(() -> texts(ticket).contains("皖A88001 待发车"));
        assertEquals(month, text(ticket, R.id.month_ticket_month));
        // The ticket code is checked only for being eight digits.
        assertTrue(text(ticket, R.id.month_ticket_code).matches("\\d{8}"));
    }

    @Test
    public void couponsFollowTheMonthPriceAndACouponOnAnOrderIsNoLongerOffered() {
        login("13800138001");
        MonthTicketDetailActivity detail = openDetail("b101");
        waitFor(() -> texts(detail).contains("2张可用"));
        click(detail, R.id.month_ticket_detail_select_coupon);
        Dialog coupons = ShadowDialog.getLatestDialog();
        click(row(coupons.findViewById(R.id.pop_coupon_recycler), 1));
        click(coupons.findViewById(R.id.pop_coupon_submit));
        // 85% of 160.00 would take off 24.00; the coupon caps the discount at 5.00.
        assertEquals("-￥5.00", text(detail, R.id.month_ticket_detail_discount));
        assertEquals("￥155.00", text(detail, R.id.month_ticket_detail_pay_price));
        click(detail, R.id.month_ticket_detail_pay);
        waitFor(() -> "订单提交成功，请支付".equals(ShadowToast.getTextOfLatestToast()));
        // Closing the pay dialog leaves the order unpaid. The coupon is still tied to that order,
        // so reopening shows one coupon fewer.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pop_pay_close));

        MonthTicketDetailActivity again = openDetail("b101");
        waitFor(() -> texts(again).contains("1张可用"));
    }

    @Test
    public void aMonthSoldOutWhileTheScreenIsOpenIsRefusedAndThePageSaysSo() {
        login("13800138002");
        MonthTicketDetailActivity detail = openDetail("b103");
        settle(500);
        // The ￥150.00 price is read while the screen is open, before the schedule is sold out
        // behind its back.
        assertEquals("立即支付(￥150.00)", text(detail, R.id.month_ticket_detail_pay));
        BcsBean bcs = schedule("b103");
        // Places as many orders as `bcs.monthNo` for schedule b103 through the API, using the
        // schedule's `smId`, so the pay attempt that follows finds nothing left.
        for (int i = 0; i < bcs.monthNo; i++) {
            PassengerAPIWrapper.getInstance().getPrepaymentOrder("r01", "b103", 2, null, 15000, 15000, "",
                    "s01", "合肥站", "s08", "科学大道", "18:00", 2, bcs.smId).blockingFirst();
        }
        click(detail, R.id.month_ticket_detail_pay);
        // The failed submit relabels the pay button 月票已售完 and shows a toast containing 余票不足.
        waitFor(() -> "月票已售完".equals(text(detail, R.id.month_ticket_detail_pay)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("余票不足"));
        // A second tap is refused on the device side, with the button's own label as the toast,
        // and the screen stays open.
        click(detail, R.id.month_ticket_detail_pay);
        assertEquals("月票已售完", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aTicketForThisMonthOpensOnTodayAndShowsAnotherDayWhenTapped() {
        login("13800138003");
        BcsBean bcs = schedule("b103");
        // A b103 order is placed and marked paid through the API. The ticket screen is then opened
        // on the first ticket that `getTickets(1)` returns.
        String oId = PassengerAPIWrapper.getInstance().getPrepaymentOrder("r01", "b103", 2, null, 15000, 15000, "",
                "s01", "合肥站", "s08", "科学大道", "18:00", 2, bcs.smId).blockingFirst().orderId;
        assertTrue(server.markPaid(oId));
        MonthTicketBean bean = PassengerAPIWrapper.getInstance().getTickets(1).blockingFirst().mdata.get(0);
        MonthTicketActivity ticket = start(MonthTicketActivity.class, c -> MonthTicketActivity.start(c, bean));
        waitFor(() -> text(ticket, R.id.month_ticket_plate).startsWith("皖A88002 "));
        RecyclerView grid = view(ticket, R.id.month_ticket_recycler);
        LocalDate today = LocalDate.now();
        MonthScheduleAdapter days = (MonthScheduleAdapter) grid.getAdapter();
        // For a ticket covering this month, the grid opens with today's cell selected.
        assertTrue(cellOf(days, today.toString()).select);
        String todayCode = text(ticket, R.id.month_ticket_code);

        // The other day stays in the same month: on the 1st it is the 2nd, and on any other day it
        // is the day before, for example the 14th when today is the 15th.
        LocalDate other = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);
        click(dayCell(grid, other.toString()));
        // The code shown depends on the selected day, so tapping another day changes it, and
        // selection moves off today.
        waitFor(() -> !todayCode.equals(text(ticket, R.id.month_ticket_code)));
        assertTrue(cellOf(days, other.toString()).select);
        assertFalse(cellOf(days, today.toString()).select);
    }

    private MonthTicketDetailActivity openDetail(String bcid) {
        // The first route from `getRoutes` is taken as r01. The departure time passed depends on
        // the schedule, 18:00 for b103 and 07:00 otherwise, and both cases ride from s01 合肥站 to
        // s08 科学大道.
        RouteBean r01 = PassengerAPIWrapper.getInstance().getRoutes().blockingFirst().get(0);
        return start(MonthTicketDetailActivity.class, c -> MonthTicketDetailActivity.actionStart(c, schedule(bcid), r01,
                "s01", "合肥站", bcid.equals("b103") ? "18:00" : "07:00", "s08", "科学大道"));
    }

    private static BcsBean schedule(String bcid) {
        // Looks the schedule up by id among route r01's schedules; an unknown id fails the test.
        for (BcsBean b : PassengerAPIWrapper.getInstance().getRouteDetail("r01", 1, 0).blockingFirst().bcs) {
            if (b.bcid.equals(bcid)) return b;
        }
        throw new AssertionError("no schedule " + bcid);
    }

    private static PurchaseDateBean cellOf(MonthScheduleAdapter days, String dda) {
        // The cell's `dda` string must match the date exactly, in the form yyyy-MM-dd.
        for (PurchaseDateBean d : days.purchaseDateBeen) {
            if (d.dda.equals(dda)) return d;
        }
        throw new AssertionError("no cell " + dda);
    }

    private static View dayCell(RecyclerView grid, String dda) {
        MonthScheduleAdapter days = (MonthScheduleAdapter) grid.getAdapter();
        // The grid row is found by the bean's index in `purchaseDateBeen`, so this relies on rows
        // being in the same order as that list.
        return row(grid, days.purchaseDateBeen.indexOf(cellOf(days, dda)));
    }

}
