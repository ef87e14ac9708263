/*
 * Wires the activity's three header text views and three wheel views to their layout ids, and
 * routes taps on both the cancel and confirm headers into the activity's one onViewClicked
 * handler, which tells them apart by view id. unbind clears the same six fields afterwards.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;
import com.wx.wheelview.widget.WheelView;

public class ThreeListSelectDialogActivity$$ViewBinder<T extends ThreeListSelectDialogActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is absent, so a layout
		// missing any of these ids stops binding here.
		view = finder.findRequiredView(source, R.id.bottom_sheet_head_cancel, "field 'bottomSheetHeadCancel' and method 'onViewClicked'");
		target.bottomSheetHeadCancel = finder.castView(view, R.id.bottom_sheet_head_cancel, "field 'bottomSheetHeadCancel'");
		// The debouncing listener drops a second tap that arrives right after the first; the
		// confirm button also has its own one-second gate in the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.bottomSheetHeadTitle = finder.castView(finder.findRequiredView(source, R.id.bottom_sheet_head_title, "field 'bottomSheetHeadTitle'"), R.id.bottom_sheet_head_title, "field 'bottomSheetHeadTitle'");
		view = finder.findRequiredView(source, R.id.bottom_sheet_head_sure, "field 'bottomSheetHeadSure' and method 'onViewClicked'");
		target.bottomSheetHeadSure = finder.castView(view, R.id.bottom_sheet_head_sure, "field 'bottomSheetHeadSure'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.bottomSheetListTwoWheelOne = finder.castView(finder.findRequiredView(source, R.id.bottom_sheet_list_two_wheel_one, "field 'bottomSheetListTwoWheelOne'"), R.id.bottom_sheet_list_two_wheel_one, "field 'bottomSheetListTwoWheelOne'");
		target.bottomSheetListTwoWheelTwo = finder.castView(finder.findRequiredView(source, R.id.bottom_sheet_list_two_wheel_two, "field 'bottomSheetListTwoWheelTwo'"), R.id.bottom_sheet_list_two_wheel_two, "field 'bottomSheetListTwoWheelTwo'");
		target.bottomSheetListTwoWheelThree = finder.castView(finder.findRequiredView(source, R.id.bottom_sheet_list_two_wheel_three, "field 'bottomSheetListTwoWheelThree'"), R.id.bottom_sheet_list_two_wheel_three, "field 'bottomSheetListTwoWheelThree'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the click listeners set in bind stay attached to
		// the views.
		target.bottomSheetHeadCancel = null;
		target.bottomSheetHeadTitle = null;
		target.bottomSheetHeadSure = null;
		target.bottomSheetListTwoWheelOne = null;
		target.bottomSheetListTwoWheelTwo = null;
		target.bottomSheetListTwoWheelThree = null;
	}
}
