/*
 * Binds the close icon, phone and code inputs, get-code text, login button and license text of the
 * login layout to a LoginActivity. Four of these views are clickable, and all four send their
 * clicks to the single onViewClicked(View). unbind nulls all six fields. Every id is resolved
 * against source, so the login layout must already be inflated.
 */
package com.ralrevel.aabus.view.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class LoginActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close, get-code, login and license views each pass the clicked view to the same handler,
    // which then branches on view.getId().
    view = (View) finder.findRequiredView(source, R.id.login_close, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = finder.castView(view, R.id.login_close, "field 'loginClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is passed through so that onViewClicked can tell which of the four views was tapped.
        target.onViewClicked(p0);
      }
    });
    // The phone and code inputs are bound as fields only, with no listener here; LoginActivity
    // reads their text directly when it validates input.
    target.loginPhoneNum = finder.castView((View) finder.findRequiredView(source, R.id.login_phoneNum, "field 'loginPhoneNum'"), R.id.login_phoneNum, "field 'loginPhoneNum'");
    target.loginCode = finder.castView((View) finder.findRequiredView(source, R.id.login_code, "field 'loginCode'"), R.id.login_code, "field 'loginCode'");
    view = (View) finder.findRequiredView(source, R.id.login_getCode, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = finder.castView(view, R.id.login_getCode, "field 'loginGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_go, "field 'loginGo' and method 'onViewClicked'");
    target.loginGo = finder.castView(view, R.id.login_go, "field 'loginGo'");
    // Because the listener is debounced, a quick double tap on the login button starts only one
    // login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_license, "field 'loginLicense' and method 'onViewClicked'");
    target.loginLicense = finder.castView(view, R.id.login_license, "field 'loginLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All six fields are cleared, but the click listeners stay on their views.
    target.loginClose = null;
    target.loginPhoneNum = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.loginGo = null;
    target.loginLicense = null;
  }
}
