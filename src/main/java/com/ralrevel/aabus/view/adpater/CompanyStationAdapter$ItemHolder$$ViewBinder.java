/*
 * Binds the single text view of CompanyStationAdapter.ItemHolder by id, failing if the layout
 * lacks that id or the view is not a TextView, and sets the field to null on unbind.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CompanyStationAdapter$ItemHolder$$ViewBinder<T extends CompanyStationAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.marketPositionItemText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.market_position_item_text,
                "field 'marketPositionItemText'"), R.id.market_position_item_text,
                "field 'marketPositionItemText'");
    }

    @Override
    public void unbind(T target) {
        target.marketPositionItemText = null;
    }
}
