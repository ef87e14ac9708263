/*
 * Shows the details of one ride, bought as either a single ticket or a month ticket: stops,
 * boarding and alighting points, bus status, and a map with the route and a live bus marker.
 * initViews sets up the location client and the map, reads the ticket from the intent and asks the
 * presenter for route detail. loadRouteDetail fills the stop list, finds this shift's odid and
 * busState, builds the stop adapter and starts a driving search through every stop.
 * onGetDrivingRouteResult draws the route and enables polling, after which each location fix may
 * request the bus position that loadBusLoc places or animates. The floating button swaps between
 * the map and the stop list by applying one of two ConstraintSets.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.baidu.DrivingRouteOverlay;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.BusLocBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.MonthTicketBean;
import com.ralrevel.aabus.bean.RouteDetailResponse;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.bean.ZdsBean;
import com.ralrevel.aabus.presenter.IRidingDetailView;
import com.ralrevel.aabus.presenter.RidingDetailPresenter;
import com.ralrevel.aabus.utils.MarkerMoveUtil;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.ZdsAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘车详情
 */
public class RidingDetailActivity extends BaseMvpActivity<IRidingDetailView, RidingDetailPresenter> implements BaiduMap.OnMapLoadedCallback, OnGetRoutePlanResultListener, IRidingDetailView {
    @Bind(R.id.riding_detail_map)
    MapView mMapView;
    @Bind(R.id.riding_detail_bcSt)
    TextView ridingDetailBcSt;
    @Bind(R.id.riding_detail_carNo)
    TextView ridingDetailCarNo;
    @Bind(R.id.riding_detail_floating)
    ImageView ridingDetailFloating;
    @Bind(R.id.riding_detail_zds_recycler)
    RecyclerView ridingDetailZdsRecycler;
    @Bind(R.id.riding_detail_date)
    TextView ridingDetailDate;
    @Bind(R.id.riding_detail_bcName)
    TextView ridingDetailBcName;
    @Bind(R.id.riding_detail_get_on)
    TextView ridingDetailGetOn;
    @Bind(R.id.riding_detail_get_off)
    TextView ridingDetailGetOff;
    @Bind(R.id.riding_detail_bcStatus)
    TextView ridingDetailBcStatus;
    @Bind(R.id.riding_detail_constraintLayout)
    ConstraintLayout ridingDetailConstraintLayout;
    @Bind(R.id.riding_detail_shadow)
    View ridingDetailShadow;
    @Bind(R.id.riding_detail_get_on_time)
    TextView ridingDetailGetOnTime;
    @Bind(R.id.riding_detail_get_off_time)
    TextView ridingDetailGetOffTime;
    /**
     * Only one of the two ticket fields is filled in initView, chosen by isTicketBean, and every
     * later read picks between them with the same flag.
     */
    private TicketBean mTicketBean;
    private MonthTicketBean mMonthTicketBean;

    private BaiduMap mBaiduMap = null;
    private boolean isTicketBean;
    private LocationClient mLocationClient;
    private BdLocationListener mBDLocationListener;
    private MarkerMoveUtil markerMoveUtil;
    /**
     * An empty car number makes the location listener stop the client, which also ends
     * bus-location polling.
     */
    private String carNo;
    /**
     * Taken from the matching shift in loadRouteDetail; bus-location requests are sent only once
     * this is non-empty.
     */
    private String odid;
    private Disposable mDisposable;

