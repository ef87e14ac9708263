/*
 * Shows one charter trip on a Baidu map. The trip bean passed in the Intent fills the header, the
 * ordered stop list and a driving-route request, and periodic device location fixes drive polling
 * for the driver's position. onCreate runs its setup steps in a fixed order because later steps
 * read state filled by earlier ones: initPassNode splits the stop list built in initView into
 * origin, pass-by nodes and destination, and it needs the route search that initMap creates.
 * Driver positions arrive in loadTravelLocation, which places and then animates a marker, and an
 * EventBus event of type 7 re-arms the animation. The options menu shares the trip to WeChat, and
 * onDestroy releases the location client, map, route search and EventBus registration.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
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
import com.ralrevel.aabus.MyApplication;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.baidu.CharterTravelOverlay;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.CharterTravelLocBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.LogUtil;
import com.ralrevel.aabus.utils.MarkerMoveUtil;
import com.ralrevel.aabus.utils.SPHelper;
import com.ralrevel.aabus.utils.ToastUtil;
import com.ralrevel.aabus.view.adpater.CharterOrderDetailPassAdapter;
import com.ralrevel.aabus.viewmodel.CharterContract;
import com.ralrevel.aabus.viewmodel.CharterTravelDetailViewModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包车的行程详情 - 展示地图
 */
