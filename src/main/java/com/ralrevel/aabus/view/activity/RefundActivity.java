/*
 * Shows an order's refundable tickets, lets the user pick some, and submits the refund through
 * OrderRefundPresenter. actionStart packs the order id, the order amount and the full ticket list
 * into the intent. initViews filters that list to refundable tickets and shows them in a
 * horizontal list. Every item tap runs updateView, which recomputes the count, price and submit
 * state from each ticket's select flag. Submitting asks for confirmation, then calls the
 * presenter, which reports back through refundResult or requestError.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.presenter.IOrderRefundView;
import com.ralrevel.aabus.presenter.OrderRefundPresenter;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.view.adpater.OrderTicketAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 退票
 **/

public class RefundActivity extends BaseMvpActivity<IOrderRefundView, OrderRefundPresenter> implements IOrderRefundView {
    @Bind(R.id.refund_toolbar)
    Toolbar refundToolbar;
    @Bind(R.id.refund_license)
    TextView refundLicense;
    @Bind(R.id.refund_recycler)
    RecyclerView refundRecycler;
    @Bind(R.id.refund_tickets_count)
    TextView refundTicketsCount;
    @Bind(R.id.refund_tickets_price)
    TextView refundTicketsPrice;
    @Bind(R.id.refund_submit)
    TextView refundSubmit;
    private OrderTicketAdapter ticketAdapter;
    /**
     * Tickets with rtype 0; the adapter shows this list, and every count and id list reads its
     * select flags.
     */
    private List<TicketBean> ticketBeen;
    /**
     * The unfiltered list; it is used only to decide whether the refund covers the whole order.
     */
    private List<TicketBean> allTicketBeen;
    /**
     * Order amount in hundredths, since it is divided by 100 before display.
     */
    private int oamt;

