/*
 * Lets the user choose one place on a Baidu map and returns it to the caller as a MapPosition
 * extra. The place comes from typing text and picking a suggestion, or from dragging the marker,
 * which reverse-geocodes the new point. initViews runs initView, which reads the intent and sets
 * up search, then initMap, which sets up the map and its listeners. startMapPosition, the overlays
 * list and the textChangeValid flag are shared by the text watcher, the suggestion pick, the
 * geocoder callbacks and submit. onMapLoaded puts a marker down when the incoming position already
 * has coordinates.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

public class MarkerSingleActivity extends BaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {
    @Bind(R.id.market_single_map)
    MapView marketSingleMap;
    @Bind(R.id.market_single_start)
    EditText marketSingleStart;
    @Bind(R.id.market_single_poi_start_recycler)
    RecyclerView marketSinglePoiStartRecycler;
    @Bind(R.id.market_single_submit)
    Button marketSingleSubmit;
    private PoiOverlay poiOverlay;
    /**
     * Stays null until initMap runs.
     */
    private BaiduMap mBaiduMap = null;
    private MapPosition startMapPosition;
    private GeoCoder mStartGeoCoder;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Becomes true when the first suggestion search is sent and is never set back to false.
     */
    private boolean startPoi;
    private List<SuggestionResult.SuggestionInfo> poiList = new ArrayList<>();
    private POIAdapter poiAdapter;
    private String cityName;
    /**
     * Read from the "PositionType" extra; only "start" turns on the same-city check in
     * onViewClicked.
     */
    private String positionType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_marker_single;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, the suggestion search and the geocoder that initView and initMap
        // created.
        marketSingleMap.onDestroy();
        mSuggestionSearch.destroy();
        mStartGeoCoder.destroy();
        mBaiduMap.clear();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("位置设置");
        // initView must come before initMap, because initView assigns startMapPosition and the
        // geocoder that the map's drag listener uses.
        initView();
        initMap();
    }

    /**
     * Only suggestions that have coordinates are kept, because a pick uses pt as the marker
     * position. A null result hides the list. An empty result leaves the list cleared and
     * refreshes the adapter.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        public void onGetSuggestionResult(SuggestionResult res) {
            // The list is emptied and redrawn first, so old suggestions disappear even when this
            // search fails.
            poiList.clear();
            poiAdapter.notifyDataSetChanged();
            if (res == null || res.getAllSuggestions() == null) {
                toast("未搜索到对应结果");
                marketSinglePoiStartRecycler.setVisibility(View.GONE);
                return;
            }
            if (res.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo suggestionInfo : res.getAllSuggestions()) {
                    if (suggestionInfo.pt != null) {
                        poiList.add(suggestionInfo);
                    }
                }
                // The list is shown only while the field has text, so a reply that arrives after
                // the text was erased does not reopen it.
                if (marketSingleStart.getText().length() > 0) {
                    marketSinglePoiStartRecycler.setVisibility(startPoi ? View.VISIBLE : View.GONE);
                }
                poiAdapter.notifyDataSetChanged();
                return;
            }
        }
    };
    /**
     * Set to false just before a programmatic setText; onTextChanged then skips the suggestion
     * search, moves the cursor to the end and sets it back to true.
     */
    private boolean textChangeValid = true;
    private void initView() {
        // Falls back to a fixed default city when none is stored.
        cityName = (String) SpUtils.get("cityName", "合肥市");
        startMapPosition = getIntent().getParcelableExtra("startMapPosition");
        positionType = getIntent().getStringExtra("PositionType");
        if (startMapPosition != null && startMapPosition.description != null) {
            // The text is set before the watcher is added, so restoring a saved description
            // neither calls clear on the position nor starts a search.
            marketSingleStart.setText(startMapPosition.description);
        } else {
            startMapPosition = new MapPosition();
        }
        mStartGeoCoder = GeoCoder.newInstance();
        mStartGeoCoder.setOnGetGeoCodeResultListener(startGeoCoderListener);
        // The city name is geocoded as its own address to centre the map on the city; the reply is
        // handled in startGeoCoderListener at zoom 12.
        mStartGeoCoder.geocode(new GeoCodeOption().city(cityName).address(cityName));

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        marketSingleStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, programmatic ones included, calls clear here, so callers that set
                // the text must fill the position afterwards.
                if (startMapPosition != null) {
                    startMapPosition.clear();
                }
                if (s.length() > 0 && textChangeValid) {
                    // citylimit(false) lets suggestions come from outside cityName, which only
                    // guides the search.
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).citylimit(false).city(cityName));
                    startPoi = true;
                }
                // Erasing all the text removes the marker: the map is cleared and the overlays are
                // added again without the start marker.
                if (s.length() == 0) {
                    marketSinglePoiStartRecycler.setVisibility(View.GONE);
                    mBaiduMap.clear();
                    if (startOverlay != null) {
                        overlays.remove(startOverlay);
                    }
                    mBaiduMap.addOverlays(overlays);
                }
                if (!textChangeValid)
                    marketSingleStart.setSelection(s.length()); //将光标移至文字末尾
                textChangeValid = true;

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        marketSingleStart.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                marketSinglePoiStartRecycler.setVisibility(View.GONE);
            }
        });
        poiAdapter = new POIAdapter(poiList);
        // A pick sets the text without a new search, stores the position and replaces the start
        // marker.
        poiAdapter.setOnItemClickListener(i -> {
            textChangeValid = false;
            // The shown text is the key, three spaces, then city and district with no gap between
            // them.
            marketSingleStart.setText(poiList.get(i).key + "   " + poiList.get(i).city + poiList.get(i).district);
            // Assigned after setText, because the watcher calls clear on the position during
            // setText.
            startMapPosition.description = poiList.get(i).key + "   " + poiList.get(i).city + poiList.get(i).district;
            startMapPosition.latLng = poiList.get(i).pt;
            startMapPosition.cityName = poiList.get(i).city;
            marketSinglePoiStartRecycler.setVisibility(View.GONE);

            // Removing the old options first keeps a new pick from adding a second start marker.
            if (startOverlay != null) {
                overlays.remove(startOverlay);
            }
            // The "start" title is what the drag listener matches, and draggable lets the user
            // drag the marker to a new point.
            startOverlay = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_place)).position(startMapPosition.latLng).zIndex(15).title("start").draggable(true);
            overlays.add(startOverlay);
            setPoi();
            ShowUtil.hideKeyboard(marketSingleSubmit);
        });
        marketSinglePoiStartRecycler.setAdapter(poiAdapter);
        marketSinglePoiStartRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initMap() {
        View child = marketSingleMap.getChildAt(1);
        // Child index 1 is hidden only when it is an ImageView or ZoomControls; any other view
        // there stays visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        marketSingleMap.showZoomControls(false);
        marketSingleMap.showScaleControl(false);

        mBaiduMap = marketSingleMap.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMapClickListener(this);
        poiOverlay = new PoiOverlay(mBaiduMap);
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            public void onMarkerDrag(Marker marker) {
                if ("start".equals(marker.getTitle())) {
                    // Runs on each drag update, so each reverse-geocode reply overwrites the text
                    // and position.
                    mStartGeoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(marker.getPosition()));
                }
            }

            public void onMarkerDragEnd(Marker marker) {
                //位置拖动结束后的回调
            }

            public void onMarkerDragStart(Marker marker) {
            }
        });
    }

    private List<OverlayOptions> overlays = new ArrayList<>();

    OnGetGeoCoderResultListener startGeoCoderListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // On failure the map keeps its current view.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            //获取地理编码结果
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder()
                            .target(result.getLocation())
                            .zoom(12)
                            .build());
            mBaiduMap.setMapStatus(u);
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            //获取反向地理编码结果
            // With no semantic description, the text and the position stay as they were.
            if (!TextUtils.isEmpty(result.getSematicDescription())) {
                textChangeValid = false;
                // Two spaces separate the description from city and district here, against three
                // in a suggestion pick.
                marketSingleStart.setText(result.getSematicDescription() + "  " + result.getAddressDetail().city + result.getAddressDetail().district);
                // Read back from the field so the stored description matches the shown text;
                // filled after setText, which calls clear through the watcher.
                startMapPosition.description = marketSingleStart.getText().toString();
                startMapPosition.latLng = result.getLocation();
                startMapPosition.cityName = result.getAddressDetail().city;
            }
        }
    };
    private OverlayOptions startOverlay;

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Taps on map POIs are not handled here.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        marketSingleMap.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        marketSingleMap.onResume();
    }


    private void setPoi() {
        // Needs startMapPosition.latLng set; both callers set it before calling.
        poiOverlay.setData(overlays);
        mBaiduMap.setOnMarkerClickListener(poiOverlay);
        poiOverlay.addToMap();
        // The final setMapStatus below replaces this camera, so the view ends centred on the start
        // point at zoom 15.
        poiOverlay.zoomToSpan();
        toast("长按拖动图标可以改变位置");
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(startMapPosition.latLng)
                        .zoom(15)
                        .build());
        mBaiduMap.setMapStatus(u);
    }


    @OnClick(R.id.market_single_submit)
    public void onViewClicked() {
        // A place counts as chosen only when a description has been stored.
        if (startMapPosition.description == null) {
            toast("请选择地点");
            return;
        }
        if ("start".equals(positionType)) {
            // A null cityName passes, so only a known city different from cityName is rejected.
            if (startMapPosition.cityName != null && !startMapPosition.cityName.equals(cityName)) {
                toast("出发地需在" + cityName);
                return;
            }
        }
        Intent intent = new Intent(MarkerSingleActivity.this, CustomRouteActivity.class);
        intent.putExtra("startMapPosition", startMapPosition);
        // The caller gets result code 0 and reads the position from the "startMapPosition" extra.
        setResult(0, intent);
        finish();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map hides the suggestion list.
        marketSinglePoiStartRecycler.setVisibility(View.GONE);
    }


    @Override
    public void onMapLoaded() {
        // A marker is drawn only when the incoming position has coordinates; a description alone
        // only fills the text field.
        if (startMapPosition != null && startMapPosition.latLng != null) {

            startOverlay = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_place)).position(startMapPosition.latLng).zIndex(15).title("start").draggable(true);
            overlays.add(startOverlay);
            setPoi();
        }
    }
}
