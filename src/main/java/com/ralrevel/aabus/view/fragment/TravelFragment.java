/*
 * Hosts three travel tabs in a fixed tab strip backed by a view pager. The child fragments are
 * created once into list and kept across view rebuilds, and a private pager adapter serves them by
 * position with the title at the same index of tabTitles. A passenger whose stored isAuth is 1
 * starts on the second tab. When this fragment becomes visible it passes the hint to the current
 * child, which for the charter tab starts a refresh.
 */
package com.ralrevel.aabus.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class TravelFragment extends Fragment {

    @Bind(R.id.travel_tabLayout)
    TabLayout travelTabLayout;

    @Bind(R.id.travel_viewpager)
    ViewPager travelViewpager;


    /**
     * Order must match tabTitles: index 0 personal, 1 company, 2 charter.
     */
    private List<Fragment> list = new ArrayList<>();
    private String[] tabTitles = {"个人行程", "企业班车", "包车行程"};

    private MyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        travelTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Only filled on the first view creation; the field outlives the view, so a rebuilt view
        // reuses the same three instances.
        if (list.isEmpty()) {
            list.add(new TravelPersonalFragment());
            list.add(new TravelCompanyFragment());
            list.add(new TravelCharterFragment());
        }
        adapter = new MyAdapter(getChildFragmentManager());
        travelViewpager.setAdapter(adapter);
        travelTabLayout.setupWithViewPager(travelViewpager);
        // isAuth 1 opens index 1, the company tab; any other value leaves the pager on index 0.
        if (SPHelper.getPassenger().isAuth == 1) {
            travelViewpager.setCurrentItem(1);
        }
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
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles has three entries, the same count as list, so every position in getCount
            // has a title.
            return tabTitles[position];
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (travelViewpager != null) {
                // Guards the list lookup below against a negative index.
                if (travelViewpager.getCurrentItem() < 0)
                    return;
                if (list.get(travelViewpager.getCurrentItem()) != null)
                    list.get(travelViewpager.getCurrentItem()).setUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
