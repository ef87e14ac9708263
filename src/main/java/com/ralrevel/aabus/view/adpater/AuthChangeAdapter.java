/*
 * Lists QyBean entries with company icon, company name, user name, department and card number, and
 * marks one row as chosen. select holds the chosen position. Each bind compares the row's position
 * with select to pick the chosen or unchosen icon. A row click moves select to that row, reports
 * it and redraws the list, so exactly one mark moves.
 */
package com.ralrevel.aabus.view.adpater;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.QyBean;

import java.util.List;

/**
 * @description: 切换认证适配器
 */
public class AuthChangeAdapter extends BaseAdapter<QyBean> {
    /**
     * Position of the chosen row, starting from the constructor argument; a value matching no
     * position, such as -1, leaves every row unmarked.
     */
    private int select;
    public AuthChangeAdapter(List<QyBean> beans,int select) {
        super(beans, false, false);
        this.select=select;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_auth_change_item, parent, false);
        return new AuthChangeAdapter.ItemHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final AuthChangeAdapter.ItemHolder itemHolder = (AuthChangeAdapter.ItemHolder) holder;
        Glide.with(itemHolder.authChangeCompanyIcon.getContext())
                .load(getBeans().get(position).qIcon)
                .into(itemHolder.authChangeCompanyIcon);

        itemHolder.authChangeCompanyName.setText(getBeans().get(position).qName);
        itemHolder.authChangeCompanyUsername.setText(getBeans().get(position).name);
        itemHolder.authChangeCompanyUserDep.setText(getBeans().get(position).dName);
        // A null or empty cardNo shows "--" instead of a blank.
        itemHolder.authChangeCompanyUserNo.setText(TextUtils.isEmpty(getBeans().get(position).cardNo)?"--":getBeans().get(position).cardNo);
        itemHolder.authChangeSelect.setImageResource(select==position?R.mipmap.ic_chosen:R.mipmap.ic_choose);
        if (mOnItemClickListener != null) {
            // The click listener is attached only if one is already set when the row is bound.
            // getAdapterPosition gives the row's current position, not the one captured at bind.
            // notifyDataSetChanged rebinds every row, so the previously chosen row switches back
            // to the unchosen icon.
            holder.itemView.setOnClickListener(v -> {
                select=itemHolder.getAdapterPosition();
                mOnItemClickListener.onItemClick(v, itemHolder.getAdapterPosition());
                notifyDataSetChanged();
            });
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.auth_change_company_icon)
        ImageView authChangeCompanyIcon;
        @Bind(R.id.auth_change_company_name)
        TextView authChangeCompanyName;
        @Bind(R.id.auth_change_company_username)
        TextView authChangeCompanyUsername;
        @Bind(R.id.auth_change_company_userNo)
        TextView authChangeCompanyUserNo;
        @Bind(R.id.auth_change_company_userDep)
        TextView authChangeCompanyUserDep;
        @Bind(R.id.auth_change_select)
        ImageView authChangeSelect;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
