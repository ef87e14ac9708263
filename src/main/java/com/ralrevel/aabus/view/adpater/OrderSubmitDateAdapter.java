/*
 * Shows one row per PurchaseDateBean, with the bean's dda text in a single TextView. The adapter
 * reads the list it was given directly. Rows have no click handling and there is one view type.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.PurchaseDateBean;

import java.util.List;

/**
 * @description: 确认订单日期
 */
public class OrderSubmitDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; changes the caller makes show up only after it notifies the
     * adapter.
     */
    private List<PurchaseDateBean> purchaseDateBeen;

    public OrderSubmitDateAdapter(List<PurchaseDateBean> purchaseDateBeen) {
        this.purchaseDateBeen = purchaseDateBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_order_submit_date_item, parent, false);
        return new OrderSubmitDateAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderSubmitDateAdapter.ItemHolder itemHolder=(OrderSubmitDateAdapter.ItemHolder)holder;
        // Only dda is shown; a null value leaves the text empty.
        itemHolder.orderSubmitDateItemTime.setText(purchaseDateBeen.get(position).dda);
    }

    @Override
    public int getItemCount() {
        return purchaseDateBeen.size();
    }

    /**
     * Every row reports type 0, so all rows share the one ItemHolder layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.order_submit_date_item_time)
        TextView orderSubmitDateItemTime;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