    /**
     * The list is cast to Serializable, so callers must pass a serializable List such as
     * ArrayList. The extra keys must match the ones read in initView and onViewClicked.
     */
    public static void actionStart(Context context, String oId, List<TicketBean> ticketBeen, int oamt) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("oId", oId);
        intent.putExtra("OAMT", oamt);
        intent.putExtra("ticketBeen", (Serializable) ticketBeen);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar();
        initView();
    }

    private void setupToolbar() {
        refundToolbar.setTitle("");
        setSupportActionBar(refundToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's navigation icon acts exactly like the back button.
        refundToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initView() {
        oamt = getIntent().getIntExtra("OAMT", 0);
        //  没有过滤不能退票票集合
        allTicketBeen = (List<TicketBean>) getIntent().getSerializableExtra("ticketBeen");
        //  过滤不能退票票集合
        ticketBeen = validTickets(allTicketBeen);
        if (ticketBeen != null) {
            ticketAdapter = new OrderTicketAdapter(ticketBeen, true);
            // Each tap redraws all rows, then recomputes the totals from the current select flags.
            ticketAdapter.setOnItemClickListener((view, position) -> {
                ticketAdapter.notifyDataSetChanged();
                updateView();
            });
            refundRecycler.setAdapter(ticketAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            refundRecycler.setLayoutManager(manager);
        }
        //  按钮不可点击
        refundSubmit.setClickable(false);
    }

    /**
     * 过滤出能退的票
     */
    private List<TicketBean> validTickets(List<TicketBean> ticketList) {
        //  过滤过的集合
        List<TicketBean> validTickets = new ArrayList<>();
        for (TicketBean ticketBean : ticketList) {
            // Example: rtypes 0, 1, 0 keep the first and third tickets.
            if (ticketBean.rtype == 0) validTickets.add(ticketBean);
        }
        return validTickets;
    }

    private void updateView() {
        SpannableString spannableString = new SpannableString("您选择了" + selectTicketsCount() + "张车票");
        // The span skips the four-character prefix and the three-character suffix so that only the
        // number is coloured. For a count of 12 the text has 9 characters, and the span covers 4
        // to 6, which is "12".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), 4, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        refundTicketsCount.setText(spannableString);
        //  如果是统一返款
        if (ticketBeen.get(0).ramt == 0) {
            refundSubmit.setClickable(selectTicketsCount() == ticketBeen.size());
            // The normal drawable marks the enabled state and the pressed drawable the disabled
            // state.
            refundSubmit.setBackgroundResource(selectTicketsCount() == ticketBeen.size() ? R.drawable.corner_btn_normal : R.drawable.corner_btn_pressed);
            refundTicketsPrice.setText(selectTicketsCount() == ticketBeen.size() ? "￥" + ShowUtil.doubleToString(oamt / 100.0) : "￥0.00");
        } else {
            refundTicketsPrice.setText("￥" + ShowUtil.doubleToString((double) selectTicketsCount() * ticketBeen.get(0).ramt / 100.00));
            refundSubmit.setClickable(selectTicketsCount() > 0);
            refundSubmit.setBackgroundResource(selectTicketsCount() > 0 ? R.drawable.corner_btn_normal : R.drawable.corner_btn_pressed);
        }
    }

    /**
     * Recounted on every call; nothing caches the selection count.
     */
    private int selectTicketsCount() {
        int count = 0;
        for (TicketBean bean : ticketBeen) {
            if (bean.select) count += 1;
        }
        return count;
    }

    @Override
    protected OrderRefundPresenter createPresenter() {
        return new OrderRefundPresenter(this);
    }

    @OnClick({R.id.refund_license, R.id.refund_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_license:
                // Opens the bundled ticket notice page under the refund license title.
                LicenseDialogActivity.actionStart(this, "file:///android_asset/ticket_notice.html", getString(R.string.refund_license), 1);
                break;
            case R.id.refund_submit:
                DialogHelper.showCusDialog(this, getString(R.string.refund_notice_title), getString(R.string.refund_notice), true, new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // The amount is the selected count times the first ticket's ramt, so in
                        // all-or-nothing mode it is 0. The last argument compares the count
                        // against the unfiltered list. If any ticket was filtered out as
                        // non-refundable, the flag is 1 even when every listed ticket is selected.
                        getPresenter().attemptRefund(getIntent().getStringExtra("oId"), getTicAll(),
                                //  退票总金额
                                selectTicketsCount() * ticketBeen.get(0).ramt
                                //  未退全部车票时为1
                                , selectTicketsCount() != allTicketBeen.size() ? 1 : 0);
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // Cancelling re-enables submit; confirming leaves it disabled while the
                        // request runs.
                        refundSubmit.setClickable(true);
                    }
                });
                // Disabled while the dialog is open so a second tap cannot stack another
                // confirmation.
                refundSubmit.setClickable(false);
                break;
        }
    }

    /**
     * Joins the ids of the selected tickets and cuts the trailing comma: ids 7 and 9 give "7,9,"
     * and then "7,9". It relies on submit being clickable only with at least one selection,
     * because with none, substring(0, -1) throws.
     */
    private String getTicAll() {
        StringBuilder s = new StringBuilder();
        for (TicketBean bean : ticketBeen) {
            if (bean.select) {
                s.append(bean.tId + ",");
            }
        }
        return s.toString().substring(0, s.toString().length() - 1);
    }

    @Override
    public void requestError(String msg) {
        // msg is not shown; the dialog always uses the fixed failure text. OK leaves for
        // MainActivity, while cancel keeps this screen with submit still disabled.
        DialogHelper.showCusDialog(this, getString(R.string.refund_notice_title), getString(R.string.refund_fail), false, new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                dialog.dismiss();
                finish();
                MainActivity.actionStart(RefundActivity.this);
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param refundResult 退票回调
     */
    @Override
    public void refundResult(String refundResult) {
        // Only the exact text "成功" opens the success dialog. Any other result shows nothing and
        // leaves submit disabled.
        if ("成功".equals(refundResult)) {
            DialogHelper.showCusDialog(this, getString(R.string.refund_notice_title), getString(R.string.refund_success), false, new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                    MainActivity.actionStart(RefundActivity.this);
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }
}
