/*
 * Shows the monthly-ticket purchase screen for one schedule: it reads the schedule, route and stop
 * details from the launching intent, fills a 42-cell calendar grid for the ticket month, and asks
 * the presenter for purchase dates and coupons. The presenter answers through loadPurchaseDate,
 * loadCouponsByTotal, loadPrepaymentOrder and requestError. The chosen coupon is held as
 * couponIndex into mCouponBeen, and initPrice turns it into prePrice, yhPrice and payPrice, which
 * the pay click sends to the presenter and the pay sheet displays. Two types of RxBus event after
 * payment open another screen and close this one.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.BcsBean;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.PaymentOrderBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.presenter.IMonthTicketDetailView;
import com.ralrevel.aabus.presenter.MonthTicketDetailPresenter;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DensityUtil;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.view.adpater.CouponSelectAdapter;
import com.ralrevel.aabus.view.adpater.MonthScheduleAdapter;
import com.ralrevel.aabus.view.custom.MyBottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月票购买页面
 */
public class MonthTicketDetailActivity extends BaseMvpActivity<IMonthTicketDetailView, MonthTicketDetailPresenter> implements IMonthTicketDetailView {
    @Bind(R.id.month_ticket_detail_month)
    TextView monthTicketMonth;
    @Bind(R.id.month_ticket_detail_recycler)
    RecyclerView monthTicketRecycler;
    @Bind(R.id.month_ticket_detail_select_coupon)
    TextView monthTicketSelectCoupon;
    @Bind(R.id.month_ticket_detail_fare)
    TextView monthTicketFare;
    @Bind(R.id.month_ticket_detail_discount)
    TextView monthTicketDiscount;
    @Bind(R.id.month_ticket_detail_price)
    TextView monthTicketPrice;
    @Bind(R.id.month_ticket_detail_pay_price)
    TextView monthTicketPayPrice;
    @Bind(R.id.month_ticket_detail_pay)
    TextView monthTicketPay;
    @Bind(R.id.month_ticket_detail_license)
    TextView monthTicketLicense;
    @Bind(R.id.month_ticket_detail_coupon_notice)
    TextView monthTicketDetailCouponNotice;
    @Bind(R.id.month_ticket_detail_coupon_count)
    TextView monthTicketDetailCouponCount;
    /**
     * Schedule and route read from the intent in initView; most methods dereference them, so they
     * must be set before the presenter call in initViews.
     */
    private BcsBean bcsBean;
    private RouteBean routeBean;
    private MonthScheduleAdapter mMonthScheduleAdapter;
    /**
     * Calendar cells handed to MonthScheduleAdapter; initCalender fills it with 42 entries, six
     * weeks of seven days.
     */
    private List<PurchaseDateBean> mPurchaseDateBeen = new ArrayList<>();
    /**
     * The same list instance is given to CouponSelectAdapter, so loadCouponsByTotal refills it in
     * place instead of replacing it.
     */
    private List<CouponBean> mCouponBeen = new ArrayList<>();
    private MyBottomSheetDialog couponDialog;
    private CouponSelectAdapter mCouponSelectAdapter;
    private MyBottomSheetDialog payDialog;
    private PaymentOrderBean paymentOrderBean = new PaymentOrderBean();
    private Disposable mDisposable;
    /**
     * Position of the chosen coupon in mCouponBeen, or -1 for none; initPrice and the pay click
     * both branch on -1.
     */
    private int couponIndex = -1;
    /**
     * Base price, discount and amount to pay, recomputed together by initPrice so that payPrice
     * equals prePrice minus yhPrice after each call.
     */
    private int prePrice;
    private int yhPrice;
    private int payPrice;
    private String getOnZd;
    private String getOnZdId;
    private String getOnTime;
    private String getOffZd;
    private String getOffZdId;

