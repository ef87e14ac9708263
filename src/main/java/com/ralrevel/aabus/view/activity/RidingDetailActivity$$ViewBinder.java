/*
 * Connects the riding-detail layout's views to the activity's fields and later releases them. bind
 * looks up each required view by id in source through the Finder, casts it to the field's type and
 * stores it on the target. The car-number text and the floating button also get a click listener
 * that calls the target's onViewClicked. unbind sets the same fourteen fields back to null.
 */
package com.ralrevel.aabus.view.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ralrevel.aabus.R;

/**
 * T is bounded by RidingDetailActivity, so every field written here must be visible from this
 * package, which is why the activity's bound fields are package-private.
 */
public class RidingDetailActivity$$ViewBinder<T extends RidingDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored on the target right
        // after it is found.
        View view;
        // findRequiredView fails when the id is absent, and the description string is what it
        // reports, so a layout without any of these ids breaks binding.
        view = finder.findRequiredView(source, R.id.riding_detail_map, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.riding_detail_map, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.riding_detail_bcSt, "field 'ridingDetailBcSt'");
        target.ridingDetailBcSt = finder.castView(view, R.id.riding_detail_bcSt, "field 'ridingDetailBcSt'");
        // This description also names the method, because this view both fills a field and
        // receives the click listener attached below.
        view = finder.findRequiredView(source, R.id.riding_detail_carNo, "field 'ridingDetailCarNo' and method 'onViewClicked'");
        target.ridingDetailCarNo = finder.castView(view, R.id.riding_detail_carNo, "field 'ridingDetailCarNo'");
        // DebouncingOnClickListener filters out rapid repeated taps, so onViewClicked runs once
        // per burst rather than once per touch event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners route to the same method, and the activity tells the views apart
                // by switching on the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.riding_detail_floating, "field 'ridingDetailFloating' and method 'onViewClicked'");
        target.ridingDetailFloating = finder.castView(view, R.id.riding_detail_floating, "field 'ridingDetailFloating'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.riding_detail_zds_recycler, "field 'ridingDetailZdsRecycler'");
        target.ridingDetailZdsRecycler = finder.castView(view, R.id.riding_detail_zds_recycler, "field 'ridingDetailZdsRecycler'");
        view = finder.findRequiredView(source, R.id.riding_detail_date, "field 'ridingDetailDate'");
        target.ridingDetailDate = finder.castView(view, R.id.riding_detail_date, "field 'ridingDetailDate'");
        view = finder.findRequiredView(source, R.id.riding_detail_bcName, "field 'ridingDetailBcName'");
        target.ridingDetailBcName = finder.castView(view, R.id.riding_detail_bcName, "field 'ridingDetailBcName'");
        view = finder.findRequiredView(source, R.id.riding_detail_get_on, "field 'ridingDetailGetOn'");
        target.ridingDetailGetOn = finder.castView(view, R.id.riding_detail_get_on, "field 'ridingDetailGetOn'");
        view = finder.findRequiredView(source, R.id.riding_detail_get_off, "field 'ridingDetailGetOff'");
        target.ridingDetailGetOff = finder.castView(view, R.id.riding_detail_get_off, "field 'ridingDetailGetOff'");
        view = finder.findRequiredView(source, R.id.riding_detail_bcStatus, "field 'ridingDetailBcStatus'");
        target.ridingDetailBcStatus = finder.castView(view, R.id.riding_detail_bcStatus, "field 'ridingDetailBcStatus'");
        view = finder.findRequiredView(source, R.id.riding_detail_constraintLayout, "field 'ridingDetailConstraintLayout'");
        target.ridingDetailConstraintLayout = finder.castView(view, R.id.riding_detail_constraintLayout, "field 'ridingDetailConstraintLayout'");
        // The shadow field is declared as a plain View, so it is assigned directly with no cast.
        view = finder.findRequiredView(source, R.id.riding_detail_shadow, "field 'ridingDetailShadow'");
        target.ridingDetailShadow = view;
        view = finder.findRequiredView(source, R.id.riding_detail_get_on_time, "field 'ridingDetailGetOnTime'");
        target.ridingDetailGetOnTime = finder.castView(view, R.id.riding_detail_get_on_time, "field 'ridingDetailGetOnTime'");
        view = finder.findRequiredView(source, R.id.riding_detail_get_off_time, "field 'ridingDetailGetOffTime'");
        target.ridingDetailGetOffTime = finder.castView(view, R.id.riding_detail_get_off_time, "field 'ridingDetailGetOffTime'");
    }

    /**
     * Only the fields are cleared here; after this call, code in the activity that reads any bound
     * view would find null.
     */
    @Override
    public void unbind(T target) {
        target.mMapView = null;
        target.ridingDetailBcSt = null;
        target.ridingDetailCarNo = null;
        target.ridingDetailFloating = null;
        target.ridingDetailZdsRecycler = null;
        target.ridingDetailDate = null;
        target.ridingDetailBcName = null;
        target.ridingDetailGetOn = null;
        target.ridingDetailGetOff = null;
        target.ridingDetailBcStatus = null;
        target.ridingDetailConstraintLayout = null;
        target.ridingDetailShadow = null;
        target.ridingDetailGetOnTime = null;
        target.ridingDetailGetOffTime = null;
    }
}
