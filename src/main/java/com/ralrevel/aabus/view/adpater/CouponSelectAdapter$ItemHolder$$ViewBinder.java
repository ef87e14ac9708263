/*
 * Fills and clears the six view fields of a CouponSelectAdapter row. bind finds each id inside the
 * row and casts it to the field's type, and unbind nulls the same fields. bind runs when
 * ItemHolder's constructor calls ButterKnife.bind.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CouponSelectAdapter$ItemHolder$$ViewBinder<T extends CouponSelectAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.myCouponTp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tp, "field 'myCouponTp'"), R.id.my_coupon_tp, "field 'myCouponTp'");
        target.myCouponTEt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tEt, "field 'myCouponTEt'"), R.id.my_coupon_tEt, "field 'myCouponTEt'");
        target.myCouponTType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tType, "field 'myCouponTType'"), R.id.my_coupon_tType, "field 'myCouponTType'");
        target.myCouponTl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tl, "field 'myCouponTl'"), R.id.my_coupon_tl, "field 'myCouponTl'");
        target.myCouponTMax = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tMax, "field 'myCouponTMax'"), R.id.my_coupon_tMax, "field 'myCouponTMax'");
        // This is the check-mark image that the select adapter switches between the selected and
        // unselected icons. If its id is missing from the row layout, findRequiredView fails and
        // names this field.
        target.myCouponSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_select, "field 'myCouponSelect'"), R.id.my_coupon_select, "field 'myCouponSelect'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all six fields drops the holder's references to the row views.
        target.myCouponTp = null;
        target.myCouponTEt = null;
        target.myCouponTType = null;
        target.myCouponTl = null;
        target.myCouponTMax = null;
        target.myCouponSelect = null;
    }
}
