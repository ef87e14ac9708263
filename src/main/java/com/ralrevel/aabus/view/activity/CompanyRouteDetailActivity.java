/*
 * Shows one commute route: its summary, a selectable list of departures (shifts), a station list,
 * and a Baidu map with the driving path through the stations. Startup reads the route from the
 * intent and asks the presenter for details. It also starts a single location fix and sets up the
 * map. loadRouteDetail fills the shift and station lists, builds both adapters, then requests a
 * driving search. onGetDrivingRouteResult draws its first line as an overlay. The mutable flags
 * showMap, showBcs and bcsIndex, the selected departure time mBcSt and the shared lists tie the
 * click handlers, adapters and overlay together.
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
import com.ralrevel.aabus.view.adpater.CompanyRouteDetailBcAdapter;
import com.ralrevel.aabus.view.adpater.ZdsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通勤路线详情
 */

public class CompanyRouteDetailActivity extends BaseMvpActivity<IRouteDetailView, RouteDetailPresenter>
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
    /**
     * Created in initMap; later calls such as updateLoc, updateOverlay and onDestroy assume
     * initMap has run.
     */
    private BaiduMap mBaiduMap = null;
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;
    //导航
    private RoutePlanSearch mSearch = null;
    /**
     * First line of the most recent driving search result; stays null until a result arrives.
     */
    private DrivingRouteLine routeLine = null;
    /**
     * Rebuilt on every driving result and also registered as the map's marker click listener.
     */
    private DrivingRouteOverlay overlay;
    private ZdsAdapter zdsAdapter;
    private List<ZdsBean> mZdsBeen = new ArrayList<>();
    private List<BcsBean> mBcsBeen = new ArrayList<>();
    /**
     * Every shift from the response; mBcsBeen holds either all of them or just the selected one,
     * depending on showBcs.
     */
    private List<BcsBean> mBcsBeenAll = new ArrayList<>();
    /**
     * Intermediate stations in route order, used as pass-by points of the driving search; the
     * first and last stations are excluded.
     */
    private List<PlanNode> passNodes = new ArrayList<>();
    private CompanyRouteDetailBcAdapter bcsAdapter;
    /**
     * Departure time of the selected shift; passed to the adapter, the overlay and the info-window
     * arrival time.
     */
    private String mBcSt = "";
    private RouteBean routeBean;
    /**
     * True while the map is shown and the station list is hidden.
     */
    private Boolean showMap = true;//显示地图
    /**
     * Index into mBcsBeenAll of the shift the user picked, kept because the visible list shrinks
     * to one row when collapsed.
     */
    private int bcsIndex = 0;
    /**
     * True while the shift list is expanded to all shifts.
     */
    private boolean showBcs = true;//是否展开班次

    /**
     * The route travels as a serializable extra under the key "RouteBean"; initView reads the same
     * key.
     */
    public static void actionStart(Context context, RouteBean route) {
        Intent intent = new Intent(context, CompanyRouteDetailActivity.class);
        intent.putExtra("RouteBean", route);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_company_route_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run first: it sets routeBean, which the toolbar title on the next line reads,
        // falling back to a fixed title when the extra is missing.
        initView();
        setupToolbar(routeBean != null ? routeBean.rName : "线路");
        // initLoc must precede initLocation, which dereferences mLocationClient, and initMap
        // starts that client.
        initLoc();
        initLocation();
        initMap();
    }

    //初始化线路信息
    private void initView() {
        // With no route extra, the labels stay empty and no detail request is made, so
        // loadRouteDetail never runs.
        routeBean = (RouteBean) getIntent().getSerializableExtra("RouteBean");
        if (routeBean != null) {
            routeDetailTime.setText("约" + routeBean.rT + "分钟");
            routeDetailSlc.setText("约" + routeBean.sLc + "公里");
            routeDetailStart.setText(routeBean.rStart);
            routeDetailEnd.setText(routeBean.rEnd);
            //获取数据
            getPresenter().getRouteDetail(routeBean.rId, 1, 0);
        }
    }

    //初始化定位服务
    private void initLoc() {
        // The null checks let this run more than once without creating a second client or
        // registering the listener twice.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
            registerLocationListener();
        }
    }

    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // 移除百度地图LOGO
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 移除默认缩放按钮
        mMapView.showZoomControls(false);
        // 移除比例尺
        mMapView.showScaleControl(false);

        mBaiduMap = mMapView.getMap();

        // The activity itself receives every route-plan callback; only the driving one is acted
        // on.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        //设置初始显示地图状态
        LatLng point = new LatLng(31.82417, 117.236022);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(point).zoom(12).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        if (!mLocationClient.isStarted()) {
            // The location listener stops the client again after the first non-null fix, so only
            // one position is taken.
            mLocationClient.start();
        }
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
    }

    //注册位置信息监听器
    void registerLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(mBDLocationListener);
        }
    }

    @Override
    public void requestError(String s) {
        super.requestError(s);
    }

    //定位回调
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                updateLoc(lat, lng);
                // Stopping after one fix means the blue location dot is placed once and not
                // tracked as the user moves.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
            }
        }
    }

    //生命周期管理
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
        // Lists are cleared, the listener unregistered and the route search destroyed before
        // mMapView.onDestroy releases the map last.
        super.onDestroy();
        // 清除自己的缓存信息
        passNodes.clear();
        mZdsBeen.clear();
        mBcsBeen.clear();
        mBcsBeenAll.clear();
        unRegisterLocationListener();
        mSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
    }

    //销毁注册的回调
    void unRegisterLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }

    public void updateLoc(double lat, double lng) {
        // Only latitude and longitude are set; accuracy and direction stay at the builder's
        // defaults.
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.latitude(lat);
        builder.longitude(lng);
        MyLocationData locationData = builder.build();
        mBaiduMap.setMyLocationData(locationData);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null result, null line list or empty list all leave the current overlay unchanged.
        if (drivingRouteResult == null) {
            return;
        }
        if (drivingRouteResult.getRouteLines() == null) {
            return;
        }
        if (drivingRouteResult.getRouteLines().size() > 0) {
            // Only the first suggested line is drawn; alternatives are ignored.
            routeLine = drivingRouteResult.getRouteLines().get(0);
            updateOverlay();
        }
    }

    private void updateOverlay() {
        mBaiduMap.hideInfoWindow();
        // zdsAdapter is already built here because loadRouteDetail creates it before starting the
        // search that triggers this call.
        overlay = new DrivingRouteOverlay(this, mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(routeLine, passNodes, mZdsBeen, mBcSt);
        // Get-on and get-off station positions come from the station adapter's current selection
        // at the moment the overlay is built.
        overlay.upStation = zdsAdapter.selectGetOn;
        overlay.downStation = zdsAdapter.selectGetOff;
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @OnClick({R.id.route_detail_floating, R.id.route_detail_pull_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.route_detail_floating:
                // The floating button swaps between map and station list; showMap is the state
                // before the tap and is flipped after either branch.
                if (showMap) {
                    //转换到车站
                    routeDetailFloating.setImageResource(R.mipmap.ic_map_floating);
                    routeDetailZdsLayout.setVisibility(View.VISIBLE);
                } else {
                    //转换到地图
                    routeDetailFloating.setImageResource(R.mipmap.ic_site_floating);
                    routeDetailZdsLayout.setVisibility(View.GONE);
                    //重置搭乘点和下车点图标
                    updateGetOnOffIcon();
                }
                showMap = !showMap;
                break;
            case R.id.route_detail_pull_down:
                //我们通过添加减少班次的方式改变了状态,导致用户所选择的班次索引也发生变化,为了正常使用,我们的适配必须得绑定用户真正选择的班次
                if (showBcs) {
                    // Entries are re-added to mBcsBeen, the list the adapter was built with. For
                    // example, with shifts A, B, C and bcsIndex 2, collapsing shows only C at
                    // position 0, and expanding shows all three with position 2 selected.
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
        }
    }

    //改变地图上上下车点的图标
    private void updateGetOnOffIcon() {
        if (mBaiduMap != null && mBaiduMap.getMapStatusLimit() != null && mBaiduMap.getMarkersInBounds(mBaiduMap.getMapStatusLimit()) != null) {
            // Every marker whose extra info has an "index" matching a station position is
            // restyled. The get-on and get-off checks come first, so they win over the start and
            // end icons. For example, with 5 stations, get-on 1 and get-off 3, the icons are
            // start, get-on, node, get-off, end. Pins anchor at bottom-center (0.5, 1.0); other
            // icons are centered.
            for (Marker marker : mBaiduMap.getMarkersInBounds(mBaiduMap.getMapStatusLimit())) {
                if (marker.getExtraInfo() != null) {
                    if (marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOn) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_on));
                        marker.setAnchor(0.5f, 1.0f);
                    } else if (marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOff) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_off));
                        marker.setAnchor(0.5f, 1.0f);
                    } else if (marker.getExtraInfo().getInt("index") == mZdsBeen.size() - 1 || marker.getExtraInfo().getInt("index") == 0 ||
                            marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOff || marker.getExtraInfo().getInt("index") == zdsAdapter.selectGetOn) {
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

    //加载线路信息
    @Override
    public void loadRouteDetail(RouteDetailResponse response) {
        //班次
        mBcsBeenAll.addAll(response.bcs);
        if (mBcsBeenAll.size() > 0) {
            if (showBcs) {
                mBcsBeen.addAll(mBcsBeenAll);
            } else {
                mBcsBeen.add(mBcsBeenAll.get(0));
            }
            //默认选择第一个班次,同时适配地图上的站点信息
            mBcSt = mBcsBeen.get(0).bcSt;
            //如果班次超过了一个才显示上拉按钮展开班次列表
            if (mBcsBeenAll.size() > 1) {
                routeDetailPullDown.setVisibility(View.VISIBLE);
                routeDetailPullDown.setImageResource(showBcs ? R.mipmap.ic_pull_up : R.mipmap.ic_pull_down);
            }
        }

        bcsAdapter = new CompanyRouteDetailBcAdapter(mBcsBeen);
        bcsAdapter.setOnItemClickListener(bcsIndex -> {
            // When only one row is visible (collapsed), taps are ignored. In the expanded list, a
            // row's position equals its index in mBcsBeenAll, so it can be stored as bcsIndex.
            if (bcsAdapter.getItemCount() != 1) {
                this.bcsIndex = bcsIndex;
                mBcSt = mBcsBeenAll.get(bcsIndex).bcSt;
                // Picking a shift also collapses the list to that single shift, matching the
                // pull-down branch of onViewClicked.
                showBcs = false;
                routeDetailPullDown.setImageResource(R.mipmap.ic_pull_down);
                bcsAdapter.clear();
                mBcsBeen.add(mBcsBeenAll.get(this.bcsIndex));
                bcsAdapter.setSelect(0);
                zdsAdapter.setBcSt(mBcSt);
                mBaiduMap.hideInfoWindow();
                if (overlay != null) {
                    // The overlay gets the new departure time; the map itself is not redrawn here.
                    overlay.setData(routeLine, passNodes, mZdsBeen, mBcSt);
                }
            }
        });
        routeDetailBcsRecycler.setAdapter(bcsAdapter);
        routeDetailBcsRecycler.setLayoutManager(new LinearLayoutManager(this));

        //站点
        if (response.zds.size() != 0 && mZdsBeen.size() ==0 ) {
            mZdsBeen.addAll(response.zds);
        }
        zdsAdapter = new ZdsAdapter(mZdsBeen, mBcSt, -1, -1, false);
        zdsAdapter.setOnItemClickListener(new ZdsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //切换到地图
                routeDetailFloating.setImageResource(R.mipmap.ic_site_floating);
                routeDetailZdsLayout.setVisibility(View.GONE);
                // The list is visible only while showMap is false, so this flip sets it back to
                // true.
                showMap = !showMap;

                //如果班次超过了一个才显示上拉按钮展开班次列表
                routeDetailPullDown.setVisibility(mBcsBeenAll.size() > 1 ? View.VISIBLE : View.GONE);
                // A negative position skips the info window but the marker icons are still
                // refreshed.
                if (position >= 0) {
                    showInfoWindow(position);
                }
                updateGetOnOffIcon();
            }

            @Override
            public void onItemOnClick(int position) {

            }

            @Override
            public void onItemOffClick(int position) {

            }
        });
        routeDetailZdsRecycler.setAdapter(zdsAdapter);
        routeDetailZdsRecycler.setLayoutManager(new LinearLayoutManager(this));

        //开始导航
        startDriveSearch();
    }

    private void startDriveSearch() {
        // Needs at least a start and an end. For 4 stations, stations 1 and 2 go into passNodes at
        // indexes 0 and 1, station 0 is the origin and station 3 the destination.
        if (mZdsBeen.size() >= 2) {
            for (int i = 0; i < mZdsBeen.size(); i++) {
                if (i == 0 || i == mZdsBeen.size() - 1) {
                    continue;
                }
                passNodes.add(i - 1, PlanNode.withLocation(new LatLng(mZdsBeen.get(i).lat, mZdsBeen.get(i).lon)));
            }
            LatLng from = new LatLng(mZdsBeen.get(0).lat, mZdsBeen.get(0).lon);
            LatLng to =  new LatLng(mZdsBeen.get(mZdsBeen.size() - 1).lat, mZdsBeen.get(mZdsBeen.size() - 1).lon);
            PlanNode fromNode = PlanNode.withLocation(from);
            PlanNode toNode = PlanNode.withLocation(to);
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(fromNode).passBy(passNodes).to(toNode));
        } else {
            // With fewer than two stations, no search runs, so no overlay is drawn.
            toast("未获取到线路站点数据");
        }
    }

    //点击展开地图信息窗口
    private void showInfoWindow(int position) {
        View infoWindow = LayoutInflater.from(this).inflate(R.layout.map_info_window, null);
        TextView name = (TextView) infoWindow.findViewById(R.id.info_window_name);
        // position indexes mZdsBeen, the same list the station adapter shows.
        name.setText(mZdsBeen.get(position).zdName);
        TextView rt = (TextView) infoWindow.findViewById(R.id.info_window_rt);
        // Arrival time at this station is derived from the selected shift's departure time and the
        // station's time data.
        rt.setText(ShowUtil.getReachTime(mBcSt, mZdsBeen.get(position).zdTimes));
        TextView memo = (TextView) infoWindow.findViewById(R.id.info_window_memo);
        memo.setText(mZdsBeen.get(position).memo);
        TextView upOrDown = (TextView) infoWindow.findViewById(R.id.info_window_upOrDown);
        // Get-on is checked before get-off, so a station selected as both is labelled get-on; any
        // other station hides the label.
        if (position == zdsAdapter.selectGetOn) {
            upOrDown.setText("上车");
            upOrDown.setTextColor(Color.parseColor("#2dd580"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_green);
        } else if (position == zdsAdapter.selectGetOff) {
            upOrDown.setText("下车");
            upOrDown.setTextColor(Color.parseColor("#ffb90f"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_yellow);
        } else {
            upOrDown.setVisibility(View.GONE);
        }
        ImageView close = (ImageView) infoWindow.findViewById(R.id.info_window_close);
        close.setOnClickListener(click -> mBaiduMap.hideInfoWindow());
        ImageView icon = (ImageView) infoWindow.findViewById(R.id.info_window_icon);
        if (!TextUtils.isEmpty(mZdsBeen.get(position).img)) {
            // img may list several images separated by commas; only the first is shown, and an
            // empty value leaves the icon unset.
            Glide.with(infoWindow.getContext()).load(mZdsBeen.get(position).img.split(",")[0]).into(icon);
        }
        LatLng ll = new LatLng(mZdsBeen.get(position).lat, mZdsBeen.get(position).lon);
        // The window is drawn 20 pixels above the station's point, then the map centers on that
        // station.
        InfoWindow mInfoWindow = new InfoWindow(infoWindow, ll, -20);
        mBaiduMap.showInfoWindow(mInfoWindow);
        setUserMapCenter(mZdsBeen.get(position).lat, mZdsBeen.get(position).lon);
    }

    //设置地图中心点
    private void setUserMapCenter(double lat, double lng) {
        LatLng cenpt = new LatLng(lat, lng);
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

    @Override
    protected RouteDetailPresenter createPresenter() {
        // The activity passes itself as the view, so presenter results come back through
        // loadRouteDetail and requestError.
        return new RouteDetailPresenter(this);
    }
}
