/*
 * Binds fourteen annotated view fields of CharterFragment to views found by ID in the given
 * source, and sends clicks on five of them to the fragment's onViewClicked. bind looks up each
 * view in turn, fails through the finder if a required view is missing, casts it to the field's
 * type and assigns it to the target. unbind nulls the same fields and nothing else. bind has to
 * run before the fragment touches these fields, and the fragment calls ButterKnife.unbind from
 * onDestroyView, after which every field is null again.
 */
package com.ralrevel.aabus.view.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CharterFragment$$ViewBinder<T extends CharterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view variable is reused for every lookup, so the listener set after each cast
   * belongs to the view that was just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.charter_travel_single, "field 'charterTravelSingle' and method 'onViewClicked'");
    target.charterTravelSingle = finder.castView(view, R.id.charter_travel_single, "field 'charterTravelSingle'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, then forwards the clicked view so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_travel_multi, "field 'charterTravelMulti' and method 'onViewClicked'");
    target.charterTravelMulti = finder.castView(view, R.id.charter_travel_multi, "field 'charterTravelMulti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seat text view gets no listener here; the fragment attaches its own in
    // initClickListener.
    view = finder.findRequiredView(source, R.id.chartered_bus_seat, "field 'charteredBusSeat'");
    target.charteredBusSeat = finder.castView(view, R.id.chartered_bus_seat, "field 'charteredBusSeat'");
    view = finder.findRequiredView(source, R.id.charter_bus_size_subtract, "field 'charterBusSizeSubtract' and method 'onViewClicked'");
    target.charterBusSizeSubtract = finder.castView(view, R.id.charter_bus_size_subtract, "field 'charterBusSizeSubtract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_bus_size_show, "field 'charterBusSizeShow'");
    target.charterBusSizeShow = finder.castView(view, R.id.charter_bus_size_show, "field 'charterBusSizeShow'");
    view = finder.findRequiredView(source, R.id.charter_bus_size_add, "field 'charterBusSizeAdd' and method 'onViewClicked'");
    target.charterBusSizeAdd = finder.castView(view, R.id.charter_bus_size_add, "field 'charterBusSizeAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charter_multi_set_time, "field 'charterMultiSetTime'");
    target.charterMultiSetTime = finder.castView(view, R.id.charter_multi_set_time, "field 'charterMultiSetTime'");
    view = finder.findRequiredView(source, R.id.charter_multi_set_time_layout, "field 'charterMultiSetTimeLayout'");
    target.charterMultiSetTimeLayout = finder.castView(view, R.id.charter_multi_set_time_layout, "field 'charterMultiSetTimeLayout'");
    view = finder.findRequiredView(source, R.id.charter_recycler, "field 'charterRecycler'");
    target.charterRecycler = finder.castView(view, R.id.charter_recycler, "field 'charterRecycler'");
    // Clicking the remark field also goes to onViewClicked, where it only requests focus.
    view = finder.findRequiredView(source, R.id.chartered_remark, "field 'charteredRemark' and method 'onViewClicked'");
    target.charteredRemark = finder.castView(view, R.id.chartered_remark, "field 'charteredRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice and preview views are only assigned here; their click handlers are set by the
    // fragment.
    view = finder.findRequiredView(source, R.id.charter_notice, "field 'charterNotice'");
    target.charterNotice = finder.castView(view, R.id.charter_notice, "field 'charterNotice'");
    view = finder.findRequiredView(source, R.id.charter_preview, "field 'charterPreview'");
    target.charterPreview = finder.castView(view, R.id.charter_preview, "field 'charterPreview'");
    view = finder.findRequiredView(source, R.id.charter_bus_seat_title, "field 'charterBusSeatTitle'");
    target.charterBusSeatTitle = finder.castView(view, R.id.charter_bus_seat_title, "field 'charterBusSeatTitle'");
    view = finder.findRequiredView(source, R.id.charter_travel_title, "field 'charterTravelTitle'");
    target.charterTravelTitle = finder.castView(view, R.id.charter_travel_title, "field 'charterTravelTitle'");
  }

  /**
   * Only the field references are cleared; listeners already attached to the views stay on them.
   */
  @Override public void unbind(T target) {
    target.charterTravelSingle = null;
    target.charterTravelMulti = null;
    target.charteredBusSeat = null;
    target.charterBusSizeSubtract = null;
    target.charterBusSizeShow = null;
    target.charterBusSizeAdd = null;
    target.charterMultiSetTime = null;
    target.charterMultiSetTimeLayout = null;
    target.charterRecycler = null;
    target.charteredRemark = null;
    target.charterNotice = null;
    target.charterPreview = null;
    target.charterBusSeatTitle = null;
    target.charterTravelTitle = null;
  }
}
