/*
 * Shows one charter order, including its summary, trip list, payment and refund sections, and the
 * actions allowed for its status, through an MVP presenter. The order from the start intent is the
 * first model. The presenter fetches its travels once and its detail on every resume, and the view
 * callbacks replace or adjust the held order and redraw it through updateByData. Paying chains
 * presenter calls, launches the WeChat client, and waits for an RxBus event, with payClick tying
 * that event to a payment started here. The invoice action goes through a CALL_PHONE permission
 * check before offering to dial.
 */
package com.ralrevel.aabus.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;
import com.ralrevel.aabus.presenter.CharterOrderDetailPresenter;
import com.ralrevel.aabus.presenter.ICharterOrderDetailView;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.StaticListener;
import com.ralrevel.aabus.view.adpater.CharterOrderDetailTravelAdapter;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher reads this annotation to create
 * CharterOrderDetailActivityPermissionsDispatcher. Both the invoice click and
 * onRequestPermissionsResult call into that class.
 */
@RuntimePermissions
public class CharterOrderDetailActivity extends BaseMvpActivity<ICharterOrderDetailView, CharterOrderDetailPresenter> implements ICharterOrderDetailView {

    /**
     * Puts the order in a Serializable extra under the key that initView reads back. The key
     * string must stay identical in both places.
     */
    public static void actionStart(Context context, CharterOrderBean charterOrderBean) {
        Intent starter = new Intent(context, CharterOrderDetailActivity.class);
        starter.putExtra("CharterOrderBean", charterOrderBean);
        context.startActivity(starter);
    }

    /**
     * The view binder fills these fields, so they must stay non-private and keep the exact types
     * it casts to.
     */
    @Bind(R.id.charter_order_detail_order_type)
    TextView charterOrderDetailOrderType;
    @Bind(R.id.charter_order_detail_order_status)
    TextView charterOrderDetailOrderStatus;
    @Bind(R.id.charter_order_detail_recycler)
    RecyclerView charterOrderDetailRecycler;
    @Bind(R.id.charter_order_detail_order_no)
    TextView charterOrderDetailOrderNo;
    @Bind(R.id.charter_order_detail_order_create_time)
    TextView charterOrderDetailOrderCreateTime;
    @Bind(R.id.charter_order_detail_order_distance)
    TextView charterOrderDetailOrderDistance;
    @Bind(R.id.charter_order_detail_order_price_title)
    TextView charterOrderDetailOrderPriceTitle;
    @Bind(R.id.charter_order_detail_order_price)
    TextView charterOrderDetailOrderPrice;
    @Bind(R.id.charter_order_detail_order_remark)
    TextView charterOrderDetailOrderRemark;
    @Bind(R.id.charter_order_detail_order_info_layout)
    ConstraintLayout charterOrderDetailOrderInfoLayout;
    @Bind(R.id.charter_order_detail_pay_title)
    TextView charterOrderDetailPayTitle;
    @Bind(R.id.charter_order_detail_pay_time)
    TextView charterOrderDetailPayTime;
    @Bind(R.id.charter_order_detail_pay_money)
    TextView charterOrderDetailPayMoney;
    @Bind(R.id.charter_order_detail_pay_channel)
    TextView charterOrderDetailPayChannel;
    @Bind(R.id.charter_order_detail_pay_no)
    TextView charterOrderDetailPayNo;
    @Bind(R.id.charter_order_detail_pay_layout)
    ConstraintLayout charterOrderDetailPayLayout;
    @Bind(R.id.charter_order_detail_refund_title)
    TextView charterOrderDetailRefundTitle;
    @Bind(R.id.charter_order_detail_refund_time)
    TextView charterOrderDetailRefundTime;
    @Bind(R.id.charter_order_detail_refund_money)
    TextView charterOrderDetailRefundMoney;
    @Bind(R.id.charter_order_detail_refund_channel)
    TextView charterOrderDetailRefundChannel;
    @Bind(R.id.charter_order_detail_refund_no)
    TextView charterOrderDetailRefundNo;
    @Bind(R.id.charter_order_detail_refund_layout)
    ConstraintLayout charterOrderDetailRefundLayout;
    @Bind(R.id.charter_order_detail_action_refund)
    TextView charterOrderDetailActionRefund;
    @Bind(R.id.charter_order_detail_action_invoice)
    TextView charterOrderDetailActionInvoice;
    @Bind(R.id.charter_order_detail_action_cancel)
    TextView charterOrderDetailActionCancel;
    @Bind(R.id.charter_order_detail_action_pay)
    TextView charterOrderDetailActionPay;
    @Bind(R.id.charter_order_detail_action_layout)
    ConstraintLayout charterOrderDetailActionLayout;
    @Bind(R.id.charter_order_detail_pay_info)
    ConstraintLayout charterOrderDetailPayInfo;
    @Bind(R.id.charter_order_detail_refund_info)
    ConstraintLayout charterOrderDetailRefundInfo;
    @Bind(R.id.charter_order_detail_order_manager_remark)
    TextView charterOrderDetailOrderManagerRemark;

