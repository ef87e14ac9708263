/*
 * Wires SettingActivity to its layout. bind fetches nine required views by id into the target's
 * fields. For the seven clickable rows it attaches a listener that forwards the click to
 * onViewClicked, while settingCache and settingVersion are only stored. unbind then nulls all nine
 * fields.
 */
package com.ralrevel.aabus.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrevel.aabus.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what appears in the error if the layout lacks this id; that
        // error stops binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onViewClicked'");
        target.settingLogout = finder.castView(view, R.id.setting_logout, "field 'settingLogout'");
        // Every listener here calls the same onViewClicked, which tells the rows apart by view id.
        // The debouncing base drops a click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onViewClicked'");
        target.settingAbout = finder.castView(view, R.id.setting_about, "field 'settingAbout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // settingCache only displays a size; no listener is attached to it.
        view = finder.findRequiredView(source, R.id.setting_cache, "field 'settingCache'");
        target.settingCache = finder.castView(view, R.id.setting_cache, "field 'settingCache'");
        view = finder.findRequiredView(source, R.id.setting_faq, "field 'settingFaq' and method 'onViewClicked'");
        target.settingFaq = finder.castView(view, R.id.setting_faq, "field 'settingFaq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_license, "field 'settingLicense' and method 'onViewClicked'");
        target.settingLicense = finder.castView(view, R.id.setting_license, "field 'settingLicense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_feedback, "field 'settingFeedback' and method 'onViewClicked'");
        target.settingFeedback = finder.castView(view, R.id.setting_feedback, "field 'settingFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_cache_layout, "field 'settingCacheLayout' and method 'onViewClicked'");
        target.settingCacheLayout = finder.castView(view, R.id.setting_cache_layout, "field 'settingCacheLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // settingVersion is display-only; the version row's click is bound through
        // settingVersionLayout just below.
        view = finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion'");
        target.settingVersion = finder.castView(view, R.id.setting_version, "field 'settingVersion'");
        view = finder.findRequiredView(source, R.id.setting_version_layout, "field 'settingVersionLayout' and method 'onViewClicked'");
        target.settingVersionLayout = finder.castView(view, R.id.setting_version_layout, "field 'settingVersionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.settingLogout = null;
        target.settingAbout = null;
        target.settingCache = null;
        target.settingFaq = null;
        target.settingLicense = null;
        target.settingFeedback = null;
        target.settingCacheLayout = null;
        target.settingVersion = null;
        target.settingVersionLayout = null;
    }
}
