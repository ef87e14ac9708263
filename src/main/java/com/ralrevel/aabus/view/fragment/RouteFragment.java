/*
 * Shows the list of bus routes with a recommended-route header, refreshed by pull-down through the
 * presenter. The first load starts 500 ms after the views are set up. loadRoutes refills the list
 * and, for a logged-in user, asks for recommendations, which loadUserRoutes matches back to the
 * loaded routes by id. Every click goes through the permission dispatcher first, so navigation in
 * locationPermission runs only once location and storage permissions are held. Bus events trigger
 * refreshes or header changes until onDestroyView disposes the subscription and unbinds the views.
 */
package com.ralrevel.aabus.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpFragment;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.MapPosition;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.UserRecommendRouteBean;
import com.ralrevel.aabus.presenter.IRouteView;
import com.ralrevel.aabus.presenter.RoutePresenter;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.NetUtils;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.utils.WrapContentLinearLayoutManager;
import com.ralrevel.aabus.view.activity.CustomRouteActivity;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.RouteDetailActivity;
import com.ralrevel.aabus.view.activity.SearchRouteActivity;
import com.ralrevel.aabus.view.adpater.FragmentRouteAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * 路线页面
 */
@RuntimePermissions
public class RouteFragment extends BaseMvpFragment<IRouteView, RoutePresenter> implements IRouteView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.toolbar_layout)
    AppBarLayout toolbarLayout;
    @Bind(R.id.base_recycler)
    RecyclerView baseRecycler;
    @Bind(R.id.base_swipe)
    SwipeRefreshLayout baseSwipe;
    private FragmentRouteAdapter mAdapter;
    /**
     * Routes in display order; route clicks read it by adapter position, and loadUserRoutes
     * searches it for recommended ids.
     */
    private List<RouteBean> mRouteBeen = new ArrayList<>();
    /**
     * Loaded routes whose rId matches a recommendation, in recommendation order; the two header
     * titles read indexes 0 and 1.
     */
    private List<RouteBean> mUserRecommendRouteBean = new ArrayList<>();
    /**
     * Event bus subscription, kept so onDestroyView can dispose it.
     */
    private Disposable mDisposable;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initViews(View view) {
        initView();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Each EventBean type gets its own reaction: type 2 reruns the full refresh, type 6
        // empties the header and asks again for the user's recommendations, and type 9 only
        // empties the header; other types are ignored.
        mDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(eventBean -> {
                    if (eventBean.getType() == 2) {
                        onRefresh();
                    } else if (eventBean.getType() == 6) {
                        mAdapter.clearHeader();
                        getPresenter().getRecommendRoutesByUser();
                    }
                    else if (eventBean.getType() == 9){
                        mAdapter.clearHeader();
                    }
                });
    }

    @Override
    public void requestError(String msg) {
        // Messages equal to this literal are not shown as a toast, but the spinner is still
        // stopped; baseSwipe may already be null once the views are unbound.
        if (!"暂无购票记录".equals(msg))
            toast(msg);
        if (baseSwipe != null)
            baseSwipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Does nothing until initView has created the adapter, so a call before that point is
        // ignored.
        if (mAdapter != null) {
            if (!baseSwipe.isRefreshing())
                baseSwipe.setRefreshing(true);
            // Header and routes are both cleared before reloading; loadRoutes and loadUserRoutes
            // refill them and stop the spinner.
            mAdapter.clearHeader();
            mAdapter.clearRoute();
            getPresenter().getRoutes();
        }
    }

    private void initView() {
        toolbarLayout.setVisibility(View.GONE);
        baseSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorAccent);
        baseSwipe.setOnRefreshListener(this);
        // The spinner shows at once, while the first route request is posted to run 500 ms later
        // on the swipe view.
        baseSwipe.setRefreshing(true);
        baseSwipe.postDelayed(() -> getPresenter().getRoutes(), 500);
        mAdapter = new FragmentRouteAdapter(getContext(), mRouteBeen, mUserRecommendRouteBean);
        // Each click passes a type and position to the dispatcher: 2 opens the tapped route, 4
        // opens search, 1 opens custom routes, and 3 opens a recommended route at index 0 or 1;
        // locationPermission switches on the same numbers.
        mAdapter.setOnItemClickListener(new FragmentRouteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RouteFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(RouteFragment.this, 2,position);
            }

            @Override
            public void onSearchClick() {
                RouteFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(RouteFragment.this, 4,0);
            }

            @Override
            public void onCustomRouteClick() {
                RouteFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(RouteFragment.this, 1,0);
            }

            @Override
            public void onRecommendTitleOneClick() {
                RouteFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(RouteFragment.this, 3,0);
            }

            @Override
            public void onRecommendTitleTwoClick() {
                RouteFragmentPermissionsDispatcher.locationPermissionWithPermissionCheck(RouteFragment.this,3,1);
            }
        });
        baseRecycler.setAdapter(mAdapter);
        baseRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
    }

    @Override
    public void loadRoutes(List<RouteBean> beanList) {
        if (mAdapter != null)
            mAdapter.clearRoute();

        // A nonzero stored login value fetches recommendations, and that callback stops the
        // spinner; otherwise the header is emptied and the spinner is stopped here.
        if ((int) SpUtils.get("login", 0) != 0)
            getPresenter().getRecommendRoutesByUser();
        else {
            mAdapter.clearHeader();
            if (baseSwipe != null)
                baseSwipe.setRefreshing(false);
        }

        // Routes are added one by one at the index they have in beanList.
        if (beanList.size() > 1) {
            for (int i = 0; i < beanList.size(); i++){
                mAdapter.add(beanList.get(i), i);
            }
        }
        else
            toast(R.string.course_load_none);
    }

    @Override
    public void loadUserRoutes(List<UserRecommendRouteBean> beanList) {
        if (baseSwipe != null)
            baseSwipe.setRefreshing(false);
        // Cleared first so a repeated answer replaces the previous matches instead of adding to
        // them.
        mUserRecommendRouteBean.clear();
        // Each recommendation is matched against every loaded route by rId, and routes with a null
        // rId never match. Example: recommendations with roadIds B, A and routes A, B, C give [B,
        // A]. With no routes loaded yet, the list stays empty.
        if (beanList.size() > 0 && mRouteBeen.size() > 0){
            for (UserRecommendRouteBean userRecommendRouteBean : beanList) {
                for (RouteBean routeBean : mRouteBeen) {
                    if (routeBean.rId != null && routeBean.rId.equals(userRecommendRouteBean.roadId))
                        mUserRecommendRouteBean.add(routeBean);
                }
            }
        }
        // The header is refreshed even when the match list is empty.
        mAdapter.updateHead();
    }

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter(this);
    }

    /**
     * Runs only when both permissions are held, called either directly by the dispatcher or after
     * a grant. When offline, every type just shows the disconnect notice.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void locationPermission(int type,int position) {
        if (NetUtils.isNetworkConnected(getContext()))
            switch (type){
                case 1:
                    // Custom routes need a logged-in user; otherwise a dialog offers to open the
                    // login screen.
                    if ((int) SpUtils.get("login",0)==0){
                        DialogHelper.showCusDialog(getContext(), getString(R.string.notice), "此功能需要登录后才能查看\n去登录？", true, new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                LoginActivity.actionStart(getContext());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    }else
                        CustomRouteActivity.actionStart(getContext(), new MapPosition(), new MapPosition());
                    break;
                case 2:
                    // position indexes mRouteBeen directly, so it must match the route's place in
                    // that list.
                    RouteDetailActivity.actionStart(getContext(), mRouteBeen.get(position), 0);
                    break;
                case 3:
                    // position is 0 or 1 from the header titles and must be below the number of
                    // matched recommendations.
                    RouteDetailActivity.actionStart(getContext(), mUserRecommendRouteBean.get(position), 0);
                    break;
                case 4:
                    SearchRouteActivity.actionStart(getContext());
            }
        else
            showNetDisconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher run the pending action or show the never-ask dialog.
        RouteFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown when the permissions were denied and no further prompt is allowed; OK opens this app's
     * system settings page so the user can grant them there.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void locationNeverAsk() {
        DialogHelper.showCusDialog(getContext(), getString(R.string.notice), "应用需要授权位置、存储权限,\n去设置？", true, new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI selects this app's own details screen.
                intent.setData(Uri.fromParts("package",getContext() .getPackageName(), null));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops bus events from reaching this fragment once its views are unbound, and
        // setting the field to null makes a second call harmless.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // Nulls the bound view fields, which is why baseSwipe is null-checked elsewhere.
        ButterKnife.unbind(this);
    }
}
