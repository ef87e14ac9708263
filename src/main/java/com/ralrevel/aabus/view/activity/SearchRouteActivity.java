/*
 * Lets the user pick a start and an end place by typing, fetches place suggestions from the Baidu
 * suggestion search limited to the saved city, and asks the presenter for routes between the two
 * chosen coordinates. Both text fields feed one SuggestionSearch and one POIAdapter, and startPoi
 * records which field asked last; the shared listener uses it to choose which suggestion list to
 * show and which MapPosition a tapped suggestion fills. beginSearch requires both positions to
 * have coordinates, which only a tapped suggestion or a restored saved value provides.
 * loadSearchRoutes shows the results and saves both places, which initView reads back on the next
 * launch.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ralrevel.aabus.presenter.IRouteSearchView;
import com.ralrevel.aabus.presenter.RouteSearchPresenter;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.NetUtils;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.POIAdapter;
import com.ralrevel.aabus.view.adpater.SearchRouteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索线路(两地搜索)
 */
public class SearchRouteActivity extends BaseMvpActivity<IRouteSearchView, RouteSearchPresenter> implements IRouteSearchView
{

	@Bind(R.id.search_route_start)EditText searchRouteStart;
	@Bind(R.id.search_route_start_close)ImageView searchRouteStartClose;
	@Bind(R.id.search_route_end) EditText searchRouteEnd;
	@Bind(R.id.search_route_end_close) ImageView searchRouteEndClose;
	@Bind(R.id.search_route_search)ImageView searchRouteSearch;
	@Bind(R.id.search_route_recycler)RecyclerView searchRouteRecycler;
	@Bind(R.id.search_route_start_recycler)RecyclerView searchRouteStartRecycler;
	@Bind(R.id.search_route_end_recycler)RecyclerView searchRouteEndRecycler;
	@Bind(R.id.search_route_to_custom)TextView searchRouteToCustom;
    /**
     * Built on routeBeen, which is also what item clicks index, so the list and the adapter's rows
     * must hold the same routes in the same order.
     */
    private SearchRouteAdapter mAdapter;
	private List<RouteBean> routeBeen = new ArrayList<>();
	private MapPosition startMapPosition;
	private MapPosition endMapPosition;
	/**
	 * True when the start field made the latest suggestion request, false when the end field made
	 * it.
	 */
	private boolean startPoi;//判断是起终点中的哪个
	private boolean hasSearched;//判断是否搜索过了
	/**
	 * Set to false just before code sets a field's text itself, either when restoring a saved
	 * place or when applying a picked suggestion. The watcher then skips the suggestion request
	 * and keeps the coordinates, and it resets the flag to true after each change.
	 */
	private boolean textChangeValid = true;

	//poi搜索
    private SuggestionSearch mSuggestionSearch;
    private POIAdapter poiAdapter; //poi搜索结果适配器
    private List<SuggestionResult.SuggestionInfo> poiList = new ArrayList<>(); //POI结果集
	public static void actionStart(Context context)
	{
		context.startActivity(new Intent(context, SearchRouteActivity.class));
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setupToolbar("搜索线路");
        initView();//初始化条目视图
	}

