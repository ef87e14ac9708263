/*
 * Shows a charter order for review before it is submitted. A CharterPreviewBean and an integer
 * price arrive as intent extras and fill the header, the itinerary list and a bottom bar with
 * total distance and price. Submitting is gated on the agreement toggle held in agreed; once it is
 * set, the submit click hands the bean to CharterOrderPreviewPresenter, which answers through
 * addOrderSuccess. On success the activity opens the submit-success screen, posts an RxBus event
 * and closes itself.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.CharterPreviewBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.presenter.CharterOrderPreviewPresenter;
import com.ralrevel.aabus.presenter.ICharterOrderPreviewView;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.StaticListener;
import com.ralrevel.aabus.view.adpater.CharterOrderPreviewAdapter;

import java.text.DecimalFormat;

public class CharterOrderPreviewActivity extends BaseMvpActivity<ICharterOrderPreviewView, CharterOrderPreviewPresenter> implements ICharterOrderPreviewView {

    @Bind(R.id.charter_preview_type)
    TextView charterPreviewType;
    @Bind(R.id.charter_preview_carNum)
    TextView charterPreviewCarNum;
    @Bind(R.id.charter_preview_recycler)
    RecyclerView charterPreviewRecycler;
    @Bind(R.id.charter_preview_bottom_agree)
    TextView charterPreviewBottomAgree;
    @Bind(R.id.charter_preview_bottom_license)
    TextView charterPreviewBottomLicense;
    @Bind(R.id.charter_preview_bottom_notice)
    TextView charterPreviewBottomNotice;
    @Bind(R.id.charter_preview_bottom_line)
    ImageView charterPreviewBottomLine;
    @Bind(R.id.charter_preview_bottom_distance)
    TextView charterPreviewBottomDistance;
    @Bind(R.id.charter_preview_bottom_price)
    TextView charterPreviewBottomPrice;
    @Bind(R.id.charter_preview_bottom_submit)
    TextView charterPreviewBottomSubmit;
    @Bind(R.id.charter_preview_bottom)
    ConstraintLayout charterPreviewBottom;

    /**
     * Read from the intent in initView; if the extra is missing it stays null, and the header,
     * list and totals are left unfilled.
     */
    private CharterPreviewBean mPreviewBean;
    private CharterOrderPreviewAdapter mCharterOrderPreviewAdapter;
    /**
     * False on each new instance; only onViewClicked flips it, and the submit click reads it.
     */
    private boolean agreed;

    /**
     * The extra keys here must match those read in initView; price is an int that initView divides
     * by 100 and shows with two decimals.
     */
    public static void actionStart(Context context, CharterPreviewBean charterPreviewBean, int price) {
        Intent intent = new Intent(context, CharterOrderPreviewActivity.class);
        intent.putExtra("CharterPreviewBean", charterPreviewBean);
        intent.putExtra("Price", price);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charter_preview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("预览订单");
        initView();
    }

    private void initView() {
        mPreviewBean = (CharterPreviewBean) getIntent().getSerializableExtra("CharterPreviewBean");
        if (mPreviewBean != null) {
            // Type 3 shows charter_type_multi; every other value shows charter_type_single.
            charterPreviewType.setText(mPreviewBean.getType() == 3 ? R.string.charter_type_multi : R.string.charter_type_single);
            charterPreviewCarNum.setText(mPreviewBean.getCarUsingNumber() + "辆" + mPreviewBean.getCarTypeName());

            // The adapter is given the whole bean rather than a prepared list.
            mCharterOrderPreviewAdapter = new CharterOrderPreviewAdapter(mPreviewBean);
            charterPreviewRecycler.setAdapter(mCharterOrderPreviewAdapter);
            charterPreviewRecycler.setLayoutManager(new LinearLayoutManager(this));

            // Total distance is the sum of getEstimatedIstance over all travels. For example, legs
            // of 35 and 80 give 115, and an empty list gives 0.
            int distance = 0;
            for (CharterTravelBean travelBean : mPreviewBean.getOrderTravels())
                distance = distance + travelBean.getEstimatedIstance();
            SpannableString spannableDistance = new SpannableString("预估里程 " + distance + "公里");
            // The label before the value is four characters long, so index 4 is the space. The
            // dark colour starts at the space and the size starts at index 5, so for 115 the
            // larger size covers "115" and the unit.
            spannableDistance.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    4,
                    spannableDistance.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes 16 a dip size, so the number scales with screen density.
            spannableDistance.setSpan(new AbsoluteSizeSpan(16, true),
                    5,
                    spannableDistance.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            charterPreviewBottomDistance.setText(spannableDistance);

            // Price defaults to 0 when the extra is absent. Dividing by 100.0 and formatting with
            // #0.00 turns 12345 into 123.45 and 5 into 0.05, always with two decimals and at least
            // one integer digit.
            SpannableString spannablePrice = new SpannableString("预估费用 " + new DecimalFormat("#0.00").format(getIntent().getIntExtra("Price", 0) / 100.0) + "元");
            // Same index layout as the distance text: the orange colour starts at the space and
            // the larger size starts at the first digit.
            spannablePrice.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")),
                    4,
                    spannablePrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannablePrice.setSpan(new AbsoluteSizeSpan(16, true),
                    5,
                    spannablePrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            charterPreviewBottomPrice.setText(spannablePrice);
        }
        // Both click handlers act only when isTimeEnabled() returns true.
        charterPreviewBottomLicense.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled())
                    LicenseNetDialogActivity.actionStart(v.getContext(), "时光巴士包车协议", "http://www.busapp.example/chartered/protocol.do");
            }
        });
        charterPreviewBottomSubmit.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // Without agreement only a toast is shown and nothing is sent; with it, the
                    // bean read in initView goes to the presenter.
                    if (!agreed)
                        toast("请同意时光巴士包车协议");
                    else
                        getPresenter().addCharterOrder(mPreviewBean);
                }
            }
        });
    }

    /**
     * Callback for a successful submit. finish() runs after the success screen is started, so this
     * preview leaves the back stack; event code 16 goes out through the RxBus singleton.
     */
    @Override
    public void addOrderSuccess() {
        CharterOrderSubmitSuccessActivity.start(this);
        RxBus.getInstance().post(new EventBean(16));
        finish();
    }

    @Override
    protected CharterOrderPreviewPresenter createPresenter() {
        return new CharterOrderPreviewPresenter(this);
    }

    /**
     * Toggles the agreement; the binder also routes agree clicks here.
     */
    @OnClick(R.id.charter_preview_bottom_agree)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charter_preview_bottom_agree:
                // Drawables are picked from the old value of agreed before it flips. Going from
                // false to true shows ic_selected and gives submit corner_btn_normal; going back
                // shows ic_unselected and corner_btn_pressed.
                charterPreviewBottomAgree.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, agreed ? R.mipmap.ic_unselected : R.mipmap.ic_selected),
                        null,
                        null,
                        null);
                charterPreviewBottomSubmit.setBackground(ContextCompat.getDrawable(this, agreed ? R.drawable.corner_btn_pressed : R.drawable.corner_btn_normal));
                // Flipping after the drawables are set keeps the visible state and agreed in step.
                agreed = !agreed;
                break;
        }
    }
}
