/*
 * Drives the travel tab and the ride screen against the test server. Helper methods place orders
 * through the passenger API, the server marks some of them paid, and the tests then read the
 * ticket list, the ticket-code dialog, the ride map and its status line. The JVM's default time
 * zone is shifted so the app's clock reads a chosen time near 18:10. findZone must run before any
 * call to clock, and realClock puts the zone back after each test. Rows are scrolled into view
 * before their views are read, and the bus is found among the map's markers by its extra info.
 */
package com.ralrevel.aabus.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.ralrevel.aabus.AppTestBase;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.api.PassengerAPIWrapper;
import com.ralrevel.aabus.bean.BcsBean;
import com.ralrevel.aabus.bean.DidBean;
import com.ralrevel.aabus.bean.MonthTicketBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MainActivity;
import com.ralrevel.aabus.view.activity.MonthTicketActivity;
import com.ralrevel.aabus.view.activity.RidingDetailActivity;
import com.ralrevel.aabus.view.activity.ShowCarActivity;
import com.ralrevel.aabus.view.adpater.FragmentTicketAdapter;
import com.ralrevel.aabus.view.fragment.TravelPersonalFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.fragment;
import static com.ralrevel.aabus.AppRunner.returnTo;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static com.ralrevel.aabus.AppRunner.texts;
import static com.ralrevel.aabus.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The travel tab. Route 1's 18:00 run (b103, 46 minutes, month tickets for this month) is the ride
 * on the road: the default time zone is moved so that the app's and the server's clock read 18:10
 * (or the minutes a test asks for) whatever the real hour.
 */
public class TravelJobTest extends AppTestBase {
    /**
     * Captured when the class loads, before any test shifts the zone, so realClock can restore the
     * machine's own zone.
     */
    private static final TimeZone REAL = TimeZone.getDefault();
    /**
     * Minutes to add to UTC so that the clock reads 18:10, kept in -720..719 so the offset stays
     * within GMT±12:00.
     */
    private static int tenPastSix;

    /**
     * The offset is computed once for the class, so the shifted clock reads 18:10 only at that
     * moment and then advances with real time.
     */
    @BeforeClass
    public static void findZone() {
        int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        // 18 * 60 + 10 is 1090, the minute of day for 18:10. Example: at 02:00 UTC, now is 120,
        // and (1090 - 120 + 720) mod 1440 - 720 gives -470, so the zone is GMT-07:50 and the clock
        // reads 18:10 on the previous day. At 12:00 UTC the result is +370, which is GMT+06:10.
        tenPastSix = Math.floorMod(18 * 60 + 10 - now + 720, 1440) - 720;
    }

    /** Sets the clock to 18:10 plus the given minutes, on the same day. */
    private static void clock(int minutes) {
        int o = tenPastSix + minutes;
        // The sign is written separately and both parts use the absolute value; formatting o
        // directly would give text such as "+-07:-50" for a negative offset. Example: o = -470
        // gives "GMT-07:50".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", o < 0 ? "-" : "+", Math.abs(o) / 60, Math.abs(o) % 60)));
    }

    @After
    public void realClock() {
        // The default zone is global to the JVM, so without this reset one test's shifted clock
        // would leak into the tests that run after it.
        TimeZone.setDefault(REAL);
    }

    private final PassengerAPIWrapper api = PassengerAPIWrapper.getInstance();

    /** Orders tickets on route 1 (四牌楼 to 大蜀山) for the early run's first n sale days; returns the order id. */
    private String orderSingles(int n) {
        // The first run in the route detail is the early run; its price and start time are reused
        // for the order below.
        BcsBean early = api.getRouteDetail("r01", 1, 2).blockingFirst().bcs.get(0);
        List<PurchaseDateBean> days = api.getTicketPurchaseDate(early.bcid).blockingFirst();
        DidBean[] ords = new DidBean[n];
        // Takes the first n sale days, so the route must offer at least n of them; otherwise get
        // throws.
        for (int i = 0; i < n; i++) ords[i] = new DidBean(days.get(i).dId);
        // The price is the single fare times the count; for example, n = 2 charges twice bcPrice.
        // No month id is passed, because these are single tickets.
        return api.getPrepaymentOrder("r01", early.bcid, 2, Arrays.asList(ords), n * early.bcPrice, n * early.bcPrice, "",
                "s04", "四牌楼", "s07", "大蜀山", early.bcSt, 1, null).blockingFirst().orderId;
    }

