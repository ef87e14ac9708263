/*
 * Fills CharterPassAdapter.ItemHolder's location text and delete icon fields by looking each up by
 * id in the row and casting it, and unbind nulls both. findRequiredView fails when either id is
 * missing from the layout.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CharterPassAdapter$ItemHolder$$ViewBinder<T extends CharterPassAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.charteredPassItemLoc = finder.castView((View) finder.findRequiredView(source, R.id.chartered_pass_item_loc, "field 'charteredPassItemLoc'"), R.id.chartered_pass_item_loc, "field 'charteredPassItemLoc'");
        target.charteredPassItemDelete = finder.castView((View) finder.findRequiredView(source, R.id.chartered_pass_item_delete, "field 'charteredPassItemDelete'"), R.id.chartered_pass_item_delete, "field 'charteredPassItemDelete'");
    }

    @Override
    public void unbind(T target) {
        target.charteredPassItemLoc = null;
        target.charteredPassItemDelete = null;
    }
}
