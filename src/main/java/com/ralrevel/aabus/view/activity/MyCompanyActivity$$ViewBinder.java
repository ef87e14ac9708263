/*
 * Binds the company screen's layout views to the fields of a MyCompanyActivity and routes clicks
 * on the user icon to its onViewClicked method. bind looks up each view by id through the finder,
 * casts it, and stores it on the target. The description string is the text ButterKnife uses in
 * its error when a required view is missing. unbind clears the same seven fields.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class MyCompanyActivity$$ViewBinder<T extends MyCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view fills the myCompanyUserIcon field and is also the click target, so the
    // listener below is attached to it before `view` is reassigned.
    view = finder.findRequiredView(source, R.id.my_company_user_icon, "field 'myCompanyUserIcon' and method 'onViewClicked'");
    target.myCompanyUserIcon = finder.castView(view, R.id.my_company_user_icon, "field 'myCompanyUserIcon'");
    // ButterKnife's debouncing listener ignores a second click that arrives straight after the
    // first, so a double tap asks for the camera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.my_company_user_name, "field 'myCompanyUserName'");
    target.myCompanyUserName = finder.castView(view, R.id.my_company_user_name, "field 'myCompanyUserName'");
    view = finder.findRequiredView(source, R.id.my_company_user_department, "field 'myCompanyUserDepartment'");
    target.myCompanyUserDepartment = finder.castView(view, R.id.my_company_user_department, "field 'myCompanyUserDepartment'");
    view = finder.findRequiredView(source, R.id.my_company_user_no, "field 'myCompanyUserNo'");
    target.myCompanyUserNo = finder.castView(view, R.id.my_company_user_no, "field 'myCompanyUserNo'");
    view = finder.findRequiredView(source, R.id.my_company_name, "field 'myCompanyName'");
    target.myCompanyName = finder.castView(view, R.id.my_company_name, "field 'myCompanyName'");
    view = finder.findRequiredView(source, R.id.my_company_icon, "field 'myCompanyIcon'");
    target.myCompanyIcon = finder.castView(view, R.id.my_company_icon, "field 'myCompanyIcon'");
    view = finder.findRequiredView(source, R.id.my_company_set_user_icon, "field 'myCompanySetUserIcon'");
    target.myCompanySetUserIcon = finder.castView(view, R.id.my_company_set_user_icon, "field 'myCompanySetUserIcon'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the view references, so the activity no longer holds
    // views after unbinding.
    target.myCompanyUserIcon = null;
    target.myCompanyUserName = null;
    target.myCompanyUserDepartment = null;
    target.myCompanyUserNo = null;
    target.myCompanyName = null;
    target.myCompanyIcon = null;
    target.myCompanySetUserIcon = null;
  }
}