	private void initView(){
        //地图搜索
        mSuggestionSearch = SuggestionSearch.newInstance();
	    mSuggestionSearch.setOnGetSuggestionResultListener(listener);

	    //没有合适的线路？发起线路
		SpannableString style = new SpannableString("没有合适的线路？发起线路>");
		// Index 8 is the first character after the full-width question mark, so the colour and the
		// 16 dip size apply only to the "发起线路>" part.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")),8,style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new AbsoluteSizeSpan(16,true),8,style.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchRouteToCustom.setText(style);

		//初始化条目视图
		mAdapter = new SearchRouteAdapter(routeBeen, 1);
		mAdapter.setOnItemClickListener((view, pos) -> RouteDetailActivity.actionStart(view.getContext(), routeBeen.get(pos),1));
		searchRouteRecycler.setAdapter(mAdapter);
		searchRouteRecycler.setLayoutManager(new LinearLayoutManager(this));
		searchRouteRecycler.setVisibility(hasSearched ? View.VISIBLE : View.INVISIBLE);

		//起点搜索监听
		searchRouteStart.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// When the user types, the coordinates are dropped because the text no longer
				// matches a chosen place; new coordinates come only from tapping a suggestion.
				// When code set the text, the only effect is that the cursor moves to the end.
				if (s.length() > 0 && textChangeValid)
				{//文字长度>0
					mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
							.keyword(s.toString())
							.citylimit(true)
							.city((String)SpUtils.get("cityName","合肥市")));

					startPoi = true;
					startMapPosition.latLng = null;
                    searchRouteStartClose.setVisibility(View.VISIBLE);
				} else if (s.length() == 0)//文本长度为0
				{
					// An emptied field clears its whole position and also the route results, since
					// those no longer match the inputs.
					searchRouteStartRecycler.setVisibility(View.GONE);
					startMapPosition.clear();
                    searchRouteStartClose.setVisibility(View.INVISIBLE);
					mAdapter.clear();//清空搜索结果
				}
				if (!textChangeValid)
					searchRouteStart.setSelection(s.length());
				textChangeValid = true;
			}
			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		//终点文字变化
		searchRouteEnd.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Mirrors the start watcher, but marks the request as coming from the end field
				// (startPoi false) and resets endMapPosition.
				if (s.length() > 0 && textChangeValid)
				{
					mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
							.keyword(s.toString())
							.citylimit(true)
							.city((String)SpUtils.get("cityName","合肥市")));
					startPoi = false;
					endMapPosition.latLng = null;
					searchRouteEndClose.setVisibility(View.VISIBLE);
				} else if (s.length() == 0)
				{
					searchRouteEndRecycler.setVisibility(View.GONE);
					endMapPosition.clear();
                    searchRouteEndClose.setVisibility(View.INVISIBLE);
					mAdapter.clear();//清空搜索结果
				}
				if (!textChangeValid)
					searchRouteEnd.setSelection(s.length());
				textChangeValid = true;
			}
			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		searchRouteEnd.setOnEditorActionListener((v, actionId, event) ->
		{
			// Only the keyboard's search action starts a search, but returning true consumes every
			// action the end field sends.
			if (actionId == EditorInfo.IME_ACTION_SEARCH)
				beginSearch();
            return true;
		});

		// The stored value has the form "description,lat,lng" and is written by loadSearchRoutes.
		// The last two fields are the latitude and the longitude and the rest is the name, e.g. "Station,31.82,117.22".
		if (!TextUtils.isEmpty((String) SpUtils.getBean("searchStart"))){
			// startMapPosition is assigned before setText because setText runs the watcher, which
			// works on this object. Setting textChangeValid to false keeps the restored
			// coordinates.
			startMapPosition = parseSavedPosition((String) SpUtils.getBean("searchStart"));
			textChangeValid = false;
			searchRouteStart.setText(startMapPosition.description);
            searchRouteStartClose.setVisibility(View.VISIBLE);
		}else
		{
			startMapPosition = new MapPosition();
		}

		if (!TextUtils.isEmpty((String) SpUtils.getBean("searchEnd"))){
			endMapPosition = parseSavedPosition((String) SpUtils.getBean("searchEnd"));
			textChangeValid = false;
			searchRouteEnd.setText(endMapPosition.description);
			searchRouteEndClose.setVisibility(View.VISIBLE);
		}else
		{
			endMapPosition = new MapPosition();
		}

		poiAdapter = new POIAdapter(poiList);
        poiAdapter.setOnItemClickListener(pos ->
		{
			// The picked item's text is set by code, so the flag stops the watcher from requesting
			// suggestions again and from clearing the coordinates just stored.
			textChangeValid = false;
			if (startPoi)
			{
				startMapPosition.description = poiList.get(pos).key;
				startMapPosition.latLng = poiList.get(pos).pt;
				searchRouteStart.setText(poiList.get(pos).key);
                searchRouteStartRecycler.setVisibility(View.GONE);
			} else
			{
				endMapPosition.description = poiList.get(pos).key;
				endMapPosition.latLng = poiList.get(pos).pt;
				searchRouteEnd.setText(poiList.get(pos).key);
				searchRouteEndRecycler.setVisibility(View.GONE);
			}
		});
		// One adapter and one poiList back both lists. The suggestion listener shows only the list
		// belonging to the field named by startPoi.
		searchRouteStartRecycler.setAdapter(poiAdapter);
		searchRouteStartRecycler.setLayoutManager(new LinearLayoutManager(this));
		searchRouteEndRecycler.setAdapter(poiAdapter);
		searchRouteEndRecycler.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected RouteSearchPresenter createPresenter()
	{
		return new RouteSearchPresenter(this);
	}

	private MapPosition parseSavedPosition(String saved)
	{
		// Searching from the right lets the description itself contain commas. For
		// "Station,31.82,117.22", lngIndex is 13 and latIndex is 7, which yields 31.82, 117.22 and
		// "Station".
		int lngIndex = saved.lastIndexOf(',');
		int latIndex = saved.lastIndexOf(',', lngIndex - 1);
		return new MapPosition(new LatLng(Double.parseDouble(saved.substring(latIndex + 1, lngIndex)),
				Double.parseDouble(saved.substring(lngIndex + 1))), saved.substring(0, latIndex));
	}

	@OnClick({R.id.search_route_start_close, R.id.search_route_end_close, R.id.search_route_search, R.id.search_route_to_custom})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.search_route_start_close:
				// Setting empty text runs the watcher's empty branch, which clears the start
				// position and hides its suggestion list. This case then also hides the
				// custom-route link and the route results.
				searchRouteStart.setText("");
				searchRouteToCustom.setVisibility(View.GONE);
				mAdapter.clear();//清空搜索结果
				searchRouteRecycler.setVisibility(View.GONE);//隐藏搜索结果
				break;
			case R.id.search_route_end_close:
				searchRouteEnd.setText("");
				searchRouteToCustom.setVisibility(View.GONE);
				mAdapter.clear();//清空搜索结果
				searchRouteRecycler.setVisibility(View.GONE);//隐藏搜索结果
				break;
			case R.id.search_route_search:
				beginSearch();
				break;
			case R.id.search_route_to_custom:
				if(NetUtils.isNetworkConnected(this)) {
					// A stored login value of 0 counts as logged out, and the user is offered the
					// login screen instead of the custom route page.
					if ((int) SpUtils.get("login", 0) == 0) {
						DialogHelper.showCusDialog(SearchRouteActivity.this, "提示", "登录后才可以发起线路\n是否登录？", true, new DialogHelper.OnOkClickListener() {
							@Override
							public void onOkClick(DialogInterface dialog) {
								LoginActivity.actionStart(SearchRouteActivity.this);
								dialog.dismiss();
							}

							@Override
							public void onCancelClick(DialogInterface dialog) {
								dialog.dismiss();
							}
						});
					} else {
						//确保地点不为空
						if (!TextUtils.isEmpty(searchRouteStart.getText()) && !TextUtils.isEmpty(searchRouteEnd.getText()))
							CustomRouteActivity.actionStart(this, startMapPosition, endMapPosition);
					}
				}else showNetDisconnect();
				break;
		}
	}

	/**
	 * 开始搜索
	 */
	private void beginSearch()
	{
		// Checks run for the start field and then the end field, text before coordinates, and the
		// first failure focuses that field and stops. Typed text without a tapped suggestion fails
		// the coordinate check because the watcher nulls latLng.
		if (TextUtils.isEmpty(searchRouteStart.getText()))
		{
			searchRouteStart.requestFocus();
			toast("请输入起点");
			return;
		}

		if (startMapPosition.latLng == null)
		{
			toast("请选择一个起点位置");
            searchRouteStart.requestFocus();
			return;
		}
		if (TextUtils.isEmpty(searchRouteEnd.getText()))
		{
			searchRouteEnd.requestFocus();
			toast("请输入终点");
			return;
		}
		if (endMapPosition.latLng == null)
		{
			toast("请选择一个终点位置");
            searchRouteEnd.requestFocus();
			return;
		}
		getPresenter().searchRouteByCity(startMapPosition.latLng.latitude, startMapPosition.latLng.longitude,
				endMapPosition.latLng.latitude, endMapPosition.latLng.longitude);
		// loadSearchRoutes reads this flag to choose between showing the result list and leaving
		// it invisible.
		hasSearched = true;
	}

	@Override
	public void loadSearchRoutes(List<RouteBean> routeList)
	{
		// Saved as "description,lat,lng", the form that parseSavedPosition splits from the right
		// on the next launch.
		SpUtils.putBean("searchStart",startMapPosition.description+","+String.valueOf(startMapPosition.latLng.latitude)+","+String.valueOf(startMapPosition.latLng.longitude));
		SpUtils.putBean("searchEnd",endMapPosition.description+","+String.valueOf(endMapPosition.latLng.latitude)+","+String.valueOf(endMapPosition.latLng.longitude));
		ShowUtil.hideKeyboard(searchRouteEnd);

		// The item click listener indexes this list, so it is refilled in step with the adapter
		// rows added below.
		routeBeen.clear();
		routeBeen.addAll(routeList);

		searchRouteRecycler.setVisibility(hasSearched ? View.VISIBLE : View.INVISIBLE);//显示搜索结果
		searchRouteToCustom.setVisibility(View.VISIBLE);

		// The adapter is emptied and then refilled route by route with each route's index, so an
		// empty result leaves it empty.
		mAdapter.clear();
		if (routeList.size() > 0)
		{
			for (int i = 0; i < routeList.size(); i++)
				mAdapter.add(routeList.get(i), i);
		}
	}

	@Override
	protected int setLayoutId()
	{
		return R.layout.activity_search_route;
	}

	@Override
	protected void onDestroy()
	{
		mSuggestionSearch.destroy();
		super.onDestroy();
	}

	//POI搜索结果回调
	OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener()
	{
		@Override
		public void onGetSuggestionResult(SuggestionResult res)
		{
			// The list is cleared and redrawn first, so a failed or empty reply leaves no stale
			// suggestions from the previous keyword.
			poiList.clear();
			poiAdapter.notifyDataSetChanged();

			if (res == null || res.getAllSuggestions() == null)
			{
				toast("未找到结果");
                searchRouteStartRecycler.setVisibility(View.GONE);
                searchRouteEndRecycler.setVisibility(View.GONE);
				return;
			}

			if (res.getAllSuggestions().size() > 0)
			{
				for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions())
				{
					// Suggestions without a point are dropped, so every item the user can tap
					// gives its field usable coordinates.
					if (info.pt != null)
						poiList.add(info);
				}

				// A list is shown only if its field has text and only if that field made the
				// request.
				if (searchRouteStart.getText().length() > 0)
                    searchRouteStartRecycler.setVisibility(startPoi ? View.VISIBLE : View.GONE);
				if (searchRouteEnd.getText().length() > 0)
                    searchRouteEndRecycler.setVisibility(!startPoi ? View.VISIBLE : View.GONE);

				poiAdapter.notifyDataSetChanged();
			}
		}
	};

}
