/*
 * Lists company commuter routes, each grouped with its schedules, under a pull-to-refresh, and
 * puts its search, custom-route and schedule actions behind location and storage permissions. For
 * a logged-in user a refresh runs in stages: after 500 ms the presenter fetches certification
 * status. loadAuthResult then either saves the certification and asks for company lines, or shows
 * the status in the adapter. loadLines merges the returned rows into mCompanyLineBeen by route id.
 * Clicks pass a type code through TravelCompanyFragmentPermissionsDispatcher to
 * locationPermission, which checks the network and opens a screen or requests live bus stops,
 * answered in loadBusLocZds.
 */
package com.ralrevel.aabus.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpFragment;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.CompanyRouteBcBean;
import com.ralrevel.aabus.bean.CompanyRouteBean;
import com.ralrevel.aabus.bean.CompanyRouteResponseBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.presenter.ITravelCompanyView;
import com.ralrevel.aabus.presenter.TravelCompanyPresenter;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.NetUtils;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.utils.WrapContentLinearLayoutManager;
import com.ralrevel.aabus.view.activity.AuthenticationActivity;
import com.ralrevel.aabus.view.activity.BusLocationActivity;
import com.ralrevel.aabus.view.activity.CustomRouteCompanyActivity;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.SearchCompanyRouteActivity;
import com.ralrevel.aabus.view.adpater.CompanyRouteAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class TravelCompanyFragment extends BaseMvpFragment<ITravelCompanyView, TravelCompanyPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ITravelCompanyView {

    @Bind(R.id.toolbar_layout)
    AppBarLayout toolbarLayout;
    @Bind(R.id.base_recycler)
    RecyclerView baseRecycler;
    @Bind(R.id.base_swipe)
    SwipeRefreshLayout baseSwipe;

    private CompanyRouteAdapter mRouteAdapter;
    /**
     * The route list the adapter is built over; loadLines adds to it directly and then notifies
     * the adapter.
     */
    private List<CompanyRouteBean> mCompanyLineBeen = new ArrayList<>();
    /**
     * Subscription to type 6 bus events, disposed and nulled in onDestroyView.
     */
    private Disposable mDisposable;

    /**
     * Gets the stops for a chosen schedule. A non-empty list opens the live bus location screen
     * for that route, and an empty one shows a toast saying there are no schedules today.
     */
    @Override
    public void loadBusLocZds(CompanyRouteBean companyRoute, List<BusLocZdsBean> bean) {
        //跳转实时查询
        if (bean.size() > 0) {
            BusLocationActivity.actionStart(getContext(), bean, companyRoute);
        } else {
            toast("今日无排班");
        }
    }

    @Override
    public void loadLines(List<CompanyRouteResponseBean> bean, int count) {
        if (baseSwipe != null) {
            baseSwipe.setRefreshing(false);
        }
        mRouteAdapter.load(false);

        // When the stored isAuth flag is 1, an empty CompanyRouteBean goes in at position 0, ahead
        // of the routes.
        if ((int) SpUtils.get("isAuth", 0) == 1) {
            mRouteAdapter.add(new CompanyRouteBean(), 0);
        }

        // Each response row is one schedule, and rows sharing an rId become one CompanyRouteBean
        // whose companyLineBcBeen holds their schedules. Example: with one entry already listed
        // and rows with rId A, A, B, the first A goes to index 1 unchecked. The second A finds A
        // at index 1 and joins its schedules, and B matches nothing, so it becomes index 2 with
        // one schedule.
        if (bean != null && bean.size() > 0) {
            for (CompanyRouteResponseBean responseBean : bean) {
                boolean item = false;
                int bri = -1;

                // With exactly one entry in the list, the row is added at index 1 without
                // comparing route ids.
                if (mCompanyLineBeen.size() == 1) {
                    mCompanyLineBeen.add(new CompanyRouteBean(responseBean.busId, responseBean.busNo, responseBean.busload,
                            responseBean.des, responseBean.img, responseBean.rEdId, responseBean.rEnd, responseBean.rId, responseBean.rName,
                            responseBean.rStId, responseBean.rStart, responseBean.rT, responseBean.sLc, responseBean.upDown));
                    mCompanyLineBeen.get(1).companyLineBcBeen.add(new CompanyRouteBcBean(responseBean.bcName,
                            responseBean.scheduleId, responseBean.stime, responseBean.etime,
                            responseBean.isMark, responseBean.tid, responseBean.rStatus));
                } else {
                    //检查有没有同一条线路
                    for (int i = 0; i < mCompanyLineBeen.size(); i++) {

                        // The scan does not stop at a match, so bri ends at the last entry with
                        // the same rId.
                        if (responseBean.rId.equals(this.mCompanyLineBeen.get(i).rId)) {
                            item = true;
                            bri = i;
                        }

                    }

                    if (item) {
                        mCompanyLineBeen.get(bri).companyLineBcBeen.add(new CompanyRouteBcBean(responseBean.bcName,
                                responseBean.scheduleId, responseBean.stime, responseBean.etime, responseBean.isMark, responseBean.tid, responseBean.rStatus));
                    } else {
                        mCompanyLineBeen.add(new CompanyRouteBean(responseBean.busId, responseBean.busNo, responseBean.busload,
                                responseBean.des, responseBean.img, responseBean.rEdId, responseBean.rEnd, responseBean.rId,
                                responseBean.rName, responseBean.rStId, responseBean.rStart, responseBean.rT, responseBean.sLc, responseBean.upDown));
                        mCompanyLineBeen.get(mCompanyLineBeen.size() - 1).companyLineBcBeen.add(new CompanyRouteBcBean(responseBean.bcName,
                                responseBean.scheduleId, responseBean.stime, responseBean.etime, responseBean.isMark, responseBean.tid, responseBean.rStatus));
                    }

                }

            }
            mRouteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadAuthResult(CertificationResponse response) {
        // State 1 means certified: only the first entry of data is saved, then company lines are
        // requested and answered in loadLines. Any other state is shown by the adapter, and no
        // lines are fetched.
        if (response.state == 1) {
            if (response.data != null) {
                SpUtils.saveCertification(response.data.get(0));
            }
            //请求车次信息
            getPresenter().getCompanyLine();
        } else {
            mRouteAdapter.showCertificationResult(response.state);
        }
        if (baseSwipe != null) {
            baseSwipe.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The null checks cover calls arriving before initView has built the adapter or after the
        // views are unbound, and isRefresh keeps a second refresh from starting while one runs.
        if (mRouteAdapter != null && baseSwipe != null && !mRouteAdapter.isRefresh()) {
            baseSwipe.setRefreshing(true);
            mRouteAdapter.reLoad();
            // A stored login flag other than 0 means logged in, and the certification request
            // starts the chain that ends in loadLines. For logged-out users, after the same 500
            // ms, the spinner stops and the adapter shows its login prompt.
            if ((int) SpUtils.get("login", 0) != 0) {
                baseSwipe.postDelayed(() ->
                        //获得认证状态
                        getPresenter().getUserCertification(), 500);
            } else {
                baseSwipe.postDelayed(() -> {
                    // Checked again because the view may have been unbound during the delay.
                    if (baseSwipe != null) {
                        baseSwipe.setRefreshing(false);
                    }
                    mRouteAdapter.showLogin();
                }, 500);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume only while the parent's pager shows page 0. The parent is cast to
        // MainFragment, so any parent here must be one.
        if (getParentFragment() != null && ((MainFragment) getParentFragment()).mainViewpager.getCurrentItem() == 0)
            onRefresh();
    }

    @Override
    protected void initViews(View view) {
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDisposable = RxBus.getInstance().register(EventBean.class).subscribe(eventBean -> {
            if (eventBean.getType() == 6) {
                onRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // baseSwipe is used before ButterKnife.unbind sets it to null, so this order must hold.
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
        if (baseSwipe != null) {
            baseSwipe.setRefreshing(false);
        }
        // On failure the routes are cleared, and when isAuth is 1 the position 0 entry is
        // restored, as in loadLines.
        mRouteAdapter.load(false);
        mRouteAdapter.clear();

        if ((int) SpUtils.get("isAuth", 0) == 1) {
            mRouteAdapter.add(new CompanyRouteBean(), 0);
        }
    }

    private void initView() {
        toolbarLayout.setVisibility(View.GONE);
        baseSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorAccent);
        baseSwipe.setOnRefreshListener(this);

        mRouteAdapter = new CompanyRouteAdapter(mCompanyLineBeen);
        //点击事件
        mRouteAdapter.setOnItemClickListener(new CompanyRouteAdapter.OnItemClickListener() {
            @Override
            public void onLoginClick() {
                LoginActivity.actionStart(getContext());
            }

            @Override
            public void onAuthenticationClick() {
                AuthenticationActivity.actionStart(getContext());
            }

            @Override
            public void onSearchClick() {
                // Type codes sent to locationPermission are 3 for search, 1 for custom routes and
                // 2 for the clicked schedule. Types 1 and 3 ignore the position and route
                // arguments.
                TravelCompanyFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(TravelCompanyFragment.this ,3 ,0 ,null);
            }

            @Override
            public void onCustomClick() {
                TravelCompanyFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(TravelCompanyFragment.this ,1 ,0 ,null);
            }

            @Override
            public void onItemClick(CompanyRouteBean companyLineBean, int position) {
                // locationPermission uses this position as an index into the route's
                // companyLineBcBeen, not into the route list.
                TravelCompanyFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(TravelCompanyFragment.this ,2 ,position ,companyLineBean);
            }
        });

        baseRecycler.setAdapter(mRouteAdapter);
        baseRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (getUserVisibleHint())
            onRefresh();
    }

    @Override
    protected TravelCompanyPresenter createPresenter() {
        return new TravelCompanyPresenter(this);
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_base_recycler;
    }

    /**
     * Reached only through the dispatcher once both permissions are held, and without a network it
     * shows the disconnect notice instead. A type other than 1, 2 or 3 does nothing.
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void locationPermission(int type, int position ,CompanyRouteBean companyRouteBean) {
        if (NetUtils.isNetworkConnected(getContext())) {
            switch (type){
                case 1://自定义
                    CustomRouteCompanyActivity.actionStart(getContext());
                    break;
                case 2://查看最新班次
                    // Asks for live stops for the selected schedule's scheduleId; the result comes
                    // back in loadBusLocZds.
                    getPresenter().busLocZdsDetail(companyRouteBean ,companyRouteBean.companyLineBcBeen.get(position).scheduleId);
                    break;
                case 3://查找
                    SearchCompanyRouteActivity.actionStart(getContext());
                    break;
            }
        } else {
            showNetDisconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets the dispatcher replay a pending click or show the never-ask dialog.
        TravelCompanyFragmentPermissionsDispatcher.onRequestPermissionsResult(TravelCompanyFragment.this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when the permissions are denied and no rationale can be shown. The
     * dialog asks the user to grant location and storage access and offers to open this app's
     * details page in system settings.
     */
    @OnNeverAskAgain({"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void locationNeverAsk() {
        DialogHelper.showCusDialog(getContext(), getString(R.string.notice), "应用需要授权位置、存储权限,\n去设置？",
                true, new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated view; ButterKnife.unbind in
        // onDestroyView sets them back to null.
        ButterKnife.bind(this, view);
        return view;
    }

}
