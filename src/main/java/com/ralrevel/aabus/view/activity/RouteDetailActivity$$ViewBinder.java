/*
 * Binds the thirteen annotated view fields of a RouteDetailActivity to views found in its layout,
 * and clears them again. bind looks up each view by id, casts it to the field's type and stores it
 * on the target. Four of those views also get a click listener that forwards to
 * target.onViewClicked. unbind undoes only the field assignments; the click listeners set on the
 * views are left in place.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ralrevel.aabus.R;

public class RouteDetailActivity$$ViewBinder<T extends RouteDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so binding fails if any of these ids is absent from the
   * view hierarchy reached through source. The quoted description names the field, and the click
   * method where there is one, for that failure message. The local view variable is reused for
   * each id, so each listener below is attached to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.route_detail_map, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.route_detail_map, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.route_detail_start, "field 'routeDetailStart'");
    target.routeDetailStart = (TextView) finder.castView(view, R.id.route_detail_start, "field 'routeDetailStart'");
    view = (View) finder.findRequiredView(source, R.id.route_detail_slc, "field 'routeDetailSlc'");
    target.routeDetailSlc = (TextView) finder.castView(view, R.id.route_detail_slc, "field 'routeDetailSlc'");
    view = (View) finder.findRequiredView(source, R.id.route_detail_end, "field 'routeDetailEnd'");
    target.routeDetailEnd = (TextView) finder.castView(view, R.id.route_detail_end, "field 'routeDetailEnd'");
    view = (View) finder.findRequiredView(source, R.id.route_detail_time, "field 'routeDetailTime'");
    target.routeDetailTime = (TextView) finder.castView(view, R.id.route_detail_time, "field 'routeDetailTime'");
    view = (View) finder.findRequiredView(source, R.id.route_detail_zds_recycler, "field 'routeDetailZdsRecycler'");
    target.routeDetailZdsRecycler = (RecyclerView) finder.castView(view, R.id.route_detail_zds_recycler, "field 'routeDetailZdsRecycler'");
    view = (View) finder.findRequiredView(source, R.id.route_detail_zds_layout, "field 'routeDetailZdsLayout'");
    target.routeDetailZdsLayout = (LinearLayout) finder.castView(view, R.id.route_detail_zds_layout, "field 'routeDetailZdsLayout'");
    // This id carries both a field and a click method, which is why its description mentions
    // onViewClicked while the castView description names only the field.
    view = (View) finder.findRequiredView(source, R.id.route_detail_floating, "field 'routeDetailFloating' and method 'onViewClicked'");
    target.routeDetailFloating = (ImageView) finder.castView(view, R.id.route_detail_floating, "field 'routeDetailFloating'");
    // The debouncing listener drops rapid repeated clicks before forwarding. All four click-bound
    // views route to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.route_detail_bcs_recycler, "field 'routeDetailBcsRecycler'");
    target.routeDetailBcsRecycler = (RecyclerView) finder.castView(view, R.id.route_detail_bcs_recycler, "field 'routeDetailBcsRecycler'");
    view = (View) finder.findRequiredView(source, R.id.route_detail_pull_down, "field 'routeDetailPullDown' and method 'onViewClicked'");
    target.routeDetailPullDown = (ImageView) finder.castView(view, R.id.route_detail_pull_down, "field 'routeDetailPullDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.route_detail_buy_ticket, "field 'routeDetailBuyTicket' and method 'onViewClicked'");
    target.routeDetailBuyTicket = (TextView) finder.castView(view, R.id.route_detail_buy_ticket, "field 'routeDetailBuyTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.route_detail_divide_line, "field 'routeDetailDivideLine'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.routeDetailDivideLine = view;
    view = (View) finder.findRequiredView(source, R.id.route_detail_buy_month_ticket, "field 'routeDetailBuyMonthTicket' and method 'onViewClicked'");
    target.routeDetailBuyMonthTicket = (TextView) finder.castView(view, R.id.route_detail_buy_month_ticket, "field 'routeDetailBuyMonthTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.routeDetailStart = null;
    target.routeDetailSlc = null;
    target.routeDetailEnd = null;
    target.routeDetailTime = null;
    target.routeDetailZdsRecycler = null;
    target.routeDetailZdsLayout = null;
    target.routeDetailFloating = null;
    target.routeDetailBcsRecycler = null;
    target.routeDetailPullDown = null;
    target.routeDetailBuyTicket = null;
    target.routeDetailDivideLine = null;
    target.routeDetailBuyMonthTicket = null;
  }
}
