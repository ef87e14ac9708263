/*
 * Builds the home screen: a header with the saved city name, and a tab strip linked to a view
 * pager of three child pages (company shuttle, custom routes, charter). onCreateView binds the
 * views, and onViewCreated fills the pager. onResume and showRouteFragment refresh the page being
 * shown. Tapping the city, or calling judgeCity with a located city, saves the chosen name and id
 * through SpUtils, clears the saved search start and end, and posts EventBean(2) on RxBus. The
 * code assumes the host is MainActivity and reads its cityList each time.
 */
package com.ralrevel.aabus.view.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CityBean;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.DialogHelper;
import com.ralrevel.aabus.utils.RxBus;
import com.ralrevel.aabus.utils.SpUtils;
import com.ralrevel.aabus.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页
 */
public class MainFragment extends Fragment {
    /**
     * Pages in tab order. instantiateItem overwrites entries with the fragments the pager actually
     * attaches, so this list always points at the live instances.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Indexed by pager position, so its order and length must match list.
     */
    private String[] tabTitles = {"企业班车", "定制线路", "包车"};

    @Bind(R.id.main_city)
    TextView routeCity;
    @Bind(R.id.main_tabLayout)
    TabLayout routeTabLayout;
    @Bind(R.id.main_viewpager)
    ViewPager mainViewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The bound fields are null until this call and again after unbind in onDestroyView.
        ButterKnife.bind(this, view);

