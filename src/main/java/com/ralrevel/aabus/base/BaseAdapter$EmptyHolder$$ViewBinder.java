/*
 * Fills an EmptyHolder's notice text and button by id from the given source. findRequiredView
 * fails with the field name when either view is absent. unbind sets both fields back to null, so
 * the holder lets go of those views.
 */
package com.ralrevel.aabus.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class BaseAdapter$EmptyHolder$$ViewBinder<T extends BaseAdapter.EmptyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_notice, "field 'emptyNotice'");
    target.emptyNotice = finder.castView(view, R.id.empty_notice, "field 'emptyNotice'");
    view = finder.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn'");
    target.emptyBtn = finder.castView(view, R.id.empty_btn, "field 'emptyBtn'");
  }

  @Override public void unbind(T target) {
    target.emptyNotice = null;
    target.emptyBtn = null;
  }
}
