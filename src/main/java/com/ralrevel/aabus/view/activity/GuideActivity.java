package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.utils.SpUtils;

/**
 * @description: 引导页，首次启动时由SplashActivity打开
 * The start button stores firstLoad, so later launches go from the splash straight to the main
 * screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Needs no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.guide_start).setOnClickListener(v -> {
            SpUtils.put("firstLoad", true);
            MainActivity.actionStart(this);
            finish();
        });
    }
}