    /**
     * On a successful geocode the map is recentred on the result at zoom 12; on null or an error
     * the initial centre set in initMap stays.
     */
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(result.getLocation()).zoom(12.0f).build());
            mBaiduMap.setMapStatus(msu);
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null) {
                boolean isGetReverseGeoCodeResult = result.error == SearchResult.ERRORNO.NO_ERROR;
            }
        }
    };
    private RoutePlanSearch mSearch = null;
    private GeoCoder geoCoder = null;
    /**
     * Holds the first route line of the driving result, which updateOverlay draws.
     */
    private DrivingRouteLine routeLine = null;
    /**
     * The bus marker, created on the first bus-location response and then handed to
     * MarkerMoveUtil.
     */
    private Overlay overlay;
    /**
     * Last known bus position; loadBusLoc compares new coordinates against it to skip positions
     * that have not changed.
     */
    private double sLat;
    private double sLnt;
    /**
     * 1 and 2 are shown as departed, 3 as arrived, and anything else as not departed; it is forced
     * to 0 when the ride is not today.
     */
    private int busState;

    /**
     * Intermediate stops only, meaning every stop except the first and the last, used as pass-by
     * points of the driving search.
     */
    private List<PlanNode> passNodes = new ArrayList<>();
    private List<ZdsBean> mZdsBeen = new ArrayList<>();
    private ZdsAdapter zdsAdapter;
    /**
     * True while the map layout is showing, flipped by the floating button and by stop clicks.
     */
    private boolean showMap = true;
    /**
     * mapLoaded, roadMarkerLoaded and a non-empty odid must all hold before a location fix
     * triggers a bus-location request.
     */
    private boolean mapLoaded = false;
    private boolean roadMarkerLoaded = false;
    /**
     * Set after each bus animation starts; loadBusLoc ignores updates until an event of type 7
     * clears it.
     */
    private boolean markerMoved = false;
    /**
     * Both sets are cloned from the same starting layout in initView; mMapConstraintSet is
     * reapplied unchanged to restore the map, while mStationConstraintSet is edited to hide the
     * map and show the list.
     */
    private ConstraintSet mMapConstraintSet = new ConstraintSet();
    private ConstraintSet mStationConstraintSet = new ConstraintSet();


    /**
     * The "type" extra is what initView reads to decide which ticket extra to unpack, so true here
     * pairs with the "TicketBean" key.
     */
    public static void actionStart(Context context, TicketBean ticketBean) {
        Intent intent = new Intent(context, RidingDetailActivity.class);
        intent.putExtra("TicketBean", ticketBean);
        intent.putExtra("type", true);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, MonthTicketBean ticketBean) {
        Intent intent = new Intent(context, RidingDetailActivity.class);
        intent.putExtra("MonthTicketBean", ticketBean);
        intent.putExtra("type", false);
        context.startActivity(intent);
    }

    /**
     * Order matters: initLoc creates mLocationClient, which initLocation configures and initMap
     * starts, and initMap creates mBaiduMap and mSearch, which the route-detail result later
     * relies on.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("乘车详情");
        initLoc();
        initLocation();
        initMap();
        initView();
    }


    /**
     * The null checks keep repeated calls from creating a second client or registering a second
     * listener.
     */
    private void initLoc() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        // 注册监听函数
        if (mBDLocationListener == null) {
            mBDLocationListener = new BdLocationListener();
            registerLocationListener();
        }
    }

    // 设置相关参数
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // With a 3000 ms span, the listener receives a fix about every three seconds while the
        // client runs, and each fix can trigger one bus-location request.
        option.setScanSpan(3000);//设置发起定位请求的间隔
        mLocationClient.setLocOption(option);
    }

    private void initMap() {
        // 去掉缩放控件
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 去掉比例尺
        mMapView.showZoomControls(false); // 否显示缩放控件
        mMapView.showScaleControl(false);//是否显示比例尺控件
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        // Initial camera position, replaced later if the city geocode in initView succeeds.
        LatLng centerPos = new LatLng(31.82417, 117.236022);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centerPos).zoom(12).build());
        mBaiduMap.setMapStatus(msu);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // Driving-route results come back to this activity's onGetDrivingRouteResult; the other
        // route-type callbacks are left empty.
        mSearch.setOnGetRoutePlanResultListener(this);
        if (!mLocationClient.isStarted()) {
            // 启动定位
            mLocationClient.start();
        }
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

    }

    private void initView() {
        // The boolean in "type" selects which serialized ticket is unpacked; every later ticket
        // read depends on that choice.
        isTicketBean = (boolean) getIntent().getSerializableExtra("type");
        if (isTicketBean)
            mTicketBean = (TicketBean) getIntent().getSerializableExtra("TicketBean");
        else
            mMonthTicketBean = (MonthTicketBean) getIntent().getSerializableExtra("MonthTicketBean");
        // The request is asynchronous, and its response arrives in loadRouteDetail, where the stop
        // list and shift state are filled.
        getPresenter().getRouteDetail(isTicketBean ? mTicketBean.roadId : mMonthTicketBean.roadId, 1, 2);
        carNo = isTicketBean ? mTicketBean.carNo : mMonthTicketBean.carNo;
        ridingDetailCarNo.setText(ShowUtil.parseCarNoStr(carNo));
        ridingDetailBcName.setText(isTicketBean ? mTicketBean.bcName : mMonthTicketBean.bcName);
        // The date line is the day text followed directly by the weekday text, both derived from
        // the same bcDate.
        ridingDetailDate.setText(ShowUtil.getDayWeekByDate(isTicketBean ? mTicketBean.bcDate : mMonthTicketBean.bcDate) + ShowUtil.getWeekByDate(isTicketBean ? mTicketBean.bcDate : mMonthTicketBean.bcDate));
        ridingDetailBcSt.setText((isTicketBean ? mTicketBean.bcSt : mMonthTicketBean.bcSt) + "始发");
        //月票没有carNo 则隐藏
        if (!isTicketBean && TextUtils.isEmpty(mMonthTicketBean.carNo)) {
            ridingDetailCarNo.setVisibility(View.GONE);
            ridingDetailBcSt.setVisibility(View.GONE);
            ridingDetailBcName.setVisibility(View.GONE);
            ridingDetailBcStatus.setVisibility(View.GONE);
        }
        ridingDetailGetOn.setText(isTicketBean ? mTicketBean.xlSt : mMonthTicketBean.xlSt);
        ridingDetailGetOnTime.setText(isTicketBean ? mTicketBean.bcUt : mMonthTicketBean.bcUt);
        ridingDetailGetOff.setText(isTicketBean ? mTicketBean.xlEt : mMonthTicketBean.xlEt);
        ridingDetailGetOffTime.setText(isTicketBean ? mTicketBean.bcEt : mMonthTicketBean.bcEt);
        // Both clones are taken from the same layout at this point, so mMapConstraintSet captures
        // the map-visible arrangement that later restores it.
        mMapConstraintSet.clone(ridingDetailConstraintLayout);
        mStationConstraintSet.clone(ridingDetailConstraintLayout);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        String city = (String) SpUtils.get("cityName", "合肥市");
        // 搜索那个地点就获取那个的经纬度。只需要把地名和所在城市替换进去即可。
        geoCoder.geocode(new GeoCodeOption().city(city).address(city));

        // An event of type 7 clears markerMoved so that the next bus position can start a new
        // marker animation.
        mDisposable = RxBus.getInstance().register(EventBean.class).subscribe(eventBean -> {
            if (eventBean.getType() == 7) {
                markerMoved = false;
            }
        });

    }


    void registerLocationListener() {
        // 注册监听函数
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(mBDLocationListener);
        }
    }

    private class BdLocationListener implements BDLocationListener {

        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            updateLoc(latitude, longitude);
            // Polling continues only for a ride today with a car number and a bus state other than
            // 0 or 3; for example, once busState becomes 3 the next fix stops the client.
            if (!TextUtils.isEmpty(carNo) && busState != 0 && busState != 3 && ShowUtil.isToday(isTicketBean ? mTicketBean.bcDate : mMonthTicketBean.bcDate)) {
                // Even inside the active branch, a request is sent only after the map has loaded,
                // the route markers are drawn and odid is known; otherwise the fix is skipped
                // without stopping the client.
                if ((busState == 1 || busState == 2) && !TextUtils.isEmpty(odid) && (mapLoaded & roadMarkerLoaded & ShowUtil.isToday(isTicketBean ? mTicketBean.bcDate : mMonthTicketBean.bcDate))) {
                    getPresenter().getBusLocation(isTicketBean ? mTicketBean.carId : mMonthTicketBean.carId, odid, "1");
                }
            } else {
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped and the listener is unregistered before the map is cleared
        // and destroyed.
        mLocationClient.stop();
        unRegisterLocationListener();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
        // The search and geocoder objects are destroyed and nulled, and the RxBus subscription is
        // disposed so its lambda no longer reaches this activity.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected RidingDetailPresenter createPresenter() {
        return new RidingDetailPresenter(this);
    }

    void unRegisterLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // With no route lines, nothing is drawn and roadMarkerLoaded stays false, so bus polling
        // never begins, though location is still started.
        if (result != null) {
            if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                routeLine = (DrivingRouteLine) result.getRouteLines().get(0);
                updateOverlay();
                updateGetOnOffIcon();
                roadMarkerLoaded = true;
            }

            // Starts the client again if the listener had stopped it earlier.
            if (!mLocationClient.isStarted()) {
                // 启动定位
                mLocationClient.start();
            }

        }
    }




    /**
     * Creates a new route overlay on each call and makes it the map's marker-click handler, so
     * marker taps are answered by the overlay.
     */
    private void updateOverlay() {
        mBaiduMap.hideInfoWindow();
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(RidingDetailActivity.this, mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(routeLine, passNodes, mZdsBeen, isTicketBean ? mTicketBean.bcSt : mMonthTicketBean.bcSt);
        // Reads the selection from zdsAdapter, which loadRouteDetail creates before it starts the
        // driving search, so the adapter already exists when the route result arrives.
        overlay.upStation = zdsAdapter.selectGetOn;
        overlay.downStation = zdsAdapter.selectGetOff;
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * Restyles the markers inside the map's status limit by the "index" in each marker's extra
     * info, and does nothing when there is no limit. The boarding and alighting checks come first,
     * so they win over the start and end icons. With five stops, boarding at 0 and alighting at 3,
     * the icons are 0 get-on, 1 and 2 node, 3 get-off and 4 end.
     */
    private void updateGetOnOffIcon() {
        if (mBaiduMap.getMapStatusLimit() != null) {
            List<Marker> markers = mBaiduMap.getMarkersInBounds(mBaiduMap.getMapStatusLimit());
            for (Marker marker : markers) {
                if (marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOn) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_on));
                    // Boarding and alighting icons are anchored at bottom centre, so their tip
                    // sits on the stop; the other icons are anchored at their centre.
                    marker.setAnchor(0.5f, 1.0f);
                } else if (marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOff) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_off));
                    marker.setAnchor(0.5f, 1.0f);
                } else if (marker.getExtraInfo().getInt("index") != mZdsBeen.size() - 1 && marker.getExtraInfo().getInt("index") != 0 && marker.getExtraInfo().getInt("index") != zdsAdapter.selectGetOff && marker.getExtraInfo().getInt("index") != zdsAdapter.selectGetOn) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_line_node));
                    marker.setAnchor(0.5f, 0.5f);
                } else if (marker.getExtraInfo().getInt("index") == 0) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start));
                    marker.setAnchor(0.5f, 0.5f);
                } else if (marker.getExtraInfo().getInt("index") == mZdsBeen.size() - 1) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end));
                    marker.setAnchor(0.5f, 0.5f);
                }
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    /**
     * One of the three conditions that gate bus-location requests in the location listener.
     */
    @Override
    public void onMapLoaded() {
        mapLoaded = true;
    }


    /**
     * Only latitude and longitude are set, and the map draws them on the my-location layer enabled
     * in initMap.
     */
    private void updateLoc(double latitude, double longitude) {
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.latitude(latitude);
        builder.longitude(longitude);
        MyLocationData locData = builder.build();
        mBaiduMap.setMyLocationData(locData);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_riding_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound right after the base onCreate, so the annotated fields are null
        // until this line runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.riding_detail_carNo, R.id.riding_detail_floating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riding_detail_floating:
                // When the map is showing, the station set shows the stop list and hides the map;
                // otherwise the map set restores the original layout. The icon is switched to
                // match the other view.
                if (showMap) {
                    ridingDetailFloating.setImageResource(R.mipmap.ic_map_floating);
                    mStationConstraintSet.setVisibility(R.id.riding_detail_zds_recycler, View.VISIBLE);
                    mStationConstraintSet.setVisibility(R.id.riding_detail_map, View.GONE);
                    mStationConstraintSet.applyTo(ridingDetailConstraintLayout);
                } else {
                    ridingDetailFloating.setImageResource(R.mipmap.ic_site_floating);
                    mMapConstraintSet.applyTo(ridingDetailConstraintLayout);
                }
                showMap = !showMap;
                break;
            case R.id.riding_detail_carNo:
                // Tapping the car number opens the car image when the ticket has one, and shows a
                // toast otherwise.
                if (TextUtils.isEmpty(isTicketBean ? mTicketBean.img : mMonthTicketBean.img))
                    toast("暂无车辆图片信息");
                else
                    ShowCarActivity.actionStart(this, isTicketBean ? mTicketBean.img : mMonthTicketBean.img);
                break;
        }
    }

    /**
     * Values 1 and 2 both show the departed text, 3 shows arrived, and every other value,
     * including the 0 forced for rides not today, shows not departed.
     */
    private void updateBusStatus() {
        switch (busState) {
            case 1:
                ridingDetailBcStatus.setText("已发车");
                break;
            case 2:
                ridingDetailBcStatus.setText("已发车");
                break;
            case 3:
                ridingDetailBcStatus.setText("已到达");
                break;
            default:
                ridingDetailBcStatus.setText("未发车");
                break;
        }
    }

    @Override
    public void loadRouteDetail(RouteDetailResponse routeDetailResponse) {
        // Stops are copied only when the list is still empty, so a repeated response leaves the
        // existing list unchanged.
        if (routeDetailResponse.zds.size() != 0 && mZdsBeen.size() == 0)
            mZdsBeen.addAll(routeDetailResponse.zds);

        if (routeDetailResponse.bcs.size() > 0) {
            for (int i = 0; i < routeDetailResponse.bcs.size(); i++) {
                // The shift whose bcid equals the ticket's bcId supplies odid and busState; if
                // several match, the last one wins, and if none match, the status text is left
                // unchanged.
                if ((isTicketBean ? mTicketBean.bcId : mMonthTicketBean.bcId).equals(routeDetailResponse.bcs.get(i).bcid)) {
                    odid = routeDetailResponse.bcs.get(i).odid;
                    busState = routeDetailResponse.bcs.get(i).busstate;
                    // A ride on another day is treated as not departed, which also makes the
                    // location listener stop polling.
                    if (!ShowUtil.isToday(isTicketBean ? mTicketBean.bcDate : mMonthTicketBean.bcDate))
                        busState = 0;
                    updateBusStatus();
                }
            }
        }
        int selectGetOn = -1;
        int selectGetOff = -1;
        // Stops are matched by trimmed name, and the last matching index wins; each selection
        // stays -1 if no name matches or there are fewer than two stops.
        if ((isTicketBean ? mTicketBean : mMonthTicketBean) != null && mZdsBeen != null && mZdsBeen.size() >= 2) {
            for (int i = 0; i < mZdsBeen.size(); i++) {
                if (mZdsBeen.get(i).zdName.trim().equals((isTicketBean ? mTicketBean.xlSt : mMonthTicketBean.xlSt).trim())) {
                    selectGetOn = i;
                }
                if (mZdsBeen.get(i).zdName.trim().equals((isTicketBean ? mTicketBean.xlEt : mMonthTicketBean.xlEt).trim())) {
                    selectGetOff = i;
                }
            }
        }

        zdsAdapter = new ZdsAdapter(mZdsBeen, isTicketBean ? mTicketBean.bcSt : mMonthTicketBean.bcSt, selectGetOn, selectGetOff, false);
        zdsAdapter.setOnItemClickListener(new ZdsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ridingDetailFloating.setImageResource(R.mipmap.ic_site_floating);
                TransitionManager.beginDelayedTransition(ridingDetailConstraintLayout);
                mMapConstraintSet.applyTo(ridingDetailConstraintLayout);
                showMap = !showMap;
                showInfoWindow(position);
            }

            @Override
            public void onItemOnClick(int position) {

            }

            @Override
            public void onItemOffClick(int position) {

            }
        });
        ridingDetailZdsRecycler.setAdapter(zdsAdapter);
        ridingDetailZdsRecycler.setLayoutManager(new LinearLayoutManager(this));

        // With stops A, B, C and D, passNodes becomes B then C and the search runs from A to D;
        // fewer than two stops shows a toast and no search is made.
        if (mZdsBeen.size() >= 2) {
            for (int i = 0; i < mZdsBeen.size(); i++) {
                if (i != 0 && i != mZdsBeen.size() - 1) {
                    passNodes.add(i - 1, PlanNode.withLocation(new LatLng(mZdsBeen.get(i).lat, mZdsBeen.get(i).lon)));
                }
            }
            LatLng startLatLng = new LatLng(mZdsBeen.get(0).lat, mZdsBeen.get(0).lon);
            LatLng endLatLng = new LatLng(mZdsBeen.get(mZdsBeen.size() - 1).lat, mZdsBeen.get(mZdsBeen.size() - 1).lon);
            PlanNode startNode = PlanNode.withLocation(startLatLng);
            PlanNode endNode = PlanNode.withLocation(endLatLng);
            // The result arrives in onGetDrivingRouteResult, which draws the route and enables bus
            // polling.
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).passBy(passNodes).to(endNode));
        } else {
            toast("未获取到线路站点数据");
        }
    }

    /**
     * Fills the info-window layout with the stop's name, a reach time computed from the shift
     * start and the stop's zdTimes, its memo, an up or down tag and its first image. The window is
     * shown on the stop with a vertical offset of -20, and the map is then recentred on it.
     */
    private void showInfoWindow(int position) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.map_info_window, null);
        TextView infoWindowName = (TextView) contentView.findViewById(R.id.info_window_name);
        infoWindowName.setText(mZdsBeen.get(position).zdName);

        TextView reachTime = (TextView) contentView.findViewById(R.id.info_window_rt);
        reachTime.setText(ShowUtil.getReachTime(isTicketBean ? mTicketBean.bcSt : mMonthTicketBean.bcSt, mZdsBeen.get(position).zdTimes));

        TextView memo = (TextView) contentView.findViewById(R.id.info_window_memo);
        memo.setText(mZdsBeen.get(position).memo);

        TextView upOrdown = (TextView) contentView.findViewById(R.id.info_window_upOrDown);
        // When boarding and alighting are the same index, the boarding tag takes precedence.
        if (position == zdsAdapter.selectGetOn) {
            upOrdown.setText("上车");
            upOrdown.setTextColor(Color.parseColor("#2dd580"));
            upOrdown.setBackgroundResource(R.drawable.line_corner_green);
        } else if (position == zdsAdapter.selectGetOff) {
            upOrdown.setText("下车");
            upOrdown.setTextColor(Color.parseColor("#ffb90f"));
            upOrdown.setBackgroundResource(R.drawable.line_corner_yellow);
        } else {
            upOrdown.setVisibility(View.GONE);
        }
        ImageView close = (ImageView) contentView.findViewById(R.id.info_window_close);
        close.setOnClickListener((View v) -> {
            mBaiduMap.hideInfoWindow();
        });
        ImageView centerImg = (ImageView) contentView.findViewById(R.id.info_window_icon);
        if (!TextUtils.isEmpty(mZdsBeen.get(position).img))
            Glide.with(contentView.getContext()).load(mZdsBeen.get(position).img.split(",")[0]).into(centerImg);
        LatLng ll = new LatLng(mZdsBeen.get(position).lat, mZdsBeen.get(position).lon);
        InfoWindow mInfoWindow = new InfoWindow(contentView, ll, -20);
        mBaiduMap.showInfoWindow(mInfoWindow);
        setUserMapCenter(mZdsBeen.get(position).lat, mZdsBeen.get(position).lon);
    }

    /**
     * 将地图中心移到指定位置
     *
     * @param lat 纬度
     * @param lon 经度
     */
    private void setUserMapCenter(double lat, double lon) {
        LatLng cenpt = new LatLng(lat, lon);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(cenpt).build());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * The first response creates the bus marker, tagged with index -1 so it matches none of the
     * stop indices. Later responses are ignored while an animation is pending; a changed position
     * starts a move and sets markerMoved until an event of type 7 clears it.
     */
    @Override
    public void loadBusLoc(BusLocBean busLocBean) {
        if (busLocBean != null) {
            if (markerMoveUtil == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", -1);
                sLat = busLocBean.lat;
                sLnt = busLocBean.lon;
                overlay = mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(sLat, sLnt)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_driver_loc)).zIndex(9).extraInfo(bundle).anchor(0.5f, 1.0f));
                // MarkerMoveUtil takes longitude before latitude, followed by the map and the
                // marker created just above.
                markerMoveUtil = new MarkerMoveUtil(sLnt, sLat, mMapView.getMap(), (Marker) overlay);
            } else {
                if (markerMoved)
                    return;
                if (sLat != busLocBean.lat || sLnt != busLocBean.lon) {
                    sLat = busLocBean.lat;
                    sLnt = busLocBean.lon;
                    markerMoveUtil.startMove(new LatLng(sLat, sLnt));
                    markerMoved = true;
                }
            }
        }
    }

}
