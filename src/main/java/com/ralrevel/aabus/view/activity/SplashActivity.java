/*
 * Splash screen that routes on the stored "firstLoad" flag. When the flag is true it opens
 * MainActivity after a 1000 ms delay; otherwise it opens GuideActivity at once. Either way the
 * splash finishes itself.
 */
package com.ralrevel.aabus.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ralrevel.aabus.utils.SpUtils;

/**
 * @description: 欢迎界面
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    protected void initViews() {
        // With nothing stored the default false applies, so a first launch goes to the guide.
        if ((boolean) SpUtils.get("firstLoad", false)) {
            new Handler()
                    .postDelayed(() -> {
                        MainActivity.actionStart(SplashActivity.this);
                        finish();
                    }, 1000);
        } else {
            GuideActivity.actionStart(SplashActivity.this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽back键
    }
}
