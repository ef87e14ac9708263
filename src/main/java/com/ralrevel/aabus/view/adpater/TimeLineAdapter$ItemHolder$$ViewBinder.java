/*
 * Connects a timeline row holder to its layout, storing the required icon and text views, cast to
 * ImageView and TextView, into the holder's fields; unbind sets both back to null so the holder
 * drops them.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TimeLineAdapter$ItemHolder$$ViewBinder<T extends com.ralrevel.aabus.view.adpater.TimeLineAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_time_line_img, "field 'itemTimeLineImg'");
    target.itemTimeLineImg = finder.castView(view, R.id.item_time_line_img, "field 'itemTimeLineImg'");
    view = finder.findRequiredView(source, R.id.item_time_line_text, "field 'itemTimeLineText'");
    target.itemTimeLineText = finder.castView(view, R.id.item_time_line_text, "field 'itemTimeLineText'");
  }

  @Override public void unbind(T target) {
    target.itemTimeLineImg = null;
    target.itemTimeLineText = null;
  }
}
