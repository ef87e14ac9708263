/*
 * Fills the twelve TextView fields of CharterOrdersAdapter.ItemHolder from an inflated order row
 * and clears them again. bind looks up each field's view by its R.id in source through the
 * ButterKnife Finder and casts it to the field's type. unbind sets every one of those fields back
 * to null. ButterKnife.bind in ItemHolder's constructor is what runs bind, so the fields are
 * filled before any adapter code reads them.
 */
package com.ralrevel.aabus.view.adpater;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

/**
 * T is bounded by ItemHolder, so the same lookups also serve any subclass of ItemHolder.
 */
public class CharterOrdersAdapter$ItemHolder$$ViewBinder<T extends CharterOrdersAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here
     * instead of leaving a null field. The quoted "field '...'" string names the field in that
     * failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id and field name are passed again to castView, so a view of the wrong class is
        // reported against the same id and field.
        target.charterOrdersItemType = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_type, "field 'charterOrdersItemType'"), R.id.charter_orders_item_type, "field 'charterOrdersItemType'");
        target.charterOrdersItemSeat = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_seat, "field 'charterOrdersItemSeat'"), R.id.charter_orders_item_seat, "field 'charterOrdersItemSeat'");
        target.charterOrdersItemStatus = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_status, "field 'charterOrdersItemStatus'"), R.id.charter_orders_item_status, "field 'charterOrdersItemStatus'");
        target.charterOrdersItemStartTime = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_start_time, "field 'charterOrdersItemStartTime'"), R.id.charter_orders_item_start_time, "field 'charterOrdersItemStartTime'");
        target.charterOrdersItemBackTime = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_back_time, "field 'charterOrdersItemBackTime'"), R.id.charter_orders_item_back_time, "field 'charterOrdersItemBackTime'");
        target.charterOrdersItemStart = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_start, "field 'charterOrdersItemStart'"), R.id.charter_orders_item_start, "field 'charterOrdersItemStart'");
        target.charterOrdersItemEnd = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_end, "field 'charterOrdersItemEnd'"), R.id.charter_orders_item_end, "field 'charterOrdersItemEnd'");
        target.charterOrdersItemNo = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_no, "field 'charterOrdersItemNo'"), R.id.charter_orders_item_no, "field 'charterOrdersItemNo'");
        target.charterOrdersItemUnPayNotice = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_unPay_notice, "field 'charterOrdersItemUnPayNotice'"), R.id.charter_orders_item_unPay_notice, "field 'charterOrdersItemUnPayNotice'");
        target.charterOrdersItemPrice = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_price, "field 'charterOrdersItemPrice'"), R.id.charter_orders_item_price, "field 'charterOrdersItemPrice'");
        target.charterOrdersItemAction = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_action, "field 'charterOrdersItemAction'"), R.id.charter_orders_item_action, "field 'charterOrdersItemAction'");
        target.charterOrdersItemCancel = finder.castView((View) finder.findRequiredView(source, R.id.charter_orders_item_cancel, "field 'charterOrdersItemCancel'"), R.id.charter_orders_item_cancel, "field 'charterOrdersItemCancel'");
    }

    /**
     * Nulls the same twelve fields that bind set, which drops the holder's references to the row
     * views. The holder's TextView fields can't be used again until bind runs.
     */
    @Override
    public void unbind(T target) {
        target.charterOrdersItemType = null;
        target.charterOrdersItemSeat = null;
        target.charterOrdersItemStatus = null;
        target.charterOrdersItemStartTime = null;
        target.charterOrdersItemBackTime = null;
        target.charterOrdersItemStart = null;
        target.charterOrdersItemEnd = null;
        target.charterOrdersItemNo = null;
        target.charterOrdersItemUnPayNotice = null;
        target.charterOrdersItemPrice = null;
        target.charterOrdersItemAction = null;
        target.charterOrdersItemCancel = null;
    }
}
