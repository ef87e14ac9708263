/*
 * Shows a month calendar for one scheduled trip, lets the user pick travel days, prices them and
 * hands the picks on to order submission. initView reads the trip details from Intent extras,
 * fills a fixed 42-cell grid for the current month and wires the date adapter; the adapter's
 * selection callback keeps selectTickets and the price labels in step. The presenter is asked for
 * purchasable dates on creation, on every resume and on each confirm tap. Each answer lands in
 * loadPurchaseDate, which refreshes the grid, or, while checkTicket is set, checks that the chosen
 * days still have tickets before opening the order screen.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.BcsBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.presenter.ISelectTicketView;
import com.ralrevel.aabus.presenter.SelectTicketPresenter;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.view.adpater.TicketDateAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择车票月份日期
 */

public class SelectTicketActivity extends BaseMvpActivity<ISelectTicketView, SelectTicketPresenter> implements ISelectTicketView {

    @Bind(R.id.select_ticket_date)
    RecyclerView selectTicketDate;
    @Bind(R.id.select_ticket_month)
    TextView selectTicketMonth;
    @Bind(R.id.select_ticket_license)
    TextView selectTicketLicense;
    @Bind(R.id.select_ticket_price)
    TextView selectTicketPrice;
    @Bind(R.id.select_ticket_fare)
    TextView selectTicketFare;
    @Bind(R.id.select_ticket_sure)
    TextView selectTicketSure;

    /**
     * Backs the adapter created in initView and is the list that getSelectDate scans for chosen
     * cells.
     */
    private List<PurchaseDateBean> mPurchaseDateBeen = new ArrayList<>();
    private TicketDateAdapter ticketDateAdapter;
    private BcsBean bcsBean;//班次
    private String getOnZd;//上车站点
    private String getOnZdId;//上车站点id
    private String getOnTime;//上车时间
    private String getOffZd;//下车站点
    private String getOffZdId;//下车站点id
    private String getOffTime;//下车时间
    /**
     * Count of currently chosen days. The adapter callback raises and lowers it, and it is reset
     * to 0 when the grid is rebuilt after a shortfall.
     */
    private int selectTickets = 0;//购票数量
    private RouteBean routeBean;
    /**
     * Set by a confirm tap that triggers a fresh date request. While it is true, the next
     * loadPurchaseDate result decides whether to open the order screen, and further confirm taps
     * are ignored.
     */
    private boolean checkTicket;

    /**
     * Each extra key written here must match the key initView reads; the boarding time goes under
     * "arrivedTime".
     */
    public static void actionStart(Context context, BcsBean bcsBean, RouteBean routeBean,
                                   String getOnZdId, String getOnZd,  String getOnTime,
                                   String getOffZdId, String getOffZd, String getOffTime) {
        Intent intent = new Intent(context, SelectTicketActivity.class);
        intent.putExtra("RouteBean",routeBean);
        intent.putExtra("bcsBean",bcsBean);//班次信息
        intent.putExtra("getOnZdId",getOnZdId);//上车站点
        intent.putExtra("getOnZd",getOnZd);//上车站点
        intent.putExtra("arrivedTime",getOnTime);//上车时间
        intent.putExtra("getOffZdId",getOffZdId);//下车站点
        intent.putExtra("getOffZd",getOffZd);//下车站点
        intent.putExtra("getOffTime",getOffTime);//下车时间
        context.startActivity(intent);
    }

