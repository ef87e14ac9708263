/*
 * Shows a picker pinned to the bottom of the screen with up to three wheels filled from string
 * lists in the launching intent, and returns the chosen positions on confirm. onCreate sizes the
 * window, binds views, arms a one-second delay before confirming is allowed, then initWheel loads
 * lists, start positions and the loop flag from the intent. Each wheel's listener writes its
 * position into selectPos1–3, which onViewClicked reads. Depending on intent extras, confirming
 * checks positions against each other, against the clock, or passes slices of the selected items
 * to ShowUtil.isValidTime; a failed check shows a toast and keeps the dialog open.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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

public class ThreeListSelectDialogActivity extends Activity {

    /**
     * Intent extra keys shared with the caller: DATA keys carry string array lists, SELECT keys
     * carry int positions, both on launch and in the result intent.
     */
    public static final String LIST_DATA_ONE = "listData1";
    public static final String LIST_SELECT_ONE = "selectData1";
    public static final String LIST_DATA_TWO = "listData2";
    public static final String LIST_SELECT_TWO = "selectData2";
    public static final String LIST_DATA_THREE = "listData3";
    public static final String LIST_SELECT_THREE = "selectData3";
    public static final String LIST_LOOP = "loop";
    public static final String LIST_TITLE = "title";
    // 设置是否比较列表1和列表2的大小
    public static final String COMPARE_TWO_LIST = "compareTwoList";
    // 设置比较列表1和列表2大小时提示的内容
    public static final String COMPARE_NOTICE = "compareNotice";
    // 设置是否比较列表1选中时间和当前时间
    public static final String COMPARE_CURRENT_TIME = "compareCurrentTime";
    // 与所选时间比较的出发时间和返程时间
    public static final String COMPARE_START_TIME = "compareStartTime";
    public static final String COMPARE_END_TIME = "compareEndTime";
    // 选择是出发时间还是返程时间
    public static final String SELECT_TIME_TYPE = "selectTimeType";
    @Bind(R.id.bottom_sheet_head_cancel)
    TextView bottomSheetHeadCancel;
    @Bind(R.id.bottom_sheet_head_title)
    TextView bottomSheetHeadTitle;
    @Bind(R.id.bottom_sheet_head_sure)
    TextView bottomSheetHeadSure;
    @Bind(R.id.bottom_sheet_list_two_wheel_one)
    WheelView bottomSheetListTwoWheelOne;
    @Bind(R.id.bottom_sheet_list_two_wheel_two)
    WheelView bottomSheetListTwoWheelTwo;
    @Bind(R.id.bottom_sheet_list_two_wheel_three)
    WheelView bottomSheetListTwoWheelThree;

    /**
     * Replaced in initWheel by whatever the intent carries, which is null for a list the caller
     * did not send.
     */
    private List<String> data1 = new ArrayList<>();
    private List<String> data2 = new ArrayList<>();
    private List<String> data3 = new ArrayList<>();
    /**
     * Seeded from the SELECT extras with a default of 0 and updated by each wheel's listener. The
     * confirm handler validates and returns these values.
     */
    private int selectPos1;
    private int selectPos2;
    private int selectPos3;
    /**
     * Stays false for the first second after onCreate, so an early confirm tap only shows a toast.
     */
    private boolean clickable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_list_three);
        Window window = this.getWindow();
        // Zero decor padding plus full width, wrap height and bottom gravity make the activity sit
        // along the bottom edge like a sheet.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        ButterKnife.bind(this);

        bottomSheetHeadTitle.setText(getIntent().getStringExtra(LIST_TITLE));

        // The Handler is created on the main thread, so the flag flips there after 1000 ms.
        new Handler().postDelayed(() -> clickable = true, 1000);

        initWheel();

    }


    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();

        style.selectedTextSize = 18;
        style.textSize = 16;
        style.textColor = ContextCompat.getColor(this, R.color.text_grey);
        style.holoBorderColor = ContextCompat.getColor(this, R.color.bgColor);
        style.backgroundColor = ContextCompat.getColor(this, R.color.white);
        style.selectedTextColor = ContextCompat.getColor(this, R.color.text_green);
        style.textAlpha = 1;


        // A list missing from the intent leaves its wheel unconfigured, because each block below
        // is guarded by a null check.
        data1 = getIntent().getStringArrayListExtra(LIST_DATA_ONE);
        data2 = getIntent().getStringArrayListExtra(LIST_DATA_TWO);
        data3 = getIntent().getStringArrayListExtra(LIST_DATA_THREE);

        selectPos1 = getIntent().getIntExtra(LIST_SELECT_ONE, 0);
        selectPos2 = getIntent().getIntExtra(LIST_SELECT_TWO, 0);
        selectPos3 = getIntent().getIntExtra(LIST_SELECT_THREE, 0);


        if (data1 != null) {
            bottomSheetListTwoWheelOne.setWheelAdapter(new ArrayWheelAdapter(this));
            bottomSheetListTwoWheelOne.setSkin(WheelView.Skin.Holo);
            bottomSheetListTwoWheelOne.setWheelData(data1);
            bottomSheetListTwoWheelOne.setSelection(selectPos1);
            // Every configured wheel reads the same LIST_LOOP boolean.
            bottomSheetListTwoWheelOne.setLoop(getIntent().getBooleanExtra(LIST_LOOP, false));
            bottomSheetListTwoWheelOne.setOnWheelItemSelectedListener((position, o) -> selectPos1 = position);
            bottomSheetListTwoWheelOne.setStyle(style);
        }

        if (data2 != null) {
            // Wheels two and three are made visible only when they have data; wheel one's
            // visibility is left as the layout sets it.
            bottomSheetListTwoWheelTwo.setVisibility(View.VISIBLE);
            bottomSheetListTwoWheelTwo.setWheelAdapter(new ArrayWheelAdapter(this));
            bottomSheetListTwoWheelTwo.setSkin(WheelView.Skin.Holo);
            bottomSheetListTwoWheelTwo.setWheelData(data2);
            bottomSheetListTwoWheelTwo.setSelection(selectPos2);
            bottomSheetListTwoWheelTwo.setLoop(getIntent().getBooleanExtra(LIST_LOOP, false));
            bottomSheetListTwoWheelTwo.setOnWheelItemSelectedListener((position, o) -> selectPos2 = position);
            bottomSheetListTwoWheelTwo.setStyle(style);
        }

        if (data3 != null) {
            bottomSheetListTwoWheelThree.setVisibility(View.VISIBLE);
            bottomSheetListTwoWheelThree.setWheelAdapter(new ArrayWheelAdapter(this));
            bottomSheetListTwoWheelThree.setSkin(WheelView.Skin.Holo);
            bottomSheetListTwoWheelThree.setWheelData(data3);
            bottomSheetListTwoWheelThree.setSelection(selectPos3);
            bottomSheetListTwoWheelThree.setLoop(getIntent().getBooleanExtra(LIST_LOOP, false));
            bottomSheetListTwoWheelThree.setOnWheelItemSelectedListener((position, o) -> selectPos3 = position);
            bottomSheetListTwoWheelThree.setStyle(style);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Cancel closes without setting a result. Confirm runs the enabled checks in order and returns
     * at the first failure, so no later check runs after a toast.
     */
    @OnClick({R.id.bottom_sheet_head_cancel, R.id.bottom_sheet_head_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_sheet_head_cancel:
                finish();
                break;
            case R.id.bottom_sheet_head_sure:
                if (clickable) {
                    Intent intent = new Intent(this, CharterFragment.class);

                    // 比较开始时间和结束时间
                    if (getIntent().getBooleanExtra(COMPARE_TWO_LIST, false)) {
                        // Positions are compared, not item values: with selectPos1 = 3 and
                        // selectPos2 = 2 the confirm is refused, while equal positions pass.
                        if (selectPos1 > selectPos2) {
                            ToastUtils.showShortToast(getIntent().getStringExtra(COMPARE_NOTICE));
                            return;
                        }
                    }
                    // 比较所选时间和当前时间
                    if (getIntent().getBooleanExtra(COMPARE_CURRENT_TIME, false)) {
                        Calendar c = Calendar.getInstance();
                        int hour = c.get(Calendar.HOUR_OF_DAY);
                        int minute = c.get(Calendar.MINUTE);
                        // selectPos1 is compared directly with the hour of day, and selectPos2 *
                        // 30 with the minute. At 14:40, position 13 is refused. Position 14 with
                        // selectPos2 = 1 is also refused, because 40 > 30. Position 14 with
                        // selectPos2 = 2, or position 15, passes.
                        if (selectPos1 < hour) {
                            ToastUtils.showShortToast(getIntent().getStringExtra(COMPARE_NOTICE));
                            return;
                        } else if (selectPos1 == hour && minute > selectPos2 * 30) {
                            ToastUtils.showShortToast(getIntent().getStringExtra(COMPARE_NOTICE));
                            return;
                        }
                    }
                    // 比较出发时间和返程时间
                    if (getIntent().getStringExtra(SELECT_TIME_TYPE) != null && "START".equals(getIntent().getStringExtra(SELECT_TIME_TYPE))) {
                        // 出发时间应早于返程时间
                        if (!ShowUtil.isValidTime(getIntent().getStringExtra(COMPARE_END_TIME), data1.get(selectPos1).substring(0, 4), data1.get(selectPos1).substring
                                (5, 7), data1.get(selectPos1).substring(8, 10), data2.get(selectPos2).substring(0, 2), data3.get(selectPos3).substring(0, 2), false)) {
                            // The check above takes characters 0–3, 5–6 and 8–9 of the wheel-one
                            // item and the first two characters of the wheel-two and wheel-three
                            // items. Wheel-one items therefore need at least 10 characters and the
                            // others at least 2, and all three lists must be present.
                            ToastUtils.showShortToast("出发时间应早于返程时间");
                            return;
                        }
                        // 判断选择时间为晚于当前时间24小时30天内
                        if (!ShowUtil.isValidTime(data1.get(selectPos1).substring(0, 4), data1.get(selectPos1).substring
                                (5, 7), data1.get(selectPos1).substring(8, 10), data2.get(selectPos2).substring(0, 2), data3.get(selectPos3).substring(0, 2))) {
                            // The five-argument overload gets the same slices with no reference
                            // time; this message shows only when it returns false.
                            ToastUtils.showShortToast("选择时间应为晚于当前时间24小时" + "~" + "30天内");
                            return;
                        }
                    }
                    // START and BACK match only as exact, case-sensitive strings; any other value,
                    // or none, skips both branches. This branch differs from START only in
                    // comparing with COMPARE_START_TIME and passing true.
                    if (getIntent().getStringExtra(SELECT_TIME_TYPE) != null && "BACK".equals(getIntent().getStringExtra(SELECT_TIME_TYPE))) {
                        // 返程时间应晚于出发时间
                        if (!ShowUtil.isValidTime(getIntent().getStringExtra(COMPARE_START_TIME), data1.get(selectPos1).substring(0, 4), data1.get(selectPos1).substring
                                (5, 7), data1.get(selectPos1).substring(8, 10), data2.get(selectPos2).substring(0, 2), data3.get(selectPos3).substring(0, 2), true)) {
                            ToastUtils.showShortToast("返程时间应晚于出发时间");
                            return;
                        }
                        // 判断选择时间为晚于当前时间24小时30天内
                        if (!ShowUtil.isValidTime(data1.get(selectPos1).substring(0, 4), data1.get(selectPos1).substring
                                (5, 7), data1.get(selectPos1).substring(8, 10), data2.get(selectPos2).substring(0, 2), data3.get(selectPos3).substring(0, 2))) {
                            ToastUtils.showShortToast("选择时间应为晚于当前时间24小时" + "~" + "30天内");
                            return;
                        }
                    }
                    // All three positions are returned even when a list was absent, in which case
                    // that position is just its SELECT extra or 0.
                    intent.putExtra(LIST_SELECT_ONE, selectPos1);
                    intent.putExtra(LIST_SELECT_TWO, selectPos2);
                    intent.putExtra(LIST_SELECT_THREE, selectPos3);
                    // The result code passed is 0, and the caller reads the positions from the
                    // extras under the same SELECT keys.
                    setResult(0, intent);
                    finish();
                }else {
                    // Reached for confirm taps in the first second after onCreate; nothing else
                    // happens and the dialog stays open.
                    ToastUtils.showShortToast("亲,点击过快");
                }

                break;
        }
    }
}
