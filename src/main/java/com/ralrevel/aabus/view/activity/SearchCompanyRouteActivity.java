/*
 * Lets the user type a starting place, resolve it against Baidu map suggestions and the app's own
 * stations, pick one match, and see the company bus routes near it. A search click sends a
 * suggestion request. Its listener keeps the suggestions that have coordinates, then asks the
 * presenter for stations matching the same text. showSearchStations shows both sets in one
 * candidate list, stations first and suggestions after. Picking a candidate asks the presenter for
 * routes at that point, and showSearchRouteByStation fills the route list. The hasSearched flag
 * links a failed request back to the search that caused it.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.MapPosition;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.StationInfoBean;
import com.ralrevel.aabus.presenter.ISearchRouteView;
import com.ralrevel.aabus.presenter.SearchRoutePresenter;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.NetUtils;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.CompanyStationAdapter;
import com.ralrevel.aabus.view.adpater.SearchRouteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索企业路线
 */
public class SearchCompanyRouteActivity extends BaseMvpActivity<ISearchRouteView, SearchRoutePresenter> implements ISearchRouteView {
    @Bind(R.id.search_company_route_start)
    EditText searchRouteStart;
    @Bind(R.id.search_company_route_result)
    LinearLayout searchRouteResult;
    @Bind(R.id.search_company_route_recycler)
    RecyclerView searchRouteRecycler;
    @Bind(R.id.search_company_route_to_custom)
    TextView searchRouteToCustom;
    @Bind(R.id.search_company_route_start_recycler)
    RecyclerView searchRouteStartRecycler;
    private SearchRouteAdapter mAdapter;
    private List<RouteBean> routeBeen = new ArrayList<>();
    /**
     * Holds only suggestions whose pt is non-null; the station adapter lists them after every
     * entry of mStationInfoBeans.
     */
    private List<SuggestionResult.SuggestionInfo> poiList = new ArrayList<>();
    private CompanyStationAdapter mStationAdapter;
    private MapPosition mapPosition;
    /**
     * Set on a search click and cleared when a candidate is picked or requestError runs, so only
     * errors during a search can reopen the candidate list.
     */
    private boolean hasSearched;
    /**
     * Station candidates; in the combined list they take positions 0 to size-1.
     */
    private List<StationInfoBean> mStationInfoBeans = new ArrayList<>();
    private SuggestionSearch mSuggestionSearch;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SearchCompanyRouteActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_company_route;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("企业线路搜索");
        initView();
    }

    private void initView() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        SpannableString text = new SpannableString("没有合适的线路？发起线路>");
        // Colour and size spans cover the trailing call to action up to the end of the text: the
        // 8-character prefix gives the range 8 to 13. The size is 16 in dp because the second
        // argument is true.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), "没有合适的线路？发起线路>".indexOf("发起线路>"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(16, true), "没有合适的线路？发起线路>".indexOf("发起线路>"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchRouteToCustom.setText(text);
        mAdapter = new SearchRouteAdapter(routeBeen, 2);
        // Each click looks up the route by its position in routeBeen, the list this adapter was
        // built with.
        mAdapter.setOnItemClickListener((view, position) -> CompanyRouteDetailActivity.actionStart(this, routeBeen.get(position)));
        searchRouteRecycler.setAdapter(mAdapter);
        searchRouteRecycler.setLayoutManager(new LinearLayoutManager(this));

        mapPosition = new MapPosition();
        searchRouteStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Emptying the box hides the candidate list. The cursor is also moved to the end
                // on every change, including the setText made when a candidate is picked.
                if (charSequence.length() == 0) {
                    searchRouteStartRecycler.setVisibility(View.GONE);
                }
                searchRouteStart.setSelection(charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mStationAdapter = new CompanyStationAdapter(poiList, mStationInfoBeans);
        // Converts a combined position into a station or a suggestion. With 3 stations and 2
        // suggestions, position 1 is station 1 and position 4 is poiList index 1. Only stations
        // pass their id and name to the presenter.
        mStationAdapter.setOnItemClickListener(position -> {
            // Clears the old routes first, so results from an earlier pick never show beside the
            // new ones.
            mAdapter.clear();
            if (position < mStationInfoBeans.size()) {
                mapPosition.description = mStationInfoBeans.get(position).name;
                mapPosition.latLng = new LatLng(mStationInfoBeans.get(position).latitude, mStationInfoBeans.get(position).longitude);
                getPresenter().searchRouteByStation(mapPosition.latLng.latitude, mapPosition.latLng.longitude, true, true,
                        mStationInfoBeans.get(position).id, mStationInfoBeans.get(position).name);
            } else {
                mapPosition.description = poiList.get(position - mStationInfoBeans.size()).key;
                mapPosition.latLng = poiList.get(position - mStationInfoBeans.size()).pt;
                getPresenter().searchRouteByStation(mapPosition.latLng.latitude, mapPosition.latLng.longitude, true, false, null, null);
            }
            searchRouteStart.setText(mapPosition.description);
            searchRouteStartRecycler.setVisibility(View.GONE);
            // Ends the current search, so later request errors do not reopen the candidate list.
            hasSearched = false;
        });
        searchRouteStartRecycler.setAdapter(mStationAdapter);
        searchRouteStartRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void requestError(String error) {
        super.requestError(error);
        // When a request fails during a search, the suggestions already collected are still
        // offered if any exist; otherwise the user sees a no-results toast. The flag is reset in
        // both cases.
        if (hasSearched) {
            if (poiList.size() + mStationInfoBeans.size() > 0) {
                searchRouteStartRecycler.setVisibility(View.VISIBLE);
                mStationAdapter.notifyDataSetChanged();
            } else {
                toast("未找到结果");
            }
        }
        hasSearched = false;
    }

    @Override
    protected SearchRoutePresenter createPresenter() {
        return new SearchRoutePresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search, whose listener refers to this activity; super.onDestroy
        // runs after that.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // Cleared on every response so suggestions from an earlier query never mix in. Entries
            // without a point are skipped because picking one reads pt for the route query.
            poiList.clear();
            if (res != null && res.getAllSuggestions() != null && res.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                    if (info.pt != null) {
                        poiList.add(info);
                    }
                }
            }
            // The station lookup runs even when the response is null or empty, so app stations can
            // still match the text.
            getPresenter().searchRouteStation(searchRouteStart.getText().toString(), true);
        }
    };

    @Override
    public void showSearchStations(List<StationInfoBean> stations) {
        // Replaces the station list rather than adding to it. With 0 stations and 0 suggestions a
        // toast is shown and the list stays hidden.
        mStationInfoBeans.clear();
        mStationInfoBeans.addAll(stations);
        if (poiList.size() + mStationInfoBeans.size() > 0) {
            searchRouteStartRecycler.setVisibility(View.VISIBLE);
            mStationAdapter.notifyDataSetChanged();
        } else {
            toast("未找到结果");
        }
    }

    @Override
    public void showSearchRouteByStation(List<RouteBean> routeBeens) {
        // Shows the result block again after the search click hid it, then rebuilds the adapter
        // with each route at its own index.
        searchRouteResult.setVisibility(View.VISIBLE);
        searchRouteRecycler.setVisibility(View.VISIBLE);
        mAdapter.clear();
        if (routeBeens.size() > 0) {
            for (int i = 0; i < routeBeens.size(); i++) {
                mAdapter.add(routeBeens.get(i), i);
            }
        }
    }

    /**
     * One handler serves both clickable views, and the view id chooses the branch.
     */
    @OnClick({R.id.search_company_route_to_custom, R.id.search_company_route_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_company_route_to_custom:
                if (NetUtils.isNetworkConnected(this)) {
                    // A stored login value of 0 opens a confirm dialog that can lead to the login
                    // screen; any other value goes straight to the custom-route screen.
                    if ((int) SpUtils.get("login", 0) == 0) {
                        DialogHelper.showCusDialog(this, "提示", "登录后才可以发起线路\n是否登录？", true, new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                LoginActivity.actionStart(SearchCompanyRouteActivity.this);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomRouteCompanyActivity.actionStart(this);
                    }
                } else {
                    // Without a network connection neither the login prompt nor the custom-route
                    // screen is opened.
                    showNetDisconnect();
                }
                break;
            case R.id.search_company_route_search:
                // Empty input focuses the box and shows a prompt without starting a search.
                if (TextUtils.isEmpty(searchRouteStart.getText())) {
                    searchRouteStart.requestFocus();
                    toast("请输入位置");
                    return;
                }
                // Hides the previous results and the keyboard before searching. The route list
                // stays hidden until a candidate is picked.
                searchRouteResult.setVisibility(View.GONE);
                searchRouteRecycler.setVisibility(View.GONE);
                ShowUtil.hideKeyboard(searchRouteStart);
                hasSearched = true;
                // Limits the suggestions to one city: the city name saved in preferences, or the
                // literal fallback.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .keyword(searchRouteStart.getText().toString())
                        .citylimit(true)
                        .city((String) SpUtils.get("cityName", "合肥市")));
                break;
        }
    }
}
