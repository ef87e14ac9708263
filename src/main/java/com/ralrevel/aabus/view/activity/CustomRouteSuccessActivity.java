/*
 * Shows a read-only summary of a submitted custom route: the boarding and drop-off points plus two
 * more strings passed as "st" and "et". actionStart packs the four strings into the intent, and
 * initView copies each one into its own text view. The confirm button only closes the screen.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseActivity;

/**
 * 功能: 定制成功
 */
public class CustomRouteSuccessActivity extends BaseActivity {

    @Bind(R.id.custom_route_success_st)
    TextView customRouteSuccessSt;
    @Bind(R.id.custom_route_success_et)
    TextView customRouteSuccessEt;
    @Bind(R.id.custom_route_success_begin)
    TextView customRouteSuccessBegin;
    @Bind(R.id.custom_route_success_end)
    TextView customRouteSuccessEnd;
    @Bind(R.id.custom_route_success_ok)
    Button customRouteSuccessOk;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_route_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.commit_success));
        initView();
    }

    private void initView() {
        // A missing extra yields null, which setText shows as empty text.
        customRouteSuccessBegin.setText(getIntent().getStringExtra("begin"));
        customRouteSuccessEnd.setText(getIntent().getStringExtra("end"));
        customRouteSuccessSt.setText(getIntent().getStringExtra("st"));
        customRouteSuccessEt.setText(getIntent().getStringExtra("et"));
    }

    @OnClick(R.id.custom_route_success_ok)
    public void onViewClicked() {
        finish();
    }

    /**
     * The argument order must match the extras read in initView: begin, end, st, et.
     */
    public static void actionStart(Context context, String begin, String end, String st, String et) {
        Intent intent = new Intent(context, CustomRouteSuccessActivity.class);
        intent.putExtra("begin", begin);
        intent.putExtra("end", end);
        intent.putExtra("st", st);
        intent.putExtra("et", et);
        context.startActivity(intent);
    }
}
