/*
 * Lists the user's coupons for one of three tabs, using a CouponPresenter as the data source.
 * initViews sets up the toolbar and then initView. initView builds the adapter over the shared
 * mCouponBeen list, starts the first load, and adds the tabs. onRefresh clears the adapter, shows
 * the loading state and asks the presenter for the current tabIndex. Results come back through
 * loadCoupons, which replaces the list, or through requestError, which empties it. Both stop the
 * spinner. Selecting a tab changes tabIndex and reloads. The info icon opens the usage-rules page.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.presenter.CouponPresenter;
import com.ralrevel.aabus.presenter.ICouponView;
import com.ralrevel.aabus.view.adpater.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseMvpActivity<ICouponView, CouponPresenter> implements ICouponView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.my_coupon_recycler)
    RecyclerView myCouponRecycler;
    @Bind(R.id.my_coupon_toolbar)
    Toolbar myCouponToolbar;
    @Bind(R.id.my_coupon_refresh)
    SwipeRefreshLayout myCouponRefresh;
    @Bind(R.id.my_coupon_info)
    ImageView myCouponInfo;
    @Bind(R.id.my_coupon_tabLayout)
    TabLayout myCouponTabLayout;
    /**
     * Shared with the adapter. loadCoupons replaces its contents with each result.
     */
    private List<CouponBean> mCouponBeen = new ArrayList<>();
    private CouponAdapter mAdapter;
    /**
     * The position of each title here is the tabIndex sent to the presenter, 0 to 2.
     */
    private String[] tabTitles = {"未使用", "已使用", "已过期"};
    /**
     * Starts at 0, which matches the tab that TabLayout selects first, so the initial load and the
     * visible tab agree.
     */
    private int tabIndex = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar();
        initView();
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    private void setupToolbar() {
        myCouponToolbar.setTitle("");
        setSupportActionBar(myCouponToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        myCouponToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initView() {
        // The adapter receives tabIndex here. loadCoupons updates it on every result, so rows
        // follow the tab that was active when the result arrived.
        mAdapter = new CouponAdapter(mCouponBeen, tabIndex, this);
        myCouponRecycler.setAdapter(mAdapter);
        myCouponRecycler.setLayoutManager(new LinearLayoutManager(this));

        myCouponRefresh.setColorSchemeResources(
                R.color.green,
                R.color.yellow,
                R.color.colorAccent);
        myCouponRefresh.setOnRefreshListener(this);
        // The first load runs before the tabs exist. The tab listener is registered only after the
        // tabs are added, so adding them does not start a second fetch.
        onRefresh();

        myCouponTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            myCouponTabLayout.addTab(myCouponTabLayout.newTab().setText(tabTitles[i]), i);
        }
        // Only a change of selection reloads. Tapping the tab that is already selected does
        // nothing.
        myCouponTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    public void requestError(String errorMsg) {
        super.requestError(errorMsg);
        // On failure the loading state is turned off and the list is emptied, so the spinner does
        // not stay on and stale coupons from another tab are not left showing.
        mAdapter.load(false);
        mAdapter.clear();
        myCouponRefresh.setRefreshing(false);
    }

    @Override
    public void loadCoupons(List<CouponBean> couponBeen) {
        mAdapter.load(false);
        myCouponRefresh.setRefreshing(false);
        mAdapter.tabIndex = tabIndex;
        // Replaces the list, so results from different requests are never combined.
        mCouponBeen.clear();
        mCouponBeen.addAll(couponBeen);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by pull-to-refresh, the first load and tab changes. The list is cleared before each
     * request, so old rows never sit under the loading state.
     */
    @Override
    public void onRefresh() {
        myCouponRefresh.setRefreshing(true);
        mAdapter.clear();
        mAdapter.load(true);
        getPresenter().getCoupons(tabIndex);
    }

    @OnClick(R.id.my_coupon_info)
    public void onViewClicked() {
        // Blocks repeat taps while the rules page opens. onResume turns the icon back on once this
        // screen is in front again.
        myCouponInfo.setClickable(false);
        LicenseDialogActivity.actionStart(this,"file:///android_asset/coupon_rule.html","使用说明",1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myCouponInfo.setClickable(true);
    }
}
