package com.ralrevel.aabus.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpFragment;
import com.ralrevel.aabus.bean.BusSeatBean;
import com.ralrevel.aabus.bean.CharterPreviewBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.MapPosition;
import com.ralrevel.aabus.presenter.CharterFragmentPresenter;
import com.ralrevel.aabus.presenter.ICharterFragmentView;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.utils.StaticListener;
import com.ralrevel.aabus.view.activity.CharterOrderPreviewActivity;
import com.ralrevel.aabus.view.activity.LicenseNetDialogActivity;
import com.ralrevel.aabus.view.activity.LoginActivity;
import com.ralrevel.aabus.view.activity.MarkerSingleActivity;
import com.ralrevel.aabus.view.activity.ThreeListSelectDialogActivity;
import com.ralrevel.aabus.view.adpater.CharterViewAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 包车主页面
 */
public class CharterFragment extends BaseMvpFragment<ICharterFragmentView, CharterFragmentPresenter> implements ICharterFragmentView, OnGetRoutePlanResultListener {

    @Bind(R.id.charter_travel_single)
    TextView charterTravelSingle;
    @Bind(R.id.charter_travel_multi)
    TextView charterTravelMulti;
    @Bind(R.id.chartered_bus_seat)
    TextView charteredBusSeat;
    @Bind(R.id.charter_bus_size_subtract)
    TextView charterBusSizeSubtract;
    @Bind(R.id.charter_bus_size_show)
    TextView charterBusSizeShow;
    @Bind(R.id.charter_bus_size_add)
    TextView charterBusSizeAdd;
    @Bind(R.id.charter_multi_set_time)
    TextView charterMultiSetTime;
    @Bind(R.id.charter_multi_set_time_layout)
    ConstraintLayout charterMultiSetTimeLayout;
    @Bind(R.id.charter_recycler)
    RecyclerView charterRecycler;
    @Bind(R.id.chartered_remark)
    EditText charteredRemark;
    @Bind(R.id.charter_notice)
    TextView charterNotice;
    @Bind(R.id.charter_preview)
    Button charterPreview;
    @Bind(R.id.charter_bus_seat_title)
    TextView charterBusSeatTitle;
    @Bind(R.id.charter_travel_title)
    TextView charterTravelTitle;

