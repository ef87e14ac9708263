/*
 * Binds the fragment's view fields to views found by id in a given source, and unbinds them by
 * nulling the same fields. bind must run after the layout exists and before the fields are read.
 * The close icon is the one view that also gets a click listener.
 */
package com.ralrevel.aabus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticket_recycler, "field 'ticketRecycler'");
    target.ticketRecycler = finder.castView(view, R.id.ticket_recycler, "field 'ticketRecycler'");
    view = finder.findRequiredView(source, R.id.ticket_tips_layout, "field 'ticketTipsLayout'");
    target.ticketTipsLayout = finder.castView(view, R.id.ticket_tips_layout, "field 'ticketTipsLayout'");
    view = finder.findRequiredView(source, R.id.ticket_tabLayout, "field 'ticketTabLayout'");
    target.ticketTabLayout = finder.castView(view, R.id.ticket_tabLayout, "field 'ticketTabLayout'");
    view = finder.findRequiredView(source, R.id.ticket_tips_close, "field 'ticketTipsClose' and method 'onViewClicked'");
    target.ticketTipsClose = finder.castView(view, R.id.ticket_tips_close, "field 'ticketTipsClose'");
    // The debouncing listener drops rapid repeat taps and forwards the tap to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_recycler, "field 'passRecycler'");
    target.passRecycler = finder.castView(view, R.id.pass_recycler, "field 'passRecycler'");
    view = finder.findRequiredView(source, R.id.pass_notice, "field 'passNotice'");
    target.passNotice = finder.castView(view, R.id.pass_notice, "field 'passNotice'");
  }

  @Override
  public void unbind(T target) {
    target.ticketRecycler = null;
    target.ticketTipsLayout = null;
    target.ticketTabLayout = null;
    target.ticketTipsClose = null;
    target.passRecycler = null;
    target.passNotice = null;
  }
}
