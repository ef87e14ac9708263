/*
 * Binds the two phone text views of a MyInfoActivity and sends clicks on the change-phone row to
 * onViewClicked, passing along the clicked view. The row itself is not stored on any field, so
 * unbind only has the two text fields to clear.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_phone, "field 'infoPhone'");
    target.infoPhone = finder.castView(view, R.id.info_phone, "field 'infoPhone'");
    view = finder.findRequiredView(source, R.id.info_change_phone, "field 'infoChangePhone'");
    target.infoChangePhone = finder.castView(view, R.id.info_change_phone, "field 'infoChangePhone'");
    // This view is only a click target. It gets a listener but no field, which is why unbind
    // leaves it out.
    view = finder.findRequiredView(source, R.id.info_change_phone_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.infoPhone = null;
    target.infoChangePhone = null;
  }
}