    @Override
    protected SelectTicketPresenter createPresenter() {
        return new SelectTicketPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_ticket;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.select_ticket));
        initView();
        if (null!=bcsBean){
            getPresenter().getTicketPurchaseDate(bcsBean.bcid);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        bcsBean = (BcsBean) getIntent().getSerializableExtra("bcsBean");
        routeBean = (RouteBean) getIntent().getSerializableExtra("RouteBean");
        getOnZd = getIntent().getStringExtra("getOnZd");
        getOnZdId = getIntent().getStringExtra("getOnZdId");
        getOnTime = getIntent().getStringExtra("arrivedTime");
        getOffZd = getIntent().getStringExtra("getOffZd");
        getOffZdId = getIntent().getStringExtra("getOffZdId");
        getOffTime = getIntent().getStringExtra("getOffTime");

        //显示月份日期
        initCalender();

        selectTicketMonth.setText(getMonthStr(new Date()));
        ticketDateAdapter = new TicketDateAdapter(mPurchaseDateBeen);
        selectTicketDate.setAdapter(ticketDateAdapter);
        // Seven columns make each row one week, which is why initCalender pads the list to 42
        // cells, six full rows.
        selectTicketDate.setLayoutManager(new GridLayoutManager(this, 7));
        // The callback reports a single cell toggling, so the count moves by exactly one each time
        // and both price labels are recomputed from it.
        ticketDateAdapter.setOnItemClickListener((position, isSelect) -> {
            if (isSelect) {
                selectTickets = selectTickets + 1;
            }else {
                selectTickets = selectTickets - 1;
            }
            updatePrice();
        });
        // With selectTickets still 0, this shows both prices as zero until a day is picked.
        updatePrice();
        // The whole license text is coloured and underlined so it reads as a link; taps on it go
        // to onViewClicked.
        SpannableString spannableString = new SpannableString(getString(R.string.ticket_license));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")),
                0, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.toString().length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectTicketLicense.setText(spannableString);

    }

    /**
     * 初始化当前月的日期
     */
    private void initCalender() {
        // Builds 42 cells: trailing days of the previous month up to the weekday of the 1st, every
        // day of this month, then leading days of next month. Example: a 31-day month whose 1st is
        // a Wednesday gives DAY_OF_WEEK 4 and first 3, so with a 30-day previous month the grid
        // starts 28, 29, 30. Days 1 to 31 then fill cells 3 to 33, and next month's days 1 to 8
        // complete the grid.
        try {
            Calendar calendar = Calendar.getInstance();
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DATE, 1);//1日
            // DAY_OF_WEEK is 1 for Sunday, so first counts the blank cells before the 1st in a
            // week that starts on Sunday.
            int first = calendar.get(Calendar.DAY_OF_WEEK) - 1;//第一天在星期几
            //上一个月份
            int lastMonth = calendar.get(Calendar.MONTH);
            calendar.set(calendar.get(Calendar.YEAR), lastMonth - 1, 1);// 月份减1
            int lastMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < first; i++) {//上个月补省略
                // Counts back from the previous month's last day so that the padding ends right
                // before the 1st.
                int day = lastMaxDay - first + i + 1;
                int month = calendar.get(Calendar.MONTH) + 1;
                mPurchaseDateBeen.add(i, new PurchaseDateBean(getDateStr(calendar, month, day), -1, false));
            }
            //当月
            calendar.set(calendar.get(Calendar.YEAR), lastMonth == 0 ? 12 : lastMonth, 1);//重置为当前月
            for (int i = 0; i < maxDay; i++) {//当月
                int day = i + 1;
                int month = calendar.get(Calendar.MONTH) + 1;
                // Only current-month cells get true as the third argument; the padding cells
                // before and after get false.
                mPurchaseDateBeen.add(i + first, new PurchaseDateBean(getDateStr(calendar, month, day), -1,true));
            }
            calendar.set(calendar.get(Calendar.YEAR), lastMonth + 1 , 1);//重置为下个月
            //下个月补序
            int nextCount = mPurchaseDateBeen.size();
            // Pads to 42 cells whatever the month's length, so the grid always has six rows.
            for (int i = 0; i < 42 - nextCount; i++) {
                int day = i + 1;
                int month = calendar.get(Calendar.MONTH) + 1;
                mPurchaseDateBeen.add(i + nextCount,new PurchaseDateBean(getDateStr(calendar, month, day), -1, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 当前日期的月份
     */
    private String getMonthStr(Date date) {
        return new SimpleDateFormat("yyyy年MM月").format(date);
    }

    /**
     * 更新价格
     */
    private void updatePrice() {
        if (null!=bcsBean){
           /* 价格以分为单位，显示金额时要除以100 */
            SpannableString spannableString = new SpannableString("现价：￥" +
                    ShowUtil.doubleToString(bcsBean.bcPrice / 100.0 * selectTickets));
            // Index 3 is the ￥ sign, so the colour covers the currency sign and the amount but not
            // the 现价： label.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")),
                    3, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectTicketPrice.setText(spannableString);
            SpannableString fareSpannableString = new SpannableString("原价：￥" +
                    ShowUtil.doubleToString(bcsBean.bcFare / 100.0 * selectTickets));
            fareSpannableString.setSpan(new StrikethroughSpan(), 0,
                    fareSpannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectTicketFare.setText(fareSpannableString);
        }
    }

    /**
     * @return yyyy-MM-dd，月和日小于10时补0
     */
    private String getDateStr(Calendar calendar, int month, int day) {
        // Pads month and day to two digits, so March 5 becomes year-03-05. The year comes from the
        // calendar, while month and day are passed in already 1-based.
        return calendar.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month) +
                "-" + (day < 10 ? "0" + day : day);
    }

    @OnClick({R.id.select_ticket_license, R.id.select_ticket_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_ticket_license:
                LicenseDialogActivity.actionStart(this, "file:///android_asset/ticket_notice.html", "购退票说明", 1);
                break;
            case R.id.select_ticket_sure://确定
                // Ignores further taps while a check is in flight; otherwise it requests fresh
                // dates and lets loadPurchaseDate decide what happens next.
                if (!checkTicket){
                    if (selectTickets > 0) {
                        getPresenter().getTicketPurchaseDate(bcsBean.bcid);
                        checkTicket = true;
                    } else {
                        toast("未选择购票日期");
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches each time the screen comes back to the front. On first launch this follows
        // the request already made in initViews.
        if (bcsBean!=null){
            getPresenter().getTicketPurchaseDate(bcsBean.bcid);
        }
    }

    @Override
    public void loadPurchaseDate(List<PurchaseDateBean> purchaseDateBeen) {
        // An empty list disables the confirm button and turns it grey. It is enabled again as soon
        // as a non-empty list arrives.
        if (purchaseDateBeen.size() != 0) {
            selectTicketSure.setClickable(true);
            selectTicketSure.setBackgroundResource(R.drawable.bg_green);
            if (checkTicket) {//点击确定
                checkTicket = false;
                // Checked against the list just fetched, so a chosen day whose tns is now 0 blocks
                // the order.
                if (validDate(purchaseDateBeen)) {//选择日期购票数足
                    OrderSubmitActivity.actionStart(this, bcsBean, routeBean, getSelectDate(),
                            getOnZdId, getOnZd, getOnTime, getOffZdId, getOffZd, getOffTime);
                } else {//已选择日期票数不足
                    selectTickets = 0;
                    updatePrice();
                    ticketDateAdapter.initDataAndClick(purchaseDateBeen);
                    toast("已选择日期票数不足,请重新选择");
                }
            } else {
                // Without a confirm tap, an existing selection is kept unless one of its days now
                // has tns 0. In that case the count and prices are reset and the grid is rebuilt
                // from the new data.
                if (getSelectDate().size() > 0) {//未点击确定,已选中日期
                    if (!validDate(purchaseDateBeen)){//已选择日期票数不足
                        selectTickets = 0;
                        updatePrice();
                        ticketDateAdapter.initDataAndClick(purchaseDateBeen);
                        toast("已选择日期票数不足,请重新选择");
                    }
                } else {//默认更新日期
                    ticketDateAdapter.update(purchaseDateBeen);
                }
            }
        } else {//已无票可购
            toast("暂无购票日期");
            selectTicketSure.setBackgroundResource(R.drawable.bg_gray);
            selectTicketSure.setClickable(false);
        }
    }

    /**
     * 验证已选日期是否都还有票
     */
    private boolean validDate(List<PurchaseDateBean> purchaseDateBeen){
        // A chosen day fails only when a fetched entry with the same dId has tns 0. Chosen days
        // missing from the fetched list pass, and an empty selection passes too.
        for (PurchaseDateBean s:getSelectDate()){
            for (PurchaseDateBean item:purchaseDateBeen){
                if (s.dId.equals(item.dId)&&item.tns==0){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取选中日期
     */
    private List<PurchaseDateBean> getSelectDate(){
        // Returns a new list on each call, holding the cells of mPurchaseDateBeen whose select
        // flag is set.
        List<PurchaseDateBean> purchaseDateBeens = new ArrayList<>();
        for (PurchaseDateBean s : mPurchaseDateBeen) {
            if (s.select) {
                purchaseDateBeens.add(s);
            }
        }
        return purchaseDateBeens;
    }

}
