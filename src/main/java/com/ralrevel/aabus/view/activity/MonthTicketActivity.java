/*
 * Monthly bus ticket screen. It is started with a MonthTicketBean extra, builds a 42-cell calendar
 * for the ticket's month, and asks the presenter for that month's purchase dates. When the dates
 * arrive it selects a default day, and the presenter answers each request for day details through
 * loadScheduleDetail. The chosen day's bus number, status, notice and ticket code then fill the
 * lower panel. The presenter is both called by this activity and calls back into it through
 * IMonthTicketView.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.MonthScheduleDetailResponse;
import com.ralrevel.aabus.bean.MonthTicketBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.presenter.IMonthTicketView;
import com.ralrevel.aabus.presenter.MonthTicketPresenter;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.MonthScheduleAdapter;
import com.ralrevel.aabus.view.custom.ScrollingImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthTicketActivity extends BaseMvpActivity <IMonthTicketView, MonthTicketPresenter> implements IMonthTicketView{
    @Bind(R.id.month_ticket_month)
    TextView monthTicketMonth;
    @Bind(R.id.month_ticket_recycler)
    RecyclerView monthTicketRecycler;
    @Bind(R.id.month_ticket_phone)
    TextView monthTicketPhone;
    @Bind(R.id.month_ticket_notice)
    TextView monthTicketNotice;
    @Bind(R.id.month_ticket_plate)
    TextView monthTicketPlate;
    @Bind(R.id.month_ticket_code)
    TextView monthTicketCode;
    @Bind(R.id.month_ticket_code_notice)
    TextView monthTicketCodeNotice;
    @Bind(R.id.month_ticket_scroll_img)
    ScrollingImageView monthTicketScrollImg;
    /**
     * Calendar cells, built by initCalender before the adapter is created. The adapter is given
     * this list at construction.
     */
    private List<PurchaseDateBean> mPurchaseDateBeen = new ArrayList<>();
    private MonthScheduleAdapter mMonthScheduleAdapter;
    private MonthTicketBean mMonthTicketBean;

    /**
     * The extra is read back in initView under the same key and cast to MonthTicketBean, so the
     * two keys must stay identical.
     */
    public static void start(Context context, MonthTicketBean bean) {
        Intent intent = new Intent(context, MonthTicketActivity.class);
        intent.putExtra("MonthTicketBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_month_ticket;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("车票");
        // initView has to run first because it sets mMonthTicketBean, and the next line reads its
        // bcId.
        initView();
        getPresenter().getMonthTicketPurchaseDate(mMonthTicketBean.bcId);
    }

    private void initView() {
        // Must come before initCalender, which parses this bean's mTime.
        mMonthTicketBean = (MonthTicketBean) getIntent().getSerializableExtra("MonthTicketBean");
        initCalender();
        monthTicketMonth.setText(mMonthTicketBean.mTime);
        mMonthScheduleAdapter = new MonthScheduleAdapter(mPurchaseDateBeen);
        // Cells with an empty dId have no schedule, so the panel is cleared locally. Otherwise the
        // details come back through loadScheduleDetail.
        mMonthScheduleAdapter.setOnItemClickListener(dId -> {
            if (TextUtils.isEmpty(dId)){
                updateScheduleDetail(null);
            }else {
                getPresenter().getMonthScheduleDetail(dId);
            }
        });
        monthTicketRecycler.setAdapter(mMonthScheduleAdapter);
        // Seven columns give one row per week, and the 42 cells fill six rows.
        monthTicketRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        monthTicketPhone.setText(ShowUtil.formatPhone(SpUtils.getPassenger().phone));
    }

    /**
     * Fills mPurchaseDateBeen with 42 cells: trailing days of the previous month, every day of the
     * ticket month (flag true), then leading days of the next month. Example: a 30-day month
     * starting on a Wednesday, after a 31-day month, gives 3 cells (29, 30, 31), then days 1 to
     * 30, then 9 cells of the next month. A malformed mTime throws, and the catch leaves whatever
     * cells were already added.
     */
    private void initCalender() {
        try {
            Calendar cal = Calendar.getInstance();
            // 按车票月份设置年月
            if (!TextUtils.isEmpty(mMonthTicketBean.mTime)) {
                // 先置为一日，避免月末日期溢出到下个月
                cal.set(Calendar.DAY_OF_MONTH, 1);
                // The year comes from the first four characters of mTime, and the month from
                // everything after index 5, converted to Calendar's 0-based months.
                cal.set(Calendar.YEAR, Integer.parseInt(mMonthTicketBean.mTime.substring(0, 4)));
                cal.set(Calendar.MONTH, Integer.parseInt(mMonthTicketBean.mTime.substring(5, mMonthTicketBean.mTime.length())) - 1);
            }
            // 获得本月天数
            int monthLength = cal.getActualMaximum(Calendar.DATE);

            // Also needed when mTime is empty, because cal still holds today's date.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // 本月一日位于本周几:从周日开始
            int weekOfFirstDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
            int month = cal.get(Calendar.MONTH);
            // For January, month - 1 is -1, and the default lenient Calendar rolls this to
            // December of the previous year. getDateStr reads YEAR from cal, so those cells get
            // the earlier year.
            cal.set(cal.get(Calendar.YEAR), month - 1, 1);
            int monthLengthBefore = cal.getActualMaximum(Calendar.DATE);
            for (int i = 0; i < weekOfFirstDay; i++) {
                mPurchaseDateBeen.add(i, new PurchaseDateBean(getDateStr(cal, cal.get(Calendar.MONTH) + 1, monthLengthBefore - weekOfFirstDay + i + 1), -1, false));
            }
            // Returns cal to the ticket month. For January, cal is in the previous year, so month
            // 12 rolls forward to January of the ticket year.
            cal.set(cal.get(Calendar.YEAR), (month == 0 ? month+12 : month), 1);
            for (int i = 0; i < monthLength; i++) {
                mPurchaseDateBeen.add(weekOfFirstDay + i, new PurchaseDateBean(getDateStr(cal, cal.get(Calendar.MONTH) + 1, i + 1), -1, true));
            }
            // For December, month + 1 is 12, which rolls into January of the next year.
            cal.set(cal.get(Calendar.YEAR), month + 1, 1);
            int listSize = mPurchaseDateBeen.size();
            for (int i = 0; i < 42 - listSize; i++) {
                mPurchaseDateBeen.add(listSize + i, new PurchaseDateBean(getDateStr(cal, cal.get(Calendar.MONTH) + 1, i + 1), -1, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument shows the grey "no schedule today" state and hides the code notice.
     * Otherwise the panel shows the bus number plus status, a notice for the status, and the
     * ticket code in large green text.
     */
    private void updateScheduleDetail(MonthScheduleDetailResponse scheduleDetailBean) {
        if (scheduleDetailBean == null) {
            monthTicketPlate.setText(null);
            monthTicketNotice.setText(null);
            monthTicketCode.setTextSize(20);
            monthTicketCode.setText("今日无排班");
            monthTicketCode.setTextColor(Color.parseColor("#999999"));
            monthTicketCodeNotice.setVisibility(View.GONE);
        } else {
            // Each span below starts at busNo.length(), so only the space and the status text are
            // coloured. busNo must not be null here.
            SpannableString spVehicleNum = new SpannableString(scheduleDetailBean.busNo+" "+ scheduleDetailBean.getStatus());
            switch (scheduleDetailBean.status) {
                case 0:
                    spVehicleNum.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), scheduleDetailBean.busNo.length(), spVehicleNum.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    monthTicketNotice.setText("请提前5分钟在上车站点候车！");
                    monthTicketNotice.setTextColor(Color.parseColor("#ffb90f"));
                    break;
                case 1:
                    spVehicleNum.setSpan(new ForegroundColorSpan(Color.parseColor("#1fbe6e")), scheduleDetailBean.busNo.length(), spVehicleNum.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    monthTicketNotice.setText("请在线路车辆中查看车辆实时位置");
                    monthTicketNotice.setTextColor(Color.parseColor("#333333"));
                    break;
                // Status 2 is handled the same way as status 1.
                case 2:
                    spVehicleNum.setSpan(new ForegroundColorSpan(Color.parseColor("#1fbe6e")), scheduleDetailBean.busNo.length(), spVehicleNum.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    monthTicketNotice.setText("请在线路车辆中查看车辆实时位置");
                    monthTicketNotice.setTextColor(Color.parseColor("#333333"));
                    break;
                case 3:
                    spVehicleNum.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), scheduleDetailBean.busNo.length(), spVehicleNum.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    monthTicketNotice.setText(null);
                    break;
                // Unknown statuses get no colour span, and their notice is cleared.
                default:
                    monthTicketNotice.setText(null);
                    break;
            }
            monthTicketPlate.setText(spVehicleNum);
            monthTicketCode.setText(scheduleDetailBean.tCode);
            monthTicketCode.setTextSize(50);
            monthTicketCode.setTextColor(Color.parseColor("#1FBE6E"));
            monthTicketCodeNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * month is 1-based. Month and day are zero-padded, so month 3, day 7 gives YEAR-03-07.
     */
    private String getDateStr(Calendar calendar, int month, int day) {
        return calendar.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The scrolling image runs only while the activity is visible, and onStop stops it.
        monthTicketScrollImg.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        monthTicketScrollImg.stop();
    }

    @Override
    protected MonthTicketPresenter createPresenter() {
        return new MonthTicketPresenter(this);
    }

    @Override
    public void loadPurchaseDate(List<PurchaseDateBean> mMonthTicketBeen) {
        mMonthScheduleAdapter.update(mMonthTicketBeen);
        if (ShowUtil.currentMonth(mMonthTicketBean.mTime)) {
            for (int i = 0; i < mMonthScheduleAdapter.purchaseDateBeen.size(); i++) {
                if (ShowUtil.isToday(mMonthScheduleAdapter.purchaseDateBeen.get(i).dda)) {
                    updateMonthSchedule(i);
                    return;
                }
            }
        } else {
            for (int i = 0; i < mMonthScheduleAdapter.purchaseDateBeen.size(); i++) {
                if ((mMonthTicketBean.mTime + "-01").equals(mMonthScheduleAdapter.purchaseDateBeen.get(i).dda)) {
                    updateMonthSchedule(i);
                    return;
                }
            }
        }
    }

    /**
     * The detail request and the selected flag apply to the cell at position. notifyItemChanged
     * redraws only that cell.
     */
    private void updateMonthSchedule(int position) {
        if (!TextUtils.isEmpty(mMonthScheduleAdapter.purchaseDateBeen.get(position).dId)) {
            getPresenter().getMonthScheduleDetail(mMonthScheduleAdapter.purchaseDateBeen.get(position).dId);
        } else {
            updateScheduleDetail(null);
        }
        mMonthScheduleAdapter.purchaseDateBeen.get(position).select = true;
        mMonthScheduleAdapter.notifyItemChanged(position);
    }

    @Override
    public void loadScheduleDetail(MonthScheduleDetailResponse data) {
        updateScheduleDetail(data);
    }

}
