/*
 * Generated view-binding code that connects MonthTicketActivity's annotated view fields to the
 * views in its inflated layout. ButterKnife calls bind once the layout exists, so the activity can
 * use the fields afterwards, and calls unbind when they should be released. The two methods cover
 * the same eight fields, and any field added to one needs adding to the other.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.view.custom.ScrollingImageView;

public class MonthTicketActivity$$ViewBinder<T extends MonthTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the given field when the id is absent, instead
    // of returning null. castView then checks that the view has the declared type, and the same
    // description appears in that error.
    target.monthTicketMonth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_month, "field 'monthTicketMonth'"), R.id.month_ticket_month, "field 'monthTicketMonth'");
    target.monthTicketRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_recycler, "field 'monthTicketRecycler'"), R.id.month_ticket_recycler, "field 'monthTicketRecycler'");
    target.monthTicketPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_phone, "field 'monthTicketPhone'"), R.id.month_ticket_phone, "field 'monthTicketPhone'");
    target.monthTicketNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_notice, "field 'monthTicketNotice'"), R.id.month_ticket_notice, "field 'monthTicketNotice'");
    target.monthTicketPlate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_plate, "field 'monthTicketPlate'"), R.id.month_ticket_plate, "field 'monthTicketPlate'");
    target.monthTicketCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_code, "field 'monthTicketCode'"), R.id.month_ticket_code, "field 'monthTicketCode'");
    target.monthTicketCodeNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_code_notice, "field 'monthTicketCodeNotice'"), R.id.month_ticket_code_notice, "field 'monthTicketCodeNotice'");
    target.monthTicketScrollImg = (ScrollingImageView) finder.castView((View) finder.findRequiredView(source, R.id.month_ticket_scroll_img, "field 'monthTicketScrollImg'"), R.id.month_ticket_scroll_img, "field 'monthTicketScrollImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views. Any use of a field after
    // this point sees null.
    target.monthTicketMonth = null;
    target.monthTicketRecycler = null;
    target.monthTicketPhone = null;
    target.monthTicketNotice = null;
    target.monthTicketPlate = null;
    target.monthTicketCode = null;
    target.monthTicketCodeNotice = null;
    target.monthTicketScrollImg = null;
  }
}