        return view;
    }

    private MyAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String cityName = (String) SpUtils.get("cityName", "合肥市");
        routeCity.setText(cityName);
        routeTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The list belongs to the fragment instance and outlives its view. This check stops a
        // rebuilt view from adding three more pages.
        if (list.isEmpty()) {
            list.add(new TravelCompanyFragment());
            list.add(new RouteFragment());
            list.add(new CharterFragment());
        }
        // The child fragment manager makes this fragment the owner of the pages.
        adapter = new MyAdapter(getChildFragmentManager());
        mainViewpager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive while the user switches tabs.
        mainViewpager.setOffscreenPageLimit(2);
        // Tab labels come from the adapter's getPageTitle.
        routeTabLayout.setupWithViewPager(mainViewpager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the visible page: position 0 casts to TravelCompanyFragment and position
        // 1 to RouteFragment. The charter page at 2 is not refreshed.
        if (mainViewpager.getCurrentItem() == 0) {
            if (adapter != null) {
                ((TravelCompanyFragment) adapter.getItem(0)).onRefresh();
            }
        } else if (mainViewpager.getCurrentItem() == 1) {
            if (adapter != null) {
                ((RouteFragment) adapter.getItem(1)).onRefresh();
            }
        }
    }

    /**
     * Selects position 1 and refreshes that page.
     */
    public void showRouteFragment() {
        //显示常规线路Fragment
        mainViewpager.setCurrentItem(1);
        if (adapter != null) {
            ((RouteFragment) adapter.getItem(1)).onRefresh();
        }
    }

    public void showChartFragment() {
        //显示包车Fragment
        mainViewpager.setCurrentItem(2);
    }

    @OnClick(R.id.main_city)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_city:
                // With an empty cityList a toast is shown instead of the dialog.
                if (((MainActivity) getActivity()).cityList.size() > 0) {
                    // The header arrow switches to its open icon while the dialog is up, and the
                    // second callback below puts the closed icon back.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_city_triangle_retract);
                    routeCity.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    // Items come from getCityName and the preselection from getCityIndex, both in
                    // cityList order, so `which` indexes cityList directly.
                    DialogHelper.showSingleChoiceDialog(getContext(), getCityIndex(), getCityName(), "城市选择", (dialog, which) -> {
                        routeCity.setText(((MainActivity) getActivity()).cityList.get(which).cName);
                        dialog.dismiss();
                        //保存已定位城市信息，清除之前的搜索记录
                        SpUtils.put("cityName", ((MainActivity) getActivity()).cityList.get(which).cName);
                        SpUtils.put("cityId", ((MainActivity) getActivity()).cityList.get(which).cId);
                        // The saved search endpoints belonged to the previous city, so they are
                        // cleared before subscribers are told of the change.
                        SpUtils.putBean("searchStart", "");
                        SpUtils.putBean("searchEnd", "");
                        RxBus.getInstance().post(new EventBean(2));
                    }, dialog -> {
                        Drawable drawable1 = ContextCompat.getDrawable(getContext(), R.mipmap.ic_city_triangle);
                        routeCity.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                    });
                } else {
                    ((MainActivity) getActivity()).toast("目前只开通合肥市");
                }
                break;
        }
    }

    /**
     * Linear search by exact name. If the saved name is not in the list, it falls back to 0, which
     * preselects the first city.
     */
    private int getCityIndex() {
        String cityName = (String) SpUtils.get("cityName", "合肥市");
        for (int i = 0; i < ((MainActivity) getActivity()).cityList.size(); i++) {
            CityBean bean = ((MainActivity) getActivity()).cityList.get(i);
            if (bean.cName.equals(cityName)) {
                return i;
            }
        }
        return 0;
    }

    private String[] getCityName() {
        List<String> list = new ArrayList<>();
        for (CityBean bean : ((MainActivity) getActivity()).cityList) {
            list.add(bean.cName);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * An empty saved name means no city was ever stored. In that case the located city is stored
     * if it is in the list, or the default otherwise. If a different name is stored and the
     * located city is in the list, the user is asked whether to switch.
     */
    public void judgeCity(String city) {
        //判断是否手动选择城市、是否有弹框
        if (TextUtils.isEmpty((String) SpUtils.get("cityName", ""))) {
            //没有选择城市，定位成功，默认开通线路的当前定位城市为出发org_place，没有开通线路的合肥市为默认出发org_place
            String cName;
            if (!isOpenCity(city)) {
                //此城市未开通线路
                cName = "合肥市";
            } else {
                cName = city;
            }
            SpUtils.put("cityName", cName);
            // Must follow the put above, because getCityIndex reads the saved name back. For
            // example, a located city at index 3 stores entry 3's cId.
            SpUtils.put("cityId", ((MainActivity) getActivity()).cityList.get(getCityIndex()).cId);
            routeCity.setText(cName);
        } else {
            // Nothing happens when the located city equals the saved one or is not in cityList.
            if (!SpUtils.get("cityName", "").equals(city)) {
                //已选择城市不跟定位城市相同，判断定位城市是否已经开通线路
                if (isOpenCity(city)) {
                    //此城市已开通线路，显示对话框显示提示切换此城市
                    String currentCity = city;
                    DialogHelper.showCusDialog(getActivity(), "城市变更", "当前定位城市为 " + city + "\n该城市已开通线路,是否切换?", true, new DialogHelper.OnOkClickListener() {
                        @Override
                        public void onOkClick(DialogInterface dialog) {
                            dialog.dismiss();
                            // Saves the name before the id for the same reason as in the
                            // first-choice branch, since getCityIndex reads the new name.
                            SpUtils.put("cityName", currentCity);
                            SpUtils.put("cityId", ((MainActivity) getActivity()).cityList.get(getCityIndex()).cId);
                            SpUtils.putBean("searchStart", "");
                            SpUtils.putBean("searchEnd", "");
                            routeCity.setText(currentCity);
                            RxBus.getInstance().post(new EventBean(2));
                        }

                        @Override
                        public void onCancelClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Exact match against cName.
     */
    private boolean isOpenCity(String city) {
        for (CityBean bean : ((MainActivity) getActivity()).cityList) {
            if (bean.cName.equals(city)) {
                return true;
            }
        }
        return false;
    }

    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After a restore, FragmentPagerAdapter may reattach an existing fragment instead of
            // calling getItem. Writing it back keeps the casts in onResume and showRouteFragment
            // on the displayed instance.
            list.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs 0 to 2, matching getCount.
            return tabTitles[position];
        }
    }
}
