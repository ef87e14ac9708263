/*
 * Shows a static about screen. It is started with a plain intent, sets its toolbar title, and
 * fills four bound text views with label-and-value strings whose value part is colored. The binder
 * must already have filled the text views before initViews runs, since initView writes to them
 * directly.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.about_phone)
    TextView aboutPhone;
    @Bind(R.id.about_service)
    TextView aboutService;
    @Bind(R.id.about_feedback)
    TextView aboutFeedback;
    @Bind(R.id.about_qq)
    TextView aboutQq;

    /**
     * Needs no extras, since initViews reads nothing from the intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.about_us));
        initView();
    }

    private void initView() {
        SpannableString spannableString = new SpannableString("客服热线：400-0000-000");
        // Start index 5 is the length of the label with its full-width colon, so only the value
        // after it is colored. The exclusive flags keep text inserted at either edge outside the
        // span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutPhone.setText(spannableString);

        spannableString = new SpannableString("服务时间：工作日9:00—17:00");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutService.setText(spannableString);

        spannableString = new SpannableString("反馈邮箱：support@company.example");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutFeedback.setText(spannableString);

        spannableString = new SpannableString("QQ交流群：100000000");
        // Here the label plus colon is six characters, hence 6 rather than 5. The end is the full
        // string length in every case.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutQq.setText(spannableString);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }
}
