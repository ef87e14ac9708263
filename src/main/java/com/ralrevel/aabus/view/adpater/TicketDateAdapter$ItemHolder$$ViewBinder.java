/*
 * Connects a ticket-date cell holder to its layout: bind finds the date text, the availability
 * text and the enclosing layout by their required ids and casts each into the holder's field,
 * which must therefore match the view's real type, and unbind sets all three fields back to null.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class TicketDateAdapter$ItemHolder$$ViewBinder<T extends com.ralrevel.aabus.view.adpater.TicketDateAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticket_date_item_date, "field 'ticketDateItemDate'");
    target.ticketDateItemDate = finder.castView(view, R.id.ticket_date_item_date, "field 'ticketDateItemDate'");
    view = finder.findRequiredView(source, R.id.ticket_date_item_valid, "field 'ticketDateItemValid'");
    target.ticketDateItemValid = finder.castView(view, R.id.ticket_date_item_valid, "field 'ticketDateItemValid'");
    view = finder.findRequiredView(source, R.id.ticket_date_item_layout, "field 'ticketDateItemLayout'");
    target.ticketDateItemLayout = finder.castView(view, R.id.ticket_date_item_layout, "field 'ticketDateItemLayout'");
  }

  /**
   * Clearing the fields lets the holder drop its view references once unbound.
   */
  @Override public void unbind(T target) {
    target.ticketDateItemDate = null;
    target.ticketDateItemValid = null;
    target.ticketDateItemLayout = null;
  }
}
