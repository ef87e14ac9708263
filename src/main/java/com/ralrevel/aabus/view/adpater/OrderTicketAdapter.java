/*
 * Lists the tickets of one order, showing price, date, weekday, state and, when selectValid is on,
 * a selection mark. The ticket list is the caller's own and is changed in place by add, clear and
 * by taps, which flip a ticket's select flag before the listener runs. The adapter does not rebind
 * after a tap, so the row keeps its old mark until something notifies it.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

public class OrderTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<TicketBean> ticketBeen;
    /**
     * When false, bind never touches the selection image.
     */
    private boolean selectValid;
    private OnItemClickListener mOnItemClickListener;

    public OrderTicketAdapter(List<TicketBean> ticketBeen, boolean selectValid) {
        this.ticketBeen = ticketBeen;
        this.selectValid = selectValid;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_order_detail_ticket_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // ramt is divided by 100 before formatting, e.g. 1250 becomes 12.5, and "￥" is put in
        // front.
        SpannableString ss = new SpannableString("￥" + ShowUtil.doubleToString((double)ticketBeen.get(position).ramt / 100));
        // The span starts at index 1 so the currency sign keeps its default size while the amount
        // is drawn at 25, the true flag making that size density-independent.
        ss.setSpan(new AbsoluteSizeSpan(25, true), 1, ss.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemHolder.orderDetailTicketAmt.setText(ss);
        // Tickets with tst 7 never show the mark. Resource 0 clears the image for unselected tickets.
        if (selectValid && ticketBeen.get(position).tst != 7) {
                itemHolder.orderDetailTicketSelect.setImageResource(ticketBeen.get(position).select ? R.mipmap.ic_ticket_select : 0);
        } else if (selectValid) {
                itemHolder.orderDetailTicketSelect.setImageResource(0);
        }
        // Drops the first five characters of bcDate, e.g. a "YYYY-MM-DD" value is shown as
        // "MM-DD".
        itemHolder.orderDetailTicketDate.setText(ticketBeen.get(position).bcDate.substring(5,
                ticketBeen.get(position).bcDate.length()));
        itemHolder.orderDetailTicketTst.setText(ShowUtil.TicketState(ticketBeen.get(position).tst));
        itemHolder.orderDetailTicketWeek.setText(ShowUtil.getWeekByDate(ticketBeen.get(position).bcDate));
        // Only tst 3 gets the grey background; every other state is green.
        itemHolder.orderDetailTicketBg.setBackgroundResource(ticketBeen.get(position).tst == 3 ?
                R.mipmap.ic_order_ticket_bg_grey: R.mipmap.ic_order_ticket_bg_green);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                // The flag is toggled on the shared bean itself, so the listener reads the new
                // value.
                ticketBeen.get(pos).select = !ticketBeen.get(pos).select;
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return ticketBeen.size();
    }

    /**
     * Every row uses one layout, so one view type is reported.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.order_detail_ticket_date)
        TextView orderDetailTicketDate;
        @Bind(R.id.order_detail_ticket_week)
        TextView orderDetailTicketWeek;
        @Bind(R.id.order_detail_ticket_amt)
        TextView orderDetailTicketAmt;
        @Bind(R.id.order_detail_ticket_bg)
        LinearLayout orderDetailTicketBg;
        @Bind(R.id.order_detail_ticket_select)
        ImageView orderDetailTicketSelect;
        @Bind(R.id.order_detail_ticket_tst)
        TextView orderDetailTicketTst;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void add(TicketBean ticketBean, int position) {
        this.ticketBeen.add(position, ticketBean);
        notifyItemInserted(position);
    }

    /**
     * Empties the caller's list too, since it is the same object.
     */
    public void clear() {
        this.ticketBeen.clear();
        notifyDataSetChanged();
    }
}