    public static void start(Context context, BcsBean bcsBean){
        Intent starter = new Intent(context,MonthTicketDetailActivity.class);
        starter.putExtra("BcsBean",bcsBean);
        context.startActivity(starter);
    }
    /**
     * The boarding time is stored under the key arrivedTime, which initView reads back into
     * getOnTime; every other key matches the name it is read with.
     */
    public static void actionStart(Context context, BcsBean mBcsBean, RouteBean mRouteBean, String getOnZdId , String getOnZd ,String getOnTime, String getOffZdId , String getOffZd ){
        Intent starter = new Intent(context,MonthTicketDetailActivity.class);
        starter.putExtra("RouteBean",mRouteBean);
        starter.putExtra("bcsBean",mBcsBean);
        starter.putExtra("getOnZdId",getOnZdId);
        starter.putExtra("getOnZd",getOnZd);
        starter.putExtra("arrivedTime",getOnTime);
        starter.putExtra("getOffZdId",getOffZdId);
        starter.putExtra("getOffZd",getOffZd);
        context.startActivity(starter);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_month_ticket_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initView must run first because it loads bcsBean and routeBean from the intent, which
        // the presenter call below dereferences.
        setupToolbar(getString(R.string.title_month_ticket));
        initView();
        getPresenter().getTicketPurchaseDateAndCoupons(bcsBean.bcid, bcsBean.monthPrice, routeBean.rId);
    }

    private void initView() {
        bcsBean = (BcsBean) getIntent().getSerializableExtra("bcsBean");
        routeBean = (RouteBean) getIntent().getSerializableExtra("RouteBean");
        getOnZd = getIntent().getStringExtra("getOnZd");
        getOnZdId = getIntent().getStringExtra("getOnZdId");
        getOnTime = getIntent().getStringExtra("arrivedTime");
        getOffZd = getIntent().getStringExtra("getOffZd");
        getOffZdId = getIntent().getStringExtra("getOffZdId");
        // The grid is filled before the adapter is created, so the first layout already has all 42
        // cells; presenter dates arrive later through loadPurchaseDate.
        initCalender();
        monthTicketMonth.setText(bcsBean.ticketDate);
        mMonthScheduleAdapter = new MonthScheduleAdapter(mPurchaseDateBeen);
        monthTicketRecycler.setAdapter(mMonthScheduleAdapter);
        // Seven columns give one row per week, matching the Sunday-first offset computed in
        // initCalender.
        monthTicketRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        // Colours and underlines the whole license text so it reads as a link; clicks on it are
        // routed by id in onViewClicked.
        SpannableString stringBuilder = new SpannableString(getString(R.string.monthTicketLicense));
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 0, stringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new UnderlineSpan(), 0, stringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        monthTicketLicense.setText(stringBuilder);
        // Fare and price are stored as integers and shown divided by 100, so a monthPrice of 1500
        // becomes 15.0 before ShowUtil formats it.
        monthTicketFare.setText("￥" + ShowUtil.doubleToString((double) bcsBean.monthFare / 100));
        monthTicketPrice.setText("￥" + ShowUtil.doubleToString((double) bcsBean.monthPrice / 100));
        // initBuyBtn runs after initPrice, so its status-based label replaces the pay text
        // initPrice has just set.
        initPrice();
        initBuyBtn();
        // Listens for events for the life of the screen: type 12 opens the orders screen and type
        // 13 the main screen, and both finish this activity. The subscription is disposed in
        // onDestroy.
        mDisposable = RxBus.getInstance().register(EventBean.class).subscribe(eventBean -> {
            if (eventBean.getType() == 12) {
                toast("支付成功");
                OrdersActivity.actionStart(MonthTicketDetailActivity.this);
                finish();
            } else if (eventBean.getType() == 13) {
                toast("您取消支付订单");
                MainActivity.actionStart(MonthTicketDetailActivity.this);
                finish();
            }
        });
    }

