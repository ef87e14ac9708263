/*
 * Shows a list of charter orders in a RecyclerView, built on BaseAdapter<CharterOrderBean>. It
 * inflates one row per order and uses an empty-state row when the list has no orders.
 * bindItemHolder fills a row from the bean at that position, and initViewColorAndShow uses the
 * order's status code to choose which parts show and what the status label reads. Row taps, the
 * pay and cancel buttons and the empty-state button all report to the one OnItemClickListener set
 * through setOnItemClickListener. Each tap goes through a StaticListener and reaches the listener
 * only when isTimeEnabled() returns true.
 */
package com.ralrevel.aabus.view.adpater;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.StaticListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @des 包车订单列表的适配器
 */
public class CharterOrdersAdapter extends BaseAdapter<CharterOrderBean> {

    /**
     * Receives row taps and the pay, cancel and go-charter events. The row tap handler is attached
     * only when this is non-null at bind time.
     */
    private OnItemClickListener mOnItemClickListener;

    public CharterOrdersAdapter(List<CharterOrderBean> beans) {
        super(beans, false, false);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Every order row inflates activity_charter_orders_item without attaching it to parent, and
     * viewType is not read here.
     */
    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_charter_orders_item, parent, false);
        return new ItemHolder(itemView);
    }

    /**
     * BaseAdapter binds the empty row first, then this method sets up its button. While refresh is
     * true the button is hidden with INVISIBLE, so it still takes its space. Otherwise it reads
     * "去包车", is shown, and a tap calls onGoCharter.
     */
    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        super.bindEmptyHolder(holder);
        if (holder instanceof EmptyHolder) {
            EmptyHolder mEmptyHolder = (EmptyHolder) holder;
            if (refresh) {
                mEmptyHolder.emptyBtn.setVisibility(View.INVISIBLE);
            } else {
                mEmptyHolder.emptyBtn.setText("去包车");
                mEmptyHolder.emptyBtn.setVisibility(View.VISIBLE);
                mEmptyHolder.emptyBtn.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            mOnItemClickListener.onGoCharter();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills a row from the bean at position. Each conditional below sets its view in both
     * branches, so a reused holder keeps no values from the order it showed before.
     */
    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Status handling runs first. It sets the visibility of the cancel, pay, notice and
            // price views for this order.
            initViewColorAndShow(itemHolder, getBeans().get(position).getStatus(), position);
            // Only type 2 orders show a return time. Every other type hides that view with GONE.
            itemHolder.charterOrdersItemBackTime.setVisibility(getBeans().get(position).getType() == 2 ? View.VISIBLE : View.GONE);
            // Type 3 gets the multi label and every other type gets the single label.
            itemHolder.charterOrdersItemType.setText(getBeans().get(position).getType() == 3 ? R.string.charter_type_multi : R.string.charter_type_single);
            // Joins the car count and car type name with "x". A count of 2 and a type name "A"
            // give "2xA".
            itemHolder.charterOrdersItemSeat.setText(getBeans().get(position).getCarUsingNumber() + "x" + getBeans().get(position).getCarTypeName());
            // For type 3 the start view shows a date range instead of a start time. It joins the
            // first 10 characters of the start and return times with "至", and adds each part only
            // when its value is longer than 10 characters. A null or short start time gives a
            // range that begins with "至".
            if (getBeans().get(position).getType() == 3) {
                StringBuilder timeStr = new StringBuilder();
                if (getBeans().get(position).getStartTime() != null && getBeans().get(position).getStartTime().length() > 10) {
                    timeStr.append(getBeans().get(position).getStartTime().substring(0, 10));
                }
                timeStr.append("至");
                if (getBeans().get(position).getReturnTime() != null && getBeans().get(position).getReturnTime().length() > 10) {
                    timeStr.append(getBeans().get(position).getReturnTime().substring(0, 10));
                }
                itemHolder.charterOrdersItemStartTime.setText("用车时间：" + timeStr + "\n第一天");
                // Clears the icon that the other branch sets. A recycled holder that last showed a
                // non-type-3 order would otherwise keep the start-time icon.
                itemHolder.charterOrdersItemStartTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Shows the first 16 characters. A value shorter than 16 characters shows as empty.
                if (getBeans().get(position).getStartTime() != null && getBeans().get(position).getStartTime().length() >= 16) {
                    itemHolder.charterOrdersItemStartTime.setText(getBeans().get(position).getStartTime().substring(0, 16));
                } else {
                    itemHolder.charterOrdersItemStartTime.setText("");
                }
                // Puts the ic_time_begin icon to the left of the start time for every order that
                // is not type 3.
                itemHolder.charterOrdersItemStartTime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.ic_time_begin), null, null, null);
            }
            // The return time needs more than 16 characters, so a value of exactly 16 shows as
            // empty. The start time above accepts exactly 16.
            if (getBeans().get(position).getReturnTime() != null && getBeans().get(position).getReturnTime().length() > 16) {
                itemHolder.charterOrdersItemBackTime.setText(getBeans().get(position).getReturnTime().substring(0, 16));
            } else {
                itemHolder.charterOrdersItemBackTime.setText("");
            }
            itemHolder.charterOrdersItemStart.setText(getBeans().get(position).getStartAddress());
            itemHolder.charterOrdersItemEnd.setText(getBeans().get(position).getEndAddress());
            itemHolder.charterOrdersItemNo.setText("订单号：" + getBeans().get(position).getNo());
            // The row tap handler reads getAdapterPosition() when tapped, so it takes the bean at
            // the row's current place after inserts or removals. It does nothing while the holder
            // has no position.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = itemHolder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION && isTimeEnabled()) {
                            mOnItemClickListener.onItemClick(itemHolder.itemView, getBeans().get(adapterPosition));
                        }
                    }
                });
            }
        }
    }

    /**
     * status:1待沟通,2待支付,3已支付,5已退款,其余为已取消
     */
    private void initViewColorAndShow(final ItemHolder holder, int status, final int position) {
        // Cancel shows only for status 1, and the pay button and payment notice only for status 2.
        // The price shows for statuses 2 and 3, and every other status hides all four views.
        holder.charterOrdersItemCancel.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        holder.charterOrdersItemAction.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        holder.charterOrdersItemUnPayNotice.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        holder.charterOrdersItemPrice.setVisibility(status == 2 || status == 3 ? View.VISIBLE : View.GONE);
        // Sets the status label and its colour. Any status other than 1, 2, 3 or 5 falls to the
        // default cancelled label.
        switch (status) {
            case 5:
                holder.charterOrdersItemStatus.setText("已退款");
                holder.charterOrdersItemStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                break;
            case 3:
                holder.charterOrdersItemStatus.setText("已支付");
                holder.charterOrdersItemStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                // Divides the price by 100 and shows it with two decimals. An order price of 12345
                // gives "￥123.45" and 5 gives "￥0.05".
                holder.charterOrdersItemPrice.setText("￥" + new DecimalFormat("#0.00").format(getBeans().get(position).getOrderPrice() / 100.00));
                break;
            case 2:
                // The confirm time needs at least 16 characters so that substring(11, 16) can take
                // the five characters at indices 11 to 15. Those characters and 60 go to
                // ShowUtil.getReachTime, whose result goes into the notice. A null or shorter
                // confirm time shows "确认时间异常" instead.
                if (getBeans().get(position).getConfirmTime() != null && getBeans().get(position).getConfirmTime().length() >= 16) {
                    SpannableString notice = new SpannableString("请在" + ShowUtil.getReachTime(getBeans().get(position).getConfirmTime().substring(11, 16), 60) + "前完成付款");
                    // Colours only the text from getReachTime. The span starts after the
                    // two-character prefix "请在" and ends before the five-character suffix "前完成付款".
                    // With a five-character result the notice is 12 long, and the span runs from 2
                    // to an exclusive end of 7.
                    notice.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb90f")), 2, (notice.length() - 5), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.charterOrdersItemUnPayNotice.setText(notice);
                } else {
                    holder.charterOrdersItemUnPayNotice.setText("确认时间异常");
                }
                holder.charterOrdersItemStatus.setText("待支付");
                holder.charterOrdersItemStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                holder.charterOrdersItemPrice.setText("￥" + new DecimalFormat("#0.00").format(getBeans().get(position).getOrderPrice() / 100.00));
                // The pay handler uses the position captured at bind time, not
                // getAdapterPosition(). It reads the bean at that index of the list when tapped.
                holder.charterOrdersItemAction.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            mOnItemClickListener.onPayClick(v, getBeans().get(position));
                        }
                    }
                });
                break;
            case 1:
                holder.charterOrdersItemStatus.setText("待沟通");
                holder.charterOrdersItemStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                // Cancel passes the order's id together with the position captured at bind time.
                holder.charterOrdersItemCancel.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            mOnItemClickListener.onCancelClick(v, getBeans().get(position).getId(), position);
                        }
                    }
                });
                break;
            // Covers every status not handled above, for example 0 or 4.
            default:
                holder.charterOrdersItemStatus.setText("已取消");
                holder.charterOrdersItemStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                break;
        }
    }

    /**
     * The result of super is discarded. The type is 1 when there are no beans and 0 for every
     * position otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        if (getBeans().size() == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Callbacks from the list: a row tap with its bean, a pay tap on a status 2 order, a cancel
     * tap on a status 1 order with its id and position, and the empty-state button.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, CharterOrderBean bean);

        void onPayClick(View view, CharterOrderBean bean);

        void onCancelClick(View view, String orderId, int position);

        void onGoCharter();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charter_orders_item_type)
        TextView charterOrdersItemType;
        @Bind(R.id.charter_orders_item_seat)
        TextView charterOrdersItemSeat;
        @Bind(R.id.charter_orders_item_status)
        TextView charterOrdersItemStatus;
        @Bind(R.id.charter_orders_item_start_time)
        TextView charterOrdersItemStartTime;
        @Bind(R.id.charter_orders_item_back_time)
        TextView charterOrdersItemBackTime;
        @Bind(R.id.charter_orders_item_start)
        TextView charterOrdersItemStart;
        @Bind(R.id.charter_orders_item_end)
        TextView charterOrdersItemEnd;
        @Bind(R.id.charter_orders_item_no)
        TextView charterOrdersItemNo;
        @Bind(R.id.charter_orders_item_unPay_notice)
        TextView charterOrdersItemUnPayNotice;
        @Bind(R.id.charter_orders_item_price)
        TextView charterOrdersItemPrice;
        @Bind(R.id.charter_orders_item_action)
        TextView charterOrdersItemAction;
        @Bind(R.id.charter_orders_item_cancel)
        TextView charterOrdersItemCancel;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
