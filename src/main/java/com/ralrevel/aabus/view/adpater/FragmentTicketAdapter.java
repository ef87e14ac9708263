/*
 * Shows a user's bus tickets in a RecyclerView as one list: all month tickets first, then all
 * single tickets, or a single placeholder row when both lists are empty. getItemCount and
 * getItemViewType decide between the placeholder and ticket rows, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, mapping any position past the month block into
 * the single-ticket list. The placeholder's text depends on the refresh and showLogin flags, which
 * clear, showLogin and refresh set while emptying both lists. Clicks go to the OnItemClickListener
 * registered through setOnItemClickListener.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.MonthTicketBean;
import com.ralrevel.aabus.bean.TicketBean;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.StaticListener;

import java.util.List;

public class FragmentTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Single tickets, shown after the month block. The constructor stores the caller's list
     * itself, so addAllTicket and the reset methods change that list in place.
     */
    private List<TicketBean> ticketBeen;
    /**
     * Month tickets, which always occupy positions 0 to size minus 1.
     */
    private List<MonthTicketBean> mMonthTicketBeans;
    /**
     * View type of the placeholder row. It only has to differ from the 0 that
     * RecyclerView.Adapter.getItemViewType returns for the ticket rows.
     */
    private static final int ITEM_TYPE_EMPTY = 3;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, the placeholder shows a loading message. This flag takes precedence over
     * showLogin in onBindViewHolder.
     */
    public boolean refresh;
    private Context context;
    /**
     * When true and refresh is false, the placeholder asks the user to log in.
     */
    private boolean showLogin;

    public FragmentTicketAdapter(Context context, List<TicketBean> ticketBeen, List<MonthTicketBean> mMonthTicketBeans) {
        this.ticketBeen = ticketBeen;
        this.mMonthTicketBeans = mMonthTicketBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Any view type other than ITEM_TYPE_EMPTY gets a ticket row, so month and single tickets
        // share one layout and one holder.
        if (viewType == ITEM_TYPE_EMPTY) {
            view = inflater.inflate(R.layout.fragment_ticket_empty, parent, false);
            return new EmptyHolder(view);
        }
        view = inflater.inflate(R.layout.fragment_ticket_item, parent, false);
        return new ItemHolder(view);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ticket_item_date)
        TextView ticketItemDate;
        @Bind(R.id.ticket_item_st)
        TextView ticketItemSt;
        @Bind(R.id.ticket_item_bcName)
        TextView ticketItemBcName;
        @Bind(R.id.ticket_item_carNo)
        TextView ticketItemCarNo;
        @Bind(R.id.ticket_item_xlSt)
        TextView ticketItemXlSt;
        @Bind(R.id.ticket_item_xlEt)
        TextView ticketItemXlEt;
        @Bind(R.id.ticket_item_month_img)
        ImageView ticketItemMonthImg;
        @Bind(R.id.ticket_item_show_ticket)
        TextView ticketItemShowTicket;
        @Bind(R.id.ticket_item_show_line)
        TextView ticketItemShowLine;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the placeholder row, with its message text and action button.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ticket_empty_buy)
        Button ticketEmptyBuy;
        @Bind(R.id.ticket_empty_msg)
        TextView ticketEmptyMsg;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch sets every property it uses (button visibility, message text, top drawable),
        // because a reused placeholder holder may still carry the look of another state.
        if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            if (refresh) {
                emptyHolder.ticketEmptyBuy.setVisibility(View.GONE);
                emptyHolder.ticketEmptyMsg.setText("加载中,请稍后...");
                emptyHolder.ticketEmptyMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if (showLogin) {
                emptyHolder.ticketEmptyMsg.setText("您未登录，暂无法查看车票");
                // The second argument is the top slot, so the empty-ticket image sits above the
                // message text.
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ticket_empty);
                emptyHolder.ticketEmptyMsg.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                emptyHolder.ticketEmptyBuy.setVisibility(View.VISIBLE);
                emptyHolder.ticketEmptyBuy.setText("去登录");
                // The button gets a listener only if one was registered before this bind; a
                // listener registered later takes effect on the next bind.
                if (mOnItemClickListener != null) {
                    emptyHolder.ticketEmptyBuy.setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is forwarded only when the StaticListener's isTimeEnabled
                            // check passes.
                            if (isTimeEnabled()) {
                                mOnItemClickListener.onLoginClick();
                            }
                        }
                    });
                }
            } else {
                emptyHolder.ticketEmptyMsg.setText("暂无未乘坐车票");
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ticket_empty);
                emptyHolder.ticketEmptyMsg.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                emptyHolder.ticketEmptyBuy.setVisibility(View.VISIBLE);
                emptyHolder.ticketEmptyBuy.setText("去购票");
                if (mOnItemClickListener != null) {
                    emptyHolder.ticketEmptyBuy.setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            if (isTimeEnabled()) {
                                mOnItemClickListener.onEmptyViewClick();
                            }
                        }
                    });
                }
            }
        } else {
            // Positions below the month count map straight into mMonthTicketBeans, and later ones
            // map into ticketBeen at position minus that count. For example, with 2 month and 3
            // single tickets, position 3 gives index 1 in ticketBeen.
            ItemHolder itemHolder = (ItemHolder) holder;

            if (position < mMonthTicketBeans.size()) {
                // A month ticket with no car number hides both the car number and the departure
                // text.
                if (TextUtils.isEmpty(mMonthTicketBeans.get(position).carNo)) {
                    itemHolder.ticketItemCarNo.setVisibility(View.GONE);
                    itemHolder.ticketItemSt.setVisibility(View.GONE);
                } else {
                    itemHolder.ticketItemCarNo.setVisibility(View.VISIBLE);
                    itemHolder.ticketItemCarNo.setText(ShowUtil.parseCarNoStr(mMonthTicketBeans.get(position).carNo));
                    itemHolder.ticketItemSt.setVisibility(View.VISIBLE);
                    itemHolder.ticketItemSt.setText(mMonthTicketBeans.get(position).bcSt + "始发");
                }
                itemHolder.ticketItemXlSt.setText(mMonthTicketBeans.get(position).bcUt+"  " + mMonthTicketBeans.get(position).xlSt);
                itemHolder.ticketItemXlEt.setText(mMonthTicketBeans.get(position).bcEt+"  " + mMonthTicketBeans.get(position).xlEt);
                itemHolder.ticketItemBcName.setText(mMonthTicketBeans.get(position).bcName);

                // The date text is ShowUtil's day text for bcDate followed by its week text.
                itemHolder.ticketItemDate.setText(ShowUtil.getDayWeekByDate(mMonthTicketBeans.get(position).bcDate) + ShowUtil.getWeekByDate(mMonthTicketBeans.get(position).bcDate));

                // Month rows show the marker and single rows hide it, so a recycled holder never
                // keeps the wrong state.
                itemHolder.ticketItemMonthImg.setVisibility(View.VISIBLE);

                itemHolder.ticketItemCarNo.setOnClickListener(v->mOnItemClickListener.onCarNoClick(mMonthTicketBeans.get(position).img));

                itemHolder.ticketItemShowTicket.setOnClickListener(v->mOnItemClickListener.onShowMonthTicket(mMonthTicketBeans.get(position)));

                itemHolder.ticketItemShowLine.setOnClickListener(v->mOnItemClickListener.onShowMonthTicketLine(mMonthTicketBeans.get(position)));

                // For month rows, tapping the whole row does the same as the show-line control.
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(v->mOnItemClickListener.onShowMonthTicketLine(mMonthTicketBeans.get(position)));
                }
            } else {
                int index = position - mMonthTicketBeans.size();
                // Both views are made visible again because a month row without a car number may
                // have hidden them on this holder.
                itemHolder.ticketItemCarNo.setVisibility(View.VISIBLE);
                itemHolder.ticketItemSt.setVisibility(View.VISIBLE);
                itemHolder.ticketItemCarNo.setText(ShowUtil.parseCarNoStr(ticketBeen.get(index).carNo));
                itemHolder.ticketItemXlSt.setText(ticketBeen.get(index).bcUt+"  " + ticketBeen.get(index).xlSt);
                itemHolder.ticketItemXlEt.setText(ticketBeen.get(index).bcEt+"  " + ticketBeen.get(index).xlEt);
                itemHolder.ticketItemBcName.setText(ticketBeen.get(index).bcName);
                itemHolder.ticketItemSt.setText(ticketBeen.get(index).bcSt + "始发");

                itemHolder.ticketItemDate.setText(ShowUtil.getDayWeekByDate(ticketBeen.get(index).bcDate) + ShowUtil.getWeekByDate(ticketBeen.get(index).bcDate));

                itemHolder.ticketItemMonthImg.setVisibility(View.GONE);

                itemHolder.ticketItemCarNo.setOnClickListener(v->mOnItemClickListener.onCarNoClick(ticketBeen.get(index).img));

                // Single tickets pass only their tcode to show the ticket, while month tickets
                // pass the whole bean.
                itemHolder.ticketItemShowTicket.setOnClickListener(v->mOnItemClickListener.onShowTicket(ticketBeen.get(index).tcode));

                itemHolder.ticketItemShowLine.setOnClickListener(v->mOnItemClickListener.onShowTicketLine(ticketBeen.get(index)));

                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(v->mOnItemClickListener.onShowTicketLine(ticketBeen.get(index)));
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // While both lists are empty, every position gets the placeholder type, and getItemCount
        // reports exactly one row.
        if (ticketBeen.size() == 0 && mMonthTicketBeans.size() == 0) {
            return ITEM_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int mSize = this.ticketBeen.size() + this.mMonthTicketBeans.size();
        // With no tickets a single row holds the empty view
        if (mSize == 0) {
            mSize = mSize + 1;
        }
        return mSize;
    }

    /**
     * Stored for the bind and click handlers. The placeholder button only gets a listener if this
     * was set before that row was bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callbacks for row and placeholder actions. Month rows report their MonthTicketBean, single
     * rows report a TicketBean or their tcode, the car number reports an image string, and the
     * placeholder button asks for either login or buying.
     */
    public interface OnItemClickListener {
        void onShowMonthTicket(MonthTicketBean mMonthTicketBean);
        void onShowMonthTicketLine(MonthTicketBean mMonthTicketBean);

        void onShowTicket(String tcode);
        void onShowTicketLine(TicketBean mTicketBean);

        void onLoginClick();
        void onEmptyViewClick();
        void onCarNoClick(String img);
    }

    /**
     * Single tickets go after every existing row, so the range starts at the old total. For
     * example, 2 month + 3 single with 4 added gives range (5, 4). Into an empty list, the
     * tickets replace the placeholder row.
     */
    public void addAllTicket(List<TicketBean> list) {
        int index = this.ticketBeen.size() + this.mMonthTicketBeans.size();
        this.ticketBeen.addAll(list);
        // The placeholder counted as one row, so a range insert would not match the new count. The
        // empty case therefore redraws everything.
        if (index == 0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(index, this.ticketBeen.size() + this.mMonthTicketBeans.size() - index);
    }

    public void addAllMonthTicket(List<MonthTicketBean> list) {
        // Month tickets go at the end of the month block, ahead of all single tickets, which move
        // down. For example, 2 existing with 3 added gives range (2, 3). Into an empty list, the
        // tickets replace the placeholder row.
        int index = this.mMonthTicketBeans.size();
        boolean empty = index + this.ticketBeen.size() == 0;
        this.mMonthTicketBeans.addAll(list);
        if (empty)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(index, this.mMonthTicketBeans.size() - index);
    }

    /**
     * Empties both lists and clears both flags, so the placeholder shows the no-tickets message
     * with a buy button. The lists are cleared in place, which also empties the lists the caller
     * passed to the constructor.
     */
    public void clear() {
        this.ticketBeen.clear();
        this.mMonthTicketBeans.clear();
        this.refresh = false;
        this.showLogin = false;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists so the placeholder appears with the login prompt. refresh is cleared
     * because it would otherwise take precedence over showLogin.
     */
    public void showLogin() {
        this.ticketBeen.clear();
        this.mMonthTicketBeans.clear();
        this.refresh = false;
        this.showLogin = true;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists and sets refresh, so the placeholder shows the loading message with its
     * button hidden until tickets are added or another reset runs.
     */
    public void refresh() {
        this.ticketBeen.clear();
        this.mMonthTicketBeans.clear();
        this.refresh = true;
        this.showLogin = false;
        notifyDataSetChanged();
    }
}
