/*
 * Shows charter trips in a pull-to-refresh list and serves as the view that a
 * CharterTravelViewModel reports back to. A refresh can come from a swipe, the tab becoming
 * visible, onResume or an event of type 6. Each one resets the adapter and, after 500 ms, either
 * asks the view model for trips or, when the stored login value is 0, stops the spinner and has
 * the adapter show a login prompt. Results arrive through loadCharterTravels or error, and both
 * end the spinner first. mCharterTravels is handed to the adapter and read by the click handlers
 * by position, so both share one list.
 */
package com.ralrevel.aabus.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.SPHelper;
import com.ralrevel.aabus.utils.ToastUtil;
import com.ralrevel.aabus.utils.WrapContentLinearLayoutManager;
import com.ralrevel.aabus.view.activity.CharterTravelDetailActivity;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.ShowCarActivity;
import com.ralrevel.aabus.view.adpater.CharterTravelAdapter;
import com.ralrevel.aabus.viewmodel.CharterContract;
import com.ralrevel.aabus.viewmodel.CharterTravelViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelCharterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CharterContract.CharterTravelView {

    @Bind(R.id.fragment_travel_charter_recycler)
    RecyclerView fragmentTravelCharterRecycler;

    @Bind(R.id.fragment_travel_charter_swipe)
    SwipeRefreshLayout fragmentTravelCharterSwipe;

    /**
     * The same list object is given to the adapter, and click handlers index into it by adapter
     * position, so it has to match what the adapter shows.
     */
    private List<CharterTravelBean> mCharterTravels = new ArrayList<>();
    private CharterTravelAdapter mCharterTravelAdapter;

    private CharterTravelViewModel mViewModel;

    public TravelCharterFragment() {
    }

    /**
     * The null check covers calls that arrive after unbind has nulled the view; the adapter is
     * then cleared so earlier trips are not left on screen beside the message.
     */
    @Override
    public void error(String msg) {
        if (fragmentTravelCharterSwipe != null && fragmentTravelCharterSwipe.isRefreshing())
            fragmentTravelCharterSwipe.setRefreshing(false);

        ToastUtil.showToast(getContext(), msg);

        mCharterTravelAdapter.clear();
    }

    @Override
    public void loadCharterTravels(List<CharterTravelBean> charterTravels) {
        if (fragmentTravelCharterSwipe != null && fragmentTravelCharterSwipe.isRefreshing())
            fragmentTravelCharterSwipe.setRefreshing(false);

        // An empty result clears the adapter; otherwise each trip is added at its own index, so
        // with 3 trips they go to positions 0, 1 and 2.
        if (charterTravels.size() == 0) {
            mCharterTravelAdapter.clear();
        } else {
            for (int i = 0; i < charterTravels.size(); i++) {
                mCharterTravelAdapter.add(charterTravels.get(i), i);
            }
        }
    }

    @Override
    public void loadCharterBusDetail(CharterBusBean bean) {
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // no-images toast instead of opening the viewer.
        if (TextUtils.isEmpty(bean.getImages())) {
            ToastUtil.showToast(getContext(), "暂无车辆图片信息");
        } else {
            ShowCarActivity.actionStart(getContext(), bean.getImages());
        }
    }

    /**
     * Runs on the main thread; only type 6 triggers a refresh, and only while the view is bound
     * and not already refreshing, so repeated events don't stack loads.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void handleRefresh(EventBean bean) {
        if (bean.getType() == 6 && fragmentTravelCharterSwipe != null && !fragmentTravelCharterSwipe.isRefreshing())
            onRefresh();
    }

    @Override
    public void onRefresh() {
        // Does nothing before initView has created the adapter or while the views are unbound.
        if (mCharterTravelAdapter != null && fragmentTravelCharterSwipe != null) {
            if (!fragmentTravelCharterSwipe.isRefreshing())
                fragmentTravelCharterSwipe.setRefreshing(true);

            mCharterTravelAdapter.refresh();
            // The login value defaults to 0 when absent; any nonzero value takes the loading path.
            if ((int) SPHelper.get("login", 0) != 0) {
                // Posted through the swipe view, so the fetch runs 500 ms later on the UI thread.
                fragmentTravelCharterSwipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewModel.getCharterTravels();
                    }
                }, 500);
            } else {
                fragmentTravelCharterSwipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view may have been unbound during the 500 ms
                        // delay.
                        if (fragmentTravelCharterSwipe != null)
                            fragmentTravelCharterSwipe.setRefreshing(false);
                        mCharterTravelAdapter.showLogin();
                    }
                }, 500);
            }
        }
    }

    /**
     * Called when this page becomes the visible tab, and also by TravelFragment when the parent
     * itself becomes visible; the null check skips calls made before onCreateView binds the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (fragmentTravelCharterSwipe != null && !fragmentTravelCharterSwipe.isRefreshing())
                onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after coming back from the login or detail screen,
        // unless a refresh is already showing.
        if (fragmentTravelCharterSwipe != null && !fragmentTravelCharterSwipe.isRefreshing())
            onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_charter, container, false);
        // Binding must come before initView, which uses the bound views; the register here is
        // paired with the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView();
        return view;
    }

    private void initView() {
        // The view model gets this fragment as its CharterTravelView.
        mViewModel = new CharterTravelViewModel(this);
        fragmentTravelCharterSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorAccent);
        fragmentTravelCharterSwipe.setOnRefreshListener(this);

        mCharterTravelAdapter = new CharterTravelAdapter(mCharterTravels);
        mCharterTravelAdapter.setOnItemClickListener(new CharterTravelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CharterTravelDetailActivity.
                        actionStart(view.getContext(),
                                mCharterTravels.get(position));
            }

            @Override
            public void onCallClick(View view, final int position) {
                // The call dialog is offered only when the trip has a driver mobile number;
                // otherwise the tap does nothing.
                if (mCharterTravels.get(position).getDriverMobile() != null) {
                    DialogHelper.showDialog(view.getContext(), "联系司机",
                            mCharterTravels.get(position).getDriverMobile(),
                            new DialogHelper.OnOkClickListener() {
                                @Override
                                public void onOkClick(DialogInterface dialog) {
                                    // The number is read again by the captured position when OK is
                                    // pressed; ACTION_CALL places the call directly and needs the
                                    // call-phone permission.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                            "tel:" +
                                                    mCharterTravels.get(position).getDriverMobile()));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });

                }
            }

            @Override
            public void onCarNoClick(int position) {
            }

            @Override
            public void onEmptyViewClick() {
                // Posts type 11 for other subscribers; this fragment itself only reacts to type 6.
                EventBus.getDefault().post(new EventBean(11));
            }

            @Override
            public void onLoginClick() {
                LoginActivity.actionStart(getContext());
            }
        });
        fragmentTravelCharterRecycler.setAdapter(mCharterTravelAdapter);
        fragmentTravelCharterRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These calls must come before unbind, which nulls the field; unregistering afterwards
        // stops handleRefresh from running against a destroyed view.
        fragmentTravelCharterSwipe.setRefreshing(false);
        fragmentTravelCharterSwipe.destroyDrawingCache();
        fragmentTravelCharterSwipe.clearAnimation();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
