/*
 * Binds the company ticket detail screen's views to the target activity's fields and routes clicks
 * on three of them to the target's single onViewClicked handler. Each view is looked up by
 * resource id in the source, then cast to the field's type. bind must run after the layout has
 * been inflated so that every lookup can succeed. unbind clears the same twelve fields so the
 * target stops holding references to the views. The description string passed with each lookup
 * names the field, and the method where there is one, so a failed lookup or cast says which
 * binding broke.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

/**
 * Bound to any subclass of CompanyTicketActivity, because it writes straight into that activity's
 * package-visible view fields.
 */
public class CompanyTicketActivity$$ViewBinder<T extends CompanyTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener must be applied before the
    // next findRequiredView replaces it.
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout, so
    // a binding never leaves a field silently unset.
    view = finder.findRequiredView(source, R.id.company_ticket_toolbar, "field 'companyTicketToolbar'");
    target.companyTicketToolbar = finder.castView(view, R.id.company_ticket_toolbar, "field 'companyTicketToolbar'");
    view = finder.findRequiredView(source, R.id.company_ticket_date, "field 'companyTicketDate'");
    target.companyTicketDate = finder.castView(view, R.id.company_ticket_date, "field 'companyTicketDate'");
    view = finder.findRequiredView(source, R.id.company_ticket_rName, "field 'companyTicketRName'");
    target.companyTicketRName = finder.castView(view, R.id.company_ticket_rName, "field 'companyTicketRName'");
    view = finder.findRequiredView(source, R.id.company_ticket_bcName, "field 'companyTicketBcName'");
    target.companyTicketBcName = finder.castView(view, R.id.company_ticket_bcName, "field 'companyTicketBcName'");
    view = finder.findRequiredView(source, R.id.company_ticket_xlSt, "field 'companyTicketXlSt'");
    target.companyTicketXlSt = finder.castView(view, R.id.company_ticket_xlSt, "field 'companyTicketXlSt'");
    view = finder.findRequiredView(source, R.id.company_ticket_xlEt, "field 'companyTicketXlEt'");
    target.companyTicketXlEt = finder.castView(view, R.id.company_ticket_xlEt, "field 'companyTicketXlEt'");
    view = finder.findRequiredView(source, R.id.company_ticket_tCode, "field 'companyTicketTCode'");
    target.companyTicketTCode = finder.castView(view, R.id.company_ticket_tCode, "field 'companyTicketTCode'");
    view = finder.findRequiredView(source, R.id.company_ticket_show_icon, "field 'companyTicketShowIcon'");
    target.companyTicketShowIcon = finder.castView(view, R.id.company_ticket_show_icon, "field 'companyTicketShowIcon'");
    view = finder.findRequiredView(source, R.id.company_ticket_show_icon_layout, "field 'companyTicketShowIconLayout'");
    target.companyTicketShowIconLayout = finder.castView(view, R.id.company_ticket_show_icon_layout, "field 'companyTicketShowIconLayout'");
    // These descriptions name both the field and onViewClicked because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.company_ticket_change_getOnOff, "field 'companyTicketChangeGetOnOff' and method 'onViewClicked'");
    target.companyTicketChangeGetOnOff = finder.castView(view, R.id.company_ticket_change_getOnOff, "field 'companyTicketChangeGetOnOff'");
    // DebouncingOnClickListener drops a click that arrives before its reset has run, so a fast
    // double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method; the target tells them apart by switching on
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_ticket_cancel_reserve, "field 'companyTicketCancelReserve' and method 'onViewClicked'");
    target.companyTicketCancelReserve = finder.castView(view, R.id.company_ticket_cancel_reserve, "field 'companyTicketCancelReserve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_ticket_cNo, "field 'companyTicketCNo' and method 'onViewClicked'");
    target.companyTicketCNo = finder.castView(view, R.id.company_ticket_cNo, "field 'companyTicketCNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, and nothing else; the listeners stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.companyTicketToolbar = null;
    target.companyTicketDate = null;
    target.companyTicketRName = null;
    target.companyTicketBcName = null;
    target.companyTicketXlSt = null;
    target.companyTicketXlEt = null;
    target.companyTicketTCode = null;
    target.companyTicketShowIcon = null;
    target.companyTicketShowIconLayout = null;
    target.companyTicketChangeGetOnOff = null;
    target.companyTicketCancelReserve = null;
    target.companyTicketCNo = null;
  }
}
