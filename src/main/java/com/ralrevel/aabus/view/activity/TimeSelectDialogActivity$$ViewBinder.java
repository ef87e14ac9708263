/*
 * Connects a TimeSelectDialogActivity to its layout: it finds the hour wheel, minute wheel and
 * submit button by id, casts each one into the target's field, and sends submit clicks to the
 * target's onViewClicked. unbind clears those fields.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;
import com.wx.wheelview.widget.WheelView;

public class TimeSelectDialogActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.TimeSelectDialogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming this field when the id is absent, so all
        // three views must exist in both layouts the activity can inflate.
        view = (View) finder.findRequiredView(source, R.id.pop_time_hour, "field 'popTimeHour'");
        target.popTimeHour = (WheelView) finder.castView(view, R.id.pop_time_hour, "field 'popTimeHour'");
        view = (View) finder.findRequiredView(source, R.id.pop_time_min, "field 'popTimeMin'");
        target.popTimeMin = (WheelView) finder.castView(view, R.id.pop_time_min, "field 'popTimeMin'");
        view = (View) finder.findRequiredView(source, R.id.pop_time_submit, "field 'popTimeSubmit' and method 'onViewClicked'");
        target.popTimeSubmit = (Button) finder.castView(view, R.id.pop_time_submit, "field 'popTimeSubmit'");
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.popTimeHour = null;
        target.popTimeMin = null;
        target.popTimeSubmit = null;
    }
}