public class CharterTravelDetailActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback,
        CharterContract.CharterTravelDetailView, OnGetRoutePlanResultListener {

    @Bind(R.id.charter_travel_detail_toolbar)
    Toolbar charterTravelDetailToolbar;
    @Bind(R.id.charter_travel_detail_go_time)
    TextView charterTravelDetailGoTime;
    @Bind(R.id.charter_travel_detail_map)
    TextureMapView mMapView;
    @Bind(R.id.charter_travel_detail_recycler)
    RecyclerView charterTravelDetailRecycler;
    @Bind(R.id.charter_travel_detail_start_time)
    TextView charterTravelDetailStartTime;
    @Bind(R.id.charter_travel_detail_return_time)
    TextView charterTravelDetailReturnTime;
    @Bind(R.id.charter_travel_detail_pass_layout)
    LinearLayout charterTravelDetailPassLayout;
    @Bind(R.id.charter_travel_detail_carNo)
    TextView charterTravelDetailCarNo;
    @Bind(R.id.charter_travel_detail_driver)
    TextView charterTravelDetailDriver;
    @Bind(R.id.charter_travel_detail_pull_down)
    ImageView charterTravelDetailPullDown;
    /**
     * Tracks whether the pass-by layout is currently visible. It starts true, so the first
     * pull-down tap hides the layout and switches to the pull-down icon.
     */
    private boolean showPass = true;

    private CharterTravelDetailViewModel mViewModel;
    private CharterTravelBean mCharterTravelBean;
    private BaiduMap mBaiduMap = null; // 地图实例
    private RoutePlanSearch mSearch = null;// 百度地图的路线规划类
    /**
     * Holds the stops in display and routing order and is built once in initView. The first entry
     * is where the trip begins, the last is where it ends, and the middle entries are the sorted
     * intermediate roads.
     */
    private List<CharterOrderBean.RoadsBean> mRoadsBeen = new ArrayList<>();
    /**
     * initPassNode fills this with every stop except the first and last. The list is passed both
     * to the route search and to the route overlay.
     */
    private List<PlanNode> passNodes = new ArrayList<>(); // 前往的经过地点节点
    private LatLng sLatLng, eLatLng; // 出发点及终点

    //-----------------定位相关---------------------
    public LocationClient mLocationClient = null; // 定位服务客户端
    public BDLocationListener mBDLocationListener = null; // 定位监听

    /**
     * Set by onMapLoaded. Polling for the driver's position waits for this flag and for
     * roadMarkerLoaded.
     */
    private boolean mapLoaded = false;
    /**
     * Created together with the driver marker on the first location result that is not status 2.
     * Once it is non-null, later results animate the existing marker instead of adding a new one.
     */
    private MarkerMoveUtil markerMoveUtil;
    private Overlay overlay;
    /**
     * Becomes true when a move animation starts and blocks further moves until an EventBus event
     * of type 7 clears it, so at most one animation starts per event.
     */
    private boolean markerMoved = false;
    /**
     * Set once onGetDrivingRouteResult has drawn a driving route.
     */
    private boolean roadMarkerLoaded = false;
    /**
     * Holds the last driver latitude and longitude given to the marker; each new result is
     * compared with them to decide whether to move.
     */
    private double sLat;
    private double sLnt;

    /**
     * The extra key must match the one initView reads back.
     */
    public static void actionStart(Context context, CharterTravelBean charterTravelBean) {
        Intent intent = new Intent(context, CharterTravelDetailActivity.class);
        intent.putExtra("CharterTravelBean", charterTravelBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charter_travel_detail);
        ButterKnife.bind(this);

        // On Lollipop and later, the status bar takes the primary color and the layout extends
        // beneath it with stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Order matters here. initView fills mRoadsBeen and mViewModel, initLoc creates the
        // location client that initLocation configures and initMap starts, and initMap creates
        // mSearch before initPassNode issues the route request.
        setupToolbar();
        initView();
        initLoc();
        initLocation();
        initMap();
        initPassNode();

        // Registered here and unregistered in onDestroy, so handleEvent receives type-7 events for
        // the whole lifetime of the activity.
        EventBus.getDefault().register(this);
    }

    private void setupToolbar() {
        // The empty title leaves only the up arrow, and tapping the arrow goes through
        // onBackPressed.
        charterTravelDetailToolbar.setTitle("");
        setSupportActionBar(charterTravelDetailToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        charterTravelDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        // Reads the trip under the key that actionStart uses. When the bean is null, the header,
        // stop list and adapter are all left unset.
        mCharterTravelBean = (CharterTravelBean) getIntent().getSerializableExtra("CharterTravelBean");
        // 初始化操作类
        mViewModel = new CharterTravelDetailViewModel(this);
        if (mCharterTravelBean != null) {
            charterTravelDetailCarNo.setText(mCharterTravelBean.getPlate());
            charterTravelDetailDriver.setText(mCharterTravelBean.getDriverName());
            // 开始时间
            charterTravelDetailStartTime.setText(mCharterTravelBean.getOrdOrder().getStartTime());
            // 结束时间
            if (mCharterTravelBean.getOrdOrder().getType() == 2) {
                charterTravelDetailReturnTime.setText(mCharterTravelBean.getOrdOrder().getReturnTime());
            } else {
                charterTravelDetailReturnTime.setVisibility(View.GONE);
            }
            // Travel type 1 lists the start address, then the roads in ascending sort order, then
            // the end address. Any other type builds the reverse trip: end address first, roads in
            // descending sort order, start address last. The fourth argument marks each entry: -2
            // for the start address, -1 for the end address and the loop index for intermediate
            // roads.
            if (mCharterTravelBean.getTravelType() == 1) {
                mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterTravelBean.getOrdOrder().getStartAddress()
                        , mCharterTravelBean.getOrdOrder().getStartLatitude()
                        , mCharterTravelBean.getOrdOrder().getStartLongitude(), -2));
                if (mCharterTravelBean.getRoads().size() > 0) {
                    Collections.sort(mCharterTravelBean.getRoads(), new Comparator<CharterTravelBean.RoadsBean>() {
                        @Override
                        public int compare(CharterTravelBean.RoadsBean o1, CharterTravelBean.RoadsBean o2) {
                            // Orders roads by ascending getSort value.
                            return o1.getSort() - o2.getSort();
                        }
                    });
                    for (int i = 0; i < mCharterTravelBean.getRoads().size(); i++) {
                        // The loop index i is stored rather than the road's sort value, so
                        // intermediate entries are numbered 0, 1, 2 in display order.
                        mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterTravelBean.getRoads().get(i).getAddress(), mCharterTravelBean.getRoads().get(i).getLatitude(), mCharterTravelBean.getRoads().get(i).getLongitude(), i));
                    }
                }
                mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterTravelBean.getOrdOrder().getEndAddress()
                        , mCharterTravelBean.getOrdOrder().getEndLatitude()
                        , mCharterTravelBean.getOrdOrder().getEndLongitude(), -1));
                // The header text is a five-character prefix (one-way for type 1, round-trip
                // otherwise), then the start time, a space and one marker character. With start
                // time 08:00 the text has length 12. The first color span covers indices 5 to 10
                // (the time and the space), the final character at index 11 gets its own color,
                // and the size span covers indices 5 to 11.
                SpannableString spannableString = new SpannableString((mCharterTravelBean.getOrdOrder().getType() == 1
                        ? "单程 I " : "往返 I ") + mCharterTravelBean.getOrdOrder().getStartTime() + " 往");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")),
                        spannableString.length() - 1,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                        5,
                        spannableString.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Passing true makes 16 a dip size, so the text scales with screen density.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                        5,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                charterTravelDetailGoTime.setText(spannableString);
            } else {
                mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterTravelBean.getOrdOrder().getEndAddress()
                        , mCharterTravelBean.getOrdOrder().getEndLatitude()
                        , mCharterTravelBean.getOrdOrder().getEndLongitude(), -1));
                if (mCharterTravelBean.getRoads().size() > 0) {
                    Collections.sort(mCharterTravelBean.getRoads(), new Comparator<CharterTravelBean.RoadsBean>() {
                        @Override
                        public int compare(CharterTravelBean.RoadsBean o1, CharterTravelBean.RoadsBean o2) {
                            return o2.getSort() - o1.getSort();
                        }
                    });
                    for (int i = 0; i < mCharterTravelBean.getRoads().size(); i++) {
                        mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterTravelBean.getRoads().get(i).getAddress(), mCharterTravelBean.getRoads().get(i).getLatitude(), mCharterTravelBean.getRoads().get(i).getLongitude(), i));
                    }
                }
                mRoadsBeen.add(new CharterOrderBean.RoadsBean(mCharterTravelBean.getOrdOrder().getStartAddress()
                        , mCharterTravelBean.getOrdOrder().getStartLatitude()
                        , mCharterTravelBean.getOrdOrder().getStartLongitude(), -2));
                // The reverse trip always uses the round-trip prefix and the return time. The same
                // index arithmetic applies because this prefix is also five characters long.
                SpannableString spannableString = new SpannableString("往返 I " + mCharterTravelBean.getOrdOrder().getReturnTime() + " 返");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")),
                        spannableString.length() - 1,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                        5,
                        spannableString.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                        5,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                charterTravelDetailGoTime.setText(spannableString);
            }

            // The adapter receives mRoadsBeen itself. That list is complete at this point and is
            // not changed elsewhere in this class.
            CharterOrderDetailPassAdapter passAdapter = new CharterOrderDetailPassAdapter(mRoadsBeen);
            charterTravelDetailRecycler.setAdapter(passAdapter);
            charterTravelDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        }

    }

    /**
     * 定位相关
     */
    private void initLoc() {
        // -----------定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动-----------
        if (mLocationClient == null) {// 声明LocationClient类
            // Uses the application context rather than the activity.
            mLocationClient = new LocationClient(getApplicationContext());
        }
        // The listener is created and registered only once, even if initLoc runs again.
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
            registerLocationListener();
        }
    }

    /**
     * 设置相关参数
     */
    public void initLocation() {
        // bd09ll coordinates match the Baidu map. The 3000 ms scan span makes the client report a
        // fix every three seconds, and each fix can trigger a driver poll in MyBDLocationListener.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll"); // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(3000); // 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocationClient.setLocOption(option);
    }

    /**
     * 地图操作相关
     */
    private void initMap() {
        // 地图初始化
        View child = mMapView.getChildAt(1);
        // Hides the map view's second child when it is an image or zoom control. The API calls
        // below also turn off the zoom and scale controls.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        // onMapLoaded sets mapLoaded, one of the two flags that allow driver polling.
        mBaiduMap.setOnMapLoadedCallback(this);

        // 设置规划路线监听者
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // 启动定位
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        // Enables the my-location layer that updateLoc feeds with each fix.
        mBaiduMap.setMyLocationEnabled(true);
    }

    /**
     * Splits mRoadsBeen by position: index 0 becomes sLatLng, the last index becomes eLatLng, and
     * every entry in between becomes a pass-by node, in order. Four entries give an origin, two
     * pass-by nodes and a destination; two entries leave the pass list empty. The driving search
     * reports its result asynchronously to onGetDrivingRouteResult.
     */
    private void initPassNode() {
        for (int i = 0; i < mRoadsBeen.size(); i++) {
            if (i == 0) {
                sLatLng = new LatLng(mRoadsBeen.get(i).getLatitude(), mRoadsBeen.get(i).getLongitude());
            } else if (i == (mRoadsBeen.size() - 1)) {
                eLatLng = new LatLng(mRoadsBeen.get(i).getLatitude(), mRoadsBeen.get(i).getLongitude());
            } else {
                passNodes.add(PlanNode.withLocation(new LatLng(mRoadsBeen.get(i).getLatitude(), mRoadsBeen.get(i).getLongitude())));
            }
        }
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(PlanNode.withLocation(sLatLng))
                .passBy(passNodes)
                .to(PlanNode.withLocation(eLatLng)));
    }

    /**
     * 实现实位回调监听
     */
    private class MyBDLocationListener implements BDLocationListener {
        /**
         * Runs for every fix, about every three seconds per initLocation. It first moves the
         * my-location marker. Once the map has loaded and the route is drawn, it also asks the
         * view model for the car's current position, using the trip's car id and trip id.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                updateLoc(latitude, longitude);

                if (mapLoaded && roadMarkerLoaded) {
                    // 获取行程的实时位置
                    mViewModel.getCharterTravelLocation(mCharterTravelBean.getCarId(), mCharterTravelBean.getId());
                }
            }
        }
    }

    /**
     * 注册回调
     */
    void registerLocationListener() {
        // Skips registration when the client is null; initLoc always creates the client before
        // calling this.
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(mBDLocationListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The TextureMapView must follow the activity lifecycle, so resume and pause are forwarded
        // to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown stops location updates and removes the listener before the map is cleared and
        // destroyed, then releases the route search and the EventBus subscription taken in
        // onCreate.
        super.onDestroy();
        // 停止定位
        mLocationClient.stop();
        // 取消监听
        unRegisterLocationListener();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
        mSearch.destroy();
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 取消监听
     */
    void unRegisterLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
    }

    @Override
    public void onMapLoaded() {
        // Only sets the flag. Polling starts on the next location fix once the route is also
        // drawn.
        mapLoaded = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        // Returning true shows the share menu inflated above.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 分享行程信息
            case R.id.share_share:
                // The share dialog is offered only when WeChat is installed. Its two buttons map
                // to share mode 1, a chat session, and mode 2, the timeline.
                if (AppUtil.isWeChatAppInstalled(this)) {
                    DialogHelper.showShareDialog(this, new DialogHelper.OnShareClickListener() {
                        @Override
                        public void onWxClick() {
                            share(1);
                        }

                        @Override
                        public void onWxqClick() {
                            share(2);
                        }
                    });
                } else {
                    showMsg("未安装微信,请先安装微信客户端");
                }
                // Consumes the share item; any other item, including home, goes to the superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.charter_travel_detail_driver, R.id.charter_travel_detail_pull_down, R.id.charter_travel_detail_carNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 联系司机
            case R.id.charter_travel_detail_driver:
                // The dialog appears only when a driver mobile number exists. OK dials that number
                // with ACTION_CALL and closes the dialog; Cancel just closes it.
                if (!TextUtils.isEmpty(mCharterTravelBean.getDriverMobile())) {
                    DialogHelper.showDialog(view.getContext(), "联系司机",
                            mCharterTravelBean.getDriverMobile(),
                            new DialogHelper.OnOkClickListener() {
                                @Override
                                public void onOkClick(DialogInterface dialog) {
                                    //用intent启动拨打电话, dialog.dismiss()
                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + mCharterTravelBean.getDriverMobile()));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.charter_travel_detail_pull_down:
                // Flips the layout's visibility and the arrow icon together, then inverts showPass
                // so the next tap does the opposite.
                if (showPass) {
                    charterTravelDetailPassLayout.setVisibility(View.GONE);
                    charterTravelDetailPullDown.setImageResource(R.mipmap.ic_pull_down);
                } else {
                    charterTravelDetailPassLayout.setVisibility(View.VISIBLE);
                    charterTravelDetailPullDown.setImageResource(R.mipmap.ic_pull_up);
                }
                showPass = !showPass;
                break;

        }
    }

    @Override
    public void error(String e) {
        // Error text from the view contract is shown unchanged.
        showMsg(e);
    }

    @Override
    public void loadTravelLocation(CharterTravelLocBean charterTravelLocBean) {
        // Status 2 removes the driver marker. Any other status places the marker on the first
        // result and animates it toward a changed position afterwards. Example: a first result at
        // (30.1, 120.2) creates the marker there. A later result at (30.1, 120.3) differs in
        // longitude, so with markerMoved false the marker starts moving and markerMoved becomes
        // true. Further changes are then ignored until a type-7 event arrives.
        if (charterTravelLocBean != null) {
            if (charterTravelLocBean.travelStatus != 2) {
                if (markerMoveUtil == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", -1);
                    sLat = charterTravelLocBean.latitude;
                    sLnt = charterTravelLocBean.longitude;
                    // zIndex 9 places the driver icon above overlays with a lower z-index. Anchor
                    // (0.5, 1) puts the bottom center of the icon on the coordinate.
                    overlay = mBaiduMap
                            .addOverlay(new MarkerOptions().position(new LatLng(charterTravelLocBean.latitude, charterTravelLocBean.longitude))
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_driver_loc))
                                    .zIndex(9).extraInfo(bundle).anchor(0.5f, 1));
                    // Arguments are passed longitude first. The added overlay is cast to Marker
                    // because it was built from MarkerOptions.
                    markerMoveUtil = new MarkerMoveUtil(sLnt, sLat, mMapView.getMap(), (Marker) overlay);
                } else {
                    // Uses exact double comparison, so any change in either coordinate counts as a
                    // move.
                    if (!markerMoved && ((sLat != charterTravelLocBean.latitude) || (sLnt != charterTravelLocBean.longitude))) {
                        sLat = charterTravelLocBean.latitude;
                        sLnt = charterTravelLocBean.longitude;
                        // LatLng takes latitude first, the reverse of the MarkerMoveUtil
                        // constructor call above.
                        markerMoveUtil.startMove(new LatLng(sLat,sLnt));
                        markerMoved = true;
                    }
                }

            } else if (overlay != null) {
                overlay.remove();
            }
        }
    }

    @Override
    public void loadCharterBusDetail(CharterBusBean charterBusBean) {
        // A null or empty image string shows a toast; otherwise the images go to ShowCarActivity.
        if (TextUtils.isEmpty(charterBusBean.getImages())) {
            ToastUtil.showToast(this, "暂无车辆图片信息");
        } else {
            ShowCarActivity.actionStart(this, charterBusBean.getImages());
        }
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
        // Only the first route line is used. Nothing is drawn when the result has no lines or
        // mBaiduMap is null.
        if (drivingRouteResult != null) {
            if (drivingRouteResult.getRouteLines() != null &&
                    drivingRouteResult.getRouteLines().size() > 0 &&
                    mBaiduMap != null) {
                DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);

                // This local overlay is separate from the driver-marker field of the same name. It
                // draws the route using the stop list and the pass-by nodes.
                CharterTravelOverlay overlay = new CharterTravelOverlay(this, mBaiduMap);

                overlay.setData(drivingRouteLine, passNodes, mRoadsBeen);

                overlay.addToMap();
                overlay.zoomToSpan();
                // Together with mapLoaded, this flag lets the location listener start polling for
                // the driver's position.
                roadMarkerLoaded = true;
            }
        } else {
            LogUtil.d("CharterDrivingRouteResult null");
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    /**
     * 当前位置操作
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void updateLoc(double lat, double lng) {
        // Feeds each device fix into the my-location layer enabled in initMap; only latitude and
        // longitude are set.
        MyLocationData.Builder locBuilder = new MyLocationData.Builder();
        locBuilder.latitude(lat);
        locBuilder.longitude(lng);
        MyLocationData locData = locBuilder.build();
        mBaiduMap.setMyLocationData(locData);
    }

    /**
     * 收到类型为7的通知后，允许司机标记再次移动
     *
     * @param eventBean 通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBean eventBean) {
        // Type 7 clears markerMoved, so the next changed driver position can start another move
        // animation; other types are ignored.
        if (eventBean.getType() == 7) {
            markerMoved = false;
        }
    }

    /**
     * 微信分享
     *
     * @param shareMode 1 分享给好友，其他 分享到朋友圈
     */
    private void share(int shareMode) {
        // Builds a WeChat webpage message whose link identifies the trip by the app's channel id,
        // the passenger's uid and this trip's id.
        WXWebpageObject webpage = new WXWebpageObject();
        // 分享根据orgId、uid和行程Id查找
        webpage.webpageUrl = "http://www.charter-share.example/companychartered/share.do?orgId=" + MyApplication.getChannelID()
                + "&uid=" + SPHelper.getPassenger().uId
                + "&id=" + mCharterTravelBean.getId();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Uses the launcher icon, converted to bytes, as the thumbnail.
        msg.thumbData = AppUtil.bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the type plus the current time in milliseconds, such as webpage
        // followed by the timestamp, so each request gets a distinct tag.
        req.transaction = buildTransaction("webpage");
        // Mode 1 sends to a chat session with a separate title and description. Any other mode
        // sends to the timeline with all the text in the title.
        if (shareMode == 1) {// 分享给好友
            msg.title = "时光巴士";
            msg.description = "您的好友分享了行程，点击查看详情";
            req.scene = SendMessageToWX.Req.WXSceneSession;

        } else {// 分享到朋友圈
            msg.title = "时光巴士-您的好友分享了行程，点击查看详情";
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        req.message = msg;
        // Sent through the application's shared API instance.
        MyApplication.api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond timestamp; otherwise the type is prefixed to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
