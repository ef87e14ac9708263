/*
 * Binds the recycler and submit button of the company-change screen and routes submit clicks to
 * the activity's onViewClicked. Unbind clears both fields but leaves the click listener on the
 * button.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class AuthChangeActivity$$ViewBinder<T extends com.ralrevel.aabus.view.activity.AuthChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.auth_change_recycler, "field 'authChangeRecycler'");
        target.authChangeRecycler = finder.castView(view, R.id.auth_change_recycler, "field 'authChangeRecycler'");
        view = finder.findRequiredView(source, R.id.auth_change_submit, "field 'authChangeSubmit' and method 'onViewClicked'");
        target.authChangeSubmit = finder.castView(view, R.id.auth_change_submit, "field 'authChangeSubmit'");
        // The debouncing listener ignores repeat clicks posted before the current one has been
        // handled on the main thread, so a quick double tap triggers one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.authChangeRecycler = null;
        target.authChangeSubmit = null;
    }
}
