/*
 * Shows a ticket order before payment: the route, boarding and alighting stops with times, the
 * chosen travel dates and the total price. It lets the user pick one coupon, then submits the
 * order and opens a pay sheet. Trip data arrives through the Intent built by actionStart and is
 * read once in initView, which also asks the presenter for coupons. The presenter answers through
 * loadCouponsByTotal, loadPrepaymentOrder or requestError. prePrice, payPrice, yhPrice and
 * couponIndex are shared state: updatePrice recomputes the last three from the chosen coupon, and
 * the submit call sends payPrice. The payment outcome comes back later as RxBus events.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.BcsBean;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.DidBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.PaymentOrderBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.presenter.IOrderSubmitView;
import com.ralrevel.aabus.presenter.OrderSubmitPresenter;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DensityUtil;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.view.adpater.CouponSelectAdapter;
import com.ralrevel.aabus.view.adpater.OrderSubmitDateAdapter;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSubmitActivity extends BaseMvpActivity<IOrderSubmitView, OrderSubmitPresenter>
        implements IOrderSubmitView {
    @Bind(R.id.order_submit_name)
    TextView orderSubmitName;
    @Bind(R.id.order_submit_start)
    TextView orderSubmitStart;
    @Bind(R.id.order_submit_end)
    TextView orderSubmitEnd;
    @Bind(R.id.order_submit_recycler)
    RecyclerView orderSubmitRecycler;
    @Bind(R.id.order_submit_price)
    TextView orderSubmitPrice;
    @Bind(R.id.order_submit_coupon)
    TextView orderSubmitCoupon;
    @Bind(R.id.order_submit_pay)
    Button orderSubmitPay;
    private BcsBean bcsBean;
    private RouteBean routeBean;
    private List<PurchaseDateBean> purchaseDateBeen;
    /**
     * Holds the coupons from the presenter. It is null until loadCouponsByTotal runs, and
     * couponIndex indexes into it.
     */
    private List<CouponBean> mCouponBeen;
    private PaymentOrderBean paymentOrderBean = new PaymentOrderBean();
    private OrderSubmitDateAdapter mAdapter;
    private PopupWindow couponWindow, payWindow;
    /**
     * Prices are ints. prePrice is the ticket price times the date count, payPrice is what is
     * charged, and yhPrice is the discount between them. A couponIndex of -1 means no coupon is
     * chosen.
     */
    private int prePrice, payPrice, yhPrice, couponIndex = -1;
    private Disposable mDisposable;

    private String getOnZdId, getOnZd, getOnTime, getOffTime, getOffZdId, getOffZd;

    /**
     * Packs the trip into Intent extras under the keys initView reads back. The boarding time goes
     * under "arrivedTime". The date list is cast to Serializable, so the List passed in must be
     * serializable.
     */
    public static void actionStart(Context context, BcsBean bcsBean, RouteBean routeBean,
                                   List<PurchaseDateBean> purchaseDateBeen, String getOnZdId,
                                   String getOnZd, String getOnTime, String getOffZdId,
                                   String getOffZd, String getOffTime) {
        Intent intent = new Intent(context, OrderSubmitActivity.class);
        intent.putExtra("purchaseBeen", (Serializable) purchaseDateBeen);
        intent.putExtra("bcsBean", bcsBean);
        intent.putExtra("RouteBean", routeBean);
        intent.putExtra("getOnZdId", getOnZdId);
        intent.putExtra("getOnZd", getOnZd);
        intent.putExtra("arrivedTime", getOnTime);
        intent.putExtra("getOffZdId", getOffZdId);
        intent.putExtra("getOffZd", getOffZd);
        intent.putExtra("getOffTime", getOffTime);
        context.startActivity(intent);
    }

    /**
     * Both popups are made non-focusable, so the back key reaches the activity. An open popup is
     * closed first, the buttons disabled when it opened are re-enabled, and the dimmed background
     * is restored. The screen is left only when neither popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (couponWindow != null && couponWindow.isShowing()) {
            couponWindow.dismiss();
            orderSubmitCoupon.setClickable(true);
            setBackgroundAlpha(1f);
        } else if (payWindow != null && payWindow.isShowing()) {
            payWindow.dismiss();
            orderSubmitCoupon.setClickable(true);
            orderSubmitPay.setClickable(true);
            setBackgroundAlpha(1f);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing open popups here keeps their windows from outliving the activity. Disposing
        // the RxBus subscription stops events from reaching a finished activity.
        if (payWindow != null && payWindow.isShowing()) {
            payWindow.dismiss();
        }
        if (couponWindow != null && couponWindow.isShowing()) {
            couponWindow.dismiss();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.submit_order));
        initView();
        // Event type 12 reports a paid order and opens the order list. Type 13 reports a cancelled
        // payment and returns to the main screen. Both finish this activity, and other types are
        // ignored.
        mDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(bean -> {
                    if (bean.getType() == 12) {
                        toast("支付成功");
                        OrdersActivity.actionStart(OrderSubmitActivity.this);
                        finish();
                    } else if (bean.getType() == 13) {
                        toast("您取消支付订单");
                        MainActivity.actionStart(OrderSubmitActivity.this);
                        finish();
                    }
                });
    }

    private void initView() {
        purchaseDateBeen = (List<PurchaseDateBean>) getIntent().getSerializableExtra("purchaseBeen");
        bcsBean = (BcsBean) getIntent().getSerializableExtra("bcsBean");
        routeBean = (RouteBean) getIntent().getSerializableExtra("RouteBean");
        getOnZdId = getIntent().getStringExtra("getOnZdId");
        getOnZd = getIntent().getStringExtra("getOnZd");
        getOnTime = getIntent().getStringExtra("arrivedTime");
        getOffZdId = getIntent().getStringExtra("getOffZdId");
        getOffZd = getIntent().getStringExtra("getOffZd");
        getOffTime = getIntent().getStringExtra("getOffTime");

        SpannableString startSpan = new SpannableString(getOnTime + "    " + getOnZd);
        // Colors the first five characters, the time at the start of the text, green; the end line
        // below does the same in orange.
        startSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 0, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderSubmitStart.setText(startSpan);

        SpannableString endSpan = new SpannableString(getOffTime + "    " + getOffZd);
        endSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")), 0, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderSubmitEnd.setText(endSpan);

        // Without route or schedule data, the price, date list and coupon request are skipped and
        // the prices stay 0.
        if (null == routeBean || null == bcsBean) {
            return;
        }
        orderSubmitName.setText(routeBean.rName + "  " + bcsBean.bcSt + " 发车");
        // Example: bcPrice 1500 with three dates gives prePrice 4500, which is shown as the total
        // and on the pay button.
        prePrice = bcsBean.bcPrice * purchaseDateBeen.size();
        orderSubmitPrice.setText("车票: " + purchaseDateBeen.size() + "张  总额: ￥" + ShowUtil.doubleToString(prePrice));
        orderSubmitPay.setText("立即支付(￥" + ShowUtil.doubleToString(prePrice) + ")");
        payPrice = prePrice;

        mAdapter = new OrderSubmitDateAdapter(purchaseDateBeen);
        orderSubmitRecycler.setAdapter(mAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderSubmitRecycler.setLayoutManager(llm);

        // The coupon request sends the same total as prePrice, plus the route id. The reply lands
        // in loadCouponsByTotal.
        getPresenter().getCouponsByTotal(bcsBean.bcPrice * purchaseDateBeen.size(), routeBean.rId);
    }

    @OnClick({R.id.order_submit_coupon, R.id.order_submit_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_submit_coupon:
                // A total of 1 is the floor that updatePrice also enforces, so no coupon can lower
                // it further.
                if (prePrice == 1) {
                    toast("已经是最低价格,不能使用优惠券");
                } else {
                    orderSubmitCoupon.setClickable(false);
                    popCouponWindow();
                }
                break;
            case R.id.order_submit_pay:
                // The pay button stays disabled until loadPrepaymentOrder or requestError
                // re-enables it, which blocks duplicate submissions. An empty coupon id is sent
                // when couponIndex is -1.
                orderSubmitPay.setClickable(false);
                getPresenter().getPrepaymentOrder(routeBean.rId, bcsBean.bcid, 2,
                        getOrds(), bcsBean.bcPrice * purchaseDateBeen.size(),
                        payPrice, (couponIndex == -1 ? "" : mCouponBeen.get(couponIndex).tId)
                        , getOnZdId, getOnZd, getOffZdId, getOffZd, getOnTime);
                break;
        }
    }

    private void popCouponWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.popwindow_coupon, null);
        TextView titleTv = (TextView) popView.findViewById(R.id.pop_coupon_title);
        // The last six characters of the title are colored green.
        SpannableString titleSpan = new SpannableString("您有 " + mCouponBeen.size() + " 张优惠券,请选择优惠券");
        titleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), titleSpan.toString().length() - 6,
                titleSpan.toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(titleSpan);
        CouponSelectAdapter mCouponAdapter = new CouponSelectAdapter(mCouponBeen);
        // The adapter starts from the applied coupon and tracks the user's picks in selectedPos. A
        // pick only becomes couponIndex when the submit button is pressed, so closing the popup
        // with back keeps the old choice.
        mCouponAdapter.selectedPos = couponIndex;
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.pop_coupon_recycler);
        recyclerView.setAdapter(mCouponAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is capped at 1/2.4 of the screen height. On a 1920 px screen that is 800 px, so
        // if dp2px(80) returns 240, four coupons (960 px) get the cap while three (720 px) keep
        // their natural height.
        int all_height = (int) ((float) getResources().getDisplayMetrics().heightPixels / 2.4);
        if (DensityUtil.dp2px(this, 80) * mCouponBeen.size() > all_height) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.height = all_height;
            recyclerView.setLayoutParams(lp);
        }
        // Item clicks only redraw the list so that it shows the new selection.
        mCouponAdapter.setOnItemClickListener((view, position) -> mCouponAdapter.notifyDataSetChanged());
        Button couponSubmitBt = (Button) popView.findViewById(R.id.pop_coupon_submit);
        couponSubmitBt.setOnClickListener(view -> {
            couponWindow.dismiss();
            setBackgroundAlpha(1f);
            couponIndex = mCouponAdapter.selectedPos;
            updatePrice();
            orderSubmitCoupon.setClickable(true);
        });

        // Dims the activity behind the popup; every dismissal path sets the alpha back to 1.
        setBackgroundAlpha(0.5f);
        couponWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        couponWindow.setAnimationStyle(R.style.popupWindow);
        couponWindow.setFocusable(false);
        couponWindow.update();
        couponWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wraps each chosen date's dId, as a string, in a DidBean, keeping the order of
     * purchaseDateBeen.
     */
    private List<DidBean> getOrds() {
        List<DidBean> mList = new ArrayList<>();
        for (PurchaseDateBean bean : purchaseDateBeen) {
            mList.add(new DidBean(bean.dId + ""));
        }
        return mList;
    }

    /**
     * Recomputes payPrice and yhPrice from prePrice and the chosen coupon, then refreshes the
     * price text and the pay button.
     */
    private void updatePrice() {
        if (couponIndex != -1) {
            // Type 2 coupons treat tP as the percentage to pay, using integer division: prePrice
            // 4500 with tP 80 gives 3600. Other types subtract tP, so tP 500 gives 4000.
            if (mCouponBeen.get(couponIndex).tType == 2) {
                payPrice = prePrice * mCouponBeen.get(couponIndex).tP / 100;
            } else {
                payPrice = prePrice - mCouponBeen.get(couponIndex).tP;
            }
            // The charge never falls below 1, and the discount is derived from the clamped price.
            if (payPrice < 1) payPrice = 1;
            yhPrice = prePrice - payPrice;
            // A nonzero tMax caps the discount: 4500 at 80% is a discount of 900, and tMax 600
            // makes yhPrice 600 and payPrice 3900. A tMax of 0 means no cap. Capping only raises
            // payPrice, so the floor of 1 still holds.
            if (mCouponBeen.get(couponIndex).tMax != 0) {
                if (yhPrice > mCouponBeen.get(couponIndex).tMax) {
                    yhPrice = mCouponBeen.get(couponIndex).tMax;
                    payPrice = prePrice - yhPrice;
                }
            }
            orderSubmitCoupon.setText(R.string.chose_coupon);
            SpannableString spannableString = new SpannableString("车票：" + purchaseDateBeen.size()
                    + "张" + "   总额：￥" + ShowUtil.doubleToString(prePrice) + " \n优惠：￥"
                    + (yhPrice == 0 ? "0.00" : ShowUtil.doubleToString(yhPrice)) + "\n需付：￥"
                    + ShowUtil.doubleToString(payPrice));
            // Everything from 优 (the discount line) to the end of the text is orange.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f"))
                    , spannableString.toString().indexOf("优"), spannableString.toString().length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The start is three past 额, which skips 额：￥ to the first digit of the total. The end
            // is the index of the line break before 优, so the struck text is the total amount and
            // its trailing space.
            spannableString.setSpan(new StrikethroughSpan(), spannableString.toString().indexOf("额") + 3,
                    spannableString.toString().indexOf("优") - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderSubmitPrice.setText(spannableString);
        } else {
            // Clearing the coupon restores the undiscounted price and the plain price text.
            yhPrice = 0;
            payPrice = prePrice;
            orderSubmitCoupon.setText(R.string.choose_coupon);
            orderSubmitPrice.setText("车票：" + purchaseDateBeen.size() +
                    "张  总额：￥" + ShowUtil.doubleToString(prePrice));
        }
        orderSubmitPay.setText("立即支付(￥" + ShowUtil.doubleToString(payPrice) + ")");
    }

    @Override
    public void loadPrepaymentOrder(PaymentOrderBean bean) {
        // A null reply means no order was created, so pay is re-enabled and the user can retry.
        if (null == bean) {
            orderSubmitPay.setClickable(true);
            return;
        }
        toast("订单提交成功，请支付");
        // The returned order supplies the sign and orderId that the pay sheet uses.
        paymentOrderBean = bean;
        popPayWindow();
    }

    @Override
    public void requestError(String tag) {
        // Any failed request re-enables the pay button, including a failed coupon request.
        super.requestError(tag);
        orderSubmitPay.setClickable(true);
    }

    @Override
    public void loadCouponsByTotal(List<CouponBean> bean) {
        mCouponBeen = bean;
        // The coupon view is made visible only here, and only when at least one coupon came back.
        // With an empty list it keeps the visibility the layout gives it.
        if (mCouponBeen.size() > 0) {
            orderSubmitCoupon.setVisibility(View.VISIBLE);
            if (prePrice == 1) {
                toast("您有优惠券可用,但是已经是最低价格");
            } else {
                toast("您有优惠券可用");
            }
        }
    }

    private void popPayWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.popwindow_pay, null);
        TextView priceTv = (TextView) popView.findViewById(R.id.pop_pay_price);
        // The pre-coupon total is struck through in the sheet.
        SpannableString priceSpan =
                new SpannableString("现价：￥" + ShowUtil.doubleToString(prePrice));
        priceSpan.setSpan(new StrikethroughSpan(), 0, priceSpan.toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceTv.setText(priceSpan);
        TextView discountTv = (TextView) popView.findViewById(R.id.pop_pay_discount);
        discountTv.setText("优惠：￥" + ShowUtil.doubleToString(yhPrice) +
                "元" + "    需付：￥" + ShowUtil.doubleToString(payPrice));
        Button finallyBt = (Button) popView.findViewById(R.id.pop_pay_submit);
        finallyBt.setText("确认支付（" + ShowUtil.doubleToString(payPrice) + " 元）");
        finallyBt.setOnClickListener(view -> {
            try {
                // The order's sign field is Base64 text that decodes to a JSON object. That object
                // and the order id go to AppUtil.startWxPay, and a JSON parse failure is shown as
                // a toast.
                String s = new String(Base64.decode(paymentOrderBean.sign, Base64.NO_WRAP));
                AppUtil.startWxPay(new JSONObject(s), paymentOrderBean.orderId);
            } catch (JSONException e) {
                e.printStackTrace();
                toast(e.getMessage());
            } finally {
                payWindow.dismiss();
                setBackgroundAlpha(1f);
                orderSubmitCoupon.setClickable(true);
                orderSubmitPay.setClickable(true);
            }
        });
        ImageView closeIm = (ImageView) popView.findViewById(R.id.pop_pay_close);
        // Closing the sheet without paying does the same cleanup. paymentOrderBean keeps the
        // submitted order, but the sheet is shown again only after a new submission.
        closeIm.setOnClickListener(view -> {
            payWindow.dismiss();
            setBackgroundAlpha(1f);
            orderSubmitCoupon.setClickable(true);
            orderSubmitPay.setClickable(true);
        });
        setBackgroundAlpha(0.5f);
        payWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        payWindow.setAnimationStyle(R.style.popupWindow);
        payWindow.setFocusable(false);
        payWindow.update();
        payWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }
}
