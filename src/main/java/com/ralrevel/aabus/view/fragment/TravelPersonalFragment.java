/*
 * Shows the signed-in user's single tickets and month tickets in a pull-to-refresh list. A refresh
 * can start from the swipe, from the tab becoming visible or from a type 6 bus event. It clears
 * the adapter, then after 500 ms either asks the presenter for tickets or, when no login flag is
 * stored, shows the login prompt. The presenter answers through loadTickets or requestError, and
 * both end the spinner and reset the adapter's refresh flag so the next refresh can start. Item
 * clicks open car pictures, ticket codes, month tickets or ride details.
 */
package com.ralrevel.aabus.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpFragment;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.MonthTicketBean;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.presenter.ITravelPersonalView;
import com.ralrevel.aabus.presenter.TravelPersonalPresenter;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.NetUtils;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.utils.WrapContentLinearLayoutManager;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MonthTicketActivity;
import com.ralrevel.aabus.view.activity.RidingDetailActivity;
import com.ralrevel.aabus.view.activity.ShowCarActivity;
import com.ralrevel.aabus.view.adpater.FragmentTicketAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TravelPersonalFragment extends BaseMvpFragment<ITravelPersonalView, TravelPersonalPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ITravelPersonalView {
    @Bind(R.id.base_recycler)
    RecyclerView baseRecycler;
    @Bind(R.id.base_swipe)
    SwipeRefreshLayout baseSwipe;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private FragmentTicketAdapter mAdapter;
    private Disposable mDisposable;

    @Override
    public void loadTickets(List<TicketBean> ticketRtos, List<MonthTicketBean> monthTicketRtos) {
        // The adapter's refresh flag is the guard onRefresh checks; if it were not cleared here,
        // no later refresh would run.
        mAdapter.refresh = false;
        if (baseSwipe != null) {
            baseSwipe.setRefreshing(false);
        }

        // Month tickets are added before single tickets, and the adapter is cleared only when both
        // lists are empty.
        if (ticketRtos.size() == 0 && monthTicketRtos.size() == 0) {
            mAdapter.clear();
        } else {
            mAdapter.addAllMonthTicket(monthTicketRtos);
            mAdapter.addAllTicket(ticketRtos);
        }
    }


    @Override
    public void onRefresh() {
        // The null checks matter because setUserVisibleHint can call this before initView has
        // created the adapter or the views are bound.
        if (mAdapter != null && baseSwipe != null && !mAdapter.refresh) {
            mAdapter.clear();
            baseSwipe.setRefreshing(true);
            mAdapter.refresh();
            if ((int) SpUtils.get("login", 0) != 0) {
                // Both branches run 500 ms later on the swipe layout's handler. The logged-out
                // branch checks baseSwipe again because the view may have been unbound by then.
                baseSwipe.postDelayed(() -> {
                    getPresenter().getTickets();
                }, 500);
            } else {
                baseSwipe.postDelayed(() -> {
                    if (baseSwipe != null) {
                        baseSwipe.setRefreshing(false);
                    }
                    mAdapter.showLogin();
                }, 500);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the tab is shown, so switching to it reloads the tickets.
        if (isVisibleToUser)
            onRefresh();
    }

    @Override
    protected void initViews(View view) {
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Type 6 events on the app-wide bus trigger a refresh; the subscription is disposed in
        // onDestroyView.
        mDisposable = RxBus.getInstance().register(EventBean.class).subscribe(eventBean -> {
            if (eventBean.getType() == 6) {
                onRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These calls use baseSwipe before ButterKnife.unbind sets it to null, so they must stay
        // above the unbind.
        baseSwipe.setRefreshing(false);
        baseSwipe.destroyDrawingCache();
        baseSwipe.clearAnimation();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void requestError(String message) {
        super.requestError(message);
        mAdapter.refresh = false;
        if (baseSwipe != null) {
            baseSwipe.setRefreshing(false);
        }
        // On failure the list is emptied rather than keeping stale tickets.
        mAdapter.clear();

    }

    private void initView() {
        toolbarTitle.setText(R.string.tab_ticket);
        baseSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorAccent);
        baseSwipe.setOnRefreshListener(this);

        mAdapter = new FragmentTicketAdapter(getContext(), new ArrayList<>(), new ArrayList<>());
        mAdapter.setOnItemClickListener(new FragmentTicketAdapter.OnItemClickListener() {
            @Override
            public void onCarNoClick(String carNo) {
                if (TextUtils.isEmpty(carNo)) {
                    toast("暂无车辆图片信息");
                } else {
                    ShowCarActivity.actionStart(getContext(), carNo);
                }
            }

            @Override
            public void onEmptyViewClick() {
                // Posts a type 10 event on the bus for whichever subscriber handles it.
                RxBus.getInstance().post(new EventBean(10));
            }

            @Override
            public void onLoginClick() {
                LoginActivity.actionStart(getContext());
            }

            @Override
            public void onShowTicket(String ticketCode) {
                // The dialog needs a live context and host activity, so a click after the fragment
                // is detached is ignored.
                if (getContext() != null && getActivity() != null) {
                    DialogHelper.showTicketDialog(getContext(), ticketCode);
                }
            }

            @Override
            public void onShowMonthTicket(MonthTicketBean monthTicketBean) {
                MonthTicketActivity.start(getContext(), monthTicketBean);
            }

            @Override
            public void onShowTicketLine(TicketBean ticketBean) {
                if (NetUtils.isNetworkConnected(getContext())) {
                    RidingDetailActivity.actionStart(getContext(), ticketBean);
                } else {
                    showNetDisconnect();
                }
            }

            @Override
            public void onShowMonthTicketLine(MonthTicketBean monthTicketBean) {
                if (NetUtils.isNetworkConnected(getContext())) {
                    RidingDetailActivity.actionStart(getContext(), monthTicketBean);
                } else {
                    showNetDisconnect();
                }
            }
        });


        baseRecycler.setAdapter(mAdapter);
        baseRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Covers the case where the tab was already visible before the views existed, when the
        // earlier setUserVisibleHint call found no adapter.
        if (getUserVisibleHint())
            onRefresh();
    }

    @Override
    protected TravelPersonalPresenter createPresenter() {
        return new TravelPersonalPresenter(this);
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_base_recycler;
    }

}
