/*
 * Puts the charter fragment's recycler list and swipe-refresh container from the inflated layout
 * into its fields, and clears them on unbind.
 */
package com.ralrevel.aabus.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TravelCharterFragment$$ViewBinder<T extends TravelCharterFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is missing from the layout;
        // castView then gives the view as the field's declared type.
        view = finder.findRequiredView(source, R.id.fragment_travel_charter_recycler, "field 'fragmentTravelCharterRecycler'");
        target.fragmentTravelCharterRecycler = finder.castView(view, R.id.fragment_travel_charter_recycler, "field 'fragmentTravelCharterRecycler'");
        view = finder.findRequiredView(source, R.id.fragment_travel_charter_swipe, "field 'fragmentTravelCharterSwipe'");
        target.fragmentTravelCharterSwipe = finder.castView(view, R.id.fragment_travel_charter_swipe, "field 'fragmentTravelCharterSwipe'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields is what lets the fragment's null checks on the swipe view detect that
        // its views are gone.
        target.fragmentTravelCharterRecycler = null;
        target.fragmentTravelCharterSwipe = null;
    }
}
