/*
 * Lists the user's orders in a recycler screen supplied by the base class, calling onRefresh on
 * every resume; loadData asks the presenter for the orders. Tapping an order opens its details.
 * Choosing to buy a ticket posts event 10 on RxBus and closes the list, and leaving with back
 * posts event 14.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpRecyclerActivity;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.OrderBean;
import com.ralrevel.aabus.presenter.IOrdersView;
import com.ralrevel.aabus.presenter.OrdersPresenter;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.view.adpater.OrdersAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseMvpRecyclerActivity<IOrdersView, OrdersPresenter,
        OrdersAdapter> implements IOrdersView {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OrdersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after super.onBackPressed, so listeners hear it once the screen has
        // been asked to finish.
        RxBus.getInstance().post(new EventBean(14));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.my_orders));
        super.initViews(savedInstanceState);
        initView();
    }

    private void initView() {
        mAdapter.setOnItemClickListener(new OrdersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderBean bean) {
                OrderDetailActivity.actionStart(view.getContext(), bean);
            }

            @Override
            public void onGoBuyTicket() {
                RxBus.getInstance().post(new EventBean(10));
                finish();
            }
        });
    }

    @Override
    protected OrdersAdapter createAdapter() {
        return new OrdersAdapter(new ArrayList<>());
    }

    @Override
    protected void loadData() {
        getPresenter().loadOrders();
    }

    @Override
    protected OrdersPresenter createPresenter() {
        return new OrdersPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume reloads the orders both on first display and on return from a
        // details screen.
        onRefresh();
    }

    @Override
    public void loadOrders(List<OrderBean> orders) {
        stopSwipe();
        // An empty result leaves the adapter unchanged. stopSwipe runs first, so the refresh
        // indicator stops either way.
        if (orders.size() != 0) {
            mAdapter.addAll(orders);
        }
    }
}