    /** Orders this month's ticket for route 1's 18:00 run, 三孝口 to 科学大道; returns the order id. */
    private String orderMonth() {
        // The third run in the route detail is the 18:00 run that the class comment describes.
        BcsBean late = api.getRouteDetail("r01", 1, 2).blockingFirst().bcs.get(2);
        // No sale days are sent; the order is tied to the month through late.smId and charged the
        // month price.
        return api.getPrepaymentOrder("r01", late.bcid, 2, null, late.monthPrice, late.monthPrice, "",
                "s03", "三孝口", "s08", "科学大道", "18:18", 2, late.smId).blockingFirst().orderId;
    }

    private static RecyclerView ticketList(MainActivity main) {
        // Lets the fragment chosen by the menu get attached first, because getView is read
        // straight afterwards.
        settle(100);
        return fragment(main.getSupportFragmentManager(), TravelPersonalFragment.class).getView().findViewById(R.id.base_recycler);
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView binds holders only for laid-out positions, so the list scrolls first;
        // without that, findViewHolderForAdapterPosition gives null for rows below the screen.
        list.scrollToPosition(i);
        settle(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static Marker bus(Activity ride) {
        BaiduMap map = ((MapView) ride.findViewById(R.id.riding_detail_map)).getMap();
        // The bounds are built from the map's own markers, so every marker is checked. Each marker
        // is expected to carry extra info.
        for (Marker m : map.getMarkersInBounds(map.getMapStatusLimit())) {
            // The marker whose index is -1 is the bus; the method returns null when no such marker
            // is on the map.
            if (m.getExtraInfo().getInt("index") == -1) return m;
        }
        return null;
    }

    private static String code(Dialog d) {
        return ((TextView) d.findViewById(R.id.dialog_ticket_show_code)).getText().toString();
    }

    @Test
    public void seeMyTicketsTheirCodeTheRideAndTheBus() {
        // With the clock at 18:10, the 18:00 run is ten minutes into its trip.
        clock(0);
        MainActivity main = openMain();
        BottomNavigationView menu = view(main, R.id.main_menu);
        menu.setSelectedItemId(R.id.main_menu_travel);
        RecyclerView list = ticketList(main);
        // When no user is logged in, the list has a single empty row, and that row's buy button
        // leads to the login screen.
        waitFor(() -> texts(main).contains("您未登录，暂无法查看车票"));
        click(row(list, 0).findViewById(R.id.ticket_empty_buy));
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        logIn(login, "13800138000");
        returnTo(main);
        waitFor(() -> texts(main).contains("暂无未乘坐车票"));

        // Two single tickets and a month ticket are ordered and paid. The extra one-ticket order
        // stays unpaid, so it must not add a row.
        String singles = orderSingles(2), month = orderMonth();
        orderSingles(1);
        assertTrue(server.markPaid(singles));
        assertTrue(server.markPaid(month));
        // The list has not been reloaded yet, so row 0 is still the empty row. Its buy button
        // switches the menu to the main tab, which the next assertion checks.
        click(row(list, 0).findViewById(R.id.ticket_empty_buy));
        settle(100);
        assertEquals(R.id.main_menu_main, menu.getSelectedItemId());
        menu.setSelectedItemId(R.id.main_menu_travel);
        // Coming back to the tab reloads the list. Three rows means the month ticket plus the two
        // paid singles; the 18:18 三孝口 text belongs to the month row at the top.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && texts(main).contains("18:18  三孝口"));
        // Taken from the API so that the codes and dates shown can be compared with the server's
        // own order of tickets.
        List<TicketBean> tickets = api.getTickets(1).blockingFirst().data;
        assertTrue(texts(main).containsAll(Arrays.asList("18:00始发", "晚班", "皖A·88002", "18:46  科学大道")));
        // Row 1 is the first single ticket, on the 07:00 early run.
        View first = row(list, 1);
        assertTrue(texts(main).containsAll(Arrays.asList("07:00始发", "早班", "07:12  四牌楼", "07:36  大蜀山")));
        assertTrue(((TextView) first.findViewById(R.id.ticket_item_date)).getText().toString().startsWith(tickets.get(0).bcDate.substring(5)));

        click(first.findViewById(R.id.ticket_item_show_ticket));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(tickets.get(0).tcode, code(dialog));
        // The phone number used at login is shown with its middle four digits masked.
        assertEquals("138****8000", ((TextView) dialog.findViewById(R.id.dialog_ticket_show_info)).getText().toString());
        // Tapping the dialog's layout closes it.
        click(dialog.findViewById(R.id.ticket_show_layout));
        assertFalse(dialog.isShowing());
        click(first.findViewById(R.id.ticket_item_carNo));
        Activity car = follow(main);
        assertTrue(car instanceof ShowCarActivity);
        // The car image is addressed relative to the test server's URL.
        assertEquals(server.url() + "img/bus.png", car.getIntent().getStringExtra("IMG"));

        // Row 0, the month ticket on the 18:00 run, opens the ride screen for that run.
        click(row(list, 0).findViewById(R.id.ticket_item_show_line));
        Activity ride = follow(main);
        assertTrue(ride instanceof RidingDetailActivity);
        // The status is "已发车" because the clock at 18:10 is past the 18:00 departure.
        waitFor(() -> "已发车".equals(this.<TextView>view(ride, R.id.riding_detail_bcStatus).getText().toString()));
        assertEquals("三孝口", this.<TextView>view(ride, R.id.riding_detail_get_on).getText().toString());
        assertEquals("科学大道", this.<TextView>view(ride, R.id.riding_detail_get_off).getText().toString());
        waitFor(() -> bus(ride) != null);
        LatLng at = bus(ride).getPosition();
        // Waits for the bus to move away from its first latitude, which shows that its position
        // keeps being updated.
        waitFor(() -> bus(ride).getPosition().latitude != at.latitude);
        BaiduMap map = this.<MapView>view(ride, R.id.riding_detail_map).getMap();
        for (Marker m : map.getMarkersInBounds(map.getMapStatusLimit())) {
            int i = m.getExtraInfo().getInt("index");
            // Only indices 2 and 4 are checked: the marker at 2 carries the get-on icon and the
            // marker at 4 the get-off icon.
            if (i == 2 || i == 4) assertEquals(i == 2 ? R.mipmap.icon_get_on : R.mipmap.icon_get_off, m.getIcon().getResId());
        }
        // The floating button reveals the stop list, where the boarding stop is labelled "上车".
        click(ride, R.id.riding_detail_floating);
        assertEquals(View.VISIBLE, this.<View>view(ride, R.id.riding_detail_zds_recycler).getVisibility());
        assertTrue(texts(ride).containsAll(Arrays.asList("18:12    四牌楼", "18:18    三孝口", "上车")));
        click(ride, R.id.riding_detail_carNo);
        assertTrue(follow(ride) instanceof ShowCarActivity);

        returnTo(main);
        // For a month ticket, the show-ticket button opens MonthTicketActivity instead of the code
        // dialog.
        click(row(list, 0).findViewById(R.id.ticket_item_show_ticket));
        Activity monthTicket = follow(main);
        assertTrue(monthTicket instanceof MonthTicketActivity);
    }

    private Activity ride(Consumer<Context> starter) {
        Activity ride = start(RidingDetailActivity.class, starter);
        // Waits until the status line has been filled in, then settles another 3.5 seconds, so
        // that the null bus checks which follow cannot pass just because they ran too early.
        waitFor(() -> this.<TextView>view(ride, R.id.riding_detail_bcStatus).getText().length() > 0);
        settle(3500);
        return ride;
    }

    @Test
    public void theBusIsFollowedOnlyWhileTheRideIsOnTheRoadToday() {
        // 18:10 minus 70 minutes is 17:00, before the 18:00 departure, so the status is "未发车" and
        // no bus is shown.
        clock(-70);
        login("13800138000");
        server.markPaid(orderMonth());
        server.markPaid(orderSingles(1));
        // Both beans are read once, before the clock moves, and are then reused for every ride
        // screen started below.
        MonthTicketBean month = api.getTickets(1).blockingFirst().mdata.get(0);
        TicketBean tomorrow = api.getTickets(1).blockingFirst().data.get(0);
        Activity ride = ride(c -> RidingDetailActivity.actionStart(c, month));
        assertEquals("未发车", this.<TextView>view(ride, R.id.riding_detail_bcStatus).getText().toString());
        assertNull(bus(ride));

        // 18:10 plus 50 minutes is 19:00, after the 46-minute run has reached its end at 18:46, so
        // the status is "已到达".
        clock(50);
        ride = ride(c -> RidingDetailActivity.actionStart(c, month));
        assertEquals("已到达", this.<TextView>view(ride, R.id.riding_detail_bcStatus).getText().toString());
        assertNull(bus(ride));

        clock(0);
        // At 18:10 the early-run single ticket, taken here as tomorrow's, is still "未发车": the bus
        // is followed only for a ride on the road today. Its boarding stop is 四牌楼.
        ride = ride(c -> RidingDetailActivity.actionStart(c, tomorrow));
        assertEquals("未发车", this.<TextView>view(ride, R.id.riding_detail_bcStatus).getText().toString());
        assertNull(bus(ride));
        assertEquals("四牌楼", this.<TextView>view(ride, R.id.riding_detail_get_on).getText().toString());
    }

    @Test
    public void aTicketCodeDialogShowsTheTicketTapped() {
        clock(0);
        login("13800138000");
        server.markPaid(orderSingles(2));
        MainActivity main = start(MainActivity.class);
        this.<BottomNavigationView>view(main, R.id.main_menu).setSelectedItemId(R.id.main_menu_travel);
        RecyclerView list = ticketList(main);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<TicketBean> tickets = api.getTickets(1).blockingFirst().data;
        click(row(list, 0).findViewById(R.id.ticket_item_show_ticket));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tickets.get(0).tcode, code(dialog));
        dialog.cancel(); // the back key
        // After the first dialog is cancelled, the latest dialog is a new one, and it must show
        // the second ticket's code rather than the first ticket's.
        click(row(list, 1).findViewById(R.id.ticket_item_show_ticket));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(tickets.get(1).tcode, code(ShadowDialog.getLatestDialog()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ticket_show_layout));

        // A list longer than the screen: the row of a month ticket without a car is reused below.
        server.markPaid(orderMonth());
        MonthTicketBean noCar = api.getTickets(1).blockingFirst().mdata.get(0);
        noCar.carNo = null;
        // Twelve singles and one month ticket give 13 rows, which is more than one screen holds,
        // so scrolling reuses view holders.
        List<TicketBean> many = new ArrayList<>(Collections.nCopies(12, tickets.get(0)));
        list.setAdapter(new FragmentTicketAdapter(main, many, new ArrayList<>(Collections.singletonList(noCar))));
        // Row 0 is the month ticket whose car number was set to null, so its car view is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ticket_item_carNo).getVisibility());
        for (int i = 1; i <= 12; i++) {
            // Each single row must show its car and start-time views again, even when its holder
            // last showed the hidden month row.
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.ticket_item_carNo).getVisibility());
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.ticket_item_st).getVisibility());
        }
    }
}
