/*
 * Fills a BaseMvpRecyclerActivity's baseRecycler and baseSwipe fields with views found by id in
 * the given source, and sets both fields back to null on unbind.
 */
package com.ralrevel.aabus.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

@SuppressWarnings({"unchecked","UnusedParameters","unused"})
public class BaseMvpRecyclerActivity$$ViewBinder<T extends BaseMvpRecyclerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, so the bound layout must contain both
    // base_recycler and base_swipe.
    target.baseRecycler =
        finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.base_recycler, "field 'baseRecycler'"), R.id.base_recycler, "field 'baseRecycler'");
    target.baseSwipe =
        finder.castView(finder.<SwipeRefreshLayout>findRequiredView(source, R.id.base_swipe, "field 'baseSwipe'"), R.id.base_swipe, "field 'baseSwipe'");
  }

  @Override
  public void unbind(T target) {
    target.baseRecycler = null;
    target.baseSwipe = null;
  }
}