    /**
     * Builds six weeks of cells around the ticket month: trailing days of the previous month
     * flagged false, every day of the ticket month flagged true, then days of the next month up to
     * 42 cells. ticketDate is read as a four-digit year at the start and the month number from the
     * sixth character on; when it is empty the current month is used. A parse error is printed and
     * leaves the list as far as it got.
     */
    private void initCalender() {
        try {
            Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(bcsBean.ticketDate)) {
                // Day is set to 1 before changing year and month so that a current day such as 31
                // cannot roll the calendar into the following month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, Integer.parseInt(bcsBean.ticketDate.substring(0, 4)));
                calendar.set(Calendar.MONTH, Integer.parseInt(bcsBean.ticketDate.substring(5, bcsBean.ticketDate.length())) - 1);
            }
            int monthEnd = calendar.getActualMaximum(Calendar.DATE);
            calendar.set(Calendar.DATE, 1);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this is the number of cells
            // before day 1 in a Sunday-first week, 0 to 6.
            int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            int month = calendar.get(Calendar.MONTH);
            // Moves to the previous month to learn its length; for a January ticket month this is
            // month -1, which the lenient Calendar turns into December of the year before.
            calendar.set(calendar.get(Calendar.YEAR), month - 1, 1);
            int end = calendar.getActualMaximum(Calendar.DATE);
            int dex = 0;
            for (int i = 0; i < firstWeekDay; i++) {
                // Example: with firstWeekDay 3 and a 30-day previous month, the cells hold days
                // 28, 29 and 30 (end - firstWeekDay + i + 1).
                PurchaseDateBean date = new PurchaseDateBean(getDateStr(calendar, calendar.get(Calendar.MONTH) + 1, end - firstWeekDay + i + 1), -1, false);
                mPurchaseDateBeen.add(dex++, date);
            }

            dex = firstWeekDay;
            // Returns to the ticket month; after a January rollback the year is one too low, so
            // month 12 rolls forward into January of the right year, while other months keep the
            // year and use month directly.
            calendar.set(calendar.get(Calendar.YEAR), month == 0 ? month + 12 : month, 1);
            for (int i = 0; i < monthEnd; i++) {
                PurchaseDateBean date = new PurchaseDateBean(getDateStr(calendar, calendar.get(Calendar.MONTH) + 1, i + 1), -1, true);
                mPurchaseDateBeen.add(dex++, date);
            }

            dex = mPurchaseDateBeen.size();
            // For December, month + 1 is 12, which rolls into January of the following year.
            calendar.set(calendar.get(Calendar.YEAR), month + 1, 1);
            // Example: a 31-day month with firstWeekDay 6 already fills 37 cells, leaving 5 days
            // of the next month.
            int length = 42 - mPurchaseDateBeen.size();
            for (int i = 0; i < length; i++) {
                PurchaseDateBean date = new PurchaseDateBean(getDateStr(calendar, calendar.get(Calendar.MONTH) + 1, i + 1), -1, false);
                mPurchaseDateBeen.add(dex++, date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes prices from bcsBean.monthPrice and the chosen coupon, then updates the notice,
     * discount and pay texts; called at start-up and after each coupon choice.
     */
    private void initPrice() {
        prePrice = bcsBean.monthPrice;
        if (couponIndex != -1) {
            monthTicketDetailCouponNotice.setTextColor(Color.parseColor("#1fbe6e"));
            monthTicketDetailCouponCount.setVisibility(View.GONE);

            // Type 2 is a percentage coupon with tP as the percent to pay, using integer division;
            // any other type subtracts tP. Example: prePrice 5000 and tP 80 give payPrice 4000 and
            // yhPrice 1000.
            if (mCouponBeen.get(couponIndex).tType == 2) { //折扣券
                monthTicketDetailCouponNotice.setText("折扣券");
                payPrice = prePrice * mCouponBeen.get(couponIndex).tP / 100;
            } else  {// 满减券 直接抵扣
                monthTicketDetailCouponNotice.setText("满减券");
                payPrice = prePrice - mCouponBeen.get(couponIndex).tP;
            }
            // With a coupon the price does not drop below 1, so a coupon worth more than the price
            // still leaves 1 to pay.
            if (payPrice < 1) {
                payPrice = 1;
            }
            yhPrice = prePrice - payPrice;
            // A tMax of 0 means no cap; otherwise the discount is cut to tMax and payPrice
            // recomputed. Continuing the example with tMax 500: yhPrice becomes 500 and payPrice
            // 4500.
            if (mCouponBeen.get(couponIndex).tMax != 0 && yhPrice > mCouponBeen.get(couponIndex).tMax) {
                yhPrice = mCouponBeen.get(couponIndex).tMax;
                payPrice = prePrice - yhPrice;
            }
        } else {
            monthTicketDetailCouponNotice.setText("优惠券");
            // With no coupon chosen, the count badge is shown again only when coupons are loaded.
            if (mCouponBeen.size() > 0) {
                monthTicketDetailCouponCount.setVisibility(View.VISIBLE);
            }
            monthTicketDetailCouponNotice.setTextColor(Color.parseColor("#333333"));
            yhPrice = 0;
            payPrice = prePrice;
        }
        monthTicketPayPrice.setText("￥" + ShowUtil.doubleToString(payPrice));
        monthTicketDiscount.setText("-￥" + ShowUtil.doubleToString(yhPrice));
        monthTicketPay.setText("立即支付(￥" + ShowUtil.doubleToString(payPrice) + ")");
    }

    private void initBuyBtn() {
        // Only status 4 gets the active button background here; the other states change just the
        // label. The same status is checked again on each pay click.
        switch (bcsBean.getMonthTicketStatus()) {
            case 1: // 没有可售日期
                monthTicketPay.setText("月票将于" + bcsBean.saleTime.getTime() + "开售");
                break;
            case 2: //停售
                monthTicketPay.setText("月票已停售");
                break;
            case 3: //已售完
                monthTicketPay.setText("月票已售完");
                break;
            case 4: //正常
                monthTicketPay.setBackgroundResource(R.mipmap.order_click_button);
                monthTicketPay.setText("立即支付(￥" + ShowUtil.doubleToString((double) bcsBean.monthPrice / 100) + ")");
                break;
            default:
                monthTicketPay.setText("立即支付");
                break;
        }
    }

    /**
     * 获取这个月份-的值
     */
    private String getDateStr(Calendar calendar, int month, int date) {
        // Zero-pads month and day to two digits and takes the year from the calendar as it stands,
        // so callers first move the calendar to the target month; month 3 and date 7 give the year
        // followed by -03-07.
        return calendar.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month) + "-" + (date < 10 ? "0" + date : date);
    }

    @Override
    public void loadPurchaseDate(List<PurchaseDateBean> purchaseDateBeen) {
        //刷新月票日期.
        mMonthScheduleAdapter.update(purchaseDateBeen);
    }

    @Override
    public void loadPrepaymentOrder(PaymentOrderBean paymentOrder) {
        // A null order is ignored and the previous paymentOrderBean kept; a non-null one is stored
        // because the pay sheet's confirm button reads its sign and orderId.
        if (paymentOrder != null) {
            toast("订单提交成功，请支付");
            this.paymentOrderBean = paymentOrder;
            popPayWindow();
        }
    }

    @Override
    public void loadCouponsByTotal(List<CouponBean> couponBeen) {
        // Refilled in place because CouponSelectAdapter holds this same list.
        mCouponBeen.clear();
        mCouponBeen.addAll(couponBeen);
        // The select view is enabled only here, when the ticket is on sale, coupons exist and
        // prePrice is not 1; a prePrice of 1 already sits at the floor initPrice keeps, so no
        // coupon could lower it.
        if(bcsBean.getMonthTicketStatus() == 4){ // 优惠券可用状态.
            if (mCouponBeen.size() > 0) {
                if (prePrice == 1) {
                    monthTicketSelectCoupon.setText("不可使用优惠券");
                } else {// 查询到优惠券.展示优惠券数量
                    monthTicketDetailCouponCount.setText(mCouponBeen.size() + "张可用");
                    monthTicketDetailCouponCount.setVisibility(View.VISIBLE);
                    monthTicketSelectCoupon.setText("选择优惠券");
                    monthTicketSelectCoupon.setEnabled(true);
                    monthTicketSelectCoupon.setTextColor(Color.parseColor("#333333"));
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_right);
                    monthTicketSelectCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }
        }else {// 月票不可购买. 不可使用优惠券
            monthTicketSelectCoupon.setText("不可使用优惠券");
        }
    }

    @Override
    protected MonthTicketDetailPresenter createPresenter() {
        return new MonthTicketDetailPresenter(this);
    }

    @Override
    public void requestError(String error) {
        // When the error text contains the given stock phrase, the pay button shows sold out with
        // the inactive background and both counts on bcsBean are zeroed.
        super.requestError(error);
            if(error.contains("余票不足")){
            monthTicketPay.setText("月票已售完");
            monthTicketPay.setBackgroundResource(R.mipmap.order_unclick_button);
            bcsBean.monthNo = 0;
            bcsBean.saleNo = 0;
        }
    }

    @OnClick({R.id.month_ticket_detail_select_coupon, R.id.month_ticket_detail_pay, R.id.month_ticket_detail_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.month_ticket_detail_select_coupon:
                if (mCouponBeen.size() > 0) { // 优惠券提示
                    showSelectCouponsDialog();
                } else {
                    toast("亲，您没有优惠券");
                }
                break;
            case R.id.month_ticket_detail_pay:
                switch (bcsBean.getMonthTicketStatus()) {
                    case 1: // 无可售时间
                        toast("月票将于" + bcsBean.saleTime.getTime() + "开售");
                        break;
                    case 2: //停售
                        toast("月票已停售");
                        break;
                    case 3: // 无可售月票
                        toast("月票已售完");
                        break;
                    case 4: // 可购买月票
                        // Sends route and schedule ids, the value 2, the price before and after
                        // the coupon, the chosen coupon's tId or an empty string, the stops,
                        // boarding time and bcsBean.smId; the order comes back through
                        // loadPrepaymentOrder.
                        getPresenter().getPrepaymentOrder(routeBean.rId, bcsBean.bcid, 2,
                                prePrice, payPrice, couponIndex == -1 ? "" : mCouponBeen.get(couponIndex).tId,
                                getOnZdId,getOnZd,getOffZdId,getOffZd,getOnTime,bcsBean.smId);
                        break;
                }
                break;
            case R.id.month_ticket_detail_license:// 书面须知
                // Opens the notice page bundled in the app's assets.
                LicenseDialogActivity.actionStart(this, "file:///android_asset/month_ticket_notice.html", "月票购买须知",1);
                break;
        }
    }

    /**
     * 显示优惠券选择
     */
    private void showSelectCouponsDialog() {
        // The dialog is created once and reused, but its content is inflated afresh on each call
        // so the count and list height are current.
        if (couponDialog == null) {
            couponDialog = new MyBottomSheetDialog(this);
        }
        View popupSelectCouponsView = View.inflate(this, R.layout.popwindow_coupon, null);
        TextView couponNotice = popupSelectCouponsView.findViewById(R.id.pop_coupon_title);
        SpannableString stringBuilder = new SpannableString("您有 " + mCouponBeen.size() + " 张优惠券,请选择优惠券");
        // Colours the last six characters of the prompt.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), stringBuilder.toString().length() - 6, stringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponNotice.setText(stringBuilder);
        if (mCouponSelectAdapter == null) {
            mCouponSelectAdapter = new CouponSelectAdapter(mCouponBeen);
        }
        // Seeds the adapter with the current choice so reopening the sheet shows it selected; the
        // choice reaches couponIndex only when submit is pressed, so closing the sheet another way
        // keeps the old coupon.
        mCouponSelectAdapter.selectedPos = couponIndex;
        RecyclerView popCouponRecycler = popupSelectCouponsView.findViewById(R.id.pop_coupon_recycler);
        popCouponRecycler.setAdapter(mCouponSelectAdapter);
        popCouponRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Caps the list at screen height divided by 2.4, estimating 80dp per coupon; a 1920px
        // screen gives 800px, and at 3 pixels per dp four coupons need 960px, so the list is
        // capped and scrolls inside.
        int maxHeight = (int) ((getResources().getDisplayMetrics().heightPixels) / 2.4);
        if (DensityUtil.dp2px(this, 80f) * mCouponBeen.size() > maxHeight) {//超出最大高，内层滚动
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) popCouponRecycler.getLayoutParams();
            params.height = maxHeight;
            popCouponRecycler.setLayoutParams(params);
        }
        // Item clicks only redraw the list; the adapter's selectedPos is what submit reads back.
        mCouponSelectAdapter.setOnItemClickListener((view, position) -> mCouponSelectAdapter.notifyDataSetChanged());
        Button popCouponSubmit = popupSelectCouponsView.findViewById(R.id.pop_coupon_submit);
        popCouponSubmit.setOnClickListener(view -> {
            couponDialog.dismiss();
            couponIndex = mCouponSelectAdapter.selectedPos;
            initPrice();
        });
        couponDialog.setContentView(popupSelectCouponsView);
        if (!couponDialog.isShowing())
            couponDialog.show();
    }

    /**
     * 弹出支付
     */
    private void popPayWindow() {
        // Created once and reused; the content below is rebuilt on each call from the current
        // prices and order.
        if (payDialog == null) {
            payDialog = new MyBottomSheetDialog(this);
        }
        View payView = View.inflate(this, R.layout.popwindow_pay, null);
        TextView price = payView.findViewById(R.id.pop_pay_price);
        // Shows prePrice struck through, then the discount and amount due computed by initPrice.
        SpannableString stringBuilder = new SpannableString("现价：￥" + ShowUtil.doubleToString(prePrice));
        stringBuilder.setSpan(new StrikethroughSpan(), 0, stringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(stringBuilder);
        TextView discount = payView.findViewById(R.id.pop_pay_discount);
        discount.setText("优惠：￥" + ShowUtil.doubleToString(yhPrice) + "元    需付：￥" + ShowUtil.doubleToString(payPrice));
        Button submit = payView.findViewById(R.id.pop_pay_submit);
        submit.setText("确认支付（" + ShowUtil.doubleToString(payPrice) + " 元）");
        // The order's sign is Base64 text holding a JSON object, decoded and passed with orderId
        // to AppUtil.startWxPay; the outcome comes back later as an RxBus event handled in
        // initView. Bad JSON is shown as a toast, and the finally block closes the sheet either
        // way.
        submit.setOnClickListener(view -> {
            try {
                String sign = new String(Base64.decode(paymentOrderBean.sign, Base64.NO_WRAP));
                JSONObject jsonObject = new JSONObject(sign);
                AppUtil.startWxPay(jsonObject, paymentOrderBean.orderId);
            } catch (JSONException e) {
                e.printStackTrace();
                toast(e.getMessage());
            }finally {
                payDialog.dismiss();
            }
        });
        ImageView close = payView.findViewById(R.id.pop_pay_close);
        close.setOnClickListener(view -> payDialog.dismiss());
        payDialog.setContentView(payView);
        if (!payDialog.isShowing())
            payDialog.show();
    }

    @Override
    protected void onDestroy() { // 防止内存泄漏
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
