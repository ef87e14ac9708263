/*
 * Lets the user request a refund on a charter order whose id comes in the OrderId extra. The user
 * picks one of three reasons, tracked in reasonType, and may type a remark. The action button asks
 * CharterOrderRefundPresenter to calculate the refundable amount, and the amount returns through
 * calculateRefundPrice. A non-zero amount opens a confirm dialog that can send the id, reason and
 * remark to the presenter; refundedOrderSuccess then shows a toast, posts an RxBus event and
 * closes the screen.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.presenter.CharterOrderRefundPresenter;
import com.ralrevel.aabus.presenter.ICharterOrderRefundView;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.StaticListener;

import java.text.DecimalFormat;

public class CharterOrderRefundActivity extends BaseMvpActivity<ICharterOrderRefundView, CharterOrderRefundPresenter> implements ICharterOrderRefundView {

    @Bind(R.id.charter_order_refund_reason_1)
    TextView charterOrderRefundReason1;
    @Bind(R.id.charter_order_refund_reason_2)
    TextView charterOrderRefundReason2;
    @Bind(R.id.charter_order_refund_reason_3)
    TextView charterOrderRefundReason3;
    @Bind(R.id.charter_order_refund_remark)
    EditText charterOrderRefundRemark;
    @Bind(R.id.charter_order_refund_rule)
    TextView charterOrderRefundRule;
    @Bind(R.id.charter_order_refund_action)
    TextView charterOrderRefundAction;

    /**
     * Defaults to 1, so a refund sent without touching the reason buttons uses reason 1; only
     * onViewClicked changes it, to 1, 2 or 3.
     */
    private int reasonType = 1;

    /**
     * The id must be stored under OrderId, the key both presenter calls read back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CharterOrderRefundActivity.class);
        intent.putExtra("OrderId", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charter_order_refund;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("退款申请");
        // The order id is read from the intent again on each click; if it was never set, the
        // presenter receives null.
        charterOrderRefundAction.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled())
                    getPresenter().calculateRefundCharterOrder(getIntent().getStringExtra("OrderId"));
            }
        });
        charterOrderRefundRule.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled())
                    LicenseNetDialogActivity.actionStart(v.getContext(), "退款规则", "http://www.busapp.example/chartered/rule.do");
            }
        });
    }

    /**
     * Zero means there is nothing to refund, so only a toast is shown. Any other amount is divided
     * by 100 and shown with two decimals; for example, 2500 becomes 25.00.
     */
    @Override
    public void calculateRefundPrice(Integer price) {
        if (price == 0)
            toast("无可退款金额");
        else
            DialogHelper.showCusDialog(this,
                    "退款申请",
                    "退款金额为" + new DecimalFormat("#0.00").format(price / 100.0) + "元,预计将在24小时内到账.如有疑问,请联系400-0000-000",
                    "继续退款",
                    "取消申请",
                    new DialogHelper.OnOkClickListener() {
                        // This callback only closes the dialog and leaves the order untouched.
                        @Override
                        public void onOkClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        // The cancel-side button ("继续退款") submits the refund
                        @Override
                        public void onCancelClick(DialogInterface dialog) {
                            dialog.dismiss();
                            // Reason and remark are read at the moment of the press; an empty
                            // remark is sent as an empty string.
                            getPresenter().
                                    refundCharterOrder(
                                            getIntent().getStringExtra("OrderId"),
                                            reasonType,
                                            charterOrderRefundRemark.getText().toString());
                        }
                    });
    }

    /**
     * Posts event code 15 and then finishes, so the screen closes after the event is out.
     */
    @Override
    public void refundedOrderSuccess() {
        toast("退款成功");
        RxBus.getInstance().post(new EventBean(15));
        finish();
    }

    @Override
    protected CharterOrderRefundPresenter createPresenter() {
        return new CharterOrderRefundPresenter(this);
    }

    /**
     * Each case stores the chosen number before restyling, because initReasonSelectStyle reads
     * reasonType; restyling first would paint the previous choice.
     */
    @OnClick({R.id.charter_order_refund_reason_1, R.id.charter_order_refund_reason_2, R.id.charter_order_refund_reason_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charter_order_refund_reason_1:
                reasonType = 1;
                initReasonSelectStyle();
                break;
            case R.id.charter_order_refund_reason_2:
                reasonType = 2;
                initReasonSelectStyle();
                break;
            case R.id.charter_order_refund_reason_3:
                reasonType = 3;
                initReasonSelectStyle();
                break;
        }
    }

    /**
     * Paints each reason button green with the green-line background when its number equals
     * reasonType, and gray with the cancel background otherwise, so exactly one is highlighted;
     * for example, reasonType 2 highlights only the second.
     */
    private void initReasonSelectStyle() {
        charterOrderRefundReason1.setTextColor(ContextCompat.getColor(this, reasonType == 1 ? R.color.text_green : R.color.text_gray));
        charterOrderRefundReason1.setBackground(ContextCompat.getDrawable(this, reasonType == 1 ? R.mipmap.icon_btn_green_line : R.mipmap.icon_btn_cancel));
        charterOrderRefundReason2.setTextColor(ContextCompat.getColor(this, reasonType == 2 ? R.color.text_green : R.color.text_gray));
        charterOrderRefundReason2.setBackground(ContextCompat.getDrawable(this, reasonType == 2 ? R.mipmap.icon_btn_green_line : R.mipmap.icon_btn_cancel));
        charterOrderRefundReason3.setTextColor(ContextCompat.getColor(this, reasonType == 3 ? R.color.text_green : R.color.text_gray));
        charterOrderRefundReason3.setBackground(ContextCompat.getDrawable(this, reasonType == 3 ? R.mipmap.icon_btn_green_line : R.mipmap.icon_btn_cancel));
    }

}
