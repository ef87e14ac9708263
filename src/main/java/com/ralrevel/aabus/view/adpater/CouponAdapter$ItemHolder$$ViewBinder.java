/*
 * Binds the nine views of one coupon row onto a CouponAdapter ItemHolder and releases them again.
 * bind looks up each view id inside the row, casts it to the field's widget type and stores it,
 * and unbind sets the same nine fields back to null. ItemHolder's constructor calls
 * ButterKnife.bind, which runs bind, so the fields are filled before any coupon data is set on
 * them.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

public class CouponAdapter$ItemHolder$$ViewBinder<T extends CouponAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // row, so every id listed here has to exist in the inflated layout. castView then checks
        // that the found view matches the field's type.
        target.myCouponTp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tp, "field 'myCouponTp'"), R.id.my_coupon_tp, "field 'myCouponTp'");
        target.myCouponTType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tType, "field 'myCouponTType'"), R.id.my_coupon_tType, "field 'myCouponTType'");
        target.myCouponDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_detail, "field 'myCouponDetail'"), R.id.my_coupon_detail, "field 'myCouponDetail'");
        target.myCouponTl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tl, "field 'myCouponTl'"), R.id.my_coupon_tl, "field 'myCouponTl'");
        target.myCouponTMax = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tMax, "field 'myCouponTMax'"), R.id.my_coupon_tMax, "field 'myCouponTMax'");
        target.myCouponTEt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_tEt, "field 'myCouponTEt'"), R.id.my_coupon_tEt, "field 'myCouponTEt'");
        // This is the only field that is not a TextView: the collapsible detail block that
        // CouponAdapter shows or hides.
        target.myCouponDetailLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_detail_layout, "field 'myCouponDetailLayout'"), R.id.my_coupon_detail_layout, "field 'myCouponDetailLayout'");
        target.myCouponDetailCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_detail_city, "field 'myCouponDetailCity'"), R.id.my_coupon_detail_city, "field 'myCouponDetailCity'");
        target.myCouponDetailLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_coupon_detail_line, "field 'myCouponDetailLine'"), R.id.my_coupon_detail_line, "field 'myCouponDetailLine'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row views once it is unbound.
        // A field left out here would keep its view referenced.
        target.myCouponTp = null;
        target.myCouponTType = null;
        target.myCouponDetail = null;
        target.myCouponTl = null;
        target.myCouponTMax = null;
        target.myCouponTEt = null;
        target.myCouponDetailLayout = null;
        target.myCouponDetailCity = null;
        target.myCouponDetailLine = null;
    }
}
