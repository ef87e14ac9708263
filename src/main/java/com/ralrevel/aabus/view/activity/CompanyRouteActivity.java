/*
 * Lists the company's bus routes and opens a detail screen for the route the user taps. initView
 * sends the line request to CompanyRouteViewModel and prepares the adapter, and the view model
 * answers through loadLines or error. loadLines turns the flat rows, each holding a route plus one
 * schedule, into one CompanyRouteBean per route id with its schedules attached, then refreshes the
 * adapter. The status value delivered with the rows is kept and passed on with the chosen route.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CompanyRouteBcBean;
import com.ralrevel.aabus.bean.CompanyRouteBean;
import com.ralrevel.aabus.bean.CompanyRouteResponseBean;
import com.ralrevel.aabus.view.adpater.CompanyRouteAdapter;
import com.ralrevel.aabus.viewmodel.CompanyContract;
import com.ralrevel.aabus.viewmodel.CompanyRouteViewModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyRouteActivity extends BaseActivity implements CompanyContract.CompanyRouteView {

    @Bind(R.id.company_route_recycler)
    RecyclerView companyRouteRecycler;
    @Bind(R.id.company_route_toolbar)
    Toolbar companyRouteToolbar;

    /**
     * Holds the grouped routes. The adapter is built over this list and the item click indexes
     * into it by position, so it must stay in step with the rows the adapter displays.
     */
    private List<CompanyRouteBean> mCompanyLineBeen = new ArrayList<>();
    private CompanyRouteAdapter adapter;
    private CompanyRouteViewModel viewModel;
    /**
     * Status received with the last loadLines call. It stays 0 until then and is forwarded to the
     * detail screen on each click.
     */
    private int mVStatus;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CompanyRouteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_route);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setupToolbar();
        initView();
    }

    private void setupToolbar() {
        companyRouteToolbar.setTitle("");
        setSupportActionBar(companyRouteToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        companyRouteToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        viewModel = new CompanyRouteViewModel(this);
        // The request is sent before the adapter exists, so error and loadLines, which both use
        // adapter, must not be called back before initView returns.
        viewModel.getCompanyLine();
        adapter = new CompanyRouteAdapter(this, mCompanyLineBeen);
        adapter.loading();
        companyRouteRecycler.setAdapter(adapter);
        companyRouteRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new CompanyRouteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mCompanyLineBeen directly, and the route passed on is the
                // grouped bean with all of its schedules.
                CompanyRouteDetailActivity.actionStart(view.getContext(), mCompanyLineBeen.get(position), mVStatus);
            }
        });
    }

    /**
     * On failure the message is shown and the adapter cleared; mVStatus keeps its previous value.
     */
    @Override
    public void error(String msg) {
        showMsg(msg);
        adapter.clear();
    }

    @Override
    public void loadLines(List<CompanyRouteResponseBean> companyLineResponseBeen, int mVStatus) {
        // The parameter shadows the field, which is why this. is needed. The value is stored even
        // when the list is null or empty.
        this.mVStatus = mVStatus;
        adapter.clear();
        if (companyLineResponseBeen != null && companyLineResponseBeen.size() > 0) {
            // Group the flat response rows by route id, collecting each route's schedules
            for (CompanyRouteResponseBean companyLineResponseBean : companyLineResponseBeen) {
                // The first branch treats an empty mCompanyLineBeen as the start of grouping; rows
                // are appended to whatever the list holds when the loop begins.
                if (mCompanyLineBeen.size() == 0) {
                    mCompanyLineBeen.add(new CompanyRouteBean(companyLineResponseBean.busId, companyLineResponseBean.busNo, companyLineResponseBean.busload, companyLineResponseBean.des, companyLineResponseBean.img, companyLineResponseBean.rEdId, companyLineResponseBean.rEnd, companyLineResponseBean.rId, companyLineResponseBean.rName, companyLineResponseBean.rStId, companyLineResponseBean.rStart, companyLineResponseBean.rT, companyLineResponseBean.sLc, companyLineResponseBean.upDown));
                    mCompanyLineBeen.get(0).companyLineBcBeen.add(new CompanyRouteBcBean(companyLineResponseBean.bcName, companyLineResponseBean.scheduleId, companyLineResponseBean.stime, companyLineResponseBean.etime, companyLineResponseBean.isMark, companyLineResponseBean.tid, companyLineResponseBean.rStatus));
                } else {
                    boolean has = false;
                    int hasIndex = -1;
                    // A route is only added when no entry has its rId, so at most one index
                    // matches. For example, rows with rId 5, 7, 5 give route 5 with two schedules
                    // and route 7 with one, kept in first-seen order.
                    for (int i = 0; i < mCompanyLineBeen.size(); i++) {
                        if (companyLineResponseBean.rId == mCompanyLineBeen.get(i).rId) {
                            has = true;
                            hasIndex = i;
                        }
                    }
                    if (has) {
                        mCompanyLineBeen.get(hasIndex).companyLineBcBeen.add(new CompanyRouteBcBean(companyLineResponseBean.bcName, companyLineResponseBean.scheduleId, companyLineResponseBean.stime, companyLineResponseBean.etime, companyLineResponseBean.isMark, companyLineResponseBean.tid, companyLineResponseBean.rStatus));
                    } else {
                        // For an unseen rId, the row starts a new route and its schedule goes to
                        // the last index, which is the route just added.
                        mCompanyLineBeen.add(new CompanyRouteBean(companyLineResponseBean.busId, companyLineResponseBean.busNo, companyLineResponseBean.busload, companyLineResponseBean.des, companyLineResponseBean.img, companyLineResponseBean.rEdId, companyLineResponseBean.rEnd, companyLineResponseBean.rId, companyLineResponseBean.rName, companyLineResponseBean.rStId, companyLineResponseBean.rStart, companyLineResponseBean.rT, companyLineResponseBean.sLc, companyLineResponseBean.upDown));
                        mCompanyLineBeen.get(mCompanyLineBeen.size() - 1).companyLineBcBeen.add(new CompanyRouteBcBean(companyLineResponseBean.bcName, companyLineResponseBean.scheduleId, companyLineResponseBean.stime, companyLineResponseBean.etime, companyLineResponseBean.isMark, companyLineResponseBean.tid, companyLineResponseBean.rStatus));
                    }
                }
            }
            // The adapter is refreshed only when rows arrived; for a null or empty response it
            // only gets the clear call above.
            adapter.notifyDataSetChanged();
        }
    }
}
