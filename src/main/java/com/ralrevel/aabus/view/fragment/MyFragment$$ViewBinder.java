/*
 * Binds the views of MyFragment's layout to its fields and sends their clicks to onViewClicked.
 * bind looks up each view by id in source through the Finder, casts it to the field's type and
 * stores it on target. It adds a DebouncingOnClickListener that forwards to target.onViewClicked
 * for eleven views; myMsgNotice, myAuthLayout, myCompanyAccount and myCompanyAccountLayout get
 * fields only. unbind sets all fifteen fields back to null, so the fragment may touch them only
 * between bind and unbind.
 */
package com.ralrevel.aabus.view.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root to search and target is the fragment that receives the fields; each view is
   * looked up, cast, assigned and, for clickable ones, given a listener, in that order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view so that the same lookup feeds both the field assignment and
    // setOnClickListener.
    View view;
    // A required lookup fails if the id is absent from source; the description names the field and
    // the method so that the error shows which binding broke.
    view = finder.findRequiredView(source, R.id.my_login_status, "field 'myLoginState' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type (TextView here); a layout that
    // uses another widget type for this id makes binding fail.
    target.myLoginState = finder.castView(view, R.id.my_login_status, "field 'myLoginState'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method, which tells them apart by v.getId(); target
        // is final so the anonymous class can capture it.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onViewClicked'");
    target.myOrder = finder.castView(view, R.id.my_order, "field 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_coupon, "field 'myCoupon' and method 'onViewClicked'");
    target.myCoupon = finder.castView(view, R.id.my_coupon, "field 'myCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notice view gets no listener: its taps are not handled by itself, and the fragment only
    // changes its drawables.
    target.myMsgNotice = finder.castView((View) finder.findRequiredView(source, R.id.my_msg_notice, "field 'myMsgNotice'"), R.id.my_msg_notice, "field 'myMsgNotice'");
    view = finder.findRequiredView(source, R.id.my_msg, "field 'myMsg' and method 'onViewClicked'");
    target.myMsg = finder.castView(view, R.id.my_msg, "field 'myMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_charter_orders, "field 'myCharterOrders' and method 'onViewClicked'");
    target.myCharterOrders = finder.castView(view, R.id.my_charter_orders, "field 'myCharterOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_auth_company, "field 'myAuthCompany' and method 'onViewClicked'");
    target.myAuthCompany = finder.castView(view, R.id.my_auth_company, "field 'myAuthCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_auth_status, "field 'myAuthStatus' and method 'onViewClicked'");
    target.myAuthStatus = finder.castView(view, R.id.my_auth_status, "field 'myAuthStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layouts are bound as fields only, so the fragment can show or hide whole sections.
    target.myAuthLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_auth_layout, "field 'myAuthLayout'"), R.id.my_auth_layout, "field 'myAuthLayout'");
    target.myCompanyAccount = finder.castView((View) finder.findRequiredView(source, R.id.my_company_account, "field 'myCompanyAccount'"), R.id.my_company_account, "field 'myCompanyAccount'");
    view = finder.findRequiredView(source, R.id.my_company_account_refund, "field 'myCompanyAccountRefund' and method 'onViewClicked'");
    target.myCompanyAccountRefund = finder.castView(view, R.id.my_company_account_refund, "field 'myCompanyAccountRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_company_account_recharge, "field 'myCompanyAccountRecharge' and method 'onViewClicked'");
    target.myCompanyAccountRecharge = finder.castView(view, R.id.my_company_account_recharge, "field 'myCompanyAccountRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_company_account_record, "field 'myCompanyAccountRecord' and method 'onViewClicked'");
    target.myCompanyAccountRecord = finder.castView(view, R.id.my_company_account_record, "field 'myCompanyAccountRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last field bound; it is the section that the fragment reveals only for a fully certified
    // account.
    target.myCompanyAccountLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_company_account_layout, "field 'myCompanyAccountLayout'"), R.id.my_company_account_layout, "field 'myCompanyAccountLayout'");
  }

  /**
   * The fields are cleared but the listeners set in bind stay on the views; any later use of these
   * fields by the fragment meets null.
   */
  @Override public void unbind(T target) {
    target.myLoginState = null;
    target.myOrder = null;
    target.myCoupon = null;
    target.mySetting = null;
    target.myMsgNotice = null;
    target.myMsg = null;
    target.myCharterOrders = null;
    target.myAuthCompany = null;
    target.myAuthStatus = null;
    target.myAuthLayout = null;
    target.myCompanyAccount = null;
    target.myCompanyAccountRefund = null;
    target.myCompanyAccountRecharge = null;
    target.myCompanyAccountRecord = null;
    target.myCompanyAccountLayout = null;
  }
}
