/*
 * Connects the five views of one BcsAdapter item row to the matching fields of its ItemHolder, and
 * later clears them. For each view, bind looks up the id inside the source view and then casts the
 * result to the field's declared widget type. The quoted field name is the label the ButterKnife
 * finder uses if it reports a view that is missing or of the wrong type. unbind sets the same five
 * fields back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class BcsAdapter$ItemHolder$$ViewBinder<T extends BcsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only per pair: each findRequiredView result is reused by the castView right
   * after it, so the shared local is overwritten five times.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bcs_item_bcSt, "field 'bcsItemBcSt'");
    target.bcsItemBcSt = (TextView) finder.castView(view, R.id.bcs_item_bcSt, "field 'bcsItemBcSt'");
    view = (View) finder.findRequiredView(source, R.id.bcs_item_bcEt, "field 'bcsItemBcEt'");
    target.bcsItemBcEt = (TextView) finder.castView(view, R.id.bcs_item_bcEt, "field 'bcsItemBcEt'");
    view = (View) finder.findRequiredView(source, R.id.bcs_item_bcPrice, "field 'bcsItemBcPrice'");
    target.bcsItemBcPrice = (TextView) finder.castView(view, R.id.bcs_item_bcPrice, "field 'bcsItemBcPrice'");
    view = (View) finder.findRequiredView(source, R.id.bcs_item_bcFare, "field 'bcsItemBcFare'");
    target.bcsItemBcFare = (TextView) finder.castView(view, R.id.bcs_item_bcFare, "field 'bcsItemBcFare'");
    view = (View) finder.findRequiredView(source, R.id.bcs_item_select, "field 'bcsItemSelect'");
    target.bcsItemSelect = (ImageView) finder.castView(view, R.id.bcs_item_select, "field 'bcsItemSelect'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.bcsItemBcSt = null;
    target.bcsItemBcEt = null;
    target.bcsItemBcPrice = null;
    target.bcsItemBcFare = null;
    target.bcsItemSelect = null;
  }
}
