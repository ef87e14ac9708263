/*
 * Shows a summary of a charter order passed in by the caller and walks the user through paying for
 * it with WeChat. onCreate binds views, colours the status bar, sets up the toolbar, fills the
 * views from the CharterBean extra in initView and registers for EventBus events. Submit starts a
 * chain through CharterPaymentViewModel: payValid checks the order, and its callback payValid
 * requests payOrder with the returned sub-order number. payResult then decodes the signed payload
 * and hands it to AppUtil.startWxPay. The outcome arrives as an EventBean that opens
 * PaymentResultActivity and closes this screen, while payError ends the chain with a message.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterBean;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterOrderPayBean;
import com.ralrevel.aabus.bean.CharterOrderPayResultBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.view.adpater.CharterOrderDetailPassAdapter;
import com.ralrevel.aabus.viewmodel.CharterContract;
import com.ralrevel.aabus.viewmodel.CharterPaymentViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view model is constructed with this activity and reports back through the payValid,
 * payResult and payError callbacks below.
 */
public class CharterPaymentActivity extends BaseActivity implements CharterContract.CharterPaymentView {

    @Bind(R.id.charter_payment_back)
    TextView charterPaymentBack;
    @Bind(R.id.charter_payment_distance)
    TextView charterPaymentDistance;
    @Bind(R.id.charter_payment_driver)
    TextView charterPaymentDriver;
    @Bind(R.id.charter_payment_price)
    TextView charterPaymentPrice;
    @Bind(R.id.charter_payment_remark)
    TextView charterPaymentRemark;
    @Bind(R.id.charter_payment_remark_layout)
    LinearLayout charterPaymentRemarkLayout;
    @Bind(R.id.charter_payment_road)
    RecyclerView charterPaymentRoad;
    @Bind(R.id.charter_payment_seat)
    TextView charterPaymentSeat;
    @Bind(R.id.charter_payment_size)
    TextView charterPaymentSize;
    @Bind(R.id.charter_payment_start)
    TextView charterPaymentStart;
    @Bind(R.id.charter_payment_submit)
    Button charterPaymentSubmit;
    @Bind(R.id.charter_payment_toolbar)
    Toolbar charterPaymentToolbar;
    @Bind(R.id.charter_payment_type)
    TextView charterPaymentType;

    /**
     * The order being paid. It is read once from the intent in initView and reused for the order
     * id on submit and for the amount in payValid.
     */
    private CharterBean mCharterBean;
    private CharterOrderDetailPassAdapter mPassAdapter;
    private CharterPaymentViewModel mViewModel;

