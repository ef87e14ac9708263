/*
 * Lists the buses assigned to a charter order. Each row shows the plate, the driver with the seat
 * capacity, and a call icon. The list given to the constructor is kept by reference, and add,
 * addAll and showTwo change it in place before notifying the RecyclerView. Clicks go to the
 * listener set through setOnItemClickListener. The row click is wired only if that listener exists
 * when the row is bound, while the call icon checks for it on each click.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterTravelBean;

import java.util.List;

public class CharterOrderDetailBusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's own list, not a copy, so changes made outside the adapter also need a
     * notify call.
     */
    private List<CharterTravelBean> mCharterTravels;

    private OnItemClickListener mOnItemClickListener;

    public CharterOrderDetailBusAdapter(List<CharterTravelBean> charterTravels) {
        mCharterTravels = charterTravels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_charter_order_detail_bus_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        // Builds the driver name, four spaces, "载客量 ", the capacity, then " 人". For example, a
        // capacity of 45 ends in "载客量 45 人".
        itemHolder.charterOrderDetailBusItemName.setText(mCharterTravels.get(position).getDriverName() + "    载客量 " + mCharterTravels.get(position).getSeatCapacity() + " 人");
        itemHolder.charterOrderDetailBusItemNo.setText(mCharterTravels.get(position).getPlate() + " >");
        // The listener is looked up when the click happens. So a listener set after binding still
        // receives call clicks, and getAdapterPosition reports the row's current position even
        // after inserts.
        itemHolder.charterOrderDetailBusItemCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onCallClick(v, itemHolder.getAdapterPosition());
            }
        });
        // The row click is attached only when a listener already exists at bind time. A recycled
        // holder keeps whatever click listener it had before.
        if (mOnItemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(itemHolder.itemView, itemHolder.getAdapterPosition());
                }
            });
    }

    @Override
    public int getItemCount() {
        return mCharterTravels.size();
    }

    /**
     * position must be between 0 and the current size. After the insert, the rows from position to
     * the end rebind. For example, inserting at 2 into 4 items gives size 5, so rows 2 to 4
     * refresh.
     */
    public void add(CharterTravelBean t, int position) {
        mCharterTravels.add(position, t);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mCharterTravels.size() - position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.charter_order_detail_bus_item_no)
        TextView charterOrderDetailBusItemNo;
        @Bind(R.id.charter_order_detail_bus_item_name)
        TextView charterOrderDetailBusItemName;
        @Bind(R.id.charter_order_detail_bus_item_call)
        ImageView charterOrderDetailBusItemCall;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void addAll(List<CharterTravelBean> t) {
        mCharterTravels.clear();
        mCharterTravels.addAll(t);
        notifyDataSetChanged();
    }

    /**
     * Only a list with more than two entries is trimmed, to its first two. A list of two or fewer
     * leaves the adapter's contents unchanged.
     */
    public void showTwo(List<CharterTravelBean> t){
        if(t.size()>2){
            mCharterTravels.clear();
            mCharterTravels.add(t.get(0));
            mCharterTravels.add(t.get(1));
            notifyDataSetChanged();
        }
    }

    /**
     * onCallClick comes from the call icon, and onItemClick comes from the whole row. Both receive
     * the adapter position at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onCallClick(View v, int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
