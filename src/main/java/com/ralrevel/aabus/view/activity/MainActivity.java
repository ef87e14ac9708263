/*
 * Hosts three bottom-navigation tabs (MainFragment, TravelPersonalFragment, MyFragment) in
 * container_main, and stores the chosen tab index in SpUtils under "selectNavigationItem". After
 * the first tab is loaded, later switches hide and show fragments rather than replacing them.
 * Startup sets up a Baidu LocationClient and asks the presenter for the city list. Locating begins
 * only once loadCity delivers that list, and the first fix stops the client and hands the city
 * name to mainFragment.judgeCity. RxBus events of types 10, 11 and 14 switch tabs from elsewhere
 * in the app. onDestroy releases the location listener, the client and the RxBus subscription.
 */
package com.ralrevel.aabus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseMvpActivity;
import com.ralrevel.aabus.bean.CityBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.presenter.IMainView;
import com.ralrevel.aabus.presenter.MainPresenter;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.fragment.MainFragment;
import com.ralrevel.aabus.view.fragment.MyFragment;
import com.ralrevel.aabus.view.fragment.TravelPersonalFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity<IMainView, MainPresenter> implements IMainView {
    @Bind(R.id.main_menu)
    BottomNavigationView mainMenu;

    /**
     * Time of the last back press that showed the exit prompt; 0 until the first press, so the
     * first press always prompts.
     */
    private long exitTime;
    private MainFragment mainFragment;
    private TravelPersonalFragment mTravelFragment;
    private MyFragment myFragment;
    /**
     * Fragment currently shown in container_main; switchContent compares against it to skip a
     * redundant switch and hides it when moving to another tab.
     */
    private Fragment currentFragment;
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;
    private Disposable mDisposable;

    /**
     * Replaced wholesale on each loadCity call and emptied in onDestroy.
     */
    public List<CityBean> cityList = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initView();
        initFragment(savedInstanceState);
        //定位sdk配置
        initLoc();
        // Must run after initLoc, because it sets options on the mLocationClient that initLoc
        // creates.
        initLocation();
        //获取开通城市列表
        getPresenter().getCityList();
        // The subscription is kept so onDestroy can dispose it. Type 10 opens the route view, 11
        // opens the chart view (both on tab 0 via mainFragment), and 14 starts MainActivity
        // through actionStart and then selects the third tab. Each branch checks the menu item and
        // calls loadFragment itself, then sets the status bar colour.
        mDisposable = RxBus.getInstance()
                .register(EventBean.class)
                .subscribe(eventBean -> {
                    if (eventBean.getType() == 10) {
                        //跳转路线页
                        mainMenu.getMenu().getItem(0).setChecked(true);
                        loadFragment(0);
                        setStatusBarColor(R.color.colorPrimary);
                        mainFragment.showRouteFragment();
                    } else if (eventBean.getType() == 11) {
                        //跳转图表页
                        mainMenu.getMenu().getItem(0).setChecked(true);
                        loadFragment(0);
                        setStatusBarColor(R.color.colorPrimary);
                        mainFragment.showChartFragment();
                    } else if (eventBean.getType() == 14) {
                        actionStart(this);
                        mainMenu.getMenu().getItem(2).setChecked(true);
                        loadFragment(2);
                        setStatusBarColor(R.color.white);
                    }
                });
    }

    /**
     * Each time the screen comes to the front, a cached "login" value other than 0 makes the
     * presenter check passenger info; with nothing stored the default 0 skips the check.
     */
    @Override
    protected void onResume(){
        super.onResume();
        //获取缓存账号
        if((int)SpUtils.get("login",0)!=0){
            //检查乘车人信息
            getPresenter().checkPassenger();
        }
    }

    /**
     * On a fresh start, tab 0 is placed with replace. On recreation the tab index saved by
     * loadFragment picks the fragment: 0 gives main, 1 gives travel, and any other value gives My.
     * Because onSaveInstanceState drops the saved fragment state, a new instance of that fragment
     * is built and put in with replace.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState == null) {
            if (mainFragment == null) {
                mainFragment = new MainFragment();
            }
            currentFragment = mainFragment;
            transaction.replace(R.id.container_main, currentFragment).commit();

        } else {
            int index = (int) SpUtils.get("selectNavigationItem", 0);
            if (index == 0) {
                if (currentFragment == null && mainFragment == null) {
                    mainFragment = new MainFragment();
                    currentFragment = mainFragment;
                }
                setStatusBarColor(R.color.colorPrimary);
            } else if (index == 1) {
                if (currentFragment == null && mTravelFragment == null) {
                    mTravelFragment = new TravelPersonalFragment();
                    currentFragment = mTravelFragment;
                }
                setStatusBarColor(R.color.colorPrimary);
            } else {
                if (currentFragment == null && myFragment == null) {
                    myFragment = new MyFragment();
                    currentFragment = myFragment;
                }
                setStatusBarColor(R.color.white);
            }
            transaction.replace(R.id.container_main, currentFragment).commit();
        }
    }

    private void initView() {
        // A null tint list draws the menu icons in their own colours instead of tinting them.
        mainMenu.setItemIconTintList(null);

        // The listener runs before the selection changes, so getSelectedItemId still holds the old
        // tab and tapping the current tab reloads nothing. Returning true lets the item become
        // selected, while unknown ids return false. The My tab uses a white status bar and the
        // others use colorPrimary.
        mainMenu.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.main_menu_main:
                    if (mainMenu.getSelectedItemId() != R.id.main_menu_main) {
                        loadFragment(0);
                        setStatusBarColor(R.color.colorPrimary);
                    }
                    return true;

                case R.id.main_menu_travel:
                    if (mainMenu.getSelectedItemId() != R.id.main_menu_travel) {
                        loadFragment(1);
                        setStatusBarColor(R.color.colorPrimary);
                    }
                    return true;

                case R.id.main_menu_mine:
                    if (mainMenu.getSelectedItemId() != R.id.main_menu_mine) {
                        loadFragment(2);
                        setStatusBarColor(R.color.white);
                    }
                    return true;
            }
            return false;
        });
    }


    /**
     * Status bar colour can only be set from API 21 (Lollipop); on older versions this does
     * nothing. color is a resource id, not an ARGB value.
     */
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(color));
        }
    }


    /**
     * SDK初始配置
     */
    private void initLoc() {
        // The client uses the application context and is created once. The listener is also
        // created and registered only once, so calling this again never registers a second
        // listener.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }

        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
            registerLocationListener();
        }
    }

    /**
     * Requests high-accuracy fixes in bd09ll coordinates and asks for address data, which is where
     * the city read in MyBDLocationListener comes from.
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");

        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * The position is saved first so that initFragment can restore the same tab after recreation.
     * Fragments are created on first use; an existing main or My fragment gets onResume called
     * directly to refresh it, and the travel fragment gets setUserVisibleHint(true). Positions
     * other than 0 to 2 are saved but change nothing.
     */
    private void loadFragment(int position) {
        SpUtils.put("selectNavigationItem", position);
        switch (position) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                } else {
                    mainFragment.onResume();
                }
                switchContent(currentFragment, mainFragment);
                break;
            case 1:
                if (mTravelFragment == null) {
                    mTravelFragment = new TravelPersonalFragment();
                }
                mTravelFragment.setUserVisibleHint(true);
                switchContent(currentFragment, mTravelFragment);
                break;
            case 2:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                } else {
                    myFragment.onResume();
                }
                switchContent(currentFragment, myFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the client has not been created yet.
     */
    void registerLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(mBDLocationListener);
        }
    }

    /**
     * Switching to the fragment already shown is a no-op. A fragment not yet added is added after
     * hiding from; for example, the first switch from tab 0 to tab 1 hides mainFragment and adds
     * the travel fragment. Switching back to 0 finds mainFragment added, so it is only shown.
     * commitAllowingStateLoss lets a switch triggered after state is saved, such as by an RxBus
     * event, go through without an exception.
     */
    private void switchContent(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                if (from != null) {
                    transaction.hide(from).add(R.id.container_main, to).commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.container_main, to).commit();
                }
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }


    /**
     * Lets the visible fragment write its own state into the same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        currentFragment.onSaveInstanceState(outState);
    }


    /**
     * Overwrites the support fragment manager's saved entry with null, so recreation restores no
     * old fragments and initFragment builds the current tab's fragment instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("android:support:fragments", null);
    }

    /**
     * Every back press is consumed here and sent to logoutApp; other keys keep their default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logoutApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Double-press to exit. With a prompt at t=10000 ms, a press at 11500 gives a difference of
     * 1500, which is no more than 2000, so the activity finishes. A press at 12500 would prompt
     * again and restart the window. onKillProcess lets the analytics agent save its data before
     * the activity finishes.
     */
    private void logoutApp() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Snackbar.make(mainMenu, getString(R.string.back_message), Snackbar.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            MobclickAgent.onKillProcess(this);
            finish();
        }
    }

    /**
     * Called by the presenter with the open-city list. Location starts only once that list is in
     * place, and a client that is already running is not started again.
     */
    @Override
    public void loadCity(List<CityBean> beanList) {
        cityList.clear();
        cityList.addAll(beanList);
        //开始定位
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    public void requestError(String msg) {
    }

    @Override
    public void success(int type) {
    }

    /**
     * Unregisters the listener and stops a running client. It also disposes the RxBus subscription
     * and nulls it, so no later event reaches this activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cityList.clear();
        unRegisterLocationListener();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    void unRegisterLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
    }

    /**
     * One-shot handler: a null fix is ignored, and the first real fix stops the client. The city
     * name goes to mainFragment only if that fragment has been created.
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }

            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }

            if (mainFragment != null) {
                mainFragment.judgeCity(bdLocation.getCity());
            }
        }
    }
}
