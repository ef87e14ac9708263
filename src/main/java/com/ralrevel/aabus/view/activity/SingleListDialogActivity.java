/*
 * Shows a single wheel picker in a window pinned to the bottom of the screen. The caller passes a
 * title, a string list and a loop flag as extras. The wheel's selection listener records the
 * chosen index. Confirm puts that index into the result intent under selectData and finishes, and
 * cancel only finishes. Resume and pause report session time to the analytics agent.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.view.fragment.CharterFragment;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * 底部滑出单WheelView-Dialog
 *
 */
public class SingleListDialogActivity extends Activity {

    /**
     * Intent extra keys shared with callers: title, listData and loop are read here, and
     * selectData is the key under which the chosen index is returned.
     */
    public static final String SINGLE_LIST_TITLE = "title";//弹出框标题
    public static final String SINGLE_LIST_SELECT = "selectData";//选中项
    public static final String SINGLE_LIST_DATA = "listData";//集合数据
    public static final String SINGLE_LIST_LOOP = "loop";//是否循环

    @Bind(R.id.bottom_sheet_head_cancel)
    TextView bottomSheetHeadCancel;
    @Bind(R.id.bottom_sheet_head_title)
    TextView bottomSheetHeadTitle;
    @Bind(R.id.bottom_sheet_head_sure)
    TextView bottomSheetHeadSure;
    @Bind(R.id.bottom_sheet_list_single_wheel)
    WheelView bottomSheetListSingleWheel;

    /**
     * Index last reported by the wheel; it stays 0 until the user scrolls, which matches
     * setSelection(0).
     */
    private int selectPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_list_single);
        //调整dialog在最底部弹出
        Window window = getWindow();
        // Clearing the decor padding lets the layout reach the screen edges. The attributes below
        // then make the window full width, content height and bottom-aligned.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        // Binding must come before the title is set, because the fields stay null until then.
        ButterKnife.bind(this);
        bottomSheetHeadTitle.setText(getIntent().getStringExtra(SINGLE_LIST_TITLE));
        initWheel();
    }

    private void initWheel() {
        //WheelView style
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 18;
        style.textSize = 16;
        style.textColor = ContextCompat.getColor(this, R.color.text_grey);
        style.holoBorderColor = ContextCompat.getColor(this, R.color.bgColor);
        style.backgroundColor = ContextCompat.getColor(this, R.color.white);
        style.selectedTextColor = ContextCompat.getColor(this, R.color.text_green);
        style.textAlpha = 1f;
        ArrayList<String> listData = getIntent().getStringArrayListExtra(SINGLE_LIST_DATA);
        // Without the list extra the wheel is left unconfigured, and confirm returns index 0.
        if (listData != null) {
            bottomSheetListSingleWheel.setWheelAdapter(new ArrayWheelAdapter<String>(this));
            bottomSheetListSingleWheel.setSkin(WheelView.Skin.Holo);
            bottomSheetListSingleWheel.setWheelData(listData);
            // Loop defaults to false when the caller leaves the extra out.
            bottomSheetListSingleWheel.setLoop(getIntent().getBooleanExtra(SINGLE_LIST_LOOP, false));
            bottomSheetListSingleWheel.setOnWheelItemSelectedListener((position, o) -> selectPos = position);
            bottomSheetListSingleWheel.setSelection(0);
            bottomSheetListSingleWheel.setStyle(style);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.bottom_sheet_head_cancel, R.id.bottom_sheet_head_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_sheet_head_cancel:
                finish();
                break;
            case R.id.bottom_sheet_head_sure:
                // This intent only carries the index back through setResult; the class named in it
                // is never started.
                Intent intent = new Intent(SingleListDialogActivity.this, CharterFragment.class);
                intent.putExtra(SINGLE_LIST_SELECT, selectPos);
                // The caller reads the index from the returned intent under selectData; the result
                // code passed here is 0.
                setResult(0, intent);
                finish();
                break;
        }
    }
}
