/*
 * Lists the user's charter trips. When the list is empty it shows a single placeholder row
 * instead: getItemCount reports one row, and getItemViewType marks it as the empty type. The
 * placeholder's text depends on two flags: loading when refresh is set, a login prompt when
 * showLogin is set, and "no trips" otherwise. clear, showLogin and refresh each empty the list and
 * set those flags before a full notify, so the placeholder rebinds in the new state. Trip rows
 * show the outbound or the return leg depending on the trip's travel type. Button and row clicks
 * go to the registered listener.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.utils.StaticListener;

import java.util.List;

public class CharterTravelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor. The state methods clear it in place.
     */
    private List<CharterTravelBean> mCharterTravels;
    /**
     * The placeholder's view type. Trip rows use type 0.
     */
    private int ITEM_TYPE_EMPTY = 1;
    /**
     * Captured in onCreateViewHolder, which always runs before a holder is bound. The placeholder
     * binding uses it to load its drawable.
     */
    private Context context;
    /**
     * When true, this takes precedence over showLogin in the placeholder binding.
     */
    private boolean refresh;
    private boolean showLogin;//显示登录

    private OnItemClickListener mOnItemClickListener;

    public CharterTravelAdapter(List<CharterTravelBean> charterTravels) {
        mCharterTravels = charterTravels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        context = parent.getContext();
        if (viewType == ITEM_TYPE_EMPTY) {
            view = inflater.inflate(R.layout.fragment_ticket_empty, parent, false);
            holder = new EmptyHolder(view);
        } else {
            view = inflater.inflate(R.layout.fragment_travel_charter_item, parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty-type holder can only exist while the list is empty, so no trip data is read in
        // this branch.
        if (holder instanceof EmptyHolder) {//空列表
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // Hides the button and removes the icon so only the loading text shows.
            if (refresh) {//加载中
                emptyHolder.ticketEmptyBuy.setVisibility(View.GONE);
                emptyHolder.ticketEmptyMsg.setText("加载中,请稍后...");
                emptyHolder.ticketEmptyMsg.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            } else if (showLogin) {//显示登录
                emptyHolder.ticketEmptyMsg.setText("您未登录,请先登录");
                @SuppressWarnings("deprecation")
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ticket_empty);
                emptyHolder.ticketEmptyMsg.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                emptyHolder.ticketEmptyBuy.setVisibility(View.VISIBLE);
                emptyHolder.ticketEmptyBuy.setText("去登录");
                // The button is wired only if a listener exists at bind time. The click is passed
                // on only when StaticListener's isTimeEnabled returns true.
                if (mOnItemClickListener != null)
                    emptyHolder.ticketEmptyBuy.setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            if(isTimeEnabled())
                            mOnItemClickListener.onLoginClick();
                        }
                    });
            } else {//无行程
                emptyHolder.ticketEmptyMsg.setText("暂无行程");
                @SuppressWarnings("deprecation")
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ticket_empty);
                emptyHolder.ticketEmptyMsg.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                emptyHolder.ticketEmptyBuy.setVisibility(View.VISIBLE);
                emptyHolder.ticketEmptyBuy.setText("去包车");
                if (mOnItemClickListener != null)
                    emptyHolder.ticketEmptyBuy.setOnClickListener(new StaticListener() {
                        @Override
                        public void onClick(View v) {
                            if(isTimeEnabled())
                            mOnItemClickListener.onEmptyViewClick();
                        }
                    });
            }
        } else {
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.charterTravelItemNo.setText(mCharterTravels.get(position).getPlate());
            // Travel type 1 shows the order's start-to-end addresses with its start time. Any
            // other value swaps the addresses and uses the return time instead.
            if (mCharterTravels.get(position).getTravelType() == 1) {
                itemHolder.charterTravelItemStart.setText(mCharterTravels.get(position).getOrdOrder().getStartAddress());
                itemHolder.charterTravelItemEnd.setText(mCharterTravels.get(position).getOrdOrder().getEndAddress());
                SpannableString time = new SpannableString(mCharterTravels.get(position).getOrdOrder().getStartTime()+" 往");
                // The span covers only the last character, the direction mark. For example, "10:30
                // 往" has length 7, so the span runs from 6 to 7.
                time.setSpan(new ForegroundColorSpan(Color.parseColor("#2dd580")), time.length()-1, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.charterTravelItemTime.setText(time);
            } else {
                itemHolder.charterTravelItemEnd.setText(mCharterTravels.get(position).getOrdOrder().getStartAddress());
                itemHolder.charterTravelItemStart.setText(mCharterTravels.get(position).getOrdOrder().getEndAddress());
                SpannableString time = new SpannableString(mCharterTravels.get(position).getOrdOrder().getReturnTime()+" 返");
                time.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")), time.length()-1, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.charterTravelItemTime.setText(time);
            }
            // An isShare value of 1 hides the icon but keeps its space. Any other value shows it.
            itemHolder.charterTravelItemShare.setVisibility(mCharterTravels.get(position).getIsShare()==1?View.INVISIBLE:View.VISIBLE);
            itemHolder.charterTravelItemDriver.setText(mCharterTravels.get(position).getDriverName());
            // An order type of 1 gives "单程", and every other value gives "往返".
            itemHolder.charterTravelItemType.setText(mCharterTravels.get(position).getOrdOrder().getType()==1?"单程":"往返");
            itemHolder.charterTravelItemNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onCarNoClick(itemHolder.getAdapterPosition());
                }
            });
            // Tapping the driver's name reports a call with the whole row view, not the tapped
            // text view.
            itemHolder.charterTravelItemDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onCallClick(itemHolder.itemView,itemHolder.getAdapterPosition());
                }
            });
            // Unlike the plate and driver clicks, the row click depends on the listener being
            // present when the row is bound.
            if (mOnItemClickListener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(itemHolder.itemView, itemHolder.getAdapterPosition());
                    }
                });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list size, not the position, so every row is the empty type while the list is
        // empty. In that case getItemCount makes only one row exist.
        return mCharterTravels.size() == 0 ? ITEM_TYPE_EMPTY : 0;
    }

    @Override
    public int getItemCount() {
        int count = mCharterTravels.size();
        if (count == 0) {
            // An empty list still reports one row, for the placeholder.
            return ++count;
        }
        return count;
    }

    /**
     * position must be between 0 and the current size. With 3 trips, inserting at 1 gives size 4
     * and rebinds rows 1 to 3.
     */
    public void add(CharterTravelBean t, int position) {
        mCharterTravels.add(position, t);
        // The first trip takes the placeholder's row, which the range below rebinds.
        if (mCharterTravels.size() > 1)
            notifyItemInserted(position);
        notifyItemRangeChanged(position, mCharterTravels.size() - position);
    }

    /**
     * Leaves both flags false, so the placeholder shows "暂无行程" with the "去包车" button.
     */
    public void clear() {
        mCharterTravels.clear();
        refresh = false;
        showLogin = false;
        notifyDataSetChanged();
    }

    /**
     * The placeholder shows the login prompt and the "去登录" button.
     */
    public void showLogin() {
        mCharterTravels.clear();
        refresh = false;
        showLogin = true;
        notifyDataSetChanged();
    }

    /**
     * The placeholder shows the loading text until trips are added or another state method runs.
     */
    public void refresh() {
        mCharterTravels.clear();
        refresh = true;
        showLogin = false;
        notifyDataSetChanged();
    }

    /**
     * Holder for a trip row, filled by ButterKnife in its constructor.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charter_travel_item_time)
        TextView charterTravelItemTime;
        @Bind(R.id.charter_travel_item_type)
        TextView charterTravelItemType;
        @Bind(R.id.charter_travel_item_no)
        TextView charterTravelItemNo;
        @Bind(R.id.charter_travel_item_start)
        TextView charterTravelItemStart;
        @Bind(R.id.charter_travel_item_end)
        TextView charterTravelItemEnd;
        @Bind(R.id.charter_travel_item_driver)
        TextView charterTravelItemDriver;
        @Bind(R.id.charter_travel_item_share)
        ImageView charterTravelItemShare;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single placeholder row.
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

    /**
     * onEmptyViewClick comes from the "去包车" button and onLoginClick from the "去登录" button.
     * onCarNoClick comes from the plate text.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onEmptyViewClick();
        void onLoginClick();

        void onCarNoClick(int position);
        void onCallClick(View v,int position);
    }

    /**
     * Set this before rows are bound. The placeholder buttons and the row click are wired only
     * when a listener is already present during binding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
