/*
 * Copies the two views of a month-schedule cell into its holder's fields and clears them again.
 * bind looks up each view by id through the finder, which fails when the id is missing, and casts
 * it to the field's type; unbind nulls both fields so the holder no longer holds the views.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class MonthScheduleAdapter$ItemHolder$$ViewBinder<T extends MonthScheduleAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month_ticket_schedule_item_date, "field 'monthTicketScheduleItemDate'");
    target.monthTicketScheduleItemDate = finder.castView(view, R.id.month_ticket_schedule_item_date, "field 'monthTicketScheduleItemDate'");
    view = finder.findRequiredView(source, R.id.month_ticket_schedule_item_img, "field 'monthTicketScheduleItemImg'");
    target.monthTicketScheduleItemImg = finder.castView(view, R.id.month_ticket_schedule_item_img, "field 'monthTicketScheduleItemImg'");
  }

  @Override
  public void unbind(T target) {
    target.monthTicketScheduleItemDate = null;
    target.monthTicketScheduleItemImg = null;
  }
}
