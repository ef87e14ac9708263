/*
 * Feeds a RecyclerView with a header, company route cards or an empty-state panel, using the list
 * held by BaseAdapter and three flags. The header offers search and custom actions. Each route
 * card lists its entries through a nested CompanyRouteBcAdapter, and a tap on an entry is reported
 * together with the route bean. When the empty panel is bound, bindEmptyHolder picks the loading,
 * login or certification view from refresh, showLogin and certificationStatus. showLogin, reLoad
 * and showCertificationResult set these flags and then call notifyDataSetChanged. All user actions
 * are reported through the single OnItemClickListener.
 */
package com.ralrevel.aabus.view.adpater;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.base.BaseAdapter;
import com.ralrevel.aabus.bean.CompanyRouteBean;
import com.ralrevel.aabus.utils.StaticListener;

import java.util.List;

/**
 * 线路适配器
 */
public class CompanyRouteAdapter extends BaseAdapter<CompanyRouteBean> {

    /**
     * Receives every click the adapter forwards. It may stay null; the bind methods then attach no
     * new click handler to the header, login or certification buttons.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read only by bindEmptyHolder. showCertificationResult sets it, while showLogin and reLoad
     * leave it unchanged.
     */
    private int certificationStatus;//认证状态
    /**
     * In bindEmptyHolder this flag takes precedence over certificationStatus but not over refresh.
     */
    private boolean showLogin;//展示登录状态

