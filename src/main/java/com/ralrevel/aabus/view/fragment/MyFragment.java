/*
 * Shows the personal centre: login state, employee certification status, the company account
 * balance and an unread message marker, and starts the matching screen for each tap. onResume acts
 * only when this is the selected navigation tab. When logged out it hides the certification and
 * account sections; when logged in it asks the presenter for the certification state and for new
 * messages. loadAuthResult turns that state into labels and into the shared fields authStatus,
 * qyBeen and mAuthBean, which jumpByAuthStatus and onViewClicked read later. A tap first needs a
 * network connection, and most taps also need a login through userLogin.
 */
package com.ralrevel.aabus.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpFragment;
import com.ralrevel.aabus.bean.AuthBean;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.presenter.IMyFragmentView;
import com.ralrevel.aabus.presenter.MyFragmentPresenter;
import com.ralrevel.aabus.utils.NetUtils;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.activity.AuthChangeActivity;
import com.ralrevel.aabus.view.activity.AuthResultActivity;
import com.ralrevel.aabus.view.activity.AuthenticationActivity;
import com.ralrevel.aabus.view.activity.CharterOrdersActivity;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MyCompanyActivity;
import com.ralrevel.aabus.view.activity.MyCouponActivity;
import com.ralrevel.aabus.view.activity.MyInfoActivity;
import com.ralrevel.aabus.view.activity.MyMessageActivity;
import com.ralrevel.aabus.view.activity.OrdersActivity;
import com.ralrevel.aabus.view.activity.RechargeActivity;
import com.ralrevel.aabus.view.activity.RefundCompanyAccountActivity;
import com.ralrevel.aabus.view.activity.SettingActivity;
import com.ralrevel.aabus.view.activity.TransactionRecordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class MyFragment extends BaseMvpFragment<IMyFragmentView, MyFragmentPresenter> implements IMyFragmentView {
    /**
     * Filled in by MyFragment$$ViewBinder.bind; each id must exist in fragment_my with a matching
     * widget type, or binding fails.
     */
    @Bind(R.id.my_login_status)
    TextView myLoginState;
    @Bind(R.id.my_order)
    TextView myOrder;
    @Bind(R.id.my_coupon)
    TextView myCoupon;
    @Bind(R.id.my_setting)
    TextView mySetting;
    /**
     * Only an indicator: its left drawable is a red dot when there are unread messages, and its
     * right drawable is an arrow.
     */
    @Bind(R.id.my_msg_notice)
    TextView myMsgNotice;
    @Bind(R.id.my_msg)
    LinearLayout myMsg;
    @Bind(R.id.my_charter_orders)
    TextView myCharterOrders;
    @Bind(R.id.my_auth_company)
    TextView myAuthCompany;
    @Bind(R.id.my_auth_status)
    TextView myAuthStatus;
    @Bind(R.id.my_auth_layout)
    ConstraintLayout myAuthLayout;
    @Bind(R.id.my_company_account)
    TextView myCompanyAccount;
    @Bind(R.id.my_company_account_refund)
    TextView myCompanyAccountRefund;
    @Bind(R.id.my_company_account_recharge)
    TextView myCompanyAccountRecharge;
    @Bind(R.id.my_company_account_record)
    TextView myCompanyAccountRecord;
    @Bind(R.id.my_company_account_layout)
    ConstraintLayout myCompanyAccountLayout;
    /**
     * Set only when the server state is 3 or another unlisted value, then passed to
     * AuthResultActivity; until then it is null.
     */
    private AuthBean mAuthBean;
    /**
     * The companies for the user. State 1 may replace it with the response's own list (see
     * loadAuthResult), so later clear() calls then empty that list.
     */
    private List<QyBean> qyBeen = new ArrayList<>();
    /**
     * Local codes used by jumpByAuthStatus: 1 not certified, 2 under review, 3 rejected, 4
     * awaiting confirmation, 5 certified; the default 0 makes a tap do nothing.
     */
    private int authStatus;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews(View rootView) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The casts require the stored values to be Integers. On any other tab onResume changes
        // nothing here.
        if ((int) SpUtils.get("selectNavigationItem", 0) == 2) {
            // A login flag of 0 means logged out; any other value counts as logged in, the same
            // test userLogin uses.
            if ((int) SpUtils.get("login", 0) == 0) {
                myAuthLayout.setVisibility(View.GONE);
                myCompanyAccountLayout.setVisibility(View.GONE);
                // 用户未登录
                myLoginState.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.ic_my_head_default), null, null, null);

                myLoginState.setText(R.string.my_goto_login);
            } else {
                myAuthLayout.setVisibility(View.VISIBLE);
                // The account section stays hidden until loadAuthResult finds a certified company
                // with a face image set.
                myCompanyAccountLayout.setVisibility(View.GONE);
                // loadAuthResult and hasNewMessage below are this view's callbacks that consume
                // these two requests.
                getPresenter().getCertificationResponse();
                getPresenter().newMessage();
            }
        }
    }

    @OnClick({R.id.my_login_status, R.id.my_order, R.id.my_msg, R.id.my_coupon,
            R.id.my_setting, R.id.my_charter_orders, R.id.my_company_account_recharge,
            R.id.my_auth_status, R.id.my_auth_company, R.id.my_company_account_record, R.id.my_company_account_refund})
    public void onViewClicked(View view) {
        // Offline, every tap only shows the disconnect notice, including the taps that need no
        // login.
        if (NetUtils.isNetworkConnected(getContext())) {
            switch (view.getId()) {
                case R.id.my_login_status:
                    // 登录
                    if (userLogin()) MyInfoActivity.actionStart(getContext());
                    break;
                case R.id.my_auth_company:
                    // 认证企业
                    if (qyBeen.size() > 0)
                        MyCompanyActivity.start(getContext(), qyBeen.get(0));
                    break;
                case R.id.my_auth_status:
                    // 跳转至对应认证页面
                    jumpByAuthStatus();
                    break;
                case R.id.my_order:
                    // 订单
                    if (userLogin()) OrdersActivity.actionStart(getContext());
                    break;
                case R.id.my_coupon:
                    // 优惠券
                    if (userLogin()) MyCouponActivity.actionStart(getContext());
                    break;
                case R.id.my_setting:
                    // 设置
                    SettingActivity.actionStart(getContext());
                    break;
                case R.id.my_msg:
                    // 消息
                    if (userLogin()) {
                        MyMessageActivity.actionStart(getContext());
                        // The red dot is cleared as soon as the message screen opens, leaving only
                        // the arrow, on the assumption that the messages are now read.
                        Drawable icon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_right);
                        myMsgNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                    }
                    break;
                case R.id.my_charter_orders:
                    // 包车订单
                    if (userLogin()) CharterOrdersActivity.actionStart(getContext());
                    break;
                case R.id.my_company_account_recharge:
                    //企业账户充值
                    RechargeActivity.start(getContext());
                    break;
                case R.id.my_company_account_record:
                    //交易记录
                    TransactionRecordActivity.start(getContext());
                    break;
                case R.id.my_company_account_refund:
                    //退款
                    RefundCompanyAccountActivity.start(getContext());
                    break;
            }
        } else {
            showNetDisconnect();
        }
    }

    /**
     * Besides returning false, this starts LoginActivity, so callers just skip their own screen
     * when it fails.
     */
    private boolean userLogin() {
        if ((int) SpUtils.get("login", 0) == 0) {
            LoginActivity.actionStart(getContext());
            return false;
        }
        return true;
    }

    private void jumpByAuthStatus() {
        // Values outside 1 to 5 (for example 0 before any result arrives) fall through with no
        // action.
        switch (authStatus) {
            case 1:
                // 未认证
                AuthenticationActivity.actionStart(getContext());
                break;
            case 2:
                // 正在审核中
                AuthResultActivity.start(getContext(), mAuthBean, 2);
                break;
            case 3:
                // 已拒绝
                AuthResultActivity.start(getContext(), mAuthBean, 3);
                break;
            case 4:
                // 待确认
                AuthChangeActivity.actionStart(getContext(), qyBeen, 0);
                break;
            case 5:
                // 已认证
                if (qyBeen.size() > 0)
                    MyCompanyActivity.start(getContext(), qyBeen.get(0));
                break;
        }
    }

    @Override
    public void loadAuthResult(CertificationResponse authBean) {
        // A null response only shows a toast and leaves the earlier labels and authStatus in
        // place.
        if (authBean != null) {
            myLoginState.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.ic_my_head_login), null, null, null);
            myLoginState.setText(ShowUtil.formatPhone(SpUtils.getPassenger().phone) + " >");
            // Disabled by default so that a tap on the company name works only after the fully
            // certified branch re-enables it.
            myAuthCompany.setClickable(false);
            // 1 已认证，2 未认证，3 审核中，其它 审核失败
            switch (authBean.state) {
                case 1:
                    // 已认证
                    qyBeen.clear();
                    // The filtering branch runs when a qId is stored or when data is empty. The
                    // else branch therefore sees no stored qId and at least one entry, which makes
                    // data.get(0) there valid. For example, no stored qId with two entries leads
                    // to state 4.
                    if (!"".equals((String) SpUtils.get("qId", "")) || authBean.data.size() <= 0) {
                        for (int i = 0; i < authBean.data.size(); i++) {
                            if (authBean.data.get(i).qId.equals((String) SpUtils.get("qId", ""))) {
                                qyBeen.add(authBean.data.get(i));
                            }
                        }

                        // Set to 5 even when no entry matched, in which case qyBeen stays empty
                        // and a tap on the status does nothing.
                        authStatus = 5;
                        if (qyBeen.size() > 0) {
                            myAuthCompany.setText(qyBeen.get(0).qName);
                        }
                        // Without a stored face image the user is asked to set one, and the
                        // account section stays hidden.
                        if (TextUtils.isEmpty((String) SpUtils.get("verifyFace", ""))) {
                            myAuthStatus.setText(R.string.please_set_user_icon);
                            myAuthStatus.setTextColor(Color.parseColor("#ffb90f"));
                        } else {
                            myAuthStatus.setText("已认证");
                            myAuthStatus.setTextColor(Color.parseColor("#999999"));
                            myAuthCompany.setClickable(true);

                            myCompanyAccountLayout.setVisibility(View.VISIBLE);
                            int verifyAmount = (int) SpUtils.get("verifyAmount", 0);
                            SpannableString ss = new SpannableString(ShowUtil.doubleToString(verifyAmount) + "元");
                            // Both spans cover indices 0 to length-1, which is every character
                            // except the final unit "元"; the number is styled and the unit keeps
                            // the default look.
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The second argument true makes the size 36 dip rather than 36
                            // pixels.
                            ss.setSpan(new AbsoluteSizeSpan(36, true), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (verifyAmount < 1) {
                                myCompanyAccountRefund.setText("余额不足");
                                myCompanyAccountRefund.setTextColor(Color.parseColor("#ffb90f"));
                                myCompanyAccountRefund.setClickable(false);
                            } else {
                                myCompanyAccountRefund.setText("申请退款");
                                myCompanyAccountRefund.setTextColor(Color.parseColor("#1fbe6e"));
                                myCompanyAccountRefund.setClickable(true);
                            }
                            myCompanyAccount.setText(ss);
                        }
                    } else {
                        authStatus = 4;
                        // Opens the confirmation screen straight away, on every resume that takes
                        // this branch, not only after a tap.
                        AuthChangeActivity.actionStart(getContext(), authBean.data, 0);
                        myAuthCompany.setText(authBean.data.get(0).name);
                        // From here on qyBeen is the same list object as authBean.data, so the
                        // next qyBeen.clear() in state 1 also empties that list.
                        qyBeen = authBean.data;
                        myAuthStatus.setText("待确认");
                        myAuthStatus.setTextColor(Color.parseColor("#999999"));
                    }
                    break;
                case 2:
                    // 未认证
                    myAuthCompany.setText("企业员工认证");
                    myAuthStatus.setText("未认证");
                    myAuthStatus.setTextColor(Color.parseColor("#ffb90f"));
                    authStatus = 1;
                    break;
                case 3:
                    // 审核中
                    myAuthCompany.setText(authBean.auth.cName);
                    // Stored for jumpByAuthStatus, which passes it with code 2 to the result
                    // screen.
                    mAuthBean = authBean.auth;
                    myAuthStatus.setTextColor(Color.parseColor("#999999"));

                    myAuthStatus.setText("待审核");
                    authStatus = 2;
                    break;
                default:
                    // 审核拒绝
                    myAuthCompany.setText(authBean.auth.cName);
                    myAuthStatus.setText("审核失败");
                    myAuthStatus.setTextColor(Color.parseColor("#ffb90f"));

                    authStatus = 3;
                    mAuthBean = authBean.auth;
                    break;
            }
        } else {
            toast("获取信息出错");
        }
    }

    @Override
    public void hasNewMessage(boolean hasNewMessage) {
        // Both cases keep the right arrow, and only the left red dot changes, so the row keeps the
        // same layout.
        if (hasNewMessage) {
            myMsgNotice.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.shape_point_red), null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_right), null);
        } else {
            myMsgNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.ic_right), null);
        }
    }

    @Override
    protected MyFragmentPresenter createPresenter() {
        // The presenter gets this fragment as its IMyFragmentView, through which it delivers
        // results.
        return new MyFragmentPresenter(this);
    }
}
