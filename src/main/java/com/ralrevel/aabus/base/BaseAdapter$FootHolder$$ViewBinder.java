/*
 * Fills a FootHolder's progress bar and notice text by id from the given source. findRequiredView
 * fails with the field name when either view is absent. unbind sets both fields back to null, so
 * the holder no longer refers to those views.
 */
package com.ralrevel.aabus.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class BaseAdapter$FootHolder$$ViewBinder<T extends BaseAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.foot_progress, "field 'mFootProgressBar'");
    target.mFootProgressBar = finder.castView(view, R.id.foot_progress, "field 'mFootProgressBar'");
    view = finder.findRequiredView(source, R.id.foot_notice, "field 'mFootNotice'");
    target.mFootNotice = finder.castView(view, R.id.foot_notice, "field 'mFootNotice'");
  }

  @Override public void unbind(T target) {
    target.mFootProgressBar = null;
    target.mFootNotice = null;
  }
}
