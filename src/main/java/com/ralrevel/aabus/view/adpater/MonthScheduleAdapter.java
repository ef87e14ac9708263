/*
 * Shows a month calendar from a list of PurchaseDateBean, one cell per day, with at most one day
 * selected. onCreateViewHolder keeps the parent's Context, which onBindViewHolder later needs for
 * the selected-day background. Each bind sets the day number, a mark when tns is not -1, and
 * colours from select, currentMonth and today. Taps on current-month days move the selection and
 * report the day's dId, and update merges fresh dId and tns values into days with the same dda.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

public class MonthScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String dId);
    }

    private OnItemClickListener mOnItemClickListener;

    public List<PurchaseDateBean> purchaseDateBeen;

    private Context mContext;

    public MonthScheduleAdapter(List<PurchaseDateBean> purchaseDateBeen) {
        this.purchaseDateBeen = purchaseDateBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        View view = inflater.inflate(R.layout.activity_month_ticket_schedule_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Takes characters 8 and 9 of dda and parses them to drop a leading zero, e.g. "07"
        // becomes 7 and is shown as "7"; dda needs at least ten characters with digits there or
        // this throws.
        itemHolder.monthTicketScheduleItemDate.
                setText(Integer.parseInt(purchaseDateBeen.get(position).dda.substring(8, 10)) + "");

        if(purchaseDateBeen.get(position).tns != -1){
            itemHolder.monthTicketScheduleItemImg.setVisibility(View.VISIBLE);
        }else{
            itemHolder.monthTicketScheduleItemImg.setVisibility(View.GONE);
        }

        // A selected cell hides the mark even when tns is not -1, and the other branch clears the
        // background because a recycled holder may still carry it.
        if(purchaseDateBeen.get(position).select){
            itemHolder.monthTicketScheduleItemDate.setTextColor(Color.parseColor("#ffffff"));
            itemHolder.monthTicketScheduleItemImg.setVisibility(View.GONE);
            itemHolder.monthTicketScheduleItemDate.setBackground(ContextCompat.getDrawable
                    (mContext, R.mipmap.ic_month_ticket_select_bg));
        }else{
            itemHolder.monthTicketScheduleItemDate.setBackground(null);
            if(purchaseDateBeen.get(position).currentMonth){
                if(ShowUtil.isToday(purchaseDateBeen.get(position).dda)){
                    itemHolder.monthTicketScheduleItemDate.setTextColor(Color.parseColor("#1fbe6e"));
                }else{
                    itemHolder.monthTicketScheduleItemDate.setTextColor(Color.parseColor("#333333"));
                }
            }else{
                itemHolder.monthTicketScheduleItemDate.setTextColor(Color.parseColor("#999999"));
            }
        }

        // Other cells get their listener cleared because the holder may be reused from a
        // current-month cell.
        if (mOnItemClickListener != null && purchaseDateBeen.get(position).currentMonth) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                // -1 means the holder no longer has a position in the adapter.
                if(pos == -1){
                    return;
                }
                if(purchaseDateBeen.get(pos).select) return;
                // The loop leaves pos as the only selected day and records the day that was
                // selected before, e.g. old 3 and tap 10 gives temp 3, so only cells 3 and 10 are
                // rebound.
                int temp = -1;
                for(int i=0;i<purchaseDateBeen.size();i++){
                    if(purchaseDateBeen.get(i).select){
                        temp = i;
                    }
                    purchaseDateBeen.get(i).select =  i == pos;
                }
                mOnItemClickListener.onItemClick(purchaseDateBeen.get(pos).dId);
                if(temp != -1){
                    notifyItemChanged(temp);
                }
                notifyItemChanged(pos);
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return purchaseDateBeen.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * position must be between 0 and the list size.
     */
    public void add(PurchaseDateBean bean, int position) {
        this.purchaseDateBeen.add(position,bean);
        notifyItemInserted(position);
    }

    /**
     * Each bean in list is compared with every day, and all days with an equal dda take its dId
     * and tns; unmatched beans are ignored and select is kept, so the current selection survives
     * the full refresh below.
     */
    public void update(List<PurchaseDateBean> list) {
        for (PurchaseDateBean bean : list) {
            for (PurchaseDateBean internal : purchaseDateBeen) {
                if (internal.dda.equals(bean.dda)) {
                    internal.dId = bean.dId;
                    internal.tns = bean.tns;
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.month_ticket_schedule_item_date)
        TextView monthTicketScheduleItemDate;
        @Bind(R.id.month_ticket_schedule_item_img)
        ImageView monthTicketScheduleItemImg;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
