/*
 * Binds the three view fields of a MainFragment to the views with matching ids under the given
 * source and sends clicks on the city view to the fragment's onViewClicked. unbind sets the same
 * three fields back to null, so the fragment stops holding those views once its layout is gone.
 */
package com.ralrevel.aabus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class MainFragment$$ViewBinder<T extends com.ralrevel.aabus.view.fragment.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The city view is kept in a local so it can be both assigned to the field and given the click
    // listener. A view missing from the layout makes findRequiredView fail, and its message uses
    // this description string.
    view = finder.findRequiredView(source, R.id.main_city, "field 'routeCity' and method 'onViewClicked'");
    target.routeCity = finder.castView(view, R.id.main_city, "field 'routeCity'");
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a quick double
    // tap does not open the city dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.routeTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.main_tabLayout, "field 'routeTabLayout'"), R.id.main_tabLayout, "field 'routeTabLayout'");
    target.mainViewpager = finder.castView((View) finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'"), R.id.main_viewpager, "field 'mainViewpager'");
  }

  @Override public void unbind(T target) {
    target.routeCity = null;
    target.routeTabLayout = null;
    target.mainViewpager = null;
  }
}
