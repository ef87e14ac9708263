/*
 * Shows the details of one order. Header fields are filled from the OrderBean passed in the launch
 * intent, and on every resume the activity asks OrderDetailPresenter for the full detail. That
 * detail arrives in loadOrderDetail, which fills amounts, tickets and route data and decides
 * whether the refund button shows. A refund for ticType 1 goes to RefundActivity; any other type
 * goes through a confirm dialog and then the presenter, whose outcome comes back through
 * refundResult or requestError. The clickable flags on the refund and route views act as a lock
 * against repeated taps: a tap sets them to false, and they are set back in onResume or when a
 * dialog is dismissed.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.OrderBean;
import com.ralrevel.aabus.bean.OrderDetailResponse;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.presenter.IOrderDetailView;
import com.ralrevel.aabus.presenter.OrderDetailPresenter;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.view.adpater.OrderTicketAdapter;

import java.util.List;

public class OrderDetailActivity extends BaseMvpActivity<IOrderDetailView, OrderDetailPresenter> implements IOrderDetailView {
    @Bind(R.id.order_detail_rs)
    TextView orderDetailRs;
    @Bind(R.id.order_detail_ost)
    TextView orderDetailOst;
    @Bind(R.id.order_detail_bcSt)
    TextView orderDetailBcSt;
    @Bind(R.id.order_detail_bcEt)
    TextView orderDetailBcEt;
    @Bind(R.id.order_detail_ticket_recycler)
    RecyclerView orderDetailTicketRecycler;
    @Bind(R.id.order_detail_amt)
    TextView orderDetailAmt;
    @Bind(R.id.order_detail_yamt)
    TextView orderDetailYamt;
    @Bind(R.id.order_detail_oamt)
    TextView orderDetailOamt;
    @Bind(R.id.order_detail_oNo)
    TextView orderDetailONd;
    @Bind(R.id.order_detail_time)
    TextView orderDetailTime;
    @Bind(R.id.order_detail_refund)
    TextView orderDetailRefund;
    @Bind(R.id.order_detail_goto_route)
    LinearLayout orderDetailGotoRoute;
    @Bind(R.id.order_detail_month_date)
    TextView orderDetailMonthDate;
    @Bind(R.id.order_detail_month_date_layout)
    LinearLayout orderDetailMonthDateLayout;
    @Bind(R.id.order_detail_rname)
    TextView orderDetailRname;
    /**
     * Read from the intent in initView; onResume requests details only when it is non-null.
     */
    private OrderBean orderBean;
    /**
     * Null until the first loadOrderDetail with data, which replaces it with the response list.
     */
    private List<TicketBean> ticketBeen;
    /**
     * Starts empty, so routeBean.rId stays empty until a response arrives; onViewClicked checks
     * this before opening the route screen.
     */
    private RouteBean routeBean = new RouteBean();
    /**
     * Kept in cents, exactly as received, and handed to RefundActivity for single-ticket refunds.
     */
    private int oamt; //实付金额
    /**
     * In cents, which ShowUtil.doubleToString(int) shows in yuan. A value below 1 means the monthly
     * ticket has nothing to refund.
     */
    private int monthRefundRamt; //当月票 预计退款金额

    /**
     * Passes the order under the key "orderBean", the same key initView reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderBean", orderBean);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.order_detail));
        initView();
    }

    /**
     * Uses only intent data, so the header shows at once while amounts and tickets wait for the
     * presenter's response.
     */
    private void initView() {
        //上个界面传过来的轻量级订单数据
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean != null) {
            orderDetailOst.setText(ShowUtil.OrderState(orderBean.ost));//订单状态

            // ShowUtil maps the state to a color resource id, which getColor resolves.
            orderDetailOst.setTextColor(getResources().getColor(ShowUtil.OrderStateColor(orderBean.ost)));
            orderDetailBcSt.setText(orderBean.bcSt);
            orderDetailBcEt.setText(orderBean.bcEt);
            orderDetailONd.setText("订单编号：" + orderBean.oNo);
            orderDetailTime.setText("下单时间：" + orderBean.time);
        }

    }

    @Override
    public void requestError(String msg) {
        // Only the refund-failure message gets its own dialog. Its OK button makes the refund view
        // clickable again; cancel only dismisses. Any other message goes to the base activity's
        // handling.
        if ("退款失败".equals(msg)) {
            DialogHelper.showCusDialog(this, getString(R.string.refund_notice_title), getString(R.string.refund_fail), false, new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    dialog.dismiss();
                    orderDetailRefund.setClickable(true);
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            super.requestError(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the detail is fetched again after returning from RefundActivity
        // or RouteDetailActivity.
        if (orderBean != null)
            getPresenter().getOrderDetail(orderBean.oId, orderBean.ticType);
        // Releases the click locks set in onViewClicked when this screen comes back to the front.
        orderDetailGotoRoute.setClickable(true);
        orderDetailRefund.setClickable(true); //退票
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public void loadOrderDetail(OrderDetailResponse response) {
        // A null or empty list leaves the screen as initView set it, and the refund view's
        // visibility is not changed.
        if (response.data != null && response.data.size() > 0) {
            orderDetailRs.setText(response.data.get(0).bcSt + "始发"); //顶部 起始站
            // Amounts arrive in cents: for example, 1250 divides to 12.5 before doubleToString
            // formats it.
            orderDetailAmt.setText("￥" + ShowUtil.doubleToString(response.amt / 100.00));
            orderDetailYamt.setText("￥" + ShowUtil.doubleToString(response.yamt / 100.00));
            oamt = response.oamt; //用于退款
            SpannableString spannableString = new SpannableString("实付：￥" + ShowUtil.doubleToString(response.oamt / 100.00));
            // Offset 3 is the position of "￥" in "实付：￥…", so the color runs from the currency sign
            // to the end, leaving the label uncolored.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")), 3, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderDetailOamt.setText(spannableString);
            if (response.data != null) ticketBeen = response.data;
            monthRefundRamt = response.ramt;

            // All route fields come from the first ticket in the list.
            routeBean.rId = response.data.get(0).roadId; //路线Id
            routeBean.rName = response.data.get(0).rName; //路线名称
            routeBean.rStart = response.data.get(0).sStation; //起始站
            routeBean.rEnd = response.data.get(0).eStation; //到达站
            routeBean.sLc = response.data.get(0).mileage; //路程公里数
            routeBean.rT = response.data.get(0).driveTime; //乘车所花费时间

            // For type 2 the refund view shows only while the order state is "2", and the month
            // label uses the first ticket's bcDate.
            if (orderBean.ticType == 2) {  //是定期票
                orderDetailRefund.setVisibility("2".equals(orderBean.ost) ? View.VISIBLE : View.GONE);
                orderDetailMonthDateLayout.setVisibility(View.VISIBLE);
                orderDetailMonthDate.setText(ticketBeen.get(0).bcDate + " " + "月票");
                orderDetailRname.setVisibility(View.VISIBLE);
                orderDetailRname.setText(routeBean.rName);

            } else {
                // Other types show the refund view only when at least one ticket passes
                // ticketRefundValid.
                orderDetailRefund.setVisibility(ticketRefundValid() ? View.VISIBLE : View.GONE);
            }

            // Only type 1 gets an adapter and a horizontal layout manager; for other types the
            // recycler has no adapter.
            if (orderBean.ticType == 1) { //单次票
                OrderTicketAdapter adapter = new OrderTicketAdapter(ticketBeen, false);
                orderDetailTicketRecycler.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                orderDetailTicketRecycler.setLayoutManager(layoutManager);
            }
        }
    }

    //退款请求 回调
    @Override
    public void refundResult(String msg) {
        // Any other message does nothing here, so the refund view stays unclickable until the next
        // onResume. Confirming the success dialog closes this screen.
        if ("成功".equals(msg))
            DialogHelper.showCusDialog(this, getString(R.string.refund_notice_title), getString(R.string.refund_success), false, new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
    }

    //单次售票退款是否有效
    private boolean ticketRefundValid() {
        // Stops at the first ticket with rtype 0. An empty list returns false. The list is set
        // before this is called from loadOrderDetail.
        for (TicketBean ticket : ticketBeen) {
            if (ticket.rtype == 0) return true;
        }
        return false;
    }


    @OnClick({R.id.order_detail_refund, R.id.order_detail_goto_route})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_goto_route:
                // An empty rId means no detail has loaded yet, so the tap is ignored and the view
                // stays clickable.
                if (!TextUtils.isEmpty(routeBean.rId)) {
                    // Stays locked until onResume runs on return from the route screen.
                    orderDetailGotoRoute.setClickable(false);
                    RouteDetailActivity.actionStart(this, routeBean, 0);
                }
                break;
            case R.id.order_detail_refund:
                // The lock comes before the branch. Dialog paths release it when dismissed, except
                // after a refund request is sent.
                orderDetailRefund.setClickable(false);
                // Type 1 hands over the order id, the ticket list and the paid amount in cents for
                // RefundActivity.
                if (orderBean.ticType == 1) {
                    RefundActivity.actionStart(this, orderBean.oId, ticketBeen, oamt);
                } else {
                    // A value of 0, for example, takes this branch: both dialog buttons only
                    // dismiss the dialog and release the lock.
                    if (monthRefundRamt < 1) {
                        DialogHelper.showCusDialog(this, getString(R.string.refund_notice_title), getString(R.string.refund_month_fail), false, new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                dialog.dismiss();
                                orderDetailRefund.setClickable(true);
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                                orderDetailRefund.setClickable(true);
                            }
                        });
                    } else {
                        DialogHelper.showCusDialog(this, getString(R.string.refund_notice_title), "预计退款金额：" + ShowUtil.doubleToString(monthRefundRamt) + "元\n确认退款后,本月未乘坐车票\n将失效请谨慎退款", true, new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                dialog.dismiss();
                                // The lock stays on until refundResult, requestError's OK button
                                // or the next onResume.
                                getPresenter().monthOrderRefund(orderBean.oId, monthRefundRamt);//请求退款
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                                orderDetailRefund.setClickable(true);

                            }
                        });
                    }


                }

                break;
        }
    }
}
