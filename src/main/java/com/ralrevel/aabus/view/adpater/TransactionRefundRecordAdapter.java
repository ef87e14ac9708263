/*
 * Lists RefundBean refund records in a RecyclerView through BaseAdapter. BaseAdapter calls
 * getViewHolder to inflate a refund row and bindItemHolder to fill it from the bean at that
 * position. Each row shows the apply time, the record number, the refund amount as a negative
 * figure and a status label. bindEmptyHolder adjusts the empty-state text after BaseAdapter's own
 * binding.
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
import com.ralrevel.aabus.bean.RefundBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

/**
 * 退款记录
 */

public class TransactionRefundRecordAdapter extends BaseAdapter<RefundBean> {

    public TransactionRefundRecordAdapter(List<RefundBean> list) {
        // No header row is supplied; getHeaderViewHolder returns null.
        super(list, false, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_record, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        super.bindEmptyHolder(holder);
        if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            if (!refresh) {
                // Outside a refresh, the empty row shows the same no-deduction-record string the
                // transaction adapter uses.
                emptyHolder.emptyBtn.setText(mContext.getString(R.string.none_deduction_record));
            }
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.itemRefundTime.setText(getBeans().get(position).applyTime);
            itemHolder.itemRefundNo.setText(getBeans().get(position).no);
            // The amount always carries a leading "-", e.g. refundMoney 8.0 becomes "-" plus
            // ShowUtil.doubleToString(8.0).
            itemHolder.itemRefundMoney.setText("-" + ShowUtil.doubleToString(getBeans().get(position).refundMoney));
            // Only a status equal to the string "3" shows the completed label. Any other value,
            // including null (because "3".equals(null) is false), shows the in-progress label.
            if ("3".equals(getBeans().get(position).status))
                itemHolder.itemRefundStatus.setText("退款成功");
            else
                itemHolder.itemRefundStatus.setText("退款中...");
        }
    }

    static
    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_refund_time)
        TextView itemRefundTime;
        @Bind(R.id.item_refund_no)
        TextView itemRefundNo;
        @Bind(R.id.item_refund_money)
        TextView itemRefundMoney;
        @Bind(R.id.item_refund_status)
        TextView itemRefundStatus;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
