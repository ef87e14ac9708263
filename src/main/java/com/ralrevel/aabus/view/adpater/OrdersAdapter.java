/*
 * Lists orders through the bind hooks of BaseAdapter. Item rows copy xlName, bcSt, bcEt, time and
 * oNo into text views and show a state label and colour both derived from ost. The empty state
 * shows a button that calls onGoBuyTicket unless refresh is set.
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
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.OrderBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

public class OrdersAdapter extends BaseAdapter<OrderBean> {

    public interface OnItemClickListener {
        void onItemClick(View view, OrderBean orderBean);

        void onGoBuyTicket();
    }

    private OnItemClickListener mOnItemClickListener;


    public OrdersAdapter(List<OrderBean> orders) {
        super(orders, false, false);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_orders_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        // The base binding runs first, so the button settings below override it.
        super.bindEmptyHolder(holder);
        if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // refresh comes from BaseAdapter; while it is true the button is hidden with
            // INVISIBLE, which keeps its space so the layout does not shift.
            if (refresh) {
                emptyHolder.emptyBtn.setVisibility(View.INVISIBLE);
            } else {
                emptyHolder.emptyBtn.setVisibility(View.VISIBLE);
                emptyHolder.emptyBtn.setText("去购票");
                // The handler calls mOnItemClickListener directly, so setOnItemClickListener must
                // be called before the button can be tapped.
                emptyHolder.emptyBtn.setOnClickListener(v -> mOnItemClickListener.onGoBuyTicket());
            }
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.ordersItemXlName.setText(getBeans().get(position).xlName);
            itemHolder.ordersItemBcSt.setText(getBeans().get(position).bcSt);
            itemHolder.ordersItemBcEt.setText(getBeans().get(position).bcEt);
            itemHolder.ordersItemTime.setText(getBeans().get(position).time);
            // Only the order number gets the "订单编号: " label in front.
            itemHolder.ordersItemONo.setText("订单编号: " + getBeans().get(position).oNo);
            itemHolder.ordersItemOst.setText(ShowUtil.OrderState(getBeans().get(position).ost));
            // OrderStateColor gives a colour resource id, which mContext from BaseAdapter resolves
            // to a colour value.
            itemHolder.ordersItemOst.setTextColor(mContext.getResources().getColor(
                    ShowUtil.OrderStateColor(getBeans().get(position).ost)));
            if (mOnItemClickListener != null) {
                // The bean is looked up by getAdapterPosition at tap time, not by the bound
                // position, so it still matches after rows are inserted above.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView,
                        getBeans().get(holder.getAdapterPosition())));
            }
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.orders_item_ost)
        TextView ordersItemOst;
        @Bind(R.id.orders_item_bcSt)
        TextView ordersItemBcSt;
        @Bind(R.id.orders_item_bcEt)
        TextView ordersItemBcEt;
        @Bind(R.id.orders_item_time)
        TextView ordersItemTime;
        @Bind(R.id.orders_item_xlName)
        TextView ordersItemXlName;
        @Bind(R.id.orders_item_oNo)
        TextView ordersItemONo;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
