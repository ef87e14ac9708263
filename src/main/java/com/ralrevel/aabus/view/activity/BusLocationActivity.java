/*
 * Shows a bus route on a Baidu map and tracks the bus along it. The station list from the intent
 * feeds a driving-route search, and BusLocOverlay draws the search result. Location fixes arrive
 * about every 3000 ms; each one moves the user's dot and, once the route is drawn and the map has
 * loaded, asks the presenter for the bus position. That position comes back through loadBusLoc,
 * which places or animates a bus marker, or through requestError, which stops the polling.
 * initViews must keep its call order, because initLocation and initMap use the client from
 * initLoc, and initView starts the search that initMap creates.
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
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
import com.ralrevel.aabus.baidu.BusLocOverlay;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.BusLocBean;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CompanyRouteBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.presenter.BusLocPresenter;
import com.ralrevel.aabus.presenter.IBusLocView;
import com.ralrevel.aabus.utils.MarkerMoveUtil;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.view.adpater.BusLocZdsAdapter;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusLocationActivity extends BaseMvpActivity<IBusLocView, BusLocPresenter> implements OnGetRoutePlanResultListener,IBusLocView, BaiduMap.OnMapLoadedCallback {

    @Bind(R.id.bus_location_bcName)
    TextView busLocationBcName;
    @Bind(R.id.bus_location_carNo)
    TextView busLocationCarNo;
    @Bind(R.id.bus_location_map)
    MapView mMapView;
    @Bind(R.id.bus_location_recycler)
    RecyclerView busLocationRecycler;
    @Bind(R.id.bus_location_pull_down)
    ImageView busLocationPullDown;



    private Disposable mDisposable;
    /**
     * Replaced in initView by the intent's list. Entry 0 is the first station, and its aid, osid,
     * bimg, bcname and bno stand for the whole bus.
     */
    private List<BusLocZdsBean> busLocZdsBeanList=new ArrayList<>();
    private RoutePlanSearch mSearch = null;
    private BaiduMap mBaiduMap =null;
    /**
     * First route line of the driving search; stays null until onGetDrivingRouteResult succeeds.
     */
    private DrivingRouteLine routeLine=null;
    /**
     * Every station except the first and the last, passed to the search as waypoints in list
     * order.
     */
    private List<PlanNode> passNodes=new ArrayList<>();

    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;
    /**
     * sLat and sLnt hold the last bus position used for the marker; loadBusLoc compares each new
     * position against them.
     */
    private double sLnt;
    private double sLat;
    /**
     * Null until the first bus position arrives, so a null value means no bus marker exists yet.
     */
    private MarkerMoveUtil markerMoveUtil;
    /**
     * Cleared by requestError and never set again, so one failed request ends polling for this
     * screen.
     */
    private boolean getBusLoc=true;
    private boolean showZds=true;
    /**
     * upStation and downStation are the boarding and alighting station indexes given to the
     * overlay; both stay -1 unless initView finds at least two stations.
     */
    private int upStation=-1;
    private int downStation=-1;
    /**
     * Set when a marker animation starts and reset only by an RxBus event of type 7, so at most
     * one move runs between such events.
     */
    private boolean markerMoved=false;

    /**
     * roadMarkerLoaded and mapLoaded must both be true before a location fix triggers a bus
     * request.
     */
    private boolean roadMarkerLoaded=false;
    private boolean mapLoaded=false;


    /**
     * The list is cast to Serializable and read back with getSerializableExtra, so the caller must
     * pass a serializable list type such as ArrayList.
     */
    public static void actionStart(Context context, List<BusLocZdsBean> busLocZdsBeanList, CompanyRouteBean rCompanyRouteBean) {
        Intent intent = new Intent(context, BusLocationActivity.class);
        intent.putExtra("BusLocZdsBean", (Serializable) busLocZdsBeanList);
        intent.putExtra("CompanyRouteBean",rCompanyRouteBean);
        context.startActivity(intent);
    }

    //定位回调：更新本机位置，路线与地图就绪后请求巴士位置
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                double lat=location.getLatitude();
                double lon=location.getLongitude();
                updateLoc(lat, lon);
                if(getBusLoc&&roadMarkerLoaded&&mapLoaded){
                    // roadMarkerLoaded only becomes true after a route search, and initView starts
                    // one only with at least two stations, so entry 0 exists here. Each fix,
                    // roughly every 3000 ms, sends one request.
                    getPresenter().getBusLocation(busLocZdsBeanList.get(0).aid,busLocZdsBeanList.get(0).osid,"1");
                }
            }
        }
    }

    void unRegisterLocationListener() {
        if (mLocationClient != null) mLocationClient.unRegisterLocationListener(mBDLocationListener);
    }

    @Override
    protected BusLocPresenter createPresenter() {
        return new BusLocPresenter(this);
    }





    @OnClick({R.id.bus_location_carNo, R.id.bus_location_pull_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bus_location_carNo:
                if(busLocZdsBeanList.isEmpty()||TextUtils.isEmpty(busLocZdsBeanList.get(0).bimg)){
                    toast("车辆暂无图片");
                }else {
                    ShowCarActivity.actionStart(this, busLocZdsBeanList.get(0).bimg);
                    // Blocks a second tap from opening another photo screen; onResume makes it
                    // clickable again.
                    busLocationCarNo.setClickable(false);
                }
                break;
            case R.id.bus_location_pull_down:
                if(showZds){
                    busLocationRecycler.setVisibility(View.GONE);
                    busLocationPullDown.setImageResource(R.mipmap.ic_pull_down);
                }else {
                    busLocationPullDown.setImageResource(R.mipmap.ic_pull_up);
                    busLocationRecycler.setVisibility(View.VISIBLE);
                }
                // Flipped after the views are updated, so showZds always matches what is currently
                // on screen.
                showZds=!showZds;
                break;
        }
    }
    /**
     * 驾车路线规划结果回调
     *
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An empty or failed search returns without setting roadMarkerLoaded, so the bus position
        // is then never requested.
        if (result == null || result.getRouteLines() == null || result.getRouteLines().size() <= 0) {
            return;
        }
        routeLine = result.getRouteLines().get(0);
        updateOverlay();
        // Set only after the overlay is on the map, so the first bus marker is drawn over an
        // existing route.
        roadMarkerLoaded=true;
    }

    /**
     * Closes any open station popup and draws the route with a new overlay, which also handles
     * marker clicks. upStation and downStation are copied in before addToMap, so the overlay can
     * draw with them. zoomToSpan then frames the whole route.
     */
    private void updateOverlay() {
        mBaiduMap.hideInfoWindow();
        BusLocOverlay overlay = new BusLocOverlay(this, mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(routeLine,passNodes,busLocZdsBeanList);
        overlay.upStation=upStation;
        overlay.downStation=downStation;
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    public void loadBusLoc(BusLocBean bean) {
        // The first non-null bean creates the marker. Later beans only start an animation when the
        // position has changed and no move is pending. For example, a repeat of the stored
        // coordinates is ignored, while new coordinates start a move and set markerMoved.
        if(bean!=null){
            if(markerMoveUtil==null){
                Bundle bundle=new Bundle();
                // The marker's extra info carries index -1, which no station position in the list
                // uses.
                bundle.putInt("index", -1);
                sLat = bean.lat;
                sLnt = bean.lon;
                // Anchor (0.5, 1) puts the icon's bottom centre on the bus position, and zIndex 9
                // raises it above overlays with a lower z-index.
                Overlay overlay = mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(sLat, sLnt)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_driver_loc)).zIndex(9).extraInfo(bundle)
                        .anchor(0.5f, 1f));
                // The overlay comes from MarkerOptions, so the cast to Marker holds.
                // MarkerMoveUtil takes longitude before latitude.
                markerMoveUtil=new MarkerMoveUtil(sLnt, sLat, mMapView.getMap(), (Marker) overlay);
            }else if(!markerMoved&&(sLat != bean.lat || sLnt != bean.lon)){
                sLat = bean.lat;
                sLnt = bean.lon;
                //开始移动
                markerMoveUtil.startMove(new LatLng(sLat, sLnt));
                markerMoved=true;
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // Second gate for bus requests, set by the map through setOnMapLoadedCallback in initMap.
        mapLoaded=true;
        }

    private void updateLoc(double lat, double lon){
        // Only latitude and longitude are set, so the user's dot shows no accuracy circle or
        // heading.
        MyLocationData.Builder builder=new MyLocationData.Builder();
        builder.latitude(lat);//该内容设置纬度信息。
        builder.longitude(lon);//该内容设置经度信息。
        MyLocationData data=builder.build();
        mBaiduMap.setMyLocationData(data);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initLoc();
        initLocation();
        initMap();
        initView();
        // Type 7 re-arms marker movement in loadBusLoc; other event types are ignored. The
        // subscription is disposed in onDestroy.
        mDisposable = RxBus.getInstance()
                .register(EventBean.class)
                .subscribe(eventBean -> {
                    switch (eventBean.getType()){
                        case 7:
                            markerMoved=false;
                            break;
                    }
                });
    }

    @Override
    public void requestError(String msg) {
        // Swaps one specific server message for a friendlier text and shows any other message
        // unchanged.
        String message="汽车位置为空！".equals(msg)?"暂无巴士位置数据":msg;
        toast(message);
        getBusLoc=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is kept in step with the activity's pause, resume and destroy calls.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Undoes the lock set when the photo screen was opened.
        busLocationCarNo.setClickable(true);
    }

    /**
     * 创建定位客户端并注册定位监听
     */
    private void initLoc() {
        // Both null checks keep repeat calls from creating a second client or registering the
        // listener twice.
        if (mLocationClient == null) mLocationClient = new LocationClient(getApplicationContext());
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
            registerLocationListener();
        }
    }

    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with bd09ll coordinates matches the Baidu map's coordinate system.
        // The 3000 ms scan span makes fixes repeat, and those fixes drive the bus polling.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//模式
        option.setCoorType("bd09ll");//坐标格式
        option.setScanSpan(3000);//定位周期
        mLocationClient.setLocOption(option);
    }

    private void initMap() {
        // Hides the map view's second child when it is an image or a zoom control.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏缩放控件和地图比例尺
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        //规划路线 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // Starting camera at fixed coordinates and zoom 12; it holds until the route overlay zooms
        // to the route.
        LatLng ll = new LatLng(31.82417,117.236022);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(12).build());
        mBaiduMap.setMapStatus(u);
        // Started only after initLocation has set the options, so the first fix already uses them.
        if (!mLocationClient.isStarted()) mLocationClient.start();//开始定位
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
    }

    private void initView() {
        busLocZdsBeanList= (List<BusLocZdsBean>) getIntent().getSerializableExtra("BusLocZdsBean");
        CompanyRouteBean rCompanyRouteBean= (CompanyRouteBean) getIntent().getSerializableExtra("CompanyRouteBean");
        setupToolbar(rCompanyRouteBean.rName);
        // At least two stations are needed because the first is the start point and the last is
        // the end point.
        if(busLocZdsBeanList.size()>=2){
            upStation=0;
            downStation=busLocZdsBeanList.size()-1;
            BusLocZdsAdapter busLocZdsAdapter=new BusLocZdsAdapter(busLocZdsBeanList);
            // Tapping a station opens its popup and collapses the list, keeping showZds in step
            // with the view.
            busLocZdsAdapter.setOnItemClickListener((position) -> {
                showInfoWindow(position);
                busLocationRecycler.setVisibility(View.GONE);
                busLocationPullDown.setImageResource(R.mipmap.ic_pull_down);
                showZds=false;
            });
            busLocationRecycler.setAdapter(busLocZdsAdapter);
            busLocationRecycler.setLayoutManager(new LinearLayoutManager(this));
            busLocationBcName.setText(busLocZdsBeanList.get(0).bcname);
            busLocationCarNo.setText(ShowUtil.parseCarNoStr(busLocZdsBeanList.get(0).bno));
            // Copies the middle stations in order. With four stations, i = 1 and 2 go to positions
            // 0 and 1; because i-1 always equals the current size, each add appends.
            for(int i=0;i<busLocZdsBeanList.size();i++){
                if(i==0||i==busLocZdsBeanList.size()-1){
                    continue;
                }
                PlanNode pn = PlanNode.withLocation(new LatLng(busLocZdsBeanList.get(i).lat,busLocZdsBeanList.get(i).lon));
                passNodes.add(i-1,pn);
            }
            LatLng startNode = new LatLng(busLocZdsBeanList.get(0).lat, busLocZdsBeanList.get(0).lon);
            LatLng endNode = new LatLng(busLocZdsBeanList.get(busLocZdsBeanList.size()-1).lat, busLocZdsBeanList.get(busLocZdsBeanList.size()-1).lon);
            PlanNode stNode = PlanNode.withLocation(startNode);
            PlanNode enNode = PlanNode.withLocation(endNode);
            // The result arrives asynchronously in onGetDrivingRouteResult.
            mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).passBy(passNodes).to(enNode));
        }else {
            // No search is started, so roadMarkerLoaded stays false and no bus position is
            // requested.
            toast("未获取到线路站点数据");
        }
    }

    void registerLocationListener() {
        if (mLocationClient != null) mLocationClient.registerLocationListener(mBDLocationListener);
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
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    private void showInfoWindow(int position) {
        // Builds a popup from the station's data. updown 1 shows a green boarding label, 2 shows a
        // yellow alighting label, and any other value hides the label. The popup sits 20 pixels
        // above the station, and the map then centres on it at zoom 15.
        View view = LayoutInflater.from(this).inflate(R.layout.map_info_window, null);
        TextView name= (TextView) view.findViewById(R.id.info_window_name);
        name.setText(busLocZdsBeanList.get(position).tsname);
        TextView rt= (TextView) view.findViewById(R.id.info_window_rt);
        rt.setText(busLocZdsBeanList.get(position).tstime);
        TextView memo= (TextView) view.findViewById(R.id.info_window_memo);
        memo.setText(busLocZdsBeanList.get(position).memo);
        TextView upOrDown= (TextView) view.findViewById(R.id.info_window_upOrDown);
        if(busLocZdsBeanList.get(position).updown==1){
            upOrDown.setText("上车");
            upOrDown.setTextColor(Color.parseColor("#2dd580"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_green);
        }else if(busLocZdsBeanList.get(position).updown==2){
            upOrDown.setText("下车");
            upOrDown.setTextColor(Color.parseColor("#ffb90f"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_yellow);
        }else{
            upOrDown.setVisibility(View.GONE);
        }
        ImageView close= (ImageView) view.findViewById(R.id.info_window_close);
        close.setOnClickListener(view1 -> mBaiduMap.hideInfoWindow());
        ImageView icon= (ImageView) view.findViewById(R.id.info_window_icon);
        if(!TextUtils.isEmpty(busLocZdsBeanList.get(position).tsimg)){
            // Only the first entry of a comma-separated tsimg is loaded; for "a.jpg,b.jpg" that is
            // a.jpg.
            Glide.with(view.getContext())
                    .load(busLocZdsBeanList.get(position).tsimg.split(",")[0])
                    .into(icon);
        }
        LatLng ll = new LatLng(busLocZdsBeanList.get(position).lat, busLocZdsBeanList.get(position).lon);
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -20);
        mBaiduMap.showInfoWindow(mInfoWindow);
        setUserMapCenter(busLocZdsBeanList.get(position).lat, busLocZdsBeanList.get(position).lon);
    }

    private void setUserMapCenter(double lat, double lon) {
        // Zoom 15 is closer than the starting zoom of 12, so the map moves in on the chosen
        // station.
        LatLng cenpt = new LatLng(lat, lon);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(cenpt).zoom(15).build());
        mBaiduMap.setMapStatus(u);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        // Stops the location client before removing its listener, so no fix reaches a torn-down
        // map. The map is then cleared before the MapView is destroyed, and the search and the
        // RxBus subscription are released.
        super.onDestroy();
        mLocationClient.stop();
        unRegisterLocationListener();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
        if (mSearch != null) mSearch.destroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout that must contain all five ids bound in the view binder.
        return R.layout.activity_bus_location;
    }
}
