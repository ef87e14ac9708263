/*
 * Fills the two fields of the empty-list placeholder, the action button and the message text, by
 * looking each up by id and casting it to the field's type. unbind clears both fields.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralrevel.aabus.R;

public class CharterTravelAdapter$EmptyHolder$$ViewBinder<T extends CharterTravelAdapter.EmptyHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticket_empty_buy, "field 'ticketEmptyBuy'");
    target.ticketEmptyBuy = finder.castView(view, R.id.ticket_empty_buy, "field 'ticketEmptyBuy'");
    view = finder.findRequiredView(source, R.id.ticket_empty_msg, "field 'ticketEmptyMsg'");
    target.ticketEmptyMsg = finder.castView(view, R.id.ticket_empty_msg, "field 'ticketEmptyMsg'");
  }

  /**
   * Nulls both fields so the holder no longer references the placeholder's views.
   */
  @Override public void unbind(T target) {
    target.ticketEmptyBuy = null;
    target.ticketEmptyMsg = null;
  }
}
