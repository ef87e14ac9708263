/*
 * Looks up the six views of an AuthChangeAdapter row and stores them in the ItemHolder fields:
 * company icon, company name, user name, user number, department and selection mark. On unbind it
 * sets those fields back to null. ItemHolder runs bind from its constructor, with its own row view
 * as the source, so the fields are ready before the adapter ever fills them.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class AuthChangeAdapter$ItemHolder$$ViewBinder<T extends AuthChangeAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is found with findRequiredView, which fails naming the quoted field if the row
     * layout lacks that view. castView then checks that the view has the field's type. A mismatch
     * between layout and holder therefore shows up when the row is created, not later as a null or
     * a bad cast.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.auth_change_company_icon, "field 'authChangeCompanyIcon'");
        target.authChangeCompanyIcon = (ImageView) finder.castView(view, R.id.auth_change_company_icon, "field 'authChangeCompanyIcon'");
        view = finder.findRequiredView(source, R.id.auth_change_company_name, "field 'authChangeCompanyName'");
        target.authChangeCompanyName = (TextView) finder.castView(view, R.id.auth_change_company_name, "field 'authChangeCompanyName'");
        view = finder.findRequiredView(source, R.id.auth_change_company_username, "field 'authChangeCompanyUsername'");
        target.authChangeCompanyUsername = (TextView) finder.castView(view, R.id.auth_change_company_username, "field 'authChangeCompanyUsername'");
        view = finder.findRequiredView(source, R.id.auth_change_company_userNo, "field 'authChangeCompanyUserNo'");
        target.authChangeCompanyUserNo = (TextView) finder.castView(view, R.id.auth_change_company_userNo, "field 'authChangeCompanyUserNo'");
        view = finder.findRequiredView(source, R.id.auth_change_company_userDep, "field 'authChangeCompanyUserDep'");
        target.authChangeCompanyUserDep = (TextView) finder.castView(view, R.id.auth_change_company_userDep, "field 'authChangeCompanyUserDep'");
        view = finder.findRequiredView(source, R.id.auth_change_select, "field 'authChangeSelect'");
        target.authChangeSelect = (ImageView) finder.castView(view, R.id.auth_change_select, "field 'authChangeSelect'");
    }

    /**
     * Clears every field that bind sets, so a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.authChangeCompanyIcon = null;
        target.authChangeCompanyName = null;
        target.authChangeCompanyUsername = null;
        target.authChangeCompanyUserNo = null;
        target.authChangeCompanyUserDep = null;
        target.authChangeSelect = null;
    }
}
