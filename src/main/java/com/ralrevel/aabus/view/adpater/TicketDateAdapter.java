/*
 * Shows purchasable dates as cells, one per PurchaseDateBean, where the day number, an
 * availability label, text colours and background all follow the bean's ticket count tns, its
 * currentMonth flag and its select flag. A click on a cell with tickets flips select, reports the
 * new state to the listener and rebinds that cell, so selection lives in the beans rather than in
 * the views. update and initDataAndClick merge fresh dId and tns values into the held beans by
 * matching dda, the second also clearing selection, and then redraw everything.
 */
package com.ralrevel.aabus.view.adpater;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.PurchaseDateBean;

import java.util.List;

public class TicketDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PurchaseDateBean> purchaseDateBeen;

    public TicketDateAdapter( List<PurchaseDateBean> purchaseDateBeen) {
        this.purchaseDateBeen = purchaseDateBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_select_ticket_date_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        // Parses characters 8 and 9 of dda as an int, so a leading zero drops ("07" shows as "7");
        // dda must be at least 10 characters long with digits in those places.
        itemHolder.ticketDateItemDate.setText("" + Integer.parseInt(purchaseDateBeen.get(position).dda.substring(8, 10)));
        // A tns of -1 leaves the label blank, a tns above 0 gives "有票", and 0 or any other
        // negative value gives "售完".
        itemHolder.ticketDateItemValid.setText(purchaseDateBeen.get(position).tns != -1 ? (purchaseDateBeen.get(position).tns > 0 ? "有票" : "售完") : "");
        itemHolder.ticketDateItemValid.setTextColor(Color.parseColor(purchaseDateBeen.get(position).tns > 0 ? "#ffb90f" :"#999999"));
        // Date text is dark only for a current-month date whose tns is not 0, so tns -1 in the
        // current month still reads dark even though its background is grey.
        itemHolder.ticketDateItemDate.setTextColor(Color.parseColor(purchaseDateBeen.get(position).currentMonth ? (purchaseDateBeen.get(position).tns != 0 ? "#333333" : "#999999") : "#999999"));
        itemHolder.ticketDateItemLayout.setBackgroundResource(purchaseDateBeen.get(position).tns > 0 ? R.drawable.ticket_white_bg : R.drawable.ticket_grey_bg);

        // Dates with tickets are redrawn by select; every branch sets background, both colours and
        // the label, so a recycled holder keeps nothing from its previous date.
        if (purchaseDateBeen.get(position).tns > 0) {
            if (!purchaseDateBeen.get(position).select) {
                itemHolder.ticketDateItemLayout.setBackgroundResource(R.drawable.ticket_white_bg);
                itemHolder.ticketDateItemDate.setTextColor(Color.parseColor(purchaseDateBeen.get(position).currentMonth ? (purchaseDateBeen.get(position).tns != 0 ? "#333333" : "#999999") : "#999999"));
                itemHolder.ticketDateItemValid.setText("有票");
                itemHolder.ticketDateItemValid.setTextColor(Color.parseColor("#ffb90f"));
            }
            else {
                itemHolder.ticketDateItemLayout.setBackgroundResource(R.mipmap.ticket_select_bg);
                itemHolder.ticketDateItemDate.setTextColor(Color.parseColor("#2dd580"));
                itemHolder.ticketDateItemValid.setText("已选");
                itemHolder.ticketDateItemValid.setTextColor(Color.parseColor("#2dd580"));
            }
        }

        if (mOnItemClickListener != null) {
            itemHolder.ticketDateItemLayout.setOnClickListener(v -> {
                    int position1 = itemHolder.getAdapterPosition();
                    // Here you can take the position of the item which on clicked
                    if (position1 == RecyclerView.NO_POSITION) {
                        return;
                    }
                // Only dates with tickets toggle; other selected dates are not cleared, so several
                // can be selected at once.
                if (purchaseDateBeen.get(position1).tns > 0) {
                    purchaseDateBeen.get(position1).select = !purchaseDateBeen.get(position1).select;
                    mOnItemClickListener.onItemClick(position1, purchaseDateBeen.get(position1).select);
                    notifyItemChanged(position1);
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isSelect);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return purchaseDateBeen.size();
    }

    public void add(PurchaseDateBean purchaseDateBean, int position) {
        purchaseDateBeen.add(position, purchaseDateBean);
        notifyItemInserted(position);
    }

    /**
     * Each incoming bean updates every held bean with the same dda; incoming beans with no match
     * are dropped, and select is left as it was.
     */
    public void update(List<PurchaseDateBean> purchaseDateBeenOne){

        for (PurchaseDateBean purchaseDateBeanOne : purchaseDateBeenOne) {
            for (PurchaseDateBean purchaseDateBean : purchaseDateBeen) {
               if (purchaseDateBean.dda.equals(purchaseDateBeanOne.dda)) {
                   purchaseDateBean.dId = purchaseDateBeanOne.dId;
                   purchaseDateBean.tns = purchaseDateBeanOne.tns;
               }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same merge as update, but matched dates also lose their selection; unmatched dates keep
     * theirs.
     */
    public void initDataAndClick(List<PurchaseDateBean> purchaseDateBeenOne){
        for (PurchaseDateBean purchaseDateBeanOne : purchaseDateBeenOne) {
            for (PurchaseDateBean purchaseDateBean : purchaseDateBeen) {
                if (purchaseDateBean.dda.equals(purchaseDateBeanOne.dda)) {
                    purchaseDateBean.dId = purchaseDateBeanOne.dId;
                    purchaseDateBean.tns = purchaseDateBeanOne.tns;
                    purchaseDateBean.select = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ticket_date_item_date)
        TextView ticketDateItemDate;
        @Bind(R.id.ticket_date_item_valid)
        TextView ticketDateItemValid;
        @Bind(R.id.ticket_date_item_layout)
        LinearLayout ticketDateItemLayout;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
