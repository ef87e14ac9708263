/*
 * Looks up the tab strip and view pager in the travel layout and assigns them to the fragment's
 * fields, failing with the field name if either id is missing.
 */
package com.ralrevel.aabus.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TravelFragment$$ViewBinder<T extends TravelFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.travel_tabLayout, "field 'travelTabLayout'");
        target.travelTabLayout = finder.castView(view, R.id.travel_tabLayout, "field 'travelTabLayout'");
        view = finder.findRequiredView(source, R.id.travel_viewpager, "field 'travelViewpager'");
        target.travelViewpager = finder.castView(view, R.id.travel_viewpager, "field 'travelViewpager'");
    }

    /**
     * TravelFragment.setUserVisibleHint checks the pager for null, which is how it notices that
     * unbind has run.
     */
    @Override public void unbind(T target) {
        target.travelTabLayout = null;
        target.travelViewpager = null;
    }
}
