/*
 * Binds the ticket list, pull-to-refresh layout and toolbar title of TravelPersonalFragment into
 * its fields by resource id. Unbinding sets those fields back to null, so no views outlive the
 * fragment's view.
 */
package com.ralrevel.aabus.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TravelPersonalFragment$$ViewBinder<T extends TravelPersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_recycler, "field 'baseRecycler'");
    target.baseRecycler = finder.castView(view, R.id.base_recycler, "field 'baseRecycler'");
    view = finder.findRequiredView(source, R.id.base_swipe, "field 'baseSwipe'");
    target.baseSwipe = finder.castView(view, R.id.base_swipe, "field 'baseSwipe'");
    // Required lookups, so a layout missing any of these ids fails binding instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.baseRecycler = null;
    target.baseSwipe = null;
    target.toolbarTitle = null;
  }
}