    /**
     * The bean travels as a Serializable extra under "CharterBean" and is read back with
     * getSerializableExtra, so the keys here and in initView must match. The seat text is shown
     * exactly as given.
     */
    public static void actionStart(Context context, CharterBean charterBean, String seat) {
        Intent intent = new Intent(context, CharterPaymentActivity.class);
        intent.putExtra("CharterBean", charterBean);
        intent.putExtra("Seat", seat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charter_payment);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setupToolbar();
        initView();
        // Registering last means any event delivered to handleEvent finds the views and view model
        // already set up; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void setupToolbar() {
        charterPaymentToolbar.setTitle("");
        setSupportActionBar(charterPaymentToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        charterPaymentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        mViewModel = new CharterPaymentViewModel(this);
        // The extra is required: without it mCharterBean is null and the next line throws.
        mCharterBean = (CharterBean) getIntent().getSerializableExtra("CharterBean");
        // Type "1" is shown as one-way (单程) and every other value as round trip (往返).
        charterPaymentType.setText("1".equals(mCharterBean.getType()) ? "单程" : "往返");
        charterPaymentSeat.setText(getIntent().getStringExtra("Seat"));
        charterPaymentSize.setText(mCharterBean.getCarUsingNumber() + "辆");
        // Meals and lodging each count as provided only when the flag equals 1; any other value
        // reads as not provided. The whole line is hidden for one-way orders.
        charterPaymentDriver.setText((mCharterBean.getDriverFood() == 1 ? "提供司机餐饮、" : "不提供司机餐饮、")
                + (mCharterBean.getDriverAccommodation() == 1 ? "提供司机住宿" : "不提供司机住宿"));
        charterPaymentDriver.setVisibility("1".equals(mCharterBean.getType()) ? View.GONE : View.VISIBLE);
        charterPaymentStart.setText(mCharterBean.getStartTime());
        // The return time is shown only for type "2"; for other types the back view keeps the
        // visibility set in the layout, and likewise the remark row appears only when a remark
        // exists.
        if (mCharterBean.getType().equals("2")) {
            charterPaymentBack.setText(mCharterBean.getReturnTime());
            charterPaymentBack.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mCharterBean.getRemark())) {
            charterPaymentRemark.setText(mCharterBean.getRemark());
            charterPaymentRemarkLayout.setVisibility(View.VISIBLE);
        }

        SpannableString spannableStringDistance = new SpannableString("总里程 " + mCharterBean.getEstimatedIstance() + "公里");
        ForegroundColorSpan redSpanDistance = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The span starts at index 3, the space after the three-character label 总里程, so the label
        // keeps the TextView's colour and only the number and unit take #333333.
        spannableStringDistance.setSpan(redSpanDistance, 3, spannableStringDistance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        charterPaymentDistance.setText(spannableStringDistance);

        // The estimate is divided by 100 and formatted with "#0.00", so it is treated as
        // hundredths of a yuan; an estimate of 25000 shows as "总费用 250.00元". Starting the span at
        // 3 colours the amount the same way the distance is coloured.
        SpannableString spannableStringFee = new SpannableString("总费用 " + new DecimalFormat("#0.00").format(mCharterBean.getEstimatePrice() / 100) + "元");
        ForegroundColorSpan redSpanFee = new ForegroundColorSpan(Color.parseColor("#ffb90f"));
        spannableStringFee.setSpan(redSpanFee, 3, spannableStringFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        charterPaymentPrice.setText(spannableStringFee);

        // Builds the stop list in travel order: the start, then each waypoint from getRoads(),
        // then the end. Only the start entry carries -2, and the adapter receives the entries as
        // given. With two waypoints the list has four entries.
        List<CharterOrderBean.RoadsBean> mRoadsBeen = new ArrayList<>();
        mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterBean.getStartAddress(), mCharterBean.getStartLatitude(), mCharterBean.getStartLongitude(), -2));
        if (mCharterBean.getRoads().size() > 0) {
            for (int i = 0; i < mCharterBean.getRoads().size(); i++) {
                mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterBean.getRoads().get(i).getAddress(), mCharterBean.getRoads().get(i).getLatitude(), mCharterBean.getRoads().get(i).getLongitude(), -1));
            }
        }
        mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterBean.getEndAddress(), mCharterBean.getEndLatitude(), mCharterBean.getEndLongitude(), -1));
        mPassAdapter = new CharterOrderDetailPassAdapter(mRoadsBeen);
        charterPaymentRoad.setAdapter(mPassAdapter);
        charterPaymentRoad.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still open from a payment request so it does not outlive
        // the activity; unregistering stops payment events reaching a finished screen.
        DialogHelper.stopProgressDlg();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.charter_payment_submit)
    public void onViewClicked() {
        // The check starts only when WeChat is installed. The progress dialog shown here stays up
        // until payError, a payResult with state 1, or onDestroy dismisses it.
        if (AppUtil.isWeChatAppInstalled(this)) {
            DialogHelper.showProgressDlg(this, "请稍等...");
            mViewModel.payValid(mCharterBean.getId());
        } else {
            showMsg("未安装微信,请先安装微信客户端");
        }
    }

    @Override
    public void payError(String msg) {
        // Reports a failure at any step of the payment chain. A message containing 已失效 (expired)
        // also closes the screen.
        showMsg(msg);
        DialogHelper.stopProgressDlg();
        if (msg.contains("已失效")) {
            finish();
        }
    }

    @Override
    public void payValid(CharterOrderPayBean bean) {
        // Continues only when the check returned a sub-order number. That number, the notify URL
        // from the same response and the stored estimate price go to payOrder, whose answer comes
        // back through payResult.
        if (bean != null && bean.getSubOrderNo() != null) {
            mViewModel.payOrder(bean.getSubOrderNo(), bean.getNotify_url(), mCharterBean.getEstimatePrice());
        }
    }

    @Override
    public void payResult(CharterOrderPayResultBean bean) {
        if (bean != null) {
            // Only state 1 goes on to WeChat. The sign field is Base64 (NO_WRAP) text that must
            // decode to a JSON object, which startWxPay receives as is. A payload that is not
            // valid JSON is only logged, and by then the dialog is already closed.
            if (bean.getState() == 1) {
                DialogHelper.stopProgressDlg();
                String base = bean.getSign();
                String base64Decoded = new String(Base64.decode(base, Base64.NO_WRAP));
                try {
                    JSONObject sobj = new JSONObject(base64Decoded);
                    AppUtil.startWxPay(this, sobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //  支付结果: 12 成功, 13 失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBean eventBean) {
        // Both outcomes open the result screen with the matching flag and finish this one; any
        // other event type is ignored and the screen stays open.
        if (eventBean.getType() == 12) {
            PaymentResultActivity.actionStart(this, true);
            finish();
        } else if (eventBean.getType() == 13) {
            PaymentResultActivity.actionStart(this, false);
            finish();
        }
    }
}
