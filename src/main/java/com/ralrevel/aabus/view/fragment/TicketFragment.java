/*
 * Shows the user's tickets and company passes in two lists, with a tab bar choosing which list is
 * visible. onViewCreated builds the tabs, both adapters and their click handlers, then calls
 * onRefresh, which asks TicketViewModel for tickets when the stored login value is non-zero. The
 * TicketView methods loadTickets and error rebuild both adapters, then reapply visibility through
 * initViewByTab. Pass clicks store a position in cTicketBeanIndex and set checkTicket before a
 * stop lookup, and loadBusLocZds reads both to choose between ticket checking and bus location.
 * EventBus events, received while the view exists, trigger reloads or pass removals.
 */
package com.ralrevel.aabus.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.LogUtil;
import com.ralrevel.aabus.utils.SPHelper;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.ToastUtil;
import com.ralrevel.aabus.view.activity.BusLocationActivity;
import com.ralrevel.aabus.view.activity.CompanyRouteActivity;
import com.ralrevel.aabus.view.activity.CompanyTicketActivity;
import com.ralrevel.aabus.view.activity.CompanyTicketChangeStationActivity;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.RidingDetailActivity;
import com.ralrevel.aabus.view.activity.ShowCarActivity;
import com.ralrevel.aabus.view.activity.TicketShowDialogActivity;
import com.ralrevel.aabus.view.adpater.FragmentTicketAdapter;
import com.ralrevel.aabus.view.adpater.FragmentTicketPassAdapter;
import com.ralrevel.aabus.viewmodel.TicketContract;
import com.ralrevel.aabus.viewmodel.TicketViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketFragment extends Fragment implements TicketContract.TicketView {

    @Bind(R.id.ticket_recycler)
    RecyclerView ticketRecycler;
    @Bind(R.id.ticket_tips_layout)
    RelativeLayout ticketTipsLayout;
    @Bind(R.id.ticket_tabLayout)
    TabLayout ticketTabLayout;
    @Bind(R.id.ticket_tips_close)
    ImageView ticketTipsClose;
    @Bind(R.id.pass_recycler)
    RecyclerView passRecycler;
    @Bind(R.id.pass_notice)
    TextView passNotice;
    private FragmentTicketAdapter mAdapter;
    private FragmentTicketPassAdapter mPassAdapter;
    /**
     * List handed to the ticket adapter; item clicks read ticket data from it by position.
     */
    private List<TicketBean> mTicketBeen = new ArrayList<>();
    /**
     * Company passes handed to the pass adapter. When isAuth is 1, an empty CTicketBean sits at
     * position 0 ahead of any real pass.
     */
    private List<CTicketBean> cTicketBeen = new ArrayList<>();
    /**
     * Index 0 is the ticket tab and index 1 the pass tab, matching tabIndex and the isAuth value
     * that preselects a tab.
     */
    private String[] tabTitles = {"车票", "企业乘车证"};
    private int tabIndex;//当前tab位置
    /**
     * Stays -1 until a pass click stores a position. unReserveSuccess opens the route screen only
     * once it has changed, and loadBusLocZds uses it to pick the pass.
     */
    private int cTicketBeanIndex=-1;//标记当前操作某个cTicket的index
    /**
     * True only between onCheckTicket and the next loadBusLocZds, which resets it. False sends the
     * stop result to the bus location screen.
     */
    private boolean checkTicket;//标记是否开始验证车票
    private TicketViewModel ticketViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ticket, container, false);
        // Binding here makes the @Bind fields usable by onViewCreated.
        ButterKnife.bind(this, rootView);
        // Registration delivers any sticky EventBean already posted right away, before
        // onViewCreated has built the adapters; this is why onRefresh checks mAdapter for null.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ticketTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The view model receives this fragment as its TicketView.
        ticketViewModel = new TicketViewModel(this);
        List<String> tabTitleList = Arrays.asList(tabTitles);
        // Example: a stored isAuth of 1 adds tab 0 unselected and tab 1 selected, so tabIndex
        // below starts at 1. With the default of 0, the ticket tab is selected.
        for (int i = 0; i < tabTitleList.size(); i++) {
            //根据sp中保存的isAuth选中默认tab
            ticketTabLayout.addTab(ticketTabLayout.newTab().setText(tabTitleList.get(i)), i, (int) SPHelper.get("isAuth", 0) == i);
        }
        tabIndex = ticketTabLayout.getSelectedTabPosition();
        // Only selection matters: switching tabs updates tabIndex and reapplies visibility, while
        // unselect and reselect do nothing.
        ticketTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                initViewByTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mAdapter = new FragmentTicketAdapter(getContext(), mTicketBeen);
        mAdapter.setOnItemClickListener(new FragmentTicketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // connect defaults to true when nothing is stored, so the detail screen opens
                // unless a lost connection was recorded. Otherwise a dialog offers the system
                // settings screen.
                if ((boolean) SPHelper.get("connect", true)) {//判断网络是否连接
                    RidingDetailActivity.actionStart(view.getContext(), mTicketBeen.get(position));
                } else {
                    DialogHelper.showDialog(getContext(), getContext().getString(R.string.notice),
                            getContext().getString(R.string.net_suggest), new DialogHelper.OnOkClickListener() {
                                @Override
                                public void onOkClick(DialogInterface dialog) {
                                    getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onEmptyViewClick() {
                // Posts an EventBean of type 10; this fragment's own handleEvent ignores that
                // type.
                EventBus.getDefault().post(new EventBean(10));
            }

            @Override
            public void onCarNoClick(int position) {
                // A null or empty img shows a toast instead of opening the car picture.
                if (TextUtils.isEmpty(mTicketBeen.get(position).img)) {
                    ToastUtil.showToast(getContext(), "暂无车辆图片信息");
                } else {
                    ShowCarActivity.actionStart(getContext(), mTicketBeen.get(position).img);
                }
            }

            @Override
            public void onTCodeClick(int position) {
                TicketShowDialogActivity.actionStart(getContext(), mTicketBeen.get(position).tcode);
            }

            @Override
            public void onLoginClick() {
                LoginActivity.actionStart(getContext());
            }
        });
        ticketRecycler.setAdapter(mAdapter);
        ticketRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The pass list starts with an empty CTicketBean when isAuth is 1. This is the same slot
        // that loadTickets and error restore at position 0.
        if ((int) SPHelper.get("isAuth", 0) == 1) {
            cTicketBeen.add(new CTicketBean());
        }
        mPassAdapter = new FragmentTicketPassAdapter(getContext(), cTicketBeen);
        mPassAdapter.setOnItemClickListener(new FragmentTicketPassAdapter.OnItemClickListener() {
            @Override
            public void onMaskClick(View view, int position) {
                // The index is stored first so that unReserveSuccess finds it set. State 4 opens
                // the station change screen with the pass; any other state unreserves it by tid
                // and state.
                cTicketBeanIndex = position;
                if (cTicketBeen.get(position).state == 4) {
                    //换乘站
                    CompanyTicketChangeStationActivity.actionStart(getContext(), cTicketBeen.get(position));
                } else {
                    //退票
                    ticketViewModel.unReserveTicket(cTicketBeen.get(position).tid, cTicketBeen.get(position).state);
                }
            }

            @Override
            public void onBusLocClick(View view, int position) {
                // This handler and onCheckTicket both request stop details for the pass's sid and
                // record its position. The flag decides what loadBusLocZds does with the answer:
                // false here for bus location, true below for ticket checking.
                cTicketBeanIndex = position;
                ticketViewModel.busLocZdsDetail(cTicketBeen.get(position).sid);
                checkTicket = false;
            }

            @Override
            public void onCheckTicket(View view, int position) {
                ticketViewModel.busLocZdsDetail(cTicketBeen.get(position).sid);
                cTicketBeanIndex = position;
                checkTicket = true;
            }

            @Override
            public void onStationSet(View view, int position) {
                CompanyTicketChangeStationActivity.actionStart(getContext(), cTicketBeen.get(position));
            }

            @Override
            public void onShowClick(View view, int position) {
                if ((boolean) SPHelper.get("connect", true)) {
                    CompanyTicketActivity.actionStart(view.getContext(), cTicketBeen.get(position), position);
                } else {
                    DialogHelper.showDialog(getContext(), getContext().getString(R.string.notice),
                            getContext().getString(R.string.net_suggest), new DialogHelper.OnOkClickListener() {
                                @Override
                                public void onOkClick(DialogInterface dialog) {
                                    getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onLoginClick() {

            }

            @Override
            public void onGetCompanyRoute() {
                // Before the route screen opens, each pass whose state is 3 or higher, except 4,
                // is unreserved. For example, states 3 and 5 are released while 2 and 4 are kept.
                for (int i=0;i<cTicketBeen.size();i++) {
                    if (cTicketBeen.get(i).state>=3 && cTicketBeen.get(i).state!=4) {
                        ticketViewModel.unReserveTicket(cTicketBeen.get(i).tid);
                    }
                }
                CompanyRouteActivity.actionStart(getContext());
            }
        });
        passRecycler.setAdapter(mPassAdapter);
        passRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is the first load; later reloads come from handleEvent.
        onRefresh();
    }

    /**
     * With a non-zero login value, shows the list for tabIndex, and on the pass tab also shows the
     * notice when login is 2. With login 0 it clears the tickets, shows the adapter's login prompt
     * in the ticket list and shows a toast, whatever tab is selected.
     */
    private void initViewByTab() {
        if ((int) SPHelper.get("login", 0) != 0) {
            if (tabIndex == 0) {
                ticketRecycler.setVisibility(View.VISIBLE);
                passRecycler.setVisibility(View.GONE);
                passNotice.setVisibility(View.GONE);
            } else {
                ticketRecycler.setVisibility(View.GONE);
                passRecycler.setVisibility(View.VISIBLE);
                passNotice.setVisibility((int) SPHelper.get("login", 0)==2?View.VISIBLE:View.GONE);
            }
        } else {
            mAdapter.showLogin();
            mTicketBeen.clear();
            passNotice.setVisibility(View.GONE);
            ticketRecycler.setVisibility(View.VISIBLE);
            passRecycler.setVisibility(View.GONE);
            ToastUtil.showToast(getContext(), getString(R.string.not_login));
        }
    }

    /**
     * Does nothing until onViewCreated has created the adapters. When logged in, it resets both
     * adapters, hides the notice and requests tickets; list visibility is set when loadTickets or
     * error calls initViewByTab. When logged out, it shows the same login state as initViewByTab.
     */
    public void onRefresh() {
        if (mAdapter != null) {
            if ((int) SPHelper.get("login", 0) != 0) {
                mAdapter.refresh();
                mPassAdapter.refresh();
                passNotice.setVisibility(View.GONE);
                ticketViewModel.getTickets();
            } else {
                mAdapter.showLogin();
                mTicketBeen.clear();
                passNotice.setVisibility(View.GONE);
                ticketRecycler.setVisibility(View.VISIBLE);
                passRecycler.setVisibility(View.GONE);
                ToastUtil.showToast(getContext(), getString(R.string.not_login));
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here pair with onCreateView, so events stop reaching the
        // fragment once its views are gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(getContext(), msg);
        mAdapter.clear();
        mPassAdapter.clear();

        if ((int) SPHelper.get("isAuth", 0) == 1) {
            mPassAdapter.add(new CTicketBean(), 0);
        }
        initViewByTab();
    }

    @Override
    public void unReserveSuccess(int state) {
        // A value of -1 means no pass was clicked since the fragment was created, so only a log
        // line is written.
        if (cTicketBeanIndex!=-1) {
            CompanyRouteActivity.actionStart(getContext());
        } else {
            LogUtil.d("unReserveSuccess: 数据错误");
        }

    }

    @Override
    public void loadBusLocZds(List<BusLocZdsBean> busLocZdsBeanList) {
        if (busLocZdsBeanList.size() > 0) {
            if (checkTicket) {
                if (ShowUtil.betweenTime(cTicketBeen.get(cTicketBeanIndex).stime,cTicketBeen.get(cTicketBeanIndex).etime)) {
                    //验票
                    ticketViewModel.checkTicket(cTicketBeen.get(cTicketBeanIndex),cTicketBeanIndex);
                } else {
                    ToastUtil.showToast(getContext(), "验票时间为："+ShowUtil.timeAddMin(cTicketBeen.get(cTicketBeanIndex).stime,-15)+"~"+ShowUtil.timeAddMin(cTicketBeen.get(cTicketBeanIndex).etime,15));
                }
            } else {
                //车辆定位
                BusLocationActivity.actionStart(getContext(),busLocZdsBeanList,cTicketBeen.get(cTicketBeanIndex));
            }
        } else {
            ToastUtil.showToast(getContext(), "今日无排班");
        }
        checkTicket = false;
    }

    @Override
    public void loadTickets(List<CTicketBean> cTicketBeen, List<TicketBean> ticketBeen) {
        mAdapter.clear();
        if (ticketBeen.size() != 0) {
            for (int i = 0; i < ticketBeen.size(); i++) {
                mAdapter.add(ticketBeen.get(i), i);
            }
        }
        mPassAdapter.clear();
        if ((int) SPHelper.get("isAuth", 0) == 1) {
            mPassAdapter.add(new CTicketBean(), 0);
        }
        if (cTicketBeen.size() > 0) {
            for (int i = 0; i < cTicketBeen.size(); i++) {
                mPassAdapter.add(cTicketBeen.get(i), i + 1);
            }
        }
        initViewByTab();
    }

    @Override
    public void checkSuccess(int position) {
        ToastUtil.showToast(getContext(), "验票成功");
        // Redraws only the row at the given position instead of the whole list.
        mPassAdapter.notifyItemChanged(position);
    }

    @OnClick({R.id.ticket_tips_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticket_tips_close:
                // Tapping the close icon hides the tips layout.
                ticketTipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleEvent(EventBean eventBean) {
        if (eventBean.getType() == 3 || eventBean.getType() == 8) {
            onRefresh();
        } else if (eventBean.getType() == 4) {
            mPassAdapter.remove(eventBean.getTicketIndex());
            //企业票删除
        }
    }
}
