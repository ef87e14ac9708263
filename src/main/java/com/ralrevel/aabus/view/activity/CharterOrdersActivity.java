/*
 * Lists the user's charter orders and drives paying for and cancelling them. The activity and
 * CharterOrdersPresenter call each other: the presenter fills the list through loadOrders. For
 * payment it checks an order and calls back payValid, then payOrder answers with payResult or
 * payError; cancelOrder answers with orderCanceled or orderCanceledError. Payment finishes in
 * WeChat, and its outcome returns as an RxBus EventBean that is acted on only while payClick is
 * set.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.base.BaseMvpRecyclerActivity;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;
import com.ralrevel.aabus.presenter.CharterOrdersPresenter;
import com.ralrevel.aabus.presenter.ICharterOrdersView;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.view.adpater.CharterOrdersAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 包车订单
 */

public class CharterOrdersActivity extends BaseMvpRecyclerActivity<ICharterOrdersView, CharterOrdersPresenter, CharterOrdersAdapter> implements ICharterOrdersView {
    /**
     * Subscription made in initView; disposed and cleared in onDestroy so the lambda no longer
     * holds this activity.
     */
    private Disposable mDisposable;
    /**
     * Raised when a WeChat payment is launched; cleared on payError or when event 12 or 13 is
     * handled, so at most one result screen opens per launched payment.
     */
    private boolean payClick;
    /**
     * Price of the order last tapped for payment, kept for the success screen.
     */
    private int money;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CharterOrdersActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxBus.getInstance().post(new EventBean(14));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again every time the user comes back to this screen.
        onRefresh();
    }

    @Override
    public void loadOrders(List<CharterOrderBean> data) {
        // The footer is set to no-more on every call, even for an empty result, and only a
        // non-empty list is appended.
        stopSwipe();
        if (null != mAdapter) {
            mAdapter.changeFootStatus(BaseAdapter.LOADING_NO_MORE);
            if (data.size() > 0) {
                mAdapter.addAll(data);
            }
        }
    }

    @Override
    public void payValid(String orderId, int orderPrice) {
        // The presenter's payValid(bean) accepted the order and calls back here, and the WeChat
        // order is then requested with the same id and price.
        getPresenter().payOrder(orderId, orderPrice);
    }

    @Override
    public void payError(String msg) {
        // Clearing the flag stops a later bus event from opening a result screen.
        payClick = false;
        toast(msg);
        onRefresh();
    }

    @Override
    public void payResult(WxPreviewPayResultBean bean) {
        if (null != bean) {
            // A null bean leaves payClick unchanged and starts nothing.
            payClick = true;
            AppUtil.startWxPay(bean);
        }
    }

    @Override
    public void orderCanceled(int position) {
        toast("取消成功");
        // position is not used; the whole list is reloaded instead.
        onRefresh();
    }

    @Override
    public void orderCanceledError(String msg) {
        toast(msg);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.my_charter_orders));
        super.initViews(savedInstanceState);
        initView();
    }

    private void initView() {
        mAdapter.setOnItemClickListener(new CharterOrdersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CharterOrderBean bean) {
                CharterOrderDetailActivity.actionStart(view.getContext(), bean);
            }

            @Override
            public void onGoCharter() {
                RxBus.getInstance().post(new EventBean(11));
                finish();
            }

            @Override
            public void onPayClick(View view, CharterOrderBean bean) {
                // Without the WeChat client only a toast is shown and no dialog opens.
                if (AppUtil.isWeChatAppInstalled(view.getContext())) {
                    money = bean.getOrderPrice();
                    DialogHelper.showCusDialog(view.getContext(), "温馨提示", getString(R.string.pay_notice), "取消支付", "立即支付", new DialogHelper.OnOkClickListener() {
                        @Override
                        public void onOkClick(DialogInterface dialog) {
                            dialog.dismiss();
                            getPresenter().payValid(bean);
                        }

                        @Override
                        public void onCancelClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    toast("未安装微信,请先安装微信客户端");
                }
            }

            @Override
            public void onCancelClick(View view, final String orderId, final int position) {
                // The handlers are the reverse of the pay dialog's: with the same button text
                // order, the cancel callback ("取消订单") runs cancelOrder and the ok callback
                // ("暂不取消") only dismisses.
                DialogHelper.showCusDialog(view.getContext(), "取消订单", "是否确认取消订单?", "取消订单", "暂不取消", new DialogHelper.OnOkClickListener() {

                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                        getPresenter().cancelOrder(orderId, position);
                    }
                });
            }
        });


        // Event 12 opens the success screen with the stored money and event 13 the failure screen
        // with 0. Both need payClick and clear it first, so a repeated event is ignored.
        mDisposable = RxBus.getInstance().register(EventBean.class).subscribe(bean -> {
            if (bean.getType() == 12 && payClick) {
                payClick = false;
                CharterPaymentResultActivity.start(this, true, money);
            } else if (bean.getType() == 13 && payClick) {
                payClick = false;
                CharterPaymentResultActivity.start(this, false, 0);
            }
        });

    }

    @Override
    protected CharterOrdersAdapter createAdapter() {
        return new CharterOrdersAdapter(new ArrayList<>());
    }

    @Override
    protected void loadData() {
        getPresenter().loadOrders();
    }


    @Override
    protected CharterOrdersPresenter createPresenter() {
        return new CharterOrdersPresenter(this);
    }
}