    /**
     * Current order model. It is set from the intent and then replaced by each non-null
     * loadOrderDetail result. The click handlers and payment callbacks read its id and price.
     */
    private CharterOrderBean mCharterOrderBean;
    private CharterOrderDetailTravelAdapter mAdapter;
    /**
     * Expanded state of the pay and refund detail blocks. Both start expanded, and only
     * onViewClicked flips them.
     */
    private boolean showPayLayout = true;
    private boolean showRefundLayout = true;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<CharterTravelBean> mCharterTravelBeen = new ArrayList<>();
    /**
     * Holds the RxBus subscription from initView so onDestroy can end it.
     */
    private Disposable mDisposable;
    /**
     * Becomes true when the WeChat pay request is launched. It is cleared by the first pay result
     * event of type 12 or 13, or by payError, so events for payments not started here are ignored.
     */
    private boolean payClick;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charter_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.order_detail));
        initView();
    }

    private void initView() {
        // A missing extra leaves mCharterOrderBean null. In that case no travels are requested, no
        // adapter is created, and onResume skips the detail request.
        mCharterOrderBean = (CharterOrderBean) getIntent().getSerializableExtra("CharterOrderBean");
        if (mCharterOrderBean != null) {
            // The adapter is created right after this request on the same call, and
            // loadOrderTravels uses it to refresh the list.
            getPresenter().getCharterOrderTravels(mCharterOrderBean.getId());
            // The adapter gets the order type together with the shared list that loadOrderTravels
            // later refills.
            mAdapter = new CharterOrderDetailTravelAdapter(mCharterOrderBean.getType(), mCharterTravelBeen);
            charterOrderDetailRecycler.setAdapter(mAdapter);
            charterOrderDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        }
        // The subscription lasts until onDestroy disposes it, so it stays active while the WeChat
        // client is in front.
        mDisposable = RxBus.getInstance()
                .register(EventBean.class)
                .subscribe(event -> {
                    // Type 12 opens the result screen in its success form with the order price,
                    // and type 13 opens it in its failure form with amount 0. Both clear payClick,
                    // so a repeated event cannot open a second result screen. Other types, and any
                    // event while payClick is false, do nothing.
                    if (event.getType() == 12 && payClick) {
                        CharterPaymentResultActivity.start(this, true, mCharterOrderBean.getOrderPrice());
                        payClick = false;
                    } else if (event.getType() == 13 && payClick) {
                        payClick = false;
                        CharterPaymentResultActivity.start(this, false, 0);
                    }
                });
        charterOrderDetailActionCancel.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                // Each action button acts only when isTimeEnabled() returns true.
                if (isTimeEnabled()) {
                    DialogHelper.showCusDialog(v.getContext(), "取消订单", "是否确认取消订单?", "取消订单", "暂不取消", new DialogHelper.OnOkClickListener() {
                        @Override
                        public void onOkClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(DialogInterface dialog) {
                            dialog.dismiss();
                            // The cancel request is sent from onCancelClick, while onOkClick only
                            // closes the dialog. Keep this pairing if the dialog's button texts
                            // change.
                            getPresenter().cancelCharterOrder(mCharterOrderBean.getId());
                        }
                    });
                }
            }
        });
        charterOrderDetailActionPay.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // WeChat is checked before the dialog because payment finishes in the WeChat
                    // client. Without it, the user gets only a toast.
                    if (AppUtil.isWeChatAppInstalled(getApplicationContext())) {
                        DialogHelper.showCusDialog(v.getContext(), "温馨提示", getString(R.string.pay_notice), "取消支付", "立即支付", new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                dialog.dismiss();
                                // Starts the pay chain. The view's payValid callback continues it
                                // with payOrder, and payResult then launches the WeChat client.
                                getPresenter().payValid(mCharterOrderBean.getId());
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
            }
        });
        charterOrderDetailActionRefund.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // The refund screen gets only the order id. The refetch in onResume picks up
                    // any status change when the user returns.
                    CharterOrderRefundActivity.start(CharterOrderDetailActivity.this, mCharterOrderBean.getId());
                }
            }
        });
        charterOrderDetailActionInvoice.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // Runs callNeed directly when CALL_PHONE is already granted; otherwise it
                    // requests the permission, and the outcome arrives in
                    // onRequestPermissionsResult.
                    CharterOrderDetailActivityPermissionsDispatcher.callNeedWithPermissionCheck(CharterOrderDetailActivity.this);
                }
            }
        });
    }

    /**
     * Redraws every field from mCharterOrderBean, which must be non-null here. It runs after each
     * detail load and after a local cancel.
     */
    private void updateByData() {
        // Type 3 selects the multi-trip label and any other type the single-trip label. For
        // example, type 3 with 2 cars of type name X shows the multi label followed by " 2xX".
        charterOrderDetailOrderType.setText(getString(mCharterOrderBean.getType() == 3 ? R.string.charter_type_multi : R.string.charter_type_single)
                + " " + mCharterOrderBean.getCarUsingNumber() + "x" + mCharterOrderBean.getCarTypeName());
        charterOrderDetailOrderNo.setText(mCharterOrderBean.getNo());
        charterOrderDetailOrderCreateTime.setText(mCharterOrderBean.getCreateTime());
        charterOrderDetailOrderDistance.setText(mCharterOrderBean.getEstimatedIstance() + "公里");
        // Status 1 uses the estimated-amount title; every other status uses the order-amount
        // title.
        charterOrderDetailOrderPriceTitle.setText(mCharterOrderBean.getStatus() == 1 ? "预计金额" : "订单金额");
        // Prices are held in cents. For example, 12345 shows as ￥123.45 and 5 shows as ￥0.05,
        // because #0.00 keeps at least one integer digit and exactly two decimals.
        charterOrderDetailOrderPrice.setText("￥" + new DecimalFormat("#0.00").format(mCharterOrderBean.getOrderPrice() / 100D));
        charterOrderDetailOrderRemark.setText(mCharterOrderBean.getRemark());
        charterOrderDetailOrderManagerRemark.setText(mCharterOrderBean.getManagerRemark());
        // Each case sets only the views it names, and views it does not name keep whatever
        // visibility they already had. A status not listed, such as 0, changes no visibility and
        // no status text.
        switch (mCharterOrderBean.getStatus()) {
            case 1:
                charterOrderDetailActionLayout.setVisibility(View.VISIBLE);
                charterOrderDetailActionCancel.setVisibility(View.VISIBLE);
                charterOrderDetailRefundLayout.setVisibility(View.GONE);
                charterOrderDetailPayLayout.setVisibility(View.GONE);
                charterOrderDetailOrderStatus.setText("待沟通");
                charterOrderDetailOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                break;
            case 2:
                charterOrderDetailActionLayout.setVisibility(View.VISIBLE);
                charterOrderDetailActionCancel.setVisibility(View.VISIBLE);
                charterOrderDetailActionPay.setVisibility(View.VISIBLE);
                charterOrderDetailRefundLayout.setVisibility(View.GONE);
                charterOrderDetailPayLayout.setVisibility(View.GONE);
                charterOrderDetailOrderStatus.setText("待支付");
                charterOrderDetailOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                break;
            case 3:
                charterOrderDetailActionLayout.setVisibility(View.VISIBLE);
                charterOrderDetailActionCancel.setVisibility(View.GONE);
                charterOrderDetailActionPay.setVisibility(View.GONE);
                charterOrderDetailActionInvoice.setVisibility(View.VISIBLE);
                // Invoice is shown for every paid order, but refund appears only while
                // ShowUtil.isValidTime accepts the trip start time.
                charterOrderDetailActionRefund.setVisibility(ShowUtil.isValidTime(mCharterOrderBean.getStartTime()) ? View.VISIBLE : View.GONE);
                initPayLayout();
                charterOrderDetailPayLayout.setVisibility(View.VISIBLE);
                charterOrderDetailRefundLayout.setVisibility(View.GONE);
                charterOrderDetailOrderStatus.setText("已支付");
                charterOrderDetailOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.text_green));
                break;
            // A refunded order shows both the pay and refund blocks filled in, and hides the whole
            // action bar.
            case 5:
                initPayLayout();
                initRefundLayout();
                charterOrderDetailActionLayout.setVisibility(View.GONE);
                charterOrderDetailRefundLayout.setVisibility(View.VISIBLE);
                charterOrderDetailPayLayout.setVisibility(View.VISIBLE);
                charterOrderDetailOrderStatus.setText("已退款");
                charterOrderDetailOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                break;
            // Statuses 4, 6 and 7 share the cancelled display. canceledOrder sets status 6 to
            // reach this branch.
            case 4:
            case 6:
            case 7:
                charterOrderDetailActionLayout.setVisibility(View.GONE);
                charterOrderDetailRefundLayout.setVisibility(View.GONE);
                charterOrderDetailPayLayout.setVisibility(View.GONE);
                charterOrderDetailOrderStatus.setText("已取消");
                charterOrderDetailOrderStatus.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;

        }
    }

    private void initPayLayout() {
        charterOrderDetailPayTime.setText(mCharterOrderBean.getPayFinishTime());
        // The paid amount is taken from the order price and formatted in cents the same way as the
        // summary.
        charterOrderDetailPayMoney.setText("￥" + new DecimalFormat("#0.00").format(mCharterOrderBean.getOrderPrice() / 100D));
        charterOrderDetailPayChannel.setText(mCharterOrderBean.getChannelName());
        charterOrderDetailPayNo.setText(mCharterOrderBean.getPaymentOrderId());
    }

    private void initRefundLayout() {
        // If the order has no refund record, the refund fields keep their previous text.
        if (mCharterOrderBean != null && mCharterOrderBean.getOrderRefund() != null) {
            charterOrderDetailRefundTime.setText(mCharterOrderBean.getOrderRefund().getRefundTime());
            // The refund amount is also in cents, so a refund of 5000 shows as ￥50.00.
            charterOrderDetailRefundMoney.setText("￥" + new DecimalFormat("#0.00").format(mCharterOrderBean.getOrderRefund().getRefund() / 100D));
            charterOrderDetailRefundChannel.setText(mCharterOrderBean.getOrderRefund().getChannelName());
            charterOrderDetailRefundNo.setText(mCharterOrderBean.getOrderRefund().getRefundOrderId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the detail every time the screen returns, so status changes made elsewhere,
        // such as on the refund screen, get redrawn.
        if (mCharterOrderBean != null) {
            getPresenter().getCharterOrderDetail(mCharterOrderBean.getId());
        }
    }

    @Override
    public void payValid(String id) {
        // Continues the pay chain with the held order's price, after the presenter has validated
        // the order.
        getPresenter().payOrder(id, mCharterOrderBean.getOrderPrice());
    }

    @Override
    public void payError(String info) {
        // Cleared so that a later pay event is not treated as the result of this failed attempt.
        payClick = false;
        toast(info);
    }

    @Override
    public void payResult(WxPreviewPayResultBean wxPreviewPayResult) {
        // payClick is set before the WeChat launch so the result event is attributed to this
        // payment. A null result launches nothing and leaves payClick unchanged.
        if (wxPreviewPayResult != null) {
            payClick = true;
            AppUtil.startWxPay(wxPreviewPayResult);
        }
    }

    @Override
    public void loadOrderDetail(CharterOrderBean charterOrderBean) {
        // A null response keeps the previously shown data.
        if (charterOrderBean != null) {
            mCharterOrderBean = charterOrderBean;
            updateByData();
        }
    }

    @Override
    public void canceledOrder() {
        toast("订单取消成功");
        // The status is set locally to 6 instead of being refetched, which draws the cancelled
        // state right away.
        mCharterOrderBean.setStatus(6);
        updateByData();
    }

    @Override
    public void loadOrderTravels(List<CharterTravelBean> List) {
        // An empty result keeps the trips already shown and only shows a toast.
        if (List.size() > 0) {
            mCharterTravelBeen.clear();
            mCharterTravelBeen.addAll(List);
            mAdapter.notifyDataSetChanged();
        } else {
            toast("出错啦-_-");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so its handler, which refers to this activity, stops running
        // after destroy.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected CharterOrderDetailPresenter createPresenter() {
        return new CharterOrderDetailPresenter(this);
    }

    /**
     * Reached only with CALL_PHONE granted, through the dispatcher class.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void callNeed() {
        DialogHelper.showCusDialog(getContext(), "联系客服", "400-0000-000", "取消", "拨打", new DialogHelper.OnOkClickListener() {
            // The ACTION_CALL intent places the call without opening the dialer, which is why
            // CALL_PHONE is needed. The lint check is suppressed because the dispatcher has
            // already checked the permission.
            @SuppressLint("MissingPermission")
            @Override
            public void onOkClick(DialogInterface dialog) {
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
                startActivity(phoneIntent);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher either run callNeed or, after a permanent denial, call
        // callNever.
        CharterOrderDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void callNever() {
        // Shown when the user has blocked the CALL_PHONE request permanently, so asking again
        // would not show a prompt.
        showSettingDialog("应用需要使用电话权限,\n去设置？");
    }

    /**
     * The view binder's debounced listeners also route here, and the id switch picks which section
     * toggles.
     */
    @OnClick({R.id.charter_order_detail_pay_title, R.id.charter_order_detail_refund_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charter_order_detail_pay_title:
                // Each tap flips the flag, then the arrow and the info block follow it. Expanded
                // shows ic_up with the block visible; collapsed shows ic_down with the block gone.
                showPayLayout = !showPayLayout;
                charterOrderDetailPayTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, showPayLayout ? R.mipmap.ic_up : R.mipmap.ic_down), null);
                charterOrderDetailPayInfo.setVisibility(showPayLayout ? View.VISIBLE : View.GONE);
                break;
            case R.id.charter_order_detail_refund_title:
                showRefundLayout = !showRefundLayout;
                charterOrderDetailRefundTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, showRefundLayout ? R.mipmap.ic_up : R.mipmap.ic_down), null);
                charterOrderDetailRefundInfo.setVisibility(showRefundLayout ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
