/*
 * Lets the user pick a start and an end location on a Baidu map, then returns both MapPosition
 * objects to the caller. A location can be typed into one of two fields and chosen from
 * city-limited suggestions, or set by dragging the start or end marker. Typed text goes to one
 * shared SuggestionSearch, whose results fill one list shown under the field that last asked;
 * startPoi records which field that is. Dragging a marker reverse-geocodes its new point back into
 * that field's text and position. The textChangeValid flag stops text set by code from starting a
 * new search.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.baidu.PoiOverlay;
import com.ralrevel.aabus.base.BaseActivity;
import com.ralrevel.aabus.bean.MapPosition;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.POIAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖动标注位置
 */
public class MarkerPositionActivity extends BaseActivity implements BaiduMap.OnMapClickListener {

    @Bind(R.id.market_position_start)
    EditText marketPositionStart;
    @Bind(R.id.market_position_end)
    EditText marketPositionEnd;
    @Bind(R.id.market_position_submit)
    Button marketPositionSubmit;
    @Bind(R.id.market_position_map)
    MapView marketPositionMap;
    @Bind(R.id.market_position_poi_start_recycler)
    RecyclerView marketPositionPoiStartRecycler;
    @Bind(R.id.market_position_poi_end_recycler)
    RecyclerView marketPositionPoiEndRecycler;

    /**
     * Stays null until initMap runs; the empty-text branches of both watchers call it.
     */
    private BaiduMap mBaiduMap = null;
    private String cityName;
    private GeoCoder mStartGeoCoder;
    private GeoCoder mEndGeoCoder;
    private SuggestionSearch mSuggestionSearch;

    /**
     * Suggestion rows shared by both recyclers; only entries with a non-null point are kept.
     */
    private List<SuggestionResult.SuggestionInfo> poiList = new ArrayList<>();
    private POIAdapter poiAdapter;
    /**
     * When false, submit goes through without an end position.
     */
    private boolean checkEndPosition = true;
    private int type;

