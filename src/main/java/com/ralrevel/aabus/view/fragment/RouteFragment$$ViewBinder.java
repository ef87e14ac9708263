/*
 * Connects the route fragment's three view fields to its layout: bind looks up each required view
 * by id in source and casts it to the field's type, and unbind sets the same fields back to null,
 * which is why the fragment null-checks baseSwipe later.
 */
package com.ralrevel.aabus.view.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class RouteFragment$$ViewBinder<T extends com.ralrevel.aabus.view.fragment.RouteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = (AppBarLayout) finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = (View) finder.findRequiredView(source, R.id.base_recycler, "field 'baseRecycler'");
    target.baseRecycler = (RecyclerView) finder.castView(view, R.id.base_recycler, "field 'baseRecycler'");
    view = (View) finder.findRequiredView(source, R.id.base_swipe, "field 'baseSwipe'");
    target.baseSwipe = (SwipeRefreshLayout) finder.castView(view, R.id.base_swipe, "field 'baseSwipe'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; only the references are cleared, the
   * views themselves are left alone.
   */
  @Override
  public void unbind(T target) {
    target.toolbarLayout = null;
    target.baseRecycler = null;
    target.baseSwipe = null;
  }
}