    public CompanyRouteAdapter(List<CompanyRouteBean> ls) {
        super(ls, true, false);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_company_route_head, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int parentType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_company_route_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof EmptyHolder) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // Sets the base text from refresh; the branches below may overwrite it.
            emptyHolder.emptyNotice.setText(refresh ? R.string.loading_data : R.string.none_company_line);
            Drawable drawable = null;
            if (refresh) {
                // In the loading state, any top icon left from an earlier empty-panel bind is
                // cleared and the button is hidden.
                emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                emptyHolder.emptyNotice.setText(R.string.loading_data);
                emptyHolder.emptyBtn.setVisibility(View.GONE);
            } else {
                if (showLogin) {
                    emptyHolder.emptyNotice.setText("您未登录,请先登录");
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_company_unlogin);
                    emptyHolder.emptyBtn.setVisibility(View.VISIBLE);
                    emptyHolder.emptyBtn.setText("去登录");
                    if (mOnItemClickListener != null)
                        emptyHolder.emptyBtn.setOnClickListener(new StaticListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap reaches onLoginClick only when isTimeEnabled() returns
                                // true at that moment.
                                if (isTimeEnabled())
                                    mOnItemClickListener.onLoginClick();
                            }
                        });
                } else {
                    // Only statuses 2, 3 and 4 are handled. For any other value the notice keeps
                    // the text set above, the drawable stays null, and the button is hidden.
                    switch (certificationStatus) {
                        case 2:
                            emptyHolder.emptyBtn.setVisibility(View.VISIBLE);
                            emptyHolder.emptyBtn.setText("去认证");
                            emptyHolder.emptyNotice.setText(R.string.none_auth);
                            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_company_unauth);
                            break;
                        case 3:
                            emptyHolder.emptyBtn.setVisibility(View.INVISIBLE);
                            emptyHolder.emptyNotice.setText("企业认证审核中");
                            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_company_authing);
                            break;
                        case 4:
                            emptyHolder.emptyBtn.setVisibility(View.VISIBLE);
                            emptyHolder.emptyBtn.setText("重新认证");
                            emptyHolder.emptyNotice.setText("企业认证审核失败");
                            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_company_auth_failed);
                            break;
                        default:
                            emptyHolder.emptyBtn.setVisibility(View.GONE);
                            break;
                    }
                    // The same authentication listener is attached for every status, including 3
                    // and the default case, where the button is not visible.
                    if (mOnItemClickListener != null)
                        emptyHolder.emptyBtn.setOnClickListener(new StaticListener() {
                            @Override
                            public void onClick(View v) {

                                if (isTimeEnabled())
                                    mOnItemClickListener.onAuthenticationClick();
                            }
                        });
                }
                // Places the chosen icon above the notice; when drawable is null, as in the
                // default status case, no icon is shown.
                emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Every field on the card is read from the bean at this position. For example, an rT
            // of 25 is shown as 约25分钟, and sLc is placed in the same way between 约 and 公里.
            itemHolder.companyRouteName.setText(getBeans().get(position).rName);
            itemHolder.companyRouteStart.setText(getBeans().get(position).rStart);
            itemHolder.companyRouteEnd.setText(getBeans().get(position).rEnd);
            itemHolder.companyRouteTime.setText("约" + getBeans().get(position).rT + "分钟");
            itemHolder.companyRouteSlc.setText("约" + getBeans().get(position).sLc + "公里");
            // Each bind creates a new CompanyRouteBcAdapter and a new LinearLayoutManager,
            // replacing whatever a recycled holder showed before.
            CompanyRouteBcAdapter companyRouteBcAdapter = new CompanyRouteBcAdapter(getBeans().get(position).companyLineBcBeen);
            // Reports the route bean at this card's bind-time position, together with the tapped
            // entry's index in the nested list.
            companyRouteBcAdapter.setOnItemClickListener(position1 ->
                    mOnItemClickListener.onItemClick(getBeans().get(position), position1));
            itemHolder.companyRouteBcRecycler.setAdapter(companyRouteBcAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            itemHolder.companyRouteBcRecycler.setLayoutManager(linearLayoutManager);
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The none notice is shown only while the list holds exactly one bean: a size of 1
            // shows it, and a size of 0 or 2 hides it.
            if (getBeans().size() == 1)
                headerHolder.mCompanyRouteNone.setVisibility(View.VISIBLE);
            else
                headerHolder.mCompanyRouteNone.setVisibility(View.GONE);

            // Without a listener, this bind attaches no click handler to the search and custom
            // views.
            if (mOnItemClickListener != null) {
                headerHolder.mCompanyRouteSearch.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {

                        if (isTimeEnabled())
                            mOnItemClickListener.onSearchClick();
                    }
                });

                headerHolder.mCompanyRouteCustom.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled())
                            mOnItemClickListener.onCustomClick();
                    }
                });
            }
        }

    }

    /**
     * Empties the list and switches to the login panel. refresh is cleared so that the loading
     * state does not take precedence in bindEmptyHolder.
     */
    public void showLogin() {
        getBeans().clear();
        refresh = false;
        showLogin = true;
        notifyDataSetChanged();
    }

    /**
     * Empties the list and shows the loading panel with its button hidden.
     */
    public void reLoad() {
        getBeans().clear();
        refresh = true;
        showLogin = false;
        notifyDataSetChanged();
    }

    /**
     * Unlike showLogin and reLoad, this keeps the current list and only resets the flags, so that
     * bindEmptyHolder reads status.
     */
    public void showCertificationResult(int status) {
        certificationStatus = status;
        showLogin = false;
        refresh = false;
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views of one route card; ButterKnife fills the annotated fields in the
     * constructor, so they are ready as soon as the holder exists.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.company_route_name)
        TextView companyRouteName;//线路名称
        @Bind(R.id.company_route_start)
        TextView companyRouteStart;//起点
        @Bind(R.id.company_route_slc)
        TextView companyRouteSlc;//公里数
        @Bind(R.id.company_route_end)
        TextView companyRouteEnd;//终点
        @Bind(R.id.company_route_time)
        TextView companyRouteTime;//时间
        @Bind(R.id.company_route_bc_recycler)
        RecyclerView companyRouteBcRecycler;//班次

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header's none notice, search area and custom action, bound the same way as
     * ItemHolder.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.company_route_none)
        TextView mCompanyRouteNone;
        @Bind(R.id.company_route_search)
        LinearLayout mCompanyRouteSearch;
        @Bind(R.id.company_route_custom)
        TextView mCompanyRouteCustom;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick receives the route bean and the index of the tapped entry within that route.
     */
    public interface OnItemClickListener {
        void onItemClick(CompanyRouteBean companyRouteBeen, int bcPosition);

        void onSearchClick();

        void onCustomClick();

        void onLoginClick();

        void onAuthenticationClick();
    }
}
