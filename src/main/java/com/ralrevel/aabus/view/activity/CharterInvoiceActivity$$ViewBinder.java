/*
 * Connects CharterInvoiceActivity's annotated fields to its toolbar, five input fields and submit
 * button, and routes submit taps to onViewClicked. bind looks each view up by resource id in the
 * source, casts it to the field's declared type and assigns it to the target; unbind clears all
 * seven fields. Binding has to happen after the layout is set, because every lookup is required.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class CharterInvoiceActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.CharterInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so each of these
    // ids has to exist in the layout.
    view = finder.findRequiredView(source, R.id.charter_invoice_toolbar, "field 'charterInvoiceToolbar'");
    target.charterInvoiceToolbar = finder.castView(view, R.id.charter_invoice_toolbar, "field 'charterInvoiceToolbar'");
    view = finder.findRequiredView(source, R.id.charter_invoice_company, "field 'charterInvoiceCompany'");
    target.charterInvoiceCompany = finder.castView(view, R.id.charter_invoice_company, "field 'charterInvoiceCompany'");
    view = finder.findRequiredView(source, R.id.charter_invoice_tinNo, "field 'charterInvoiceTinNo'");
    target.charterInvoiceTinNo = finder.castView(view, R.id.charter_invoice_tinNo, "field 'charterInvoiceTinNo'");
    view = finder.findRequiredView(source, R.id.charter_invoice_contact, "field 'charterInvoiceContact'");
    target.charterInvoiceContact = finder.castView(view, R.id.charter_invoice_contact, "field 'charterInvoiceContact'");
    view = finder.findRequiredView(source, R.id.charter_invoice_phone, "field 'charterInvoicePhone'");
    target.charterInvoicePhone = finder.castView(view, R.id.charter_invoice_phone, "field 'charterInvoicePhone'");
    view = finder.findRequiredView(source, R.id.charter_invoice_address, "field 'charterInvoiceAddress'");
    target.charterInvoiceAddress = finder.castView(view, R.id.charter_invoice_address, "field 'charterInvoiceAddress'");
    view = finder.findRequiredView(source, R.id.charter_invoice_submit, "field 'charterInvoiceSubmit' and method 'onViewClicked'");
    target.charterInvoiceSubmit = finder.castView(view, R.id.charter_invoice_submit, "field 'charterInvoiceSubmit'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the target's hold on its views once unbind runs.
    target.charterInvoiceToolbar = null;
    target.charterInvoiceCompany = null;
    target.charterInvoiceTinNo = null;
    target.charterInvoiceContact = null;
    target.charterInvoicePhone = null;
    target.charterInvoiceAddress = null;
    target.charterInvoiceSubmit = null;
  }
}
