/*
 * Connects a search-route row holder to its layout: bind looks up each of the three required view
 * ids inside the source view, casts the result to the holder's field type and stores it, and
 * unbind clears the same three fields so the holder no longer references those views.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class SearchRouteAdapter$ItemHolder$$ViewBinder<T extends com.ralrevel.aabus.view.adpater.SearchRouteAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so the row
   * layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_route_item_rname, "field 'searchRouteItemRName'");
    target.searchRouteItemRName = finder.castView(view, R.id.search_route_item_rname, "field 'searchRouteItemRName'");
    view = finder.findRequiredView(source, R.id.search_route_item_start, "field 'searchRouteItemStart'");
    target.searchRouteItemStart = finder.castView(view, R.id.search_route_item_start, "field 'searchRouteItemStart'");
    view = finder.findRequiredView(source, R.id.search_route_item_end, "field 'searchRouteItemEnd'");
    target.searchRouteItemEnd = finder.castView(view, R.id.search_route_item_end, "field 'searchRouteItemEnd'");
  }

  @Override public void unbind(T target) {
    target.searchRouteItemRName = null;
    target.searchRouteItemStart = null;
    target.searchRouteItemEnd = null;
  }
}
