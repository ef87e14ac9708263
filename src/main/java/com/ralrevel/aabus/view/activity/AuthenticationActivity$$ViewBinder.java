/*
 * Connects the authentication screen's widgets to AuthenticationActivity fields and click
 * handling. bind looks up each view by resource id in the source, casts it to the field's declared
 * type and stores it on the target. Four of the views also get a click listener that forwards to
 * the target's single onViewClicked method. unbind clears the same nine fields so the activity no
 * longer holds the views.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field and handler in that failure message. Renaming an activity member therefore means
    // updating these strings to keep errors accurate.
    view = finder.findRequiredView(source, R.id.auth_username, "field 'authUsername'");
    target.authUsername = finder.castView(view, R.id.auth_username, "field 'authUsername'");
    view = finder.findRequiredView(source, R.id.auth_userNo, "field 'authUserNo'");
    target.authUserNo = finder.castView(view, R.id.auth_userNo, "field 'authUserNo'");
    view = finder.findRequiredView(source, R.id.auth_userNo_switch, "field 'authUserNoSwitch' and method 'onViewClicked'");
    target.authUserNoSwitch = finder.castView(view, R.id.auth_userNo_switch, "field 'authUserNoSwitch'");
    // The debouncing listener filters rapid repeat clicks, so a double tap on the switch or submit
    // button reaches onViewClicked once. Every listener forwards to the same method, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_user_company, "field 'authUserCompany' and method 'onViewClicked'");
    target.authUserCompany = finder.castView(view, R.id.auth_user_company, "field 'authUserCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_user_department_line, "field 'authUserDepartmentLine'");
    // No cast is needed here because the field is declared as a plain View.
    target.authUserDepartmentLine = view;
    view = finder.findRequiredView(source, R.id.auth_user_department, "field 'authUserDepartment' and method 'onViewClicked'");
    target.authUserDepartment = finder.castView(view, R.id.auth_user_department, "field 'authUserDepartment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_user_department_layout, "field 'authUserDepartmentLayout'");
    target.authUserDepartmentLayout = finder.castView(view, R.id.auth_user_department_layout, "field 'authUserDepartmentLayout'");
    view = finder.findRequiredView(source, R.id.auth_remark, "field 'authRemark'");
    target.authRemark = finder.castView(view, R.id.auth_remark, "field 'authRemark'");
    view = finder.findRequiredView(source, R.id.auth_submit, "field 'authSubmit' and method 'onViewClicked'");
    target.authSubmit = finder.castView(view, R.id.auth_submit, "field 'authSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.authUsername = null;
    target.authUserNo = null;
    target.authUserNoSwitch = null;
    target.authUserCompany = null;
    target.authUserDepartmentLine = null;
    target.authUserDepartment = null;
    target.authUserDepartmentLayout = null;
    target.authRemark = null;
    target.authSubmit = null;
  }
}
