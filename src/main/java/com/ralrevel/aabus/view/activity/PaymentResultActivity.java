/*
 * Shows the outcome of a payment, success or failure, from a boolean passed in by actionStart.
 * onCreate inflates the layout, binds views and colours the status bar on API 21 and up, then
 * initView picks texts, colours and icon from that boolean. Back is disabled, so the screen is
 * left only through its two buttons. One opens MainActivity and posts an EventBean on the default
 * EventBus, the other opens the charter orders list, and both then finish this activity.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.EventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：支付结果页面
 */

public class PaymentResultActivity extends BaseActivity {

    @Bind(R.id.payment_result_title)
    TextView paymentResultTitle;
    @Bind(R.id.payment_result_toolbar)
    Toolbar paymentResultToolbar;
    @Bind(R.id.payment_result_result)
    TextView paymentResultResult;
    @Bind(R.id.payment_result_notice)
    TextView paymentResultNotice;
    @Bind(R.id.payment_result_go_main)
    TextView paymentResultGoMain;
    @Bind(R.id.payment_result_go_orders)
    TextView paymentResultGoOrders;

    public static void actionStart(Context context,boolean payResult) {

        Intent intent = new Intent(context, PaymentResultActivity.class);
        // The "PayResult" key must match the one read in initView.
        intent.putExtra("PayResult", payResult);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, so on older devices the status bar keeps its
        // default look.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

            // These flags let the content draw behind the status bar, with insets that stay stable
            // as system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        initView();

    }

    @Override
    public void onBackPressed() {
        //返回键无效
    }

    private void initView() {

        // A missing extra defaults to true, so the success layout is shown.
        boolean payResult = getIntent().getBooleanExtra("PayResult",true);

        if(payResult){//成功

            paymentResultTitle.setText(R.string.pay_success);

            paymentResultNotice.setText(R.string.payment_success_notice);
            paymentResultNotice.setTextColor(getResources().getColor(R.color.text_black));

            paymentResultResult.setText(R.string.pay_success);
            Drawable paySuccess = getResources().getDrawable(R.mipmap.ic_pay_success);
            // Places the icon in the top slot above the text, at the drawable's own size.
            paymentResultResult.setCompoundDrawablesWithIntrinsicBounds(null, paySuccess, null, null);
            paymentResultResult.setTextColor(getResources().getColor(R.color.tabText));

        }else{//失败

            paymentResultTitle.setText(R.string.pay_failed);

            paymentResultNotice.setText(R.string.payment_notice_failed);
            paymentResultNotice.setTextColor(getResources().getColor(R.color.yellow));

            paymentResultResult.setText(R.string.pay_failed);
            Drawable payFailed = getResources().getDrawable(R.mipmap.ic_pay_failed);
            paymentResultResult.setCompoundDrawablesWithIntrinsicBounds(null, payFailed, null, null);
            paymentResultResult.setTextColor(getResources().getColor(R.color.text_black));

        }


    }


    @OnClick({R.id.payment_result_go_main, R.id.payment_result_go_orders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_result_go_main:

                MainActivity.actionStart(this);
                // Any subscriber registered on the default EventBus for EventBean receives this
                // event carrying 11. It is posted after MainActivity has been started.
                EventBus.getDefault().post(new EventBean(11));

                // finish removes this screen from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
                break;
            case R.id.payment_result_go_orders:

                CharterOrdersActivity.actionStart(PaymentResultActivity.this);

                finish();
                break;
            default:
                break;
        }
    }

}
