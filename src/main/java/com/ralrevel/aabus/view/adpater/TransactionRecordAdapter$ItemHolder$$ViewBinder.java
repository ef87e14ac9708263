/*
 * Binds the seven TextViews of one transaction-record row into the holder's fields by resource id,
 * and clears them again on unbind. bind must run before the holder's fields are read.
 * ButterKnife's findRequiredView throws if an id is absent from the inflated layout, and the
 * quoted field description names the failing field in that error.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TransactionRecordAdapter$ItemHolder$$ViewBinder<T extends TransactionRecordAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast to the field's declared type, so a layout view of the
   * wrong class fails here rather than later when text is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_charge_time_title, "field 'itemChargeTimeTitle'");
    target.itemChargeTimeTitle = finder.castView(view, R.id.item_charge_time_title, "field 'itemChargeTimeTitle'");
    view = finder.findRequiredView(source, R.id.item_charge_type_title, "field 'itemChargeTypeTitle'");
    target.itemChargeTypeTitle = finder.castView(view, R.id.item_charge_type_title, "field 'itemChargeTypeTitle'");
    view = finder.findRequiredView(source, R.id.item_charge_no_title, "field 'itemChargeNoTitle'");
    target.itemChargeNoTitle = finder.castView(view, R.id.item_charge_no_title, "field 'itemChargeNoTitle'");
    view = finder.findRequiredView(source, R.id.item_charge_time, "field 'itemChargeTime'");
    target.itemChargeTime = finder.castView(view, R.id.item_charge_time, "field 'itemChargeTime'");
    view = finder.findRequiredView(source, R.id.item_charge_type, "field 'itemChargeType'");
    target.itemChargeType = finder.castView(view, R.id.item_charge_type, "field 'itemChargeType'");
    view = finder.findRequiredView(source, R.id.item_charge_no, "field 'itemChargeNo'");
    target.itemChargeNo = finder.castView(view, R.id.item_charge_no, "field 'itemChargeNo'");
    view = finder.findRequiredView(source, R.id.item_charge_money, "field 'itemChargeMoney'");
    target.itemChargeMoney = finder.castView(view, R.id.item_charge_money, "field 'itemChargeMoney'");
  }

  /**
   * Drops every view reference so the holder no longer points at the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.itemChargeTimeTitle = null;
    target.itemChargeTypeTitle = null;
    target.itemChargeNoTitle = null;
    target.itemChargeTime = null;
    target.itemChargeType = null;
    target.itemChargeNo = null;
    target.itemChargeMoney = null;
  }
}
