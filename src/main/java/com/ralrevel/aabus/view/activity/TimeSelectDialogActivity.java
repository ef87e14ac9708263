/*
 * Shows a picker window pinned to the bottom of the screen and returns the chosen time to the
 * caller. The "type" extra picks the mode: 0 and 1 show year, month, day, hour and minute wheels
 * and check the choice against a return or start time passed in, while 2 shows only hour and
 * minute. onCreate inflates the layout and binds the views, and initWheel fills the wheels and
 * seeds the select* strings. Wheel listeners keep those strings current, and onViewClicked
 * validates them and finishes with a "Time" extra.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.ToastUtils;
import com.ralrevel.aabus.view.fragment.CharterFragment;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSelectDialogActivity extends Activity {


    @Bind(R.id.pop_time_hour)
    WheelView popTimeHour;
    @Bind(R.id.pop_time_min)
    WheelView popTimeMin;
    @Bind(R.id.pop_time_submit)
    Button popTimeSubmit;

    /**
     * Found by hand instead of by annotation, because the time-only layout lacks them; in type 2
     * they stay null.
     */
    private WheelView popTimeYear, popTimeMonth, popTimeDay;
    private String startTime, returnTime;
    /**
     * Zero-padded strings that mirror the wheels: month "01".."12", day, hour and minute two
     * digits each.
     */
    private String selectYear, selectMonth, selectDay, selectHour, selectMin;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra defaults to 1, so the full date picker is shown.
        type = getIntent().getIntExtra("type", 1);
        setContentView(type == 1 || type == 0 ?R.layout.popwindow_time_all:R.layout.popwindow_time);
        Window window = this.getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width set below reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口显示位置
        lp.gravity = Gravity.BOTTOM;
        //将属性设置给窗体
        window.setAttributes(lp);
        // Binding must follow setContentView, because the bound wheels and button come from
        // whichever layout was just inflated.
        ButterKnife.bind(this);
        if (type == 1 || type == 0) {
            popTimeYear = (WheelView) findViewById(R.id.pop_time_year);
            popTimeMonth = (WheelView) findViewById(R.id.pop_time_month);
            popTimeDay = (WheelView) findViewById(R.id.pop_time_day);
            // Type 0 gets the return time so the chosen departure can be checked against it; type
            // 1 gets the start time so a chosen return can be checked.
            if (type == 0) {
                returnTime = getIntent().getStringExtra("returnTime");
            } else if (type == 1) {
                startTime = getIntent().getStringExtra("startTime");
            }
        }
        initWheel();
    }

    private void initWheel() {


        // The default is now plus one day plus five minutes, for example 23:57 becomes 00:02 two
        // calendar days later, because the minute step rolls the date over.
        int min = 5;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        calendar.add(Calendar.MINUTE, min);
        selectYear = calendar.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, so 1 is added before padding: an index of 8 gives "09".
        selectMonth = calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : (calendar.get(Calendar.MONTH) + 1) + "";
        selectDay = calendar.get(Calendar.DATE) < 10 ? "0" + calendar.get(Calendar.DATE) : calendar.get(Calendar.DATE) + "";
        selectHour = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR_OF_DAY) + "";
        selectMin = calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) : calendar.get(Calendar.MINUTE) + "";

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.textColor = getResources().getColor(R.color.text_grey);
        style.holoBorderColor = getResources().getColor(R.color.tabText);
        style.backgroundColor = getResources().getColor(R.color.white);
        style.selectedTextColor = getResources().getColor(R.color.tabText);
        style.textAlpha = 1f;
        if (type == 1 || type == 0) {
            final List<String> yearList = new ArrayList<>();
            final List<String> monthList = new ArrayList<>();
            final List<String> dayList = new ArrayList<>();

            yearList.add(calendar.get(Calendar.YEAR) + "");
            // Only the default year and the next one are offered, with the first selected.
            yearList.add((calendar.get(Calendar.YEAR) + 1) + "");
            for (int i = 1; i < 13; i++) {
                monthList.add((i < 10 ? "0" : "") + i);
            }
            // The list starts sized to the default date's month, for example 28 entries for a
            // non-leap February, and is rebuilt when the year or month changes.
            for (int i = 1; i < calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
                dayList.add((i < 10 ? "0" : "") + i);
            }

            popTimeYear.setWheelAdapter(new ArrayWheelAdapter(this));
            popTimeYear.setSkin(WheelView.Skin.Holo);
            popTimeYear.setWheelData(yearList);
            popTimeYear.setLoop(false);
            popTimeYear.setSelection(0);
            popTimeYear.setStyle(style);
            popTimeMonth.setWheelAdapter(new ArrayWheelAdapter(this));
            popTimeMonth.setSkin(WheelView.Skin.Holo);
            popTimeMonth.setWheelData(monthList);
            popTimeMonth.setLoop(true);
            // The month list is in calendar order, so the zero-based Calendar.MONTH is also the
            // list position of the default month.
            popTimeMonth.setSelection(calendar.get(Calendar.MONTH));
            popTimeMonth.setStyle(style);
            popTimeDay.setWheelAdapter(new ArrayWheelAdapter(this));
            popTimeDay.setSkin(WheelView.Skin.Holo);
            popTimeDay.setWheelData(dayList);
            popTimeDay.setLoop(true);
            // The day listener reads dayList at call time; refreshDays refills this same list, so
            // positions stay in step after a resize.
            popTimeDay.setOnWheelItemSelectedListener((position, o1) -> selectDay = dayList.get(position));
            popTimeDay.setSelection(calendar.get(Calendar.DATE) - 1);
            popTimeDay.setStyle(style);
            // The year and month listeners rebuild the day list, because the number of days
            // depends on both; refreshDays parses selectDay, which has already been seeded above.
            popTimeYear.setOnWheelItemSelectedListener((position, o1) -> {
                selectYear = yearList.get(position);
                refreshDays(dayList);
            });
            popTimeMonth.setOnWheelItemSelectedListener((position, o1) -> {
                selectMonth = monthList.get(position);
                refreshDays(dayList);
            });
        }

        final List<String> hourList = new ArrayList<>();
        final List<String> minList = new ArrayList<>();
        // Hours run 00 to 23 and minutes 00 to 59, so HOUR_OF_DAY and MINUTE values are also their
        // own list positions.
        for (int i = 0; i < 24; i++) {
            hourList.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            minList.add((i < 10 ? "0" : "") + i);
        }


        popTimeHour.setWheelAdapter(new ArrayWheelAdapter(this));
        popTimeHour.setSkin(WheelView.Skin.Holo);
        popTimeHour.setWheelData(hourList);
        popTimeHour.setLoop(true);
        popTimeHour.setOnWheelItemSelectedListener((position, o1) -> selectHour = hourList.get(position));
        popTimeHour.setSelection(calendar.get(Calendar.HOUR_OF_DAY));
        popTimeHour.setStyle(style);
        popTimeMin.setWheelAdapter(new ArrayWheelAdapter(this));
        popTimeMin.setSkin(WheelView.Skin.Holo);
        popTimeMin.setWheelData(minList);
        popTimeMin.setStyle(style);
        popTimeMin.setLoop(true);
        popTimeMin.setOnWheelItemSelectedListener((position, o1) -> selectMin = minList.get(position));
        popTimeMin.setSelection(calendar.get(Calendar.MINUTE));

    }

    /**
     * Rebuilds the day wheel for the selected year and month, and pulls the selected day back to
     * the last valid day if it no longer exists.
     */
    private void refreshDays(List<String> dayList) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the year and month set next decide the
        // month length.
        c.clear();
        // The day is set to 1 so that a value such as 31 cannot spill into the next month before
        // getActualMaximum is read.
        c.set(Integer.parseInt(selectYear), Integer.parseInt(selectMonth) - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int i = 1; i < max + 1; i++) {
            dayList.add((i < 10 ? "0" : "") + i);
        }
        // For example, "31" with April selected gives max 30, so selectDay becomes
        // dayList.get(29), which is "30".
        if (Integer.parseInt(selectDay) > max) {
            selectDay = dayList.get(max - 1);
        }
        // The wheel is given the refilled list again and then pointed at the day, which may have
        // been clamped.
        popTimeDay.setWheelData(dayList);
        popTimeDay.setSelection(Integer.parseInt(selectDay) - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume is paired with the onPause below, so the analytics agent can record time
        // on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs through the bound submit button; no result is set until the selection passes the checks
     * for its mode.
     */
    @OnClick(R.id.pop_time_submit)
    public void onViewClicked() {
        if (type == 0) {
            // Checks the picked departure against the return time; the false flag selects the
            // direction that the toast below describes, departure before return.
            if (ShowUtil.isValidTime(returnTime, selectYear, selectMonth, selectDay, selectHour, selectMin, false)) {
                // The second check has to pass too; when it fails, the toast says the time must
                // fall between 24 hours and 30 days after now.
                if (ShowUtil.isValidTime(selectYear, selectMonth, selectDay, selectHour, selectMin)) {
                    Intent intent = new Intent(this, CharterFragment.class);
                    // Builds "yyyy-MM-dd HH:mm" from the padded parts, for example "2" parts:
                    // year, "09", "05", "14", "30" give year-09-05 14:30.
                    intent.putExtra("Time", selectYear + "-" + selectMonth + "-" + selectDay + " " + selectHour + ":" + selectMin);
                    setResult(0, intent);
                    finish();
                } else {
                    ToastUtils.showShortToast("选择时间应为晚于当前时间24小时~30天内");
                }
            } else {
                ToastUtils.showShortToast("出发时间应早于返程时间");
            }
        } else if (type == 1) {
            // Type 1 reverses the check with the true flag: the picked time is a return, which
            // must come after startTime.
            if (ShowUtil.isValidTime(startTime, selectYear, selectMonth, selectDay, selectHour, selectMin, true)) {
                if (ShowUtil.isValidTime(selectYear, selectMonth, selectDay, selectHour, selectMin)) {
                    Intent intent = new Intent(this, CharterFragment.class);
                    intent.putExtra("Time", selectYear + "-" + selectMonth + "-" + selectDay + " " + selectHour + ":" + selectMin);
                    setResult(0, intent);
                    finish();
                } else {
                    ToastUtils.showShortToast("选择时间应为晚于当前时间24小时~30天内");
                }
            } else {
                ToastUtils.showShortToast("返程时间应晚于出发时间");
            }
        } else if (type == 2) {
            Intent intent = new Intent(this, CustomRouteActivity.class);
            intent.putExtra("Time", selectHour + ":" + selectMin);
            setResult(0, intent);
            finish();
        }
    }
}
