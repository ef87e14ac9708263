/*
 * Binds the seven display views of the certification result screen to the target's fields and
 * attaches a debounced click handler to the result button. The button itself is never stored in a
 * field, so the activity reaches it by id when it needs to show it. bind must run after the layout
 * is inflated, because every lookup is required.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class AuthResultActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.AuthResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first finds the view, failing with the quoted description if the id is
        // missing, then casts it to the field's declared type.
        view = finder.findRequiredView(source, R.id.auth_result_msg, "field 'authResultMsg'");
        target.authResultMsg = finder.castView(view, R.id.auth_result_msg, "field 'authResultMsg'");
        view = finder.findRequiredView(source, R.id.auth_result_company_icon, "field 'authResultCompanyIcon'");
        target.authResultCompanyIcon = finder.castView(view, R.id.auth_result_company_icon, "field 'authResultCompanyIcon'");
        view = finder.findRequiredView(source, R.id.auth_result_company_name, "field 'authResultCompanyName'");
        target.authResultCompanyName = finder.castView(view, R.id.auth_result_company_name, "field 'authResultCompanyName'");
        view = finder.findRequiredView(source, R.id.auth_result_company_username, "field 'authResultCompanyUsername'");
        target.authResultCompanyUsername = finder.castView(view, R.id.auth_result_company_username, "field 'authResultCompanyUsername'");
        view = finder.findRequiredView(source, R.id.auth_result_company_userNo, "field 'authResultCompanyUserNo'");
        target.authResultCompanyUserNo = finder.castView(view, R.id.auth_result_company_userNo, "field 'authResultCompanyUserNo'");
        view = finder.findRequiredView(source, R.id.auth_result_company_userDep, "field 'authResultCompanyUserDep'");
        target.authResultCompanyUserDep = finder.castView(view, R.id.auth_result_company_userDep, "field 'authResultCompanyUserDep'");
        view = finder.findRequiredView(source, R.id.auth_result_state_img, "field 'authResultStateImg'");
        target.authResultStateImg = finder.castView(view, R.id.auth_result_state_img, "field 'authResultStateImg'");
        // The description names only the method because no field receives this view.
        view = finder.findRequiredView(source, R.id.auth_result_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the seven fields are cleared; the button keeps its listener.
     */
    @Override public void unbind(T target) {
        target.authResultMsg = null;
        target.authResultCompanyIcon = null;
        target.authResultCompanyName = null;
        target.authResultCompanyUsername = null;
        target.authResultCompanyUserNo = null;
        target.authResultCompanyUserDep = null;
        target.authResultStateImg = null;
    }
}
