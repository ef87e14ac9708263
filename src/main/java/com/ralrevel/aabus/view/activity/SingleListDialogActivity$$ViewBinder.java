/*
 * Connects the bottom-sheet picker's three header texts and its wheel to the target's fields by
 * id. Clicks on cancel and confirm go through debouncing listeners to onViewClicked, while the
 * title and wheel get no listener. unbind nulls all four fields.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;
import com.wx.wheelview.widget.WheelView;

public class SingleListDialogActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.SingleListDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Reused for every lookup; each listener is attached before the variable is reassigned to the
    // next view.
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_head_cancel, "field 'bottomSheetHeadCancel' and method 'onViewClicked'");
    target.bottomSheetHeadCancel = finder.castView(view, R.id.bottom_sheet_head_cancel, "field 'bottomSheetHeadCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Both header buttons share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_sheet_head_title, "field 'bottomSheetHeadTitle'");
    target.bottomSheetHeadTitle = finder.castView(view, R.id.bottom_sheet_head_title, "field 'bottomSheetHeadTitle'");
    view = finder.findRequiredView(source, R.id.bottom_sheet_head_sure, "field 'bottomSheetHeadSure' and method 'onViewClicked'");
    target.bottomSheetHeadSure = finder.castView(view, R.id.bottom_sheet_head_sure, "field 'bottomSheetHeadSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_sheet_list_single_wheel, "field 'bottomSheetListSingleWheel'");
    target.bottomSheetListSingleWheel = finder.castView(view, R.id.bottom_sheet_list_single_wheel, "field 'bottomSheetListSingleWheel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views; the listeners attached in
    // bind stay on the views.
    target.bottomSheetHeadCancel = null;
    target.bottomSheetHeadTitle = null;
    target.bottomSheetHeadSure = null;
    target.bottomSheetListSingleWheel = null;
  }
}