    /**
     * Last place handed to or returned from the map picker; set to null so the picker opens with
     * nothing preset.
     */
    private MapPosition mapPosition;// 选择出发地/目的地
    private CharterViewAdapter mCharterViewAdapter;
    private List<CharterTravelBean> mCharterTravels = new ArrayList<>();// 出行数据
    /**
     * One bean per day of the multi-day range; after a range is applied its size equals
     * multiDayEnd - multiDayStart + 1.
     */
    private List<CharterTravelBean> mMultiCharterTravels = new ArrayList<>();
    /**
     * The same bean object is kept across mode switches and cleared in place, so its data survives
     * switching to multi-day and back.
     */
    private CharterTravelBean mSingCharterTravelBean = new CharterTravelBean();
    private BusSeatBean mBusSeatBean;
    /**
     * Vehicle count, kept between 1 and 99 by the add and subtract buttons.
     */
    private int busSize = 1;
    /**
     * Both are indices into mMultiDays, not day counts; day i of the trip falls on
     * mMultiDays.get(multiDayStart + i).
     */
    private int multiDayStart;// 多天包车的开始天数
    private int multiDayEnd;// 多天包车的结束天数
    private RoutePlanSearch mSearch = null;
    private List<BusSeatBean> mBusSeatBeans = new ArrayList<>();// 车型数据
    /**
     * Refilled from ShowUtil.get30Days on creation, on resume and when the range picker opens, so
     * the indices stored in the fields above refer to the most recent list.
     */
    private ArrayList<String> mMultiDays = new ArrayList<>();// 可选日期集合
    private Disposable mDisposable;
    /**
     * Which trip, and which pass point within it, the next picker result applies to; set by
     * adapter callbacks before each picker launch.
     */
    private int mTravelBeanPosition;// 行程下标
    private int mTravelBeanPassPosition;// 途经地下标
    /**
     * Reused for every search; it is cleared and rebuilt only when the trip has at least one pass
     * point.
     */
    private List<PlanNode> passNodes = new ArrayList<>();// 路线规划的途经点
    private CharterPreviewBean mCharterPreviewBean = new CharterPreviewBean();// 最终返回的Bean
    /**
     * Set to true when a driving search starts and back to false when a non-null result arrives.
     */
    private boolean calculateDistance;// 是否正在计算距离（发起路线规划时开启 回调时关闭）

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_charter;
    }

    @Override
    protected void initViews(View view) {
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Releases the route search and the event subscription created in initView, then unbinds the
     * views, which nulls every bound field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSearch.destroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected CharterFragmentPresenter createPresenter() {
        return new CharterFragmentPresenter(this);
    }

    private void initView() {
        // The single-trip bean goes in first, so the shared list is never empty at start and the
        // screen opens in type 1 mode.
        mCharterTravels.add(mSingCharterTravelBean);
        mCharterPreviewBean.setType(1);//默认仅提供接送服务
        charterTravelTitle.setText("仅提供接送服务");
        // Seeds the multi-day list with one empty day before the adapter exists, so switching to
        // multi-day always has at least one row.
        initMultiDateSet();

        // The preview bean and the adapter get the same list object, so later clear/addAll calls
        // on mCharterTravels reach both, as long as notifyDataSetChanged follows.
        mCharterPreviewBean.setOrderTravels(mCharterTravels);
        mCharterViewAdapter = new CharterViewAdapter(mCharterPreviewBean, mCharterTravels);
        mCharterViewAdapter.setOnItemClickListener(new CharterViewAdapter.OnItemClickListener() {
            @Override
            public void onStartClick(View view, int trvPosition) {
                charteredRemark.clearFocus();
                // The index has to be stored before launching, because onActivityResult receives
                // only the request code and the picker's result.
                mTravelBeanPosition = trvPosition;
                initStartMapPosition();
                Intent intent = new Intent(getContext(), MarkerSingleActivity.class);
                intent.putExtra("startMapPosition", mapPosition);
                // Only the first trip gets the PositionType extra; the other days open the picker
                // without it.
                if(trvPosition==0){
                    intent.putExtra("PositionType", "start");
                }
                // Request code 3 makes onActivityResult write the start address, coordinates and
                // city.
                startActivityForResult(intent, 3);
            }

            @Override
            public void onEndClick(View view, int trvPosition) {
                charteredRemark.clearFocus();
                mTravelBeanPosition = trvPosition;
                initEndMapPosition();
                // Request code 4 writes the end address and coordinates.
                setLocation(4);
            }

            @Override
            public void onStartTimeClick(View view, int trvPosition, String endTime) {
                charteredRemark.clearFocus();
                mTravelBeanPosition = trvPosition;
                Intent intent = new Intent(getContext(), ThreeListSelectDialogActivity.class);
                intent.putExtra("title", "选择出发时间");
                // In multi-day mode the date is fixed by the day's place in the range, so only
                // hour and minute lists are sent and index 8 of the hour list is preselected; the
                // current-time check is requested only for day one when the range starts at the
                // first listed day.
                if (mCharterPreviewBean.getType() == 3) {
                    intent.putStringArrayListExtra("listData1", ShowUtil.getHours());
                    intent.putStringArrayListExtra("listData2", ShowUtil.getMins());
                    intent.putExtra("selectData1", 8);
                    intent.putExtra("compareCurrentTime", trvPosition == 0 && multiDayStart == 0);
                    intent.putExtra("compareNotice", "出发时间需大于当前时间24小时");
                } else {
                    intent.putStringArrayListExtra("listData1", mMultiDays);
                    intent.putStringArrayListExtra("listData2", ShowUtil.getHours());
                    intent.putStringArrayListExtra("listData3", ShowUtil.getMins());
                    intent.putExtra("selectTimeType", "START");
                    intent.putExtra("selectData2", 8);
                    if (mCharterPreviewBean.getType() == 2 && !TextUtils.isEmpty(endTime)) {
                        intent.putExtra("compareEndTime", endTime);
                        intent.putExtra("compareNotice", "出发时间应早于返程时间");
                    }
                }
                // Request code 1 writes the start time; the result layout differs by mode, as
                // handled in onActivityResult.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onBackTimeClick(View view, int trvPosition, String startTime) {
                charteredRemark.clearFocus();
                mTravelBeanPosition = trvPosition;
                Intent intent = new Intent(getContext(), ThreeListSelectDialogActivity.class);
                intent.putExtra("title", "选择返程时间");
                // The return-time picker always uses the day/hour/minute layout, and its result
                // (code 2) is always written to the single-trip bean.
                intent.putStringArrayListExtra("listData1", mMultiDays);
                intent.putStringArrayListExtra("listData2", ShowUtil.getHours());
                intent.putStringArrayListExtra("listData3", ShowUtil.getMins());
                intent.putExtra("selectTimeType", "BACK");
                intent.putExtra("selectData2", 8);
                if (!TextUtils.isEmpty(startTime)) {
                    intent.putExtra("compareStartTime", startTime);
                    intent.putExtra("compareNotice", "返程时间应晚于出发时间");
                }
                startActivityForResult(intent, 2);
            }

            // Stores the indices and reruns the route search from the trip's current pass points;
            // the picker is not opened.
            @Override
            public void onPassDelClick(View view, int trvPosition, int passPosition) {
                mTravelBeanPosition = trvPosition;
                mTravelBeanPassPosition = passPosition;
                calculateDistance();
            }


            @Override
            public void onPassItemClick(View view, int trvPosition, int passPosition) {
                charteredRemark.clearFocus();
                mTravelBeanPosition = trvPosition;
                mTravelBeanPassPosition = passPosition;
                initPassMapPosition();
                setLocation(5);
            }

            @Override
            public void onPassAddClick(View view, int trvPosition, int passPosition) {
                charteredRemark.clearFocus();
                mTravelBeanPosition = trvPosition;
                mTravelBeanPassPosition = passPosition;
                // Clearing mapPosition opens the picker blank; when passPosition equals the trip's
                // road count, insertOrUpdatePassNode appends a new road instead of editing one.
                mapPosition = null;
                setLocation(5);
            }
        });
        charterRecycler.setAdapter(mCharterViewAdapter);
        charterRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The search object is created here and reports to this fragment's
        // onGetDrivingRouteResult; onDestroyView destroys it.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // An event of type 16 on the bus resets the whole form through clearData.
        mDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(bean -> {
                    if (bean.getType() == 16) {
                        clearData();//清除所有数据
                    }
                });
        initClickListener();
    }

    /**
     * Each handler below does its work only when isTimeEnabled() returns true.
     */
    private void initClickListener() {
        //车型
        charteredBusSeat.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // The presenter's answer comes back through loadBusSeats, which opens the seat
                    // picker with request code 0.
                    getPresenter().getBusSeats();
                }
            }
        });
        //须知
        charterNotice.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    LicenseNetDialogActivity.actionStart(v.getContext(), "包车须知", "http://www.app-host.example/chartered/notes.do");
                }
            }
        });
        //价格预览
        charterPreview.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                // Pricing also needs a login; checkLogin shows a dialog and returns false when the
                // user is not logged in.
                if (isTimeEnabled() && checkLogin()) {
                    calculatePreviewData();
                }
            }
        });
        //多日包车   设置日期
        charterMultiSetTime.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // The day list is refreshed before launch so that the indices returned with
                    // request code 6 refer to this same list; both columns show the same days and
                    // the picker is asked to compare them.
                    mMultiDays = ShowUtil.get30Days();
                    Intent intent = new Intent(getContext(), ThreeListSelectDialogActivity.class);
                    intent.putExtra("title", "选择用车时间");
                    intent.putStringArrayListExtra("listData1", mMultiDays);
                    intent.putStringArrayListExtra("listData2", mMultiDays);
                    intent.putExtra("selectData1", multiDayStart);
                    intent.putExtra("selectData2", multiDayEnd);
                    intent.putExtra("compareTwoList", true);
                    intent.putExtra("compareNotice", "开始时间不能晚于结束时间");
                    startActivityForResult(intent, 6);
                }
            }
        });
    }

    // 初始化多日包车的日期数据
    private void initMultiDateSet() {
        // Resets the range to indices 0..0, a single day, with one empty day bean, and shows the
        // first listed date as both the start and the end.
        mMultiDays = ShowUtil.get30Days();
        multiDayStart = 0;
        multiDayEnd = 0;
        mMultiCharterTravels.clear();
        mMultiCharterTravels.add(new CharterTravelBean());
        charterMultiSetTime.setText(mMultiDays.get(0) + " 至 " + mMultiDays.get(0));
    }

    /**
     * Fills mapPosition from the current trip's start so the picker opens on it, or sets it to
     * null when no start address is set yet; in multi-day mode mTravelBeanPosition must be a valid
     * day index.
     */
    private void initStartMapPosition() {
        if (mCharterPreviewBean.getType() == 3) {
            if (TextUtils.isEmpty(mMultiCharterTravels.get(mTravelBeanPosition).getStartAddress())) {
                mapPosition = null;
            } else {
                mapPosition = new MapPosition();
                mapPosition.description = mMultiCharterTravels.get(mTravelBeanPosition).getStartAddress();
                mapPosition.cityName = mMultiCharterTravels.get(mTravelBeanPosition).getStartAddressCity();
                mapPosition.latLng = new LatLng(mMultiCharterTravels.get(mTravelBeanPosition).getStartLatitude(),
                        mMultiCharterTravels.get(mTravelBeanPosition).getStartLongitude());
            }
        } else {
            if (TextUtils.isEmpty(mSingCharterTravelBean.getStartAddress())) {
                mapPosition = null;
            } else {
                mapPosition = new MapPosition();
                mapPosition.description = mSingCharterTravelBean.getStartAddress();
                mapPosition.cityName = mSingCharterTravelBean.getStartAddressCity();
                mapPosition.latLng = new LatLng(mSingCharterTravelBean.getStartLatitude(), mSingCharterTravelBean.getStartLongitude());
            }
        }
    }

    /**
     * Same as the start version but for the end place; the city name is not copied.
     */
    private void initEndMapPosition() {
        if (mCharterPreviewBean.getType() == 3) {
            if (TextUtils.isEmpty(mMultiCharterTravels.get(mTravelBeanPosition).getEndAddress())) {
                mapPosition = null;
            } else {
                mapPosition = new MapPosition();
                mapPosition.description = mMultiCharterTravels.get(mTravelBeanPosition).getEndAddress();
                mapPosition.latLng = new LatLng(mMultiCharterTravels.get(mTravelBeanPosition).getEndLatitude(),
                        mMultiCharterTravels.get(mTravelBeanPosition).getEndLongitude());
            }
        } else {
            if (TextUtils.isEmpty(mSingCharterTravelBean.getEndAddress())) {
                mapPosition = null;
            } else {
                mapPosition = new MapPosition();
                mapPosition.description = mSingCharterTravelBean.getEndAddress();
                mapPosition.latLng = new LatLng(mSingCharterTravelBean.getEndLatitude(), mSingCharterTravelBean.getEndLongitude());
            }
        }
    }

    /**
     * Opens the map picker preset with mapPosition; the request code selects the handling in
     * onActivityResult.
     */
    private void setLocation(int requestCode) {
        Intent intent = new Intent(getContext(), MarkerSingleActivity.class);
        intent.putExtra("startMapPosition", mapPosition);
        startActivityForResult(intent, requestCode);
    }

    /**
     * mTravelBeanPassPosition must index an existing road here, because get() is called on the
     * roads list without a size check.
     */
    private void initPassMapPosition() {
        if (mCharterPreviewBean.getType() == 3) {
            if (TextUtils.isEmpty(mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).getAddress())) {
                mapPosition = null;
            } else {
                mapPosition = new MapPosition();
                mapPosition.description = mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).getAddress();
                mapPosition.latLng = new LatLng(mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).getLatitude(),
                        mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).getLongitude());
            }
        } else {
            if (TextUtils.isEmpty(mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).getAddress())) {
                mapPosition = null;
            } else {
                mapPosition = new MapPosition();
                mapPosition.description = mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).getAddress();
                mapPosition.latLng = new LatLng(mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).getLatitude(),
                        mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).getLongitude());
            }
        }
    }
    /**
     * 从其他页面返回时刷新数据
     */
    @Override
    public void onResume() {
        // Refreshes the day list so that dates are recomputed after returning from another screen,
        // and turns the notice and preview clicks back on in case checkLogin had disabled them.
        super.onResume();
        mMultiDays = ShowUtil.get30Days();
        charterNotice.setClickable(true);
        charterPreview.setClickable(true);
    }

    /**
     * 请求出错后开启点击事件
     */
    @Override
    public void requestError(String msg) {
        // A failed request turns the notice and preview clicks back on so the user can try again.
        super.requestError(msg);
        charterNotice.setClickable(true);
        charterPreview.setClickable(true);
    }
    /**
     * 清除所有数据
     */
    private void clearData() {
        // Empties the remark, vehicle count and vehicle type, and resets mMultiDays and the
        // multi-day list through initMultiDateSet.
        charteredRemark.setText("");
        charteredRemark.clearFocus();
        busSize = 1;
        charterBusSizeShow.setText("" + busSize);
        mBusSeatBean = null;
        charteredBusSeat.setText("");

        // The single bean is cleared in place rather than replaced, so any list that still holds
        // it sees the reset.
        mSingCharterTravelBean.clear();
        mCharterTravels.clear();
        initMultiDateSet();
        // The current mode is kept: a multi-day screen shows one fresh day, and any single mode
        // falls back to type 1 because the return time was just cleared.
        if (mCharterPreviewBean.getType() == 3) {
            mCharterTravels.addAll(mMultiCharterTravels);
        } else {
            mCharterPreviewBean.setType(1);
            mCharterTravels.add(mSingCharterTravelBean);
        }
        mCharterPreviewBean.setOrderTravels(mCharterTravels);
        mCharterViewAdapter.backEnable=false;
        mCharterViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null result is ignored entirely, and in that case the pending flag stays set.
        if (drivingRouteResult != null) {
            calculateDistance = false;// 距离计算结束
            if (drivingRouteResult.getRouteLines() != null) {
                // The first route line's distance is divided by 1000 and floored, e.g. 12345 gives
                // 12; in multi-day mode the value goes to whichever day mTravelBeanPosition points
                // to when the callback runs.
                if (mCharterPreviewBean.getType() == 3) {
                    mMultiCharterTravels.get(mTravelBeanPosition).setEstimatedIstance(
                            (int) Math.floor(drivingRouteResult.getRouteLines().get(0).getDistance() / 1000));
                    mCharterViewAdapter.notifyDataSetChanged();
                } else {
                    mSingCharterTravelBean.setEstimatedIstance(
                            (int) Math.floor(drivingRouteResult.getRouteLines().get(0).getDistance() / 1000));
                    // Over 600 only shows a warning here; the value is kept, and judgeNull later
                    // rejects the trip.
                    if (mSingCharterTravelBean.getEstimatedIstance() > 600) {
                        toast("您的出行真是太远了，建议您选择其他的出行方式");
                    }
                }
            } else if (mCharterPreviewBean.getType() == 3) {
                // No route was found, so the distance of the earlier addresses no longer holds.
                mMultiCharterTravels.get(mTravelBeanPosition).setEstimatedIstance(0);
                mCharterViewAdapter.notifyDataSetChanged();
            } else {
                // A distance of 0 makes judgeNull reject the single trip as too short.
                mSingCharterTravelBean.setEstimatedIstance(0);
            }
        }
    }

    /**
     * Only drivingSearch is called in this class, so this and the other non-driving callbacks have
     * nothing to handle.
     */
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

    @Override
    public void loadBusSeats(List<BusSeatBean> data) {
        // Seat names are copied in the same order as mBusSeatBeans, so the index the picker
        // returns with code 0 selects the matching bean; an empty list shows a toast and no
        // picker.
        if (data.size() > 0) {
            ArrayList<String> itemList = new ArrayList<>();
            for (BusSeatBean bean : data) {
                itemList.add(bean.name);
            }
            mBusSeatBeans.clear();
            mBusSeatBeans.addAll(data);
            Intent intent = new Intent(getContext(), ThreeListSelectDialogActivity.class);
            intent.putExtra("title", "选择车型");
            intent.putStringArrayListExtra("listData1", itemList);
            startActivityForResult(intent, 0);
        } else {
            toast("该城市暂未开通包车服务");
        }
    }

    /**
     * Called back by the presenter with the computed price; opens the order preview with the bean
     * that calculatePreviewData filled in.
     */
    @Override
    public void calculatePrice(int price) {
        CharterOrderPreviewActivity.actionStart(getContext(), mCharterPreviewBean, price);
    }

    @OnClick({R.id.charter_travel_single, R.id.charter_travel_multi,
            R.id.charter_bus_size_subtract, R.id.charter_bus_size_add, R.id.chartered_remark})
    public void onViewClicked(View view) {
        // These IDs are wired to this method by the generated view binder, not by the
        // StaticListener handlers.
        switch (view.getId()) {
            case R.id.charter_travel_single://定制单次包车
                initSingleTravel();
                charteredRemark.clearFocus();
                break;
            case R.id.charter_travel_multi://定制多日包车
                initMultiTravel();
                charteredRemark.clearFocus();
                break;
            case R.id.charter_bus_size_subtract://　减少包车数量
                // The count stays between 1 and 99; at a bound a toast is shown, and reaching a
                // bound greys the button that would cross it. For example, subtracting at 2 gives
                // 1 and greys the subtract button.
                if (busSize == 1) {
                    toast("已达到最小使用数量");
                } else {
                    busSize--;
                    charterBusSizeShow.setText("" + busSize);
                    charterBusSizeAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    if (busSize == 1) {
                        charterBusSizeSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
                    }
                }
                break;
            case R.id.charter_bus_size_add://　增加包车数量
                if (busSize == 99) {
                    toast("已达到最大使用数量");
                } else {
                    busSize++;
                    charterBusSizeShow.setText("" + busSize);
                    charterBusSizeSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    if (busSize == 99) {
                        charterBusSizeAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
                    }
                }
                break;
            case R.id.chartered_remark:
                // Focus is requested explicitly because the other handlers clear it from the
                // remark field.
                charteredRemark.requestFocus();
                break;
        }
    }

    /**
     * Restores the single-trip bean as the only entry; the type becomes 2 when a return time is
     * already set, so switching back keeps a round trip.
     */
    private void initSingleTravel() {// 单次包车
        mCharterTravels.clear();
        mCharterTravels.add(mSingCharterTravelBean);
        if (TextUtils.isEmpty(mSingCharterTravelBean.getEndTime())) {
            mCharterPreviewBean.setType(1);
        } else {
            mCharterPreviewBean.setType(2);
        }
        mCharterViewAdapter.notifyDataSetChanged();
        charterTravelTitle.setText("仅提供接送服务");
        charterMultiSetTimeLayout.setVisibility(View.GONE);
        charterTravelSingle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        charterTravelMulti.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        charterTravelSingle.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_btn_green_corner));
        charterTravelMulti.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_btn_cancel));
    }

    /**
     * The multi-day beans replace the shared list's contents, while the single bean stays in its
     * field for switching back.
     */
    private void initMultiTravel() {// 多日包车
        mCharterPreviewBean.setType(3);
        mCharterTravels.clear();
        mCharterTravels.addAll(mMultiCharterTravels);
        mCharterViewAdapter.notifyDataSetChanged();
        charterTravelTitle.setText("车辆随时等待使用");
        charterMultiSetTimeLayout.setVisibility(View.VISIBLE);
        charterTravelSingle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        charterTravelMulti.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        charterTravelMulti.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_btn_green_corner));
        charterTravelSingle.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_btn_cancel));
    }

    private boolean checkLogin() {
        // A nonzero stored login value counts as logged in; otherwise the preview button is made
        // unclickable until one of the dialog buttons is pressed or onResume runs.
        if ((int) SpUtils.get("login", 0) != 0) {
            return true;
        } else {//未登录
            charterPreview.setClickable(false);
            DialogHelper.showCusDialog(getContext(), "提示", "此功能需要登录后才能提交\n是否登录？", true, new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    LoginActivity.actionStart(getContext());
                    dialog.dismiss();
                    charterPreview.setClickable(true);
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    dialog.dismiss();
                    charterPreview.setClickable(true);
                }
            });
            return false;
        }
    }

    private void calculatePreviewData() {//点击  下一步的时候
        // Nothing is sent unless every check in judgeNull passes.
        if (!judgeNull()) {
            return;
        }
        // 设置下标标识
        for (CharterTravelBean travelBean : mCharterTravels) {
            if (travelBean.getRoads().size() != 0) {
                for (int i = 0; i < travelBean.getRoads().size(); i++) {
                    travelBean.getRoads().get(i).setSort(i);
                }
            }
        }
        // mBusSeatBean is non-null here because judgeNull returned false without it.
        mCharterPreviewBean.setCarType("" + mBusSeatBean.value);
        mCharterPreviewBean.setContacts(SpUtils.getPassenger().phone);
        mCharterPreviewBean.setMobile(SpUtils.getPassenger().phone);
        mCharterPreviewBean.setCustomerId(SpUtils.getPassenger().uId);
        mCharterPreviewBean.setSource(3);
        // The area code falls back to 340100 when no city id is stored, the same default judgeNull
        // compares against.
        mCharterPreviewBean.setAreaCode((int) SpUtils.get("cityId", 340100));
        mCharterPreviewBean.setCarTypeName(mBusSeatBean.name);
        mCharterPreviewBean.setCarUsingNumber(busSize);
        mCharterPreviewBean.setRemark(charteredRemark.getText().toString());
        mCharterPreviewBean.setPriceId(mBusSeatBean.priceId);
        mCharterPreviewBean.setOrderTravels(mCharterTravels);
        // The price comes back through calculatePrice, and a failed request comes back through
        // requestError.
        getPresenter().calculateCharterPrice(mCharterPreviewBean);
    }

    private boolean judgeNull() {// 判断调用接口前的必填项 return true 所有数据都有值
        // Checks run in a fixed order; the first one that fails shows its toast and returns false.
        if (mBusSeatBean == null) {
            toast("请选择车型");
            return false;
        }
        // The seat's area code must equal the stored city id as text, so a seat picked before a
        // city change is rejected.
        if (!mBusSeatBean.areaCode.equals("" + SpUtils.get("cityId", 340100))) {
            toast("当前城市和所选车型不一致");
            return false;
        }
        if (mCharterTravels.size() == 0) {
            toast("请设置用车时间");
            return false;
        }
        // A search still pending means at least one distance may be stale, so pricing waits for
        // the route result.
        if (calculateDistance) {
            toast("正在计算距离,请稍后");
            return false;
        }
        // In multi-day mode each day must have a start time, start and end places, and day one
        // must pass the time and city checks; only the sum of the day distances is checked, e.g.
        // days of 0 and 5 add up to 5 and pass.
        if (mCharterPreviewBean.getType() == 3) {
            int estimatedIstance = 0;//总行驶里程
            for (int dayIndex = 0; dayIndex < mCharterTravels.size(); dayIndex++) {
                if (TextUtils.isEmpty(mCharterTravels.get(dayIndex).getStartTime())) {
                    toast("第" + (dayIndex + 1) + "天出发时间不能为空");
                    return false;
                }
                if (dayIndex == 0 && !ShowUtil.isValidTime(mCharterTravels.get(dayIndex).getStartTime())) {
                    toast("第一天出发时间应在24小时之后");
                    return false;
                }
                if (TextUtils.isEmpty(mCharterTravels.get(dayIndex).getStartAddress())) {
                    toast("第" + (dayIndex + 1) + "天出发地不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(mCharterTravels.get(dayIndex).getEndAddress())) {
                    toast("第" + (dayIndex + 1) + "天目的地不能为空");
                    return false;
                }
                if (dayIndex == 0 && !mCharterTravels.get(dayIndex).getStartAddressCity().equals(SpUtils.get("cityName", "合肥市"))) {
                    toast("第1天出发地不在当前城市");
                    return false;
                }
                estimatedIstance += mCharterTravels.get(dayIndex).getEstimatedIstance();
            }
            if (estimatedIstance < 1) {
                toast("出发地与目的地距离太近了，请重新设置");
                return false;
            }
        } else {
            // In single mode the one trip must have both places in the current city, a valid start
            // time, a return time when the type is 2, and a distance from 1 to 600.
            for (CharterTravelBean travelBean : mCharterTravels) {
                if (TextUtils.isEmpty(travelBean.getStartAddress())) {
                    toast("出发地不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(travelBean.getEndAddress())) {
                    toast("目的地不能为空");
                    return false;
                }
                if (!travelBean.getStartAddressCity().equals(SpUtils.get("cityName", "合肥市"))) {
                    toast("出发地不在当前城市");
                    return false;
                }
                if (TextUtils.isEmpty(travelBean.getStartTime())) {
                    toast("出发时间不能为空");
                    return false;
                }
                if (!ShowUtil.isValidTime(travelBean.getStartTime())) {
                    toast("出发时间应在24小时之后");
                    return false;
                }
                if (mCharterPreviewBean.getType() == 2 && TextUtils.isEmpty(travelBean.getEndTime())) {
                    toast("返程时间不能为空");
                    return false;
                }
                if (travelBean.getEstimatedIstance() > 600) {
                    toast("您的出行真是太远了，建议您选择其他的出行方式");
                    return false;
                }
                if (travelBean.getEstimatedIstance() < 1) {
                    toast("出发地与目的地距离太近了，请重新设置");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data means the picker closed without a choice; every case except 5 checks for it
        // here, and case 5 checks inside insertOrUpdatePassNode.
        switch (requestCode) {
            case 0:// 获取车型
                if (data != null) {
                    // The returned index refers to the list last loaded by loadBusSeats.
                    mBusSeatBean = mBusSeatBeans.get(data.getIntExtra("selectData1", 0));
                    charteredBusSeat.setText(mBusSeatBean.name);
                }
                break;
            case 1:// 选择出发时间
                if (data != null) {
                    if (mCharterPreviewBean.getType() == 3) {//多日包车 日期由所选天数决定
                        // The date comes from the day's place in the range; for example, day index
                        // 1 with multiDayStart 3 takes mMultiDays.get(4), then adds the first two
                        // characters of the chosen hour and minute labels and ":00".
                        mMultiCharterTravels.get(mTravelBeanPosition).setStartTime(mMultiDays.get(multiDayStart + mTravelBeanPosition) + " "
                                + ShowUtil.getHours().get(data.getIntExtra("selectData1", 0)).substring(0, 2) + ":"
                                + ShowUtil.getMins().get(data.getIntExtra("selectData2", 0)).substring(0, 2) + ":00");
                    } else {
                        // In single mode the three returned indices select day, hour and minute in
                        // that order.
                        mSingCharterTravelBean.setStartTime(mMultiDays.get(data.getIntExtra("selectData1", 0)) + " "
                                + ShowUtil.getHours().get(data.getIntExtra("selectData2", 0)).substring(0, 2) + ":"
                                + ShowUtil.getMins().get(data.getIntExtra("selectData3", 0)).substring(0, 2) + ":00");
                    }
                    mCharterViewAdapter.notifyDataSetChanged();
                }
                break;
            case 2:// 选择返程时间
                if (data != null) {
                    // The return time is always written to the single-trip bean, because only
                    // single mode opens this picker.
                    mSingCharterTravelBean.setEndTime(mMultiDays.get(data.getIntExtra("selectData1", 0)) + " "
                            + ShowUtil.getHours().get(data.getIntExtra("selectData2", 0)).substring(0, 2) + ":"
                            + ShowUtil.getMins().get(data.getIntExtra("selectData3", 0)).substring(0, 2) + ":00");
                    mCharterViewAdapter.notifyDataSetChanged();
                }
                break;
            case 3:// 设置出发地
                if (data != null) {
                    // Every kind of place comes back under the same extra key that was used to
                    // preset the picker.
                    mapPosition = data.getParcelableExtra("startMapPosition");
                    if (mCharterPreviewBean.getType() == 3) {
                        mMultiCharterTravels.get(mTravelBeanPosition).setStartAddress(mapPosition.description);
                        mMultiCharterTravels.get(mTravelBeanPosition).setStartLatitude(mapPosition.latLng.latitude);
                        mMultiCharterTravels.get(mTravelBeanPosition).setStartLongitude(mapPosition.latLng.longitude);
                        mMultiCharterTravels.get(mTravelBeanPosition).setStartAddressCity(mapPosition.cityName);
                    } else {
                        mSingCharterTravelBean.setStartAddress(mapPosition.description);
                        mSingCharterTravelBean.setStartLatitude(mapPosition.latLng.latitude);
                        mSingCharterTravelBean.setStartLongitude(mapPosition.latLng.longitude);
                        mSingCharterTravelBean.setStartAddressCity(mapPosition.cityName);
                    }
                    mCharterViewAdapter.notifyDataSetChanged();
                    // Changing either end of a trip reruns the route search so that its distance
                    // matches the new places.
                    calculateDistance();
                }
                break;
            case 4:// 设置目的地
                if (data != null) {
                    mapPosition = data.getParcelableExtra("startMapPosition");
                    if (mCharterPreviewBean.getType() == 3) {
                        mMultiCharterTravels.get(mTravelBeanPosition).setEndAddress(mapPosition.description);
                        mMultiCharterTravels.get(mTravelBeanPosition).setEndLatitude(mapPosition.latLng.latitude);
                        mMultiCharterTravels.get(mTravelBeanPosition).setEndLongitude(mapPosition.latLng.longitude);
                    } else {
                        mSingCharterTravelBean.setEndAddress(mapPosition.description);
                        mSingCharterTravelBean.setEndLatitude(mapPosition.latLng.latitude);
                        mSingCharterTravelBean.setEndLongitude(mapPosition.latLng.longitude);
                    }
                    mCharterViewAdapter.notifyDataSetChanged();
                    calculateDistance();
                }
                break;
            case 5:// 插入或更改途经地
                insertOrUpdatePassNode(data);
                break;
            case 6:// 用户选择多日包车的日期范围
                if (data != null) {
                    // Number of days in the chosen range, e.g. indices 2..4 give 3; reduceDays is
                    // the current bean count minus that, so 1 bean against 3 days gives -2 and two
                    // empty beans are appended.
                    int changeDays = data.getIntExtra("selectData2", 0) - data.getIntExtra("selectData1", 0) + 1;// 修改后的天数
                    int reduceDays = mMultiCharterTravels.size() - changeDays;
                    if (reduceDays < 0) {// 要增加天数
                        for (int i = 0; i < -reduceDays; i++) {
                            mMultiCharterTravels.add(new CharterTravelBean());
                        }
                        updateMultiTravelByDays(data);
                    } else if (reduceDays > 0) {// 要减少天数
                        // Shrinking shows a confirmation dialog first; the list and the range
                        // change only from inside the dialog callback, so until then they stay as
                        // before.
                        DialogHelper.showCusDialog(getContext(), getContext().getString(R.string.notice), "用车时间减少\n将删除多余的天数数据！", "继续操作", "取消操作", new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                                // Beans are removed from the end, so the earlier days keep their
                                // data.
                                for (int i = 0; i < reduceDays; i++) {
                                    mMultiCharterTravels.remove(mMultiCharterTravels.size() - 1);
                                }
                                updateMultiTravelByDays(data);
                            }
                        });
                    } else {//没减少 直接改变
                        updateMultiTravelByDays(data);
                    }
                }
                break;
        }
    }

    private void updateMultiTravelByDays(Intent data) {
        // Stores the new range, then moves every filled start time onto its new date while keeping
        // the time: characters 11 to 18 are the time part when the date prefix is ten characters
        // followed by a space.
        multiDayStart = data.getIntExtra("selectData1", 0);
        multiDayEnd = data.getIntExtra("selectData2", 0);
        charterMultiSetTime.setText(mMultiDays.get(multiDayStart) + " 至 " + mMultiDays.get(multiDayEnd));
        for (int i = 0; i < mMultiCharterTravels.size(); i++) {
            if (!TextUtils.isEmpty(mMultiCharterTravels.get(i).getStartTime())) {
                mMultiCharterTravels.get(i).setStartTime(mMultiDays.get(multiDayStart + i) + " "
                        + mMultiCharterTravels.get(i).getStartTime().substring(11, 19));
            }
        }
        // mCharterTravels is a separate list from mMultiCharterTravels, so it must be refilled for
        // the adapter and the preview bean to see day beans that were added or removed.
        mCharterTravels.clear();
        mCharterTravels.addAll(mMultiCharterTravels);
        mCharterViewAdapter.notifyDataSetChanged();
    }

    private void calculateDistance() {
        // Does nothing until the current trip has both a start and an end address, so the pending
        // flag is untouched in that case.
        if (mCharterPreviewBean.getType() == 3) {//多日包车
            if (TextUtils.isEmpty(mMultiCharterTravels.get(mTravelBeanPosition).getStartAddress()) ||
                    TextUtils.isEmpty(mMultiCharterTravels.get(mTravelBeanPosition).getEndAddress())) {
            } else {
                calculateDistance = true;
                PlanNode startNode = PlanNode.withLocation(new LatLng(mMultiCharterTravels.get(mTravelBeanPosition).getStartLatitude(),
                        mMultiCharterTravels.get(mTravelBeanPosition).getStartLongitude()));
                PlanNode endNode = PlanNode.withLocation(new LatLng(mMultiCharterTravels.get(mTravelBeanPosition).getEndLatitude(),
                        mMultiCharterTravels.get(mTravelBeanPosition).getEndLongitude()));
                // Pass points with an empty address are skipped; the search then runs from start
                // through the remaining points to end, and its result arrives later in
                // onGetDrivingRouteResult.
                if (mMultiCharterTravels.get(mTravelBeanPosition).getRoads().size() > 0) {
                    passNodes.clear();
                    for (int i = 0; i < mMultiCharterTravels.get(mTravelBeanPosition).getRoads().size(); i++) {
                        if (!TextUtils.isEmpty(mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(i).getAddress())) {
                            passNodes.add(i, PlanNode.withLocation(new LatLng(mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(i).getLatitude(),
                                    mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(i).getLongitude())));
                        }
                    }
                    mSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).passBy(passNodes).to(endNode));
                } else {
                    mSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
                }
            }
        } else {//单次包车
            // The single-trip branch mirrors the multi-day branch but always uses
            // mSingCharterTravelBean.
            if (TextUtils.isEmpty(mSingCharterTravelBean.getStartAddress()) ||
                    TextUtils.isEmpty(mSingCharterTravelBean.getEndAddress())) {
            } else {
                calculateDistance = true;
                PlanNode startNode = PlanNode.withLocation(new LatLng(mSingCharterTravelBean.getStartLatitude(),
                        mSingCharterTravelBean.getStartLongitude()));
                PlanNode endNode = PlanNode.withLocation(new LatLng(mSingCharterTravelBean.getEndLatitude(),
                        mSingCharterTravelBean.getEndLongitude()));
                if (mSingCharterTravelBean.getRoads().size() > 0) {
                    passNodes.clear();
                    for (int i = 0; i < mSingCharterTravelBean.getRoads().size(); i++) {
                        if (!TextUtils.isEmpty(mSingCharterTravelBean.getRoads().get(i).getAddress())) {
                            passNodes.add(i, PlanNode.withLocation(new LatLng(mSingCharterTravelBean.getRoads().get(i).getLatitude(),
                                    mSingCharterTravelBean.getRoads().get(i).getLongitude())));
                        }
                    }
                    mSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).passBy(passNodes).to(endNode));
                } else {
                    mSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
                }
            }
        }
    }

    /**
     * Appends an empty road when the trip has no roads or when the pass index equals the road
     * count (e.g. 2 roads and index 2 gives a third), then writes the chosen place into that slot.
     */
    private void insertOrUpdatePassNode(Intent data) {
        if (data != null) {
            mapPosition = data.getParcelableExtra("startMapPosition");
            if (mCharterPreviewBean.getType() == 3) {//多日包车
                if (mMultiCharterTravels.get(mTravelBeanPosition).getRoads().size() == 0 ||
                        mMultiCharterTravels.get(mTravelBeanPosition).getRoads().size() == mTravelBeanPassPosition) {
                    mMultiCharterTravels.get(mTravelBeanPosition).getRoads().add(new CharterTravelBean.TravelRoadBean());
                }
                // The road is rewritten and the route searched again only when the address is
                // empty or different, so picking the same place again starts no search.
                if (TextUtils.isEmpty(mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).getAddress())
                        || !mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).getAddress().equals(mapPosition.description)) {
                    mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).setAddress(mapPosition.description);
                    mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).setLatitude(mapPosition.latLng.latitude);
                    mMultiCharterTravels.get(mTravelBeanPosition).getRoads().get(mTravelBeanPassPosition).setLongitude(mapPosition.latLng.longitude);
                    mCharterViewAdapter.notifyDataSetChanged();
                    calculateDistance();
                }
            } else {
                if (mSingCharterTravelBean.getRoads().size() == 0 ||
                        mSingCharterTravelBean.getRoads().size() == mTravelBeanPassPosition) {
                    mSingCharterTravelBean.getRoads().add(new CharterTravelBean.TravelRoadBean());
                }
                if (TextUtils.isEmpty(mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).getAddress())
                        || !mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).getAddress().equals(mapPosition.description)) {
                    mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).setAddress(mapPosition.description);
                    mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).setLatitude(mapPosition.latLng.latitude);
                    mSingCharterTravelBean.getRoads().get(mTravelBeanPassPosition).setLongitude(mapPosition.latLng.longitude);
                    mCharterViewAdapter.notifyDataSetChanged();
                    calculateDistance();
                }
            }
        }
    }
}
