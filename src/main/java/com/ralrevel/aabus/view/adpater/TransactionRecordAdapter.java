/*
 * Shows DealBean records as RecyclerView rows, with one adapter serving two tabs. When tabIndex is
 * 0 it shows top-ups: charge titles, a fixed type string and a green amount with a plus sign. Any
 * other value shows deductions: deduction titles, the plate number and a yellow amount with a
 * minus sign. BaseAdapter drives the list and calls getViewHolder to inflate rows, then
 * bindItemHolder or bindEmptyHolder to fill them. setTabIndex only stores the new value, so rows
 * already on screen change only after the list is refreshed.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.DealBean;
import com.ralrevel.aabus.utils.ShowUtil;

import java.util.List;

/**
 * 充值记录
 */

public class TransactionRecordAdapter extends BaseAdapter<DealBean> {

    /**
     * 0 selects top-up wording, colour and amount field for every row; any other value selects the
     * deduction variants.
     */
    private int tabIndex;

    public TransactionRecordAdapter(List<DealBean> beans, int tabIndex) {
        super(beans, false, false);
        this.tabIndex = tabIndex;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_record, parent, false);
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
            // Outside a refresh, the empty row shows the no-deduction-record string whatever
            // tabIndex is.
            if (!refresh) {
                emptyHolder.emptyBtn.setText(mContext.getString(R.string.none_deduction_record));
            }
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // All three titles are set on every bind, so a recycled row never keeps the previous
            // tab's wording.
            itemHolder.itemChargeTimeTitle.setText(tabIndex == 0 ? R.string.title_charge_time : R.string.title_deduction_time);
            itemHolder.itemChargeTypeTitle.setText(tabIndex == 0 ? R.string.title_charge_type : R.string.title_deduction_car);
            itemHolder.itemChargeNoTitle.setText(tabIndex == 0 ? R.string.title_charge_no : R.string.title_deduction_no);

            itemHolder.itemChargeTime.setText(getBeans().get(position).createTime);
            // On tab 0 the type column is a fixed string resource rather than bean data; on other
            // tabs it is the bean's plateNo.
            itemHolder.itemChargeType.setText(tabIndex == 0 ? mContext.getString(R.string.title_charge_type_wx) : getBeans().get(position).plateNo);
            itemHolder.itemChargeNo.setText(getBeans().get(position).no);
            itemHolder.itemChargeMoney.setTextColor(ContextCompat.getColor(mContext, tabIndex == 0 ? R.color.text_green : R.color.yellow));
            // Tab 0 reads money and prefixes "+", other tabs read personalMoney and prefix "-".
            // For money 12.5 on tab 0 the text is "+" followed by ShowUtil.doubleToString(12.5).
            itemHolder.itemChargeMoney.setText(tabIndex == 0 ? "+" + ShowUtil.doubleToString(getBeans().get(position).money) : "-" + ShowUtil.doubleToString(getBeans().get(position).personalMoney));
        }
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * The constructor's ButterKnife.bind call fills these fields through the matching generated
     * ViewBinder.
     */
    static
    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_charge_time_title)
        TextView itemChargeTimeTitle;
        @Bind(R.id.item_charge_type_title)
        TextView itemChargeTypeTitle;
        @Bind(R.id.item_charge_no_title)
        TextView itemChargeNoTitle;
        @Bind(R.id.item_charge_time)
        TextView itemChargeTime;
        @Bind(R.id.item_charge_type)
        TextView itemChargeType;
        @Bind(R.id.item_charge_no)
        TextView itemChargeNo;
        @Bind(R.id.item_charge_money)
        TextView itemChargeMoney;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
