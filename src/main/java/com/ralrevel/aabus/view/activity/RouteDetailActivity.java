/*
 * Shows one route's details: a header filled from the RouteBean passed in the Intent, an ordered
 * list of route points (mZdsBeen) with selectable boarding and alighting indexes, a collapsible
 * list of schedules, and a Baidu map that draws a driving route through all points. Startup reads
 * the Intent, asks the presenter for details, and prepares a one-shot location fix and the map.
 * When loadRouteDetail receives the response, it fills the lists, builds both adapters and starts
 * a driving search; onGetDrivingRouteResult then draws the overlay. Both buy buttons pass
 * judgement() before opening a ticket page. showMap, bcsIndex and showBcs hold the view state the
 * click handlers toggle.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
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
import com.ralrevel.aabus.bean.BcsBean;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.RouteDetailResponse;
import com.ralrevel.aabus.bean.ZdsBean;
import com.ralrevel.aabus.presenter.IRouteDetailView;
import com.ralrevel.aabus.presenter.RouteDetailPresenter;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.adpater.BcsAdapter;
import com.ralrevel.aabus.view.adpater.ZdsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路详情界面
 */

public class RouteDetailActivity extends BaseMvpActivity<IRouteDetailView, RouteDetailPresenter>
        implements OnGetRoutePlanResultListener, IRouteDetailView {

    @Bind(R.id.route_detail_map)
    MapView mMapView;
    @Bind(R.id.route_detail_start)
    TextView routeDetailStart;
    @Bind(R.id.route_detail_slc)
    TextView routeDetailSlc;
    @Bind(R.id.route_detail_end)
    TextView routeDetailEnd;
    @Bind(R.id.route_detail_time)
    TextView routeDetailTime;
    @Bind(R.id.route_detail_zds_recycler)
    RecyclerView routeDetailZdsRecycler;
    @Bind(R.id.route_detail_zds_layout)
    LinearLayout routeDetailZdsLayout;
    @Bind(R.id.route_detail_floating)
    ImageView routeDetailFloating;
    @Bind(R.id.route_detail_bcs_recycler)
    RecyclerView routeDetailBcsRecycler;
    @Bind(R.id.route_detail_pull_down)
    ImageView routeDetailPullDown;
    @Bind(R.id.route_detail_buy_ticket)
    TextView routeDetailBuyTicket;
    @Bind(R.id.route_detail_divide_line)
    View routeDetailDivideLine;
    @Bind(R.id.route_detail_buy_month_ticket)
    TextView routeDetailBuyMonthTicket;

    /**
     * Taken from mMapView in initMap and null before that, so every method that touches it relies
     * on initViews having already run.
     */
    private BaiduMap mBaiduMap = null;
    // 搜索相关
    private RoutePlanSearch mSearch = null;
    /**
     * First line of the latest driving result that had any lines. It stays null until such a
     * result arrives, and updateOverlay and the schedule click handler both pass it to the
     * overlay.
     */
    private DrivingRouteLine routeLine = null;
    /**
     * Replaced on each updateOverlay call and null until the first driving result, which is why
     * the selection handlers check it before writing upStation or downStation.
     */
    private DrivingRouteOverlay overlay;
    private RouteBean routeBean;
    /**
     * Read from COME_FROM with default 0. Only the value 1 makes loadRouteDetail preselect points
     * that match the route's start and end names.
     */
    private int comeFrom;
    /**
     * Route points in order: index 0 is the start, the last index is the end, and the indexes in
     * between become passNodes. The adapter's selectGetOn and selectGetOff are indexes into this
     * list.
     */
    private List<ZdsBean> mZdsBeen = new ArrayList<>();
    /**
     * Schedules currently shown, and the list handed to bcsAdapter. When collapsed it holds only
     * mBcsBeenAll.get(bcsIndex); when expanded it holds all of mBcsBeenAll. The click handlers
     * empty it through the adapter and refill it.
     */
    private List<BcsBean> mBcsBeen = new ArrayList<>();
    /**
     * Every schedule from the response, in response order. bcsIndex always indexes this list, not
     * mBcsBeen.
     */
    private List<BcsBean> mBcsBeenAll = new ArrayList<>();
    //定位相关
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;

    /**
     * Intermediate points for the driving search and the overlay; the first and last route points
     * are excluded.
     */
    private List<PlanNode> passNodes = new ArrayList<>();
    /**
     * bcSt of the selected schedule, empty until a response with schedules arrives. Reach times in
     * the point list and the info window are computed from it.
     */
    private String mBcSt = "";

    private Boolean showMap = false;//站点列表与地图显示切换,false为站点模式,true为地图模式
    private int bcsIndex = 0;//选中的班次
    private boolean showBcs = false;//适配器是否显示全部班次,false为单个班次
    private BcsAdapter bcsAdapter;
    private ZdsAdapter zdsAdapter;

    /**
     * The RouteBean travels as a Serializable extra under RouteBean and comeFrom under COME_FROM,
     * the same keys initView reads back.
     */
    public static void actionStart(Context context, RouteBean routeBean, int comeFrom) {
        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra("RouteBean", routeBean);
        intent.putExtra("COME_FROM", comeFrom);
        context.startActivity(intent);
    }

    /**
     * The order matters. initView must run first because setupToolbar reads routeBean, and initLoc
     * must create mLocationClient before initLocation sets its options and initMap starts it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initView();
        setupToolbar(routeBean != null ? routeBean.rName : "线路");
        initLoc();
        initLocation();
        initMap();
    }


    private void initView() {
        // getSerializableExtra yields null when the extra is missing. In that case the header
        // stays empty and no detail request is made here.
        routeBean = (RouteBean) getIntent().getSerializableExtra("RouteBean");
        comeFrom = getIntent().getIntExtra("COME_FROM", 0);
        if (routeBean != null) {
            routeDetailTime.setText("约" + routeBean.rT + "分钟");
            routeDetailSlc.setText("约" + routeBean.sLc + "公里");
            routeDetailStart.setText(routeBean.rStart);
            routeDetailEnd.setText(routeBean.rEnd);
            // loadRouteDetail, the view callback that receives these details, uses mSearch and
            // mBaiduMap, which are only set up later in initMap.
            getPresenter().getRouteDetail(routeBean.rId, 1, 0);
        }

    }

    /**
     * 初始化定位客户端并且设置了监听器——监听返回的定位结果。
     **/
    private void initLoc() {
        // Both null checks make a repeated call reuse the existing client and listener, so a
        // second listener is never registered.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
            registerLocationListener();
        }
    }

    /**
     * 设置定位参数。
     **/
    public void initLocation() {

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        // Options have to be applied before initMap calls start() on the client.
        mLocationClient.setLocOption(option);
    }

    // 隐藏百度地图LOGO
    private void initMap() {
        // Checking the child's type keeps some other view at position 1 from being hidden.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // Route results come back through the OnGetRoutePlanResultListener callbacks; only
        // drivingSearch is issued by this screen.
        mSearch.setOnGetRoutePlanResultListener(this);
        // The map stays centred here at zoom 12 until a driving result calls zoomToSpan or a
        // tapped point recentres it.
        LatLng llD = new LatLng(31.824170, 117.236022);//初始化经纬度，地图初始化中心
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llD).zoom(12.0f).build());
        //根据给定的经纬度构建地图变化信息，设置地图中心，缩放大小12.0f
        mBaiduMap.setMapStatus(msu);
        // 开启定位
        if (!mLocationClient.isStarted()) {
            // Start is skipped if the client is already running; the listener stops the client
            // again after the first fix.
            mLocationClient.start();
        }
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);//开启后可在地图中初始化定位
    }


    void registerLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(mBDLocationListener);
        }
    }

    @Override
    public void requestError(String error) {
        // Adds nothing to the base class handling.
        super.requestError(error);
    }

    @Override
    protected RouteDetailPresenter createPresenter() {
        return new RouteDetailPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_route_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView has to follow the activity lifecycle, so onPause here and onResume below are
        // forwarded to it.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client is stopped. The search object is
        // released, the location layer disabled and overlays cleared before mMapView itself is
        // destroyed, since mBaiduMap was obtained from it.
        passNodes.clear();
        mZdsBeen.clear();
        mBcsBeen.clear();
        mBcsBeenAll.clear();
        unRegisterLocationListener();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        mSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
    }

    void unRegisterLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
    }

    /**
     * 定位SDK监听函数
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {//定位点方法
            if (location != null) {
                double latitude = location.getLatitude();//获取纬度
                double longitude = location.getLongitude();//获取经度
                updateLoc(latitude, longitude);
                // Stopping after the first non-null fix makes this a single position update. A
                // null location leaves the client running for another attempt.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();//停止定位
                }
            }
        }
    }

    /**
     * Only latitude and longitude are filled in; every other field of the location data keeps the
     * builder's default.
     */
    public void updateLoc(double latitude, double longitude) {
        // 构造定位数据
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.latitude(latitude);
        builder.longitude(longitude);
        MyLocationData locData = builder.build();
        //设置定位数据, 只有先允许定位图层后设置数据才会生效，参见 setMyLocationEnabled(boolean)
        mBaiduMap.setMyLocationData(locData);
    }

    /**
     * Only driving searches are issued, so this callback and the other non-driving ones below do
     * nothing.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Only the first route line is used. A null result, or one without lines, leaves routeLine
        // and the current overlay unchanged.
        if (result != null) {
            if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                routeLine = result.getRouteLines().get(0);
                updateOverlay();
            }
        }
    }


    /**
     * Builds a new overlay from routeLine, passNodes, mZdsBeen and mBcSt, copies the current
     * boarding and alighting indexes from zdsAdapter, then zooms the map to fit it. zdsAdapter
     * exists by then because loadRouteDetail creates it before issuing the search. The overlay
     * also becomes the marker click listener, replacing any earlier one.
     */
    private void updateOverlay() {
        mBaiduMap.hideInfoWindow();
        overlay = new DrivingRouteOverlay(this, mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(routeLine, passNodes, mZdsBeen, mBcSt);
        overlay.upStation = zdsAdapter.selectGetOn;
        overlay.downStation = zdsAdapter.selectGetOff;
        overlay.addToMap();
        overlay.zoomToSpan();
    }


    @OnClick({R.id.route_detail_floating, R.id.route_detail_pull_down, R.id.route_detail_buy_ticket, R.id.route_detail_buy_month_ticket})
    public void onViewClicked(View view) {
        // One handler serves four buttons, told apart by view id.
        switch (view.getId()) {
            // Switches between list mode (showMap false, point list visible) and map mode.
            // Entering map mode refreshes the marker icons so they show the current boarding and
            // alighting choice.
            case R.id.route_detail_floating:
                if (showMap) {
                    routeDetailFloating.setImageResource(R.mipmap.ic_map_floating);
                    routeDetailZdsLayout.setVisibility(View.VISIBLE);
                } else {
                    routeDetailFloating.setImageResource(R.mipmap.ic_site_floating);
                    routeDetailZdsLayout.setVisibility(View.GONE);
                    updateGetOnOffIcon();
                }
                showMap = !showMap;
                break;
            // Expands or collapses the schedule list. Example with three schedules and bcsIndex 2:
            // expanding fills mBcsBeen with all three and highlights position 2; collapsing leaves
            // only mBcsBeenAll.get(2), highlighted at position 0.
            case R.id.route_detail_pull_down:
                if (showBcs) {
                    bcsAdapter.clear();
                    mBcsBeen.add(mBcsBeenAll.get(bcsIndex));
                    bcsAdapter.setSelect(0);
                    routeDetailPullDown.setImageResource(R.mipmap.ic_pull_down);
                } else {
                    bcsAdapter.clear();
                    mBcsBeen.addAll(mBcsBeenAll);
                    bcsAdapter.setSelect(bcsIndex);
                    routeDetailPullDown.setImageResource(R.mipmap.ic_pull_up);
                }
                showBcs = !showBcs;
                break;
            case R.id.route_detail_buy_ticket://班次未设置,弹吐司

                // Passes the selected schedule and route, plus the boarding and alighting point
                // ids and names. Each reach time comes from ShowUtil.getReachTime with the
                // schedule's bcSt and that point's zdTimes.
                if (judgement()) {
                    SelectTicketActivity.actionStart(this, mBcsBeenAll.get(bcsIndex), routeBean,
                            mZdsBeen.get(zdsAdapter.selectGetOn).zdid,
                            mZdsBeen.get(zdsAdapter.selectGetOn).zdName,
                            ShowUtil.getReachTime(mBcsBeenAll.get(bcsIndex).bcSt, mZdsBeen.get(zdsAdapter.selectGetOn).zdTimes),
                            mZdsBeen.get(zdsAdapter.selectGetOff).zdid,
                            mZdsBeen.get(zdsAdapter.selectGetOff).zdName,
                            ShowUtil.getReachTime(mBcsBeenAll.get(bcsIndex).bcSt, mZdsBeen.get(zdsAdapter.selectGetOff).zdTimes));
                }


                break;
            case R.id.route_detail_buy_month_ticket:
                // Unlike the single ticket, the month ticket page receives no alighting reach
                // time, and the smId check reads the selected schedule from mBcsBeenAll.
                if (judgement()) {
                    if (mBcsBeen.size() == 0) {
                        toast("线路暂无排班");
                    } else {
                        if (TextUtils.isEmpty(mBcsBeenAll.get(bcsIndex).smId)) {
                            toast("该线路暂无月票出售");
                        } else {
                            // The status is read from the chosen schedule, whether or not the list
                            // is expanded. Statuses 1, 3 and 4 open the month ticket page, 2 only
                            // shows a toast, and any other value reports an abnormal sale time.
                            switch (mBcsBeenAll.get(bcsIndex).getMonthTicketStatus()) {
                                case 1:
                                    MonthTicketDetailActivity.actionStart(this, mBcsBeenAll.get(bcsIndex), routeBean,
                                            mZdsBeen.get(zdsAdapter.selectGetOn).zdid,
                                            mZdsBeen.get(zdsAdapter.selectGetOn).zdName,
                                            ShowUtil.getReachTime(mBcsBeenAll.get(bcsIndex).bcSt, mZdsBeen.get(zdsAdapter.selectGetOn).zdTimes),
                                            mZdsBeen.get(zdsAdapter.selectGetOff).zdid,
                                            mZdsBeen.get(zdsAdapter.selectGetOff).zdName);
                                    break;
                                case 2:
                                    toast("月票已停售");
                                    break;
                                case 3:
                                    MonthTicketDetailActivity.actionStart(this, mBcsBeenAll.get(bcsIndex), routeBean,
                                            mZdsBeen.get(zdsAdapter.selectGetOn).zdid,
                                            mZdsBeen.get(zdsAdapter.selectGetOn).zdName,
                                            ShowUtil.getReachTime(mBcsBeenAll.get(bcsIndex).bcSt, mZdsBeen.get(zdsAdapter.selectGetOn).zdTimes),
                                            mZdsBeen.get(zdsAdapter.selectGetOff).zdid,
                                            mZdsBeen.get(zdsAdapter.selectGetOff).zdName);
                                    break;
                                case 4:
                                    MonthTicketDetailActivity.actionStart(this, mBcsBeenAll.get(bcsIndex), routeBean,
                                            mZdsBeen.get(zdsAdapter.selectGetOn).zdid,
                                            mZdsBeen.get(zdsAdapter.selectGetOn).zdName,
                                            ShowUtil.getReachTime(mBcsBeenAll.get(bcsIndex).bcSt, mZdsBeen.get(zdsAdapter.selectGetOn).zdTimes),
                                            mZdsBeen.get(zdsAdapter.selectGetOff).zdid,
                                            mZdsBeen.get(zdsAdapter.selectGetOff).zdName);
                                    break;
                                default:
                                    toast("月票售票时间异常");
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Restyles each marker inside the map's status limit bounds by the int stored under index in
     * its extra info; markers without extra info are skipped. Checks run in priority order:
     * boarding, alighting, start (0), end (last index), otherwise a plain node. Example with five
     * points and boarding 0: marker 0 gets the boarding icon, not the start icon. Boarding and
     * alighting pins are anchored at bottom centre, all others at their centre.
     */
    private void updateGetOnOffIcon() {
        if (mBaiduMap != null && mBaiduMap.getMapStatusLimit() != null && mBaiduMap.getMarkersInBounds(mBaiduMap.getMapStatusLimit()) != null) {
            for (Marker marker : mBaiduMap.getMarkersInBounds(mBaiduMap.getMapStatusLimit())) {
                if (marker.getExtraInfo() != null) {
                    if (marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOn) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_on));
                        marker.setAnchor(0.5f, 1);
                    } else if (marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOff) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_off));
                        marker.setAnchor(0.5f, 1);
                    } else if (marker.getExtraInfo().getInt("index") == mZdsBeen.size() - 1 || marker.getExtraInfo().getInt("index") == 0 || marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOff ||
                            marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOn) {
                        if (marker.getExtraInfo().getInt("index") == 0) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start));
                            marker.setAnchor(0.5f, 0.5f);
                        } else if (marker.getExtraInfo().getInt("index") == mZdsBeen.size() - 1) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end));
                            marker.setAnchor(0.5f, 0.5f);
                        }
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_line_node));
                        marker.setAnchor(0.5f, 0.5f);
                    }
                }
            }
        }
    }


    /**
     * Gate for both buy buttons, checked in this order: adapter loaded, schedules present, both
     * points chosen, user logged in. Each failure shows a toast and returns false. The
     * point-selection failures also switch back to the list through showZds, and a missing login
     * opens LoginActivity.
     */
    private boolean judgement() {
        if (zdsAdapter == null) {
            toast("数据正在加载");
            return false;
        }
        if (mBcsBeen.size() == 0) {
            toast("该线路暂未排班");
            return false;
        } else if (zdsAdapter.selectGetOn == -1 && zdsAdapter.selectGetOff == -1) {
            toast("请选择上下车站点");
            showZds();
            return false;
        } else if (zdsAdapter.selectGetOn == -1) {
            toast("请选择上车站点");
            showZds();
            return false;
        } else if (zdsAdapter.selectGetOff == -1) {
            toast("请选择下车站点");
            showZds();
            return false;
        }
        // The stored login flag is read as an Integer with default 0, and 0 is treated as not
        // logged in.
        if (((Integer) SpUtils.get("login", 0)) == 0) {
            LoginActivity.actionStart(this);
            toast("您未登录，登录后可购票");
            return false;
        }
        return true;
    }

    private void showZds() {
        // Acts only in map mode; in list mode the list is already visible and nothing changes.
        if (showMap) {
            routeDetailFloating.setImageResource(R.mipmap.ic_map_floating);
            routeDetailZdsLayout.setVisibility(View.VISIBLE);
            showMap = !showMap;
        }
    }

    @Override
    public void loadRouteDetail(RouteDetailResponse response) {
        // Route points are copied only when none are held yet, so a repeated response does not
        // duplicate them; schedules are appended every time. The first schedule becomes the
        // selection and supplies mBcSt, and the pull-down button appears only when there is more
        // than one schedule.
        if (response.zds.size() != 0 && mZdsBeen.size() == 0) {
            mZdsBeen.addAll(response.zds);
        }
        if (response.bcs.size() == 0) {
            // With no schedules, the divider is hidden and mBcSt stays empty.
            routeDetailDivideLine.setVisibility(View.GONE);
        }
        mBcsBeenAll.addAll(response.bcs);
        if (mBcsBeenAll.size() > 0) {
            mBcsBeen.add(mBcsBeenAll.get(0));
            mBcSt = mBcsBeen.get(0).bcSt;
            if (mBcsBeenAll.size() > 1) {
                routeDetailPullDown.setVisibility(View.VISIBLE);
            }
        }
        updateMonthBtnText();
        // Both selections start at -1, meaning unselected, which judgement checks for.
        zdsAdapter = new ZdsAdapter(mZdsBeen, mBcSt, -1, -1, true);
        // With comeFrom 1 and different start and end names, the last point named like rStart
        // (excluding the final point) becomes boarding, and the last named like rEnd (excluding
        // the first) becomes alighting. Example: points A, B, C, B with start B and end C give
        // boarding 1 and alighting 2, since index 3 is the final point. An unmatched name keeps
        // -1.
        if (comeFrom == 1 && !routeBean.rStart.equals(routeBean.rEnd)) {
            for (int i = 0; i < mZdsBeen.size(); i++) {
                if (mZdsBeen.get(i).zdName.equals(routeBean.rStart) && i != mZdsBeen.size() - 1) {
                    zdsAdapter.selectGetOn = i;
                }
                if (mZdsBeen.get(i).zdName.equals(routeBean.rEnd) && i != 0) {
                    zdsAdapter.selectGetOff = i;
                }
            }
            // The ticket button is styled as available here; judgement still verifies both
            // selections before any purchase.
            routeDetailBuyTicket.setBackgroundResource(R.mipmap.order_tic_button);
            updateMonthBtnBg();
            routeDetailBuyTicket.setClickable(true);
        }

        zdsAdapter.setOnItemClickListener(new ZdsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int Index) {
                // Tapping a point switches to the map view and resets pull-down visibility from
                // the schedule count. A negative index skips the info window but the marker icons
                // are still refreshed.
                routeDetailFloating.setImageResource(R.mipmap.ic_site_floating);
                routeDetailZdsLayout.setVisibility(View.GONE);
                showMap = !showMap;
                routeDetailPullDown.setVisibility(mBcsBeenAll.size() > 1 ? View.VISIBLE : View.GONE);
                if (Index >= 0) {
                    showInfoWindow(Index);
                }
                updateGetOnOffIcon();
            }

            @Override
            public void onItemOnClick(int onIndex) {
                // Boarding must come before alighting. With no alighting chosen, any index is
                // accepted; otherwise only a smaller one is. Example with alighting 4: index 2 is
                // accepted, while 4 and 5 are rejected with different toasts. The ticket buttons
                // are restyled only when both points end up chosen.
                if (zdsAdapter.selectGetOff == -1) {
                    zdsAdapter.selectGetOn = onIndex;
                    if (overlay != null) {
                        overlay.upStation = onIndex;
                    }
                    zdsAdapter.notifyDataSetChanged();
                } else {
                    if (zdsAdapter.selectGetOff > onIndex) {
                        zdsAdapter.selectGetOn = onIndex;
                        if (overlay != null) {
                            overlay.upStation = onIndex;
                        }
                        zdsAdapter.notifyDataSetChanged();
                        routeDetailBuyTicket.setBackgroundResource(R.mipmap.order_tic_button);
                        updateMonthBtnBg();
                    } else if (zdsAdapter.selectGetOff == onIndex) {
                        toast("上下车站点不能相同!");
                    } else {
                        toast("上车站点不能晚于下车站点!");
                    }
                }
            }

            @Override
            public void onItemOffClick(int offIndex) {
                // Mirror of the boarding rule: alighting must come after boarding. When no
                // boarding is chosen yet, any index is accepted and the buttons are not restyled.
                if (zdsAdapter.selectGetOn == -1) {
                    zdsAdapter.selectGetOff = offIndex;
                    if (overlay != null) {
                        overlay.downStation = offIndex;
                    }
                    zdsAdapter.notifyDataSetChanged();
                } else {
                    if (zdsAdapter.selectGetOn > offIndex) {
                        toast("下车站点不能早于上车站点!");
                    } else if (zdsAdapter.selectGetOn == offIndex) {
                        toast("上下车站点不能相同!");
                    } else {
                        zdsAdapter.selectGetOff = offIndex;
                        zdsAdapter.notifyDataSetChanged();
                        if (overlay != null) {
                            overlay.downStation = offIndex;
                        }
                        routeDetailBuyTicket.setBackgroundResource(R.mipmap.order_tic_button);
                        updateMonthBtnBg();
                    }
                }
            }

        });
        routeDetailZdsRecycler.setAdapter(zdsAdapter);
        routeDetailZdsRecycler.setLayoutManager(new LinearLayoutManager(this));


        // bcsAdapter starts by highlighting bcsIndex, which is 0 here, matching the single
        // schedule put into mBcsBeen above.
        bcsAdapter = new BcsAdapter(mBcsBeen, bcsIndex);
        // With no schedules, no item listener is set, so schedule taps do nothing.
        if (mBcsBeenAll.size() != 0) {
            bcsAdapter.setOnItemClickListener((view, position) -> {
                // A click changes the selection only when the list shows more than one item. In
                // that case position equals the index in mBcsBeenAll, because the expanded list
                // holds all schedules in order. The list collapses to the chosen schedule, and the
                // new bcSt is pushed to the point adapter and the overlay so reach times follow
                // it. The month button background is refreshed only when
                // zdsAdapter.selectedOnnOffStation() returns true.
                if (bcsAdapter.getItemCount() != 1) {
                    bcsIndex = position;
                    mBcSt = mBcsBeenAll.get(position).bcSt;
                    showBcs = false;
                    routeDetailPullDown.setImageResource(R.mipmap.ic_pull_down);
                    bcsAdapter.clear();
                    mBcsBeen.add(mBcsBeenAll.get(bcsIndex));
                    bcsAdapter.setSelect(0);
                    zdsAdapter.setBcSt(mBcSt);
                    mBaiduMap.hideInfoWindow();
                    if (overlay != null) {
                        overlay.setData(routeLine, passNodes, mZdsBeen, mBcSt);
                    }
                    updateMonthBtnText();
                    if (zdsAdapter.selectedOnnOffStation()) {
                        updateMonthBtnBg();
                    }
                }

            });
        }
        routeDetailBcsRecycler.setAdapter(bcsAdapter);
        routeDetailBcsRecycler.setLayoutManager(new LinearLayoutManager(this));

        // A driving search needs at least a start and an end point; with fewer than two points a
        // toast is shown and no route is requested.
        if (mZdsBeen.size() >= 2) {

            for (int i = 0; i < mZdsBeen.size(); i++) {
                if (i != 0 && i != mZdsBeen.size() - 1) {//不包含起点站和终点站
                    // Inserting at i - 1 keeps the points in order. For five points, indexes 1, 2
                    // and 3 land at positions 0, 1 and 2.
                    passNodes.add(i - 1, PlanNode.withLocation(new LatLng(mZdsBeen.get(i).lat, mZdsBeen.get(i).lon)));
                }
            }

            LatLng llS = new LatLng(mZdsBeen.get(0).lat, mZdsBeen.get(0).lon);//起始位置
            LatLng llE = new LatLng(mZdsBeen.get(mZdsBeen.size() - 1).lat, mZdsBeen.get(mZdsBeen.size() - 1).lon);//目的位置
            PlanNode stNode = PlanNode.withLocation(llS);
            PlanNode enNode = PlanNode.withLocation(llE);
            // The result arrives in onGetDrivingRouteResult, which draws the overlay.
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .passBy(passNodes)
                    .to(enNode)
            );
        } else {
            toast("未获取到线路站点数据");
        }
    }

    private void updateMonthBtnText() {
        // Status text appears only when exactly one schedule is shown and it has an smId. An
        // expanded list, an empty list or a missing smId shows the plain label. Statuses 1, 2 and
        // 4 include a time taken from saleTime or stopTime, 3 shows fixed text, and any other
        // value shows an error text.
        if (mBcsBeen.size() == 1) {
            if (TextUtils.isEmpty(mBcsBeen.get(0).smId)) {
                routeDetailBuyMonthTicket.setText("月票");
            } else {
                switch (mBcsBeen.get(0).getMonthTicketStatus()) {
                    case 1:
                        routeDetailBuyMonthTicket.setText("月票(" + mBcsBeen.get(0).saleTime.getTime() + "开售)");
                        break;
                    case 2:
                        routeDetailBuyMonthTicket.setText("月票(" + mBcsBeen.get(0).stopTime.getTime() + "停售)");
                        break;
                    case 3:
                        routeDetailBuyMonthTicket.setText("月票已售完");
                        break;
                    case 4:
                        routeDetailBuyMonthTicket.setText("月票(" + mBcsBeen.get(0).stopTime.getTime() + "停售)");
                        break;
                    default:
                        routeDetailBuyMonthTicket.setText("月票售票时间异常");
                        break;
                }
            }
        } else {
            routeDetailBuyMonthTicket.setText("月票");
        }
    }

    private void updateMonthBtnBg() {
        // Uses the same single-schedule rule as updateMonthBtnText. Statuses 1, 3 and 4 get one
        // background; status 2, unknown statuses, a missing smId or a list not holding exactly one
        // schedule get the other.
        if (mBcsBeen.size() == 1) {
            if (TextUtils.isEmpty(mBcsBeen.get(0).smId)) {
                routeDetailBuyMonthTicket.setBackgroundResource(R.mipmap.order_tic_none_button);
            } else {
                switch (mBcsBeen.get(0).getMonthTicketStatus()) {
                    case 1:
                        routeDetailBuyMonthTicket.setBackgroundResource(R.mipmap.order_tic_gr_button);
                        break;
                    case 2:
                        routeDetailBuyMonthTicket.setBackgroundResource(R.mipmap.order_tic_none_button);
                        break;
                    case 3:
                        routeDetailBuyMonthTicket.setBackgroundResource(R.mipmap.order_tic_gr_button);
                        break;
                    case 4:
                        routeDetailBuyMonthTicket.setBackgroundResource(R.mipmap.order_tic_gr_button);
                        break;
                    default:
                        routeDetailBuyMonthTicket.setBackgroundResource(R.mipmap.order_tic_none_button);
                        break;
                }
            }
        } else {
            routeDetailBuyMonthTicket.setBackgroundResource(R.mipmap.order_tic_none_button);
        }
    }

    /**
     * Builds the popup for mZdsBeen.get(index): name, a reach time from the current mBcSt and the
     * point's zdTimes, and the memo. The label is shown only when index matches the boarding or
     * alighting selection; otherwise it is hidden. The close button only hides the window.
     */
    private void showInfoWindow(int index) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.map_info_window, null);
        TextView name = (TextView) inflate.findViewById(R.id.info_window_name);
        name.setText(mZdsBeen.get(index).zdName);
        TextView rt = (TextView) inflate.findViewById(R.id.info_window_rt);
        rt.setText(ShowUtil.getReachTime(mBcSt, mZdsBeen.get(index).zdTimes));
        TextView memo = (TextView) inflate.findViewById(R.id.info_window_memo);
        memo.setText(mZdsBeen.get(index).memo);
        TextView upOrDown = (TextView) inflate.findViewById(R.id.info_window_upOrDown);
        if (index == zdsAdapter.selectGetOn) {
            upOrDown.setText("上车");
            upOrDown.setTextColor(Color.parseColor("#2dd580"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_green);
        } else if (index == zdsAdapter.selectGetOff) {
            upOrDown.setText("下车");
            upOrDown.setTextColor(Color.parseColor("#ffb90f"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_yellow);
        } else {
            upOrDown.setVisibility(View.GONE);
        }
        ImageView close = (ImageView) inflate.findViewById(R.id.info_window_close);
        close.setOnClickListener(view -> mBaiduMap.hideInfoWindow());
        ImageView icon = (ImageView) inflate.findViewById(R.id.info_window_icon);
        // Only the first comma-separated entry of img is loaded; an empty img leaves the icon as
        // the layout defines it.
        if (!TextUtils.isEmpty(mZdsBeen.get(index).img)) {
            Glide.with(inflate.getContext()).load(mZdsBeen.get(index).img.split(",")[0]).into(icon);
        }
        LatLng ll = new LatLng(mZdsBeen.get(index).lat, mZdsBeen.get(index).lon);
        // The window is anchored at the point with a y offset of -20, and the map is then
        // recentred on the same point.
        InfoWindow mInfoWindow = new InfoWindow(inflate, ll, -20);
        mBaiduMap.showInfoWindow(mInfoWindow);
        setUserMapCenter(mZdsBeen.get(index).lat, mZdsBeen.get(index).lon);
    }

    /**
     * 方法功能：设置地图以某个经纬度为中心
     */
    private void setUserMapCenter(double latitude, double longitude) {
        // Zoom 15 is closer than the zoom 12 set in initMap, so tapping a point zooms in on it.
        LatLng cenpt = new LatLng(latitude, longitude);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(15)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

}
