/*
 * Lists the user's transaction records under three tabs, recharge, deduction and refund, in a
 * pull-to-refresh list. Every refresh, whether from a swipe, a tab change or startup, clears the
 * adapter for the current tab and asks the presenter to load. The presenter replies through
 * loadDealRecords, loadRefundRecords or requestError, and each of these stops the spinner. The
 * first two tabs share one adapter, and the refund tab has its own; the two are swapped in the
 * RecyclerView as tabs change.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.DealBean;
import com.ralrevel.aabus.bean.RefundBean;
import com.ralrevel.aabus.presenter.ITransactionRecordView;
import com.ralrevel.aabus.presenter.TransactionRecordPresenter;
import com.ralrevel.aabus.view.adpater.TransactionRecordAdapter;
import com.ralrevel.aabus.view.adpater.TransactionRefundRecordAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransactionRecordActivity extends BaseMvpActivity<ITransactionRecordView, TransactionRecordPresenter> implements
        ITransactionRecordView,
        SwipeRefreshLayout.OnRefreshListener {

    private String[] tabTitles = new String[]{"充值", "扣款", "退款"};

    @Bind(R.id.transaction_record_tabLayout)
    TabLayout transactionRecordTabLayout;
    @Bind(R.id.transaction_record_recycler)
    RecyclerView transactionRecordRecycler;
    @Bind(R.id.transaction_record_refresh)
    SwipeRefreshLayout transactionRecordRefresh;

    private TransactionRecordAdapter mAdapter;
    private TransactionRefundRecordAdapter mRefundRecordAdapter;

    /**
     * Tab position 0, 1 or 2; positions 0 and 1 map to deal types 1 and 2 in onRefresh, and 2
     * means refunds.
     */
    private int tabIndex = 0;  // 默认显示充值记录

    @Override
    protected TransactionRecordPresenter createPresenter() {
        return new TransactionRecordPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.transaction_record));
        // The deal adapter is told the tab index, because its rows depend on whether they are
        // recharges or deductions.
        mAdapter = new TransactionRecordAdapter(new ArrayList<>(), tabIndex);
        mRefundRecordAdapter = new TransactionRefundRecordAdapter(new ArrayList<>());
        transactionRecordRecycler.setAdapter(mAdapter);
        transactionRecordRecycler.setLayoutManager(new LinearLayoutManager(this));
        transactionRecordRefresh.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorAccent);
        transactionRecordRefresh.setOnRefreshListener(this);
        // The first load runs for tab 0 before the tabs and their listener are added, so adding
        // the tabs does not start a second load.
        onRefresh();
        transactionRecordTabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<String> tabTitleList = Arrays.asList(tabTitles);
        for (int i = 0; i < tabTitleList.size(); i++) {
            transactionRecordTabLayout.addTab(transactionRecordTabLayout.newTab().setText(tabTitleList.get(i)), i);
        }
        transactionRecordTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void requestError(String details) {
        super.requestError(details);
        stopSwipe();
    }

    @Override
    public void onRefresh() {
        transactionRecordRefresh.setRefreshing(true);
        // The refund tab needs its own adapter and presenter call; the load(true) flag is set
        // before the request and cleared in stopSwipe.
        if (tabIndex == 2) {
            transactionRecordRecycler.setAdapter(mRefundRecordAdapter);
            mRefundRecordAdapter.clear();
            mRefundRecordAdapter.load(true);
            getPresenter().loadRefundRecord();
        } else {
            transactionRecordRecycler.setAdapter(mAdapter);
            mAdapter.clear();
            mAdapter.load(true);
            // Recharge and deduction share one endpoint that takes a deal type one above the tab
            // index: 1 for recharge, 2 for deduction.
            getPresenter().loadDealRecord(tabIndex + 1);
        }
    }

    @Override
    public void loadDealRecords(List<DealBean> dealRecordList) {
        stopSwipe();
        if (mAdapter != null) {
            // The current tab is passed again before adding rows, so the shared adapter renders
            // them for the tab that requested them.
            mAdapter.setTabIndex(tabIndex);
            mAdapter.addAll(dealRecordList);
        }
    }

    @Override
    public void loadRefundRecords(List<RefundBean> refundDealBeanList) {
        stopSwipe();
        if (mRefundRecordAdapter != null) {
            mRefundRecordAdapter.addAll(refundDealBeanList);
        }
    }

    /**
     * Clears the loading flag on both adapters, because either one may be on screen, and hides the
     * refresh spinner.
     */
    private void stopSwipe() {
        if (mAdapter != null) {
            mAdapter.load(false);
        }
        if (mRefundRecordAdapter != null) {
            mRefundRecordAdapter.load(false);
        }
        transactionRecordRefresh.setRefreshing(false);
    }

    /**
     * Starts the screen from any Context with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TransactionRecordActivity.class));
    }
}
