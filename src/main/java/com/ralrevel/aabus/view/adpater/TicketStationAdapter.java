/*
 * Lists the stations of a route for ticket selection, one row per TicketStationBean with its time
 * and name plus get-on and get-off buttons. The first and last rows get their own start and end
 * layouts through getItemViewType, and binding highlights the rows whose indexes equal selectGetOn
 * and selectGetOff. Those two indexes are preset in the constructor from a CTicketBean and are
 * public, so the code handling the listener's callbacks can change them and then ask for a rebind.
 */
package com.ralrevel.aabus.view.adpater;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.TicketStationBean;

import java.util.List;

public class TicketStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and may be null; getItemCount then reports 0, but clear needs it non-null.
     */
    public List<TicketStationBean> ticketStationBeen;
    private final int ITEM_TYPE_START = 1;
    private final int ITEM_TYPE_END = 2;
    /**
     * Row index of the chosen boarding station, -1 when none; selectGetOff does the same for
     * alighting.
     */
    public int selectGetOn = -1;
    public int selectGetOff = -1;

    public TicketStationAdapter(List<TicketStationBean> ticketStationBeen, CTicketBean cTicketBeen) {
        this.ticketStationBeen = ticketStationBeen;

        // Presets are set only when there is a ticket and at least 2 stations; stid is compared
        // with equals, so it must be non-null, and when a stid repeats the last match wins.
        if (cTicketBeen != null && ticketStationBeen != null && ticketStationBeen.size() >= 2) {
            for (int i = 0; i < ticketStationBeen.size(); i++) {
                if (ticketStationBeen.get(i).stid.equals(cTicketBeen.usid)) {
                    selectGetOn = i;
                }
                if (ticketStationBeen.get(i).stid.equals(cTicketBeen.dsid)) {
                    selectGetOff = i;
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == ITEM_TYPE_START) {
            view = inflater.inflate(R.layout.activity_route_detail_zditem_start, parent, false);
        }
        else if (viewType == ITEM_TYPE_END){
            view = inflater.inflate(R.layout.activity_route_detail_zditem_end, parent, false);
        }
        else {
            view = inflater.inflate(R.layout.activity_route_detail_zditem_middle, parent, false);
        }

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.lineItemTitle.setVisibility(View.GONE);
        // Row text is stime, four spaces, then the trimmed name.
        itemHolder.lineItemName.setText(ticketStationBeen.get(position).stime + "    " + ticketStationBeen.get(position).name.trim());

        // An unselected last row only has its get-on text turned white and keeps the background
        // its layout gives it; other unselected rows get the grey style.
        if (position == selectGetOn) {
            itemHolder.lineItemGetOn.setTextColor(Color.WHITE);
            itemHolder.lineItemGetOn.setBackgroundResource(R.drawable.left_corner_green);
        }
        else {
            if (position != ticketStationBeen.size() - 1) {
                itemHolder.lineItemGetOn.setTextColor(Color.parseColor("#666666"));
                itemHolder.lineItemGetOn.setBackgroundResource(R.drawable.left_corner_grey);
            } else {
                itemHolder.lineItemGetOn.setTextColor(Color.WHITE);
            }
        }

        if (position == selectGetOff) {
            itemHolder.lineItemGetOff.setTextColor(Color.WHITE);
            itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.right_corner_yellow);
        }
        else {
            // Mirrors the get-on case, with the first row as the exception.
            if (position != 0) {
                itemHolder.lineItemGetOff.setTextColor(Color.parseColor("#666666"));
                itemHolder.lineItemGetOff.setBackgroundResource(R.drawable.right_corner_grey);
            } else {
                itemHolder.lineItemGetOff.setTextColor(Color.WHITE);
            }
        }

        // Both listeners are set on every bind without a null check, so setOnItemClickListener
        // must be called before any row can be clicked; the position is read at click time.
        itemHolder.lineItemGetOn.setOnClickListener(v -> mOnItemClickListener.onItemOnClick(holder.getAdapterPosition()));
        itemHolder.lineItemGetOff.setOnClickListener(v -> mOnItemClickListener.onItemOffClick(holder.getAdapterPosition()));
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemOnClick(int position);
        void onItemOffClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return ticketStationBeen == null ? 0 : ticketStationBeen.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a single-station list gets the start layout.
        if (position == 0) {
            return ITEM_TYPE_START;
        }
        else if (position == getItemCount() - 1) {
            return ITEM_TYPE_END;
        }
        else return 0;
    }

    public void clear() {
        ticketStationBeen.clear();
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.line_item_title)
        TextView lineItemTitle;
        @Bind(R.id.line_item_name)
        TextView lineItemName;
        @Bind(R.id.line_item_get_on)
        TextView lineItemGetOn;
        @Bind(R.id.line_item_get_off)
        TextView lineItemGetOff;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