    /**
     * True while text changes come from typing; set false just before code calls setText, and
     * reset after the watcher has seen that change.
     */
    private boolean textChangeValid = true;
    /**
     * Marker options drawn by setPoi, holding at most one start and one end entry; the empty-text
     * branches and row taps remove from it and add to it.
     */
    private List<OverlayOptions> overlays = new ArrayList<>();
    private OverlayOptions startOverlay;
    private OverlayOptions endOverlay;
    private PoiOverlay poiOverlay;
    private MapPosition startMapPosition;
    private MapPosition endMapPosition;
    /**
     * True when the start field made the latest suggestion request, false when the end field did.
     */
    private boolean startPoi;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_marker_position;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initView must run first, because initMap reads the start and end positions that initView
        // loads from the intent.
        setupToolbar("起终点位置");
        initView();
        initMap();
    }

    private void initView() {
        // Falls back to a fixed default city when none is stored; this city limits the first
        // geocode and every suggestion search.
        cityName = (String) SpUtils.get("cityName", "合肥市");
        // Both extras are dereferenced below and in initMap, so the caller must pass a MapPosition
        // for start and for end, even an empty one.
        startMapPosition = getIntent().getParcelableExtra("startMapPosition");
        endMapPosition = getIntent().getParcelableExtra("endMapPosition");

        checkEndPosition = getIntent().getBooleanExtra("checkEndPosition", true);
        // Any value other than 1 selects CustomRouteCompanyActivity in onViewClicked.
        type = getIntent().getIntExtra("type", 1);

        // The text is set before the watchers are added further down, so it starts no search and
        // does not reach mBaiduMap, which is still null here.
        if (startMapPosition.description != null) {
            marketPositionStart.setText(startMapPosition.description);
        }
        if (endMapPosition.description != null) {
            marketPositionEnd.setText(endMapPosition.description);
        }


        mStartGeoCoder = GeoCoder.newInstance();
        mStartGeoCoder.setOnGetGeoCodeResultListener(startGeoCoderListener);
        mEndGeoCoder = GeoCoder.newInstance();
        mEndGeoCoder.setOnGetGeoCodeResultListener(endGeoCoderListener);

        // Geocodes the city name itself; startGeoCoderListener then moves the map to that point at
        // zoom 12.
        mStartGeoCoder.geocode(new GeoCodeOption().city(
                cityName).address(
                cityName));

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        initTextChangedListener();

        // Leaving a field hides its suggestion list so a stale list does not stay over the map.
        marketPositionStart.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                marketPositionPoiStartRecycler.setVisibility(View.GONE);
            }
        });

        marketPositionEnd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                marketPositionPoiEndRecycler.setVisibility(View.GONE);
            }
        });


        // One adapter serves both recyclers; startPoi decides whether a tapped row fills the start
        // or the end position.
        poiAdapter = new POIAdapter(poiList);

        poiAdapter.setOnItemClickListener(position -> {
            // Marks the setText below as coming from code, so the watcher skips the search and
            // moves the cursor to the end.
            textChangeValid = false;
            if (startPoi) {
                // The description is the key, three spaces, then city and district joined; for
                // example key "Park", city "A", district "B" gives "Park   AB".
                startMapPosition.description = poiList.get(position).key + "   " + poiList.get(position).city + poiList.get(position).district;
                startMapPosition.latLng = poiList.get(position).pt;
                marketPositionStart.setText(startMapPosition.description);
                marketPositionPoiStartRecycler.setVisibility(View.GONE);

                // Removing the old options first keeps a single start marker in overlays.
                if (startOverlay != null) {
                    overlays.remove(startOverlay);
                }
                startOverlay = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start)).position(poiList.get(position).pt).zIndex(5).title(
                                "start").draggable(true);
                overlays.add(startOverlay);

            } else {
                endMapPosition.description = poiList.get(position).key + "   " + poiList.get(position).city + poiList.get(position).district;
                endMapPosition.latLng = poiList.get(position).pt;
                marketPositionEnd.setText(endMapPosition.description);
                marketPositionPoiEndRecycler.setVisibility(View.GONE);

                if (endOverlay != null) {
                    overlays.remove(endOverlay);
                }

                endOverlay = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end)).position(poiList.get(position).pt).zIndex(5).title(
                                "end").draggable(true);
                overlays.add(endOverlay);
            }
            // Redraws every marker in overlays, including the new one.
            setPoi();

            ShowUtil.hideKeyboard(marketPositionSubmit);

        });
        marketPositionPoiStartRecycler.setAdapter(poiAdapter);
        marketPositionPoiStartRecycler.setLayoutManager(new LinearLayoutManager(this));

        marketPositionPoiEndRecycler.setAdapter(poiAdapter);
        marketPositionPoiEndRecycler.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Both watchers work the same way. Non-empty text requests suggestions unless the change came
     * from code, and empty text wipes that side's position and marker.
     */
    private void initTextChangedListener() {

        marketPositionStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (textChangeValid) {
                        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                                .keyword(s.toString())
                                .citylimit(true)
                                .city(cityName)
                        );
                        // Sends the coming results to the start field's list.
                        startPoi = true;
                    }
                }
                if (s.length() == 0) {
                    marketPositionPoiStartRecycler.setVisibility(View.GONE);
                    // Clears the start position, clears the whole map, and re-adds the remaining
                    // overlays, so only the start marker disappears.
                    startMapPosition.clear();
                    mBaiduMap.clear();

                    if (startOverlay != null) {
                        overlays.remove(startOverlay);
                    }

                    mBaiduMap.addOverlays(overlays);
                }

                // A change made by code leaves the cursor at the end; the flag is then reset so
                // the next keystroke searches again.
                if (!textChangeValid)
                    marketPositionStart.setSelection(s.length());
                textChangeValid = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        marketPositionEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    if (textChangeValid) {
                        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                                .keyword(s.toString())
                                .citylimit(true)
                                .city(cityName)
                        );
                        // Sends the coming results to the end field's list.
                        startPoi = false;
                    }
                }
                if (s.length() == 0) {
                    marketPositionPoiEndRecycler.setVisibility(View.GONE);
                    // Mirrors the start branch: it clears the end position and redraws the map
                    // without the end marker.
                    endMapPosition.clear();
                    mBaiduMap.clear();
                    if (endOverlay != null) {
                        overlays.remove(endOverlay);
                    }

                    mBaiduMap.addOverlays(overlays);
                }
                if (!textChangeValid)
                    marketPositionEnd.setSelection(s.length());
                textChangeValid = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initMap() {

        // 去掉地图的缩放按钮
        View child = marketPositionMap.getChildAt(1);
        // The second child is hidden only when its type matches, so any other view in that slot is
        // left alone.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        marketPositionMap.showZoomControls(false);
        marketPositionMap.showScaleControl(false);

        mBaiduMap = marketPositionMap.getMap();

        // Any tap on the map hides both suggestion lists through onMapClick.
        mBaiduMap.setOnMapClickListener(this);

        poiOverlay = new PoiOverlay(mBaiduMap);

        // Markers are rebuilt from the positions passed in. They are draggable so the listener
        // below can move them, and their titles "start" and "end" are how it tells them apart.
        if (startMapPosition.latLng != null) {
            startOverlay = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start)).position(startMapPosition.latLng).zIndex(5).title(
                            "start").draggable(true);
            overlays.add(startOverlay);
        }
        if (endMapPosition.latLng != null) {
            endOverlay = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end)).position(endMapPosition.latLng).zIndex(5).title(
                            "end").draggable(true);
            overlays.add(endOverlay);
        }
        // Draws markers only when at least one position already has a point.
        if (startMapPosition.latLng != null || endMapPosition.latLng != null) {
            setPoi();
        }
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            // Called repeatedly during a drag. Each call moves the stored options, so a later
            // setPoi draws the marker at the new point, and it requests a reverse geocode whose
            // result rewrites the field and the position.
            public void onMarkerDrag(Marker marker) {
                if ("start".equals(marker.getTitle())) {
                    ((MarkerOptions) startOverlay).position(marker.getPosition());
                    mStartGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(marker
                                    .getPosition()));

                }
                if ("end".equals(marker.getTitle())) {
                    ((MarkerOptions) endOverlay).position(marker.getPosition());
                    mEndGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(marker
                                    .getPosition()));

                }
            }

            public void onMarkerDragEnd(Marker marker) {

            }

            public void onMarkerDragStart(Marker marker) {

            }
        });
    }

    /**
     * Gives poiOverlay the current overlays list, sends marker clicks to it, then calls addToMap
     * and zoomToSpan. It runs after every marker change and shows a hint toast each time.
     */
    private void setPoi() {

        poiOverlay.setData(overlays);
        mBaiduMap.setOnMarkerClickListener(poiOverlay);
        poiOverlay.addToMap();
        poiOverlay.zoomToSpan();
        toast("长按拖动图标可以改变位置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, the suggestion search and both geocoders created in initView.
        marketPositionMap.onDestroy();
        mSuggestionSearch.destroy();
        mStartGeoCoder.destroy();
        mEndGeoCoder.destroy();
        mBaiduMap.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause on to the MapView.
        marketPositionMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume on to the MapView.
        marketPositionMap.onResume();
    }

    @OnClick(R.id.market_position_submit)
    public void onViewClicked() {
        // A null description means no position was chosen; the end check is skipped when
        // checkEndPosition is false.
        if (startMapPosition.description == null) {
            toast("起点没有设置");
            return;
        }
        if (checkEndPosition && endMapPosition.description == null) {
            toast("终点没有设置");
            return;
        }
        Intent intent = new Intent();

        if (type == 1) {
            intent.setClass(this, CustomRouteActivity.class);
        } else {
            intent.setClass(MarkerPositionActivity.this, CustomRouteCompanyActivity.class);

        }
        // Both positions go back to the caller, including an unset end when that is allowed.
        intent.putExtra("startMapPosition", startMapPosition);
        intent.putExtra("endMapPosition", endMapPosition);
        setResult(0, intent);
        finish();
    }

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {

        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // The list is cleared and the adapter notified before the null check, so a failed
            // search also empties the shown rows.
            poiList.clear();
            poiAdapter.notifyDataSetChanged();
            if (suggestionResult == null
                    || suggestionResult.getAllSuggestions() == null) {
                toast("未找到结果");
                marketPositionPoiStartRecycler.setVisibility(View.GONE);
                marketPositionPoiEndRecycler.setVisibility(View.GONE);
                return;
            }
            if (suggestionResult.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    // Entries without a point are dropped, because a chosen row's point becomes
                    // the marker position.
                    if (info.pt != null) {
                        poiList.add(info);
                    }
                }

                // Only the list of the field that asked becomes visible, and only while that field
                // has text.
                if (marketPositionStart.getText().length() > 0) {
                    marketPositionPoiStartRecycler.setVisibility(startPoi ? View.VISIBLE : View.GONE);
                }
                if (marketPositionEnd.getText().length() > 0) {
                    marketPositionPoiEndRecycler.setVisibility(!startPoi ? View.VISIBLE : View.GONE);
                }

                poiAdapter.notifyDataSetChanged();
            }
        }
    };

    OnGetGeoCoderResultListener startGeoCoderListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Only a successful result moves the map; a failed one leaves the view unchanged.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

                MapStatusUpdate u = MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().target(result.getLocation())
                                .zoom(12).build());
                mBaiduMap.setMapStatus(u);
            }

        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // An empty semantic description leaves the field and the position unchanged.
                // Otherwise the text is the description, two spaces, then city and district, and
                // the stored description is read back from the field so both match.
                if (!TextUtils.isEmpty(result.getSematicDescription())) {
                    textChangeValid = false;
                    marketPositionStart
                            .setText(result.getSematicDescription() + "  " + result.getAddressDetail().city + result.getAddressDetail().district);
                    startMapPosition.description = marketPositionStart.getText().toString();
                    startMapPosition.latLng = result.getLocation();
                }
            }

        }
    };

    OnGetGeoCoderResultListener endGeoCoderListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

            }

        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (!TextUtils.isEmpty(result.getSematicDescription())) {
                    // Marks the setText as coming from code, so the end watcher does not start a
                    // search from the geocoded text.
                    textChangeValid = false;
                    marketPositionEnd
                            .setText(result.getSematicDescription() + "  " + result.getAddressDetail().city + result.getAddressDetail().district);
                    endMapPosition.description = marketPositionEnd.getText().toString();
                    endMapPosition.latLng = result.getLocation();
                }
            }
        }
    };

    @Override
    public void onMapClick(LatLng latLng) {
        // Both lists are hidden because either one may be open over the map.
        marketPositionPoiStartRecycler.setVisibility(View.GONE);
        marketPositionPoiEndRecycler.setVisibility(View.GONE);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves taps on map POIs unhandled.
        return false;
    }


}
