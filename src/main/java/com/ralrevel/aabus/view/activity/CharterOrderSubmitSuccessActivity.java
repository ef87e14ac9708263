/*
 * Confirmation screen opened after a charter order is submitted; its one button opens the charter
 * orders list and then closes this screen.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.utils.StaticListener;

/**
 * Extends BaseActivity rather than the MVP base, since it has no presenter.
 */
public class CharterOrderSubmitSuccessActivity extends BaseActivity {

    @Bind(R.id.charter_submit_success_button)
    TextView charterSubmitSuccessButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CharterOrderSubmitSuccessActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charter_order_submit_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupTitle("提交成功");
        charterSubmitSuccessButton.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while isTimeEnabled() is false. Finishing after
                // CharterOrdersActivity starts means back does not return here.
                if (isTimeEnabled()) {
                    CharterOrdersActivity.actionStart(CharterOrderSubmitSuccessActivity.this);
                    finish();
                }
            }
        });
    }
}
