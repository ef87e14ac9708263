/*
 * RecyclerView adapter base that lays out a list of beans, with an optional foot row and a
 * placeholder row when the list is empty. getItemCount and getItemViewType decide the rows from
 * mBeans, showFoot and position, and onCreateViewHolder picks the holder for each type.
 * onBindViewHolder fills the empty and foot rows itself before handing every holder to the
 * subclass's bindItemHolder. The list, the refresh flag and the foot status are shared state that
 * addAll, add, remove, load, changeFootStatus and clear change before sending the matching notify
 * calls.
 */
package com.ralrevel.aabus.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;

import java.util.List;

/**
 * <p>描述：RecyclerView.Adapter基类</p>
 * <p>功能：可显示ProgressBar加载进度条</p>
 * <p>使用：继承使用 </p>
 * <p>注意：不是原生的Adapter</p>
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_ITEM = 0;
    private static final int ITEM_TYPE_EMPTY = 1;
    private static final int ITEM_TYPE_FOOT = 2;
    private static final int ITEM_TYPE_HEADER = 3;
    public static final int LOADING_LOAD_MORE = 0;
    public static final int LOADING_LOADING = 1;
    public static final int LOADING_NO_MORE = 2;
    private static final int LOADING_ERROR = 3;

    /**
     * The caller's list is kept by reference, so the adapter and the caller share one list.
     */
    private List<T> mBeans;
    private boolean showHeader, showFoot;
    /**
     * While true, the empty row reads as loading instead of no data.
     */
    protected boolean refresh = false;
    /**
     * One of the LOADING_ values; it picks the foot row's text and whether its progress bar shows.
     */
    private int mFootStatus = LOADING_LOAD_MORE;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;

    public BaseAdapter(List<T> beans, boolean showHeader, boolean showFoot) {
        this.mBeans = beans;
        this.showHeader = showHeader;
        this.showFoot = showFoot;
    }

    protected List<T> getBeans() {
        return mBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the first parent a holder is created for, so it is null before
        // that.
        mContext = parent.getContext();
        if (viewType == ITEM_TYPE_EMPTY)
            return getEmptyViewHolder(parent);
        else if (viewType == ITEM_TYPE_HEADER) {
            // The first bean's row gets the header type, so without showHeader it falls back to
            // getViewHolder with viewType 3.
            if (showHeader)
                return getHeaderViewHolder(parent);
            else
                return getViewHolder(parent, viewType);
        } else if (viewType == ITEM_TYPE_FOOT) {
            // getItemViewType here returns the foot type only when showFoot is set.
            if (showFoot)
                return getFootViewHolder(parent);
            else
                return null;
        } else
            return getViewHolder(parent, viewType);
    }

    /**
     * 没数据时显示的界面
     *
     * @param parent
     * @return
     */
    protected RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false);
        EmptyHolder holder = new EmptyHolder(v);
        return holder;
    }

    protected RecyclerView.ViewHolder getFootViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_foot, parent, false);
        return new FootHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder goes through all three binders. The empty and foot binders check the holder
        // type, but bindItemHolder also receives empty and foot holders, so subclasses must skip
        // them.
        bindEmptyHolder(holder);
        bindFootHolder(holder);
        bindItemHolder(holder, position);
    }

    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).emptyNotice.setText(this.refresh ? R.string.progress_loading : R.string.none_data);
        }
    }

    protected void bindFootHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FootHolder && showFoot) {
            FootHolder footHolder = (FootHolder) viewHolder;
            if (mFootStatus == LOADING_LOAD_MORE) {
                footHolder.mFootProgressBar.setVisibility(View.GONE);
                footHolder.mFootNotice.setText("上拉加载更多");
                // Fewer than 10 beans hides the hint, so a short first page shows no load-more
                // text.
                footHolder.mFootNotice.setVisibility(mBeans.size() < 10 ? View.GONE : View.VISIBLE);
            } else if (mFootStatus == LOADING_NO_MORE) {
                footHolder.mFootProgressBar.setVisibility(View.GONE);
                footHolder.mFootNotice.setText("已达底部");
                footHolder.mFootNotice.setVisibility(mBeans.size() < 10 ? View.GONE : View.VISIBLE);
            } else if (mFootStatus == LOADING_ERROR) {
                footHolder.mFootProgressBar.setVisibility(View.GONE);
                footHolder.mFootNotice.setText("加载失败");
            } else {
                footHolder.mFootProgressBar.setVisibility(View.VISIBLE);
                footHolder.mFootNotice.setText(R.string.progress_loading);
            }
        }
    }

    protected abstract void bindItemHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * 设置item类型
     *
     * @param position 坐标
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Example with 3 beans: with showFoot, getItemCount is 4 and positions 0 to 3 are header,
        // item, item, foot; without it, the 3 rows are header, item, item. With no beans, the
        // single row is the empty type.
        if (mBeans.size() == 0)
            return ITEM_TYPE_EMPTY;
        // The header type marks the first bean's row, not an extra row; getItemCount adds none for
        // it.
        if (position == 0)
            return ITEM_TYPE_HEADER;
        if (position + 1 == getItemCount())
            return showFoot ? ITEM_TYPE_FOOT : ITEM_TYPE_ITEM;
        return ITEM_TYPE_ITEM;
    }

    protected abstract RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // Example: 0 beans gives 1 row, the empty row, whether or not the foot is on; 5 beans with
        // the foot gives 6.
        int count = mBeans.size();
        // 显示footView或无数据时显示空布局
        if (showFoot || count == 0)
            count++;
        return count;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void addAll(List<T> list) {
        // Example: adding 3 beans to 5 notifies an insert of 3 rows starting at position 5.
        int lastIndex = this.mBeans.size();
        mBeans.addAll(list);
        // The new rows go after the last bean, ahead of the foot. An empty list showed one empty
        // row instead, which the beans replace.
        if (lastIndex == 0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(lastIndex, this.mBeans.size() - lastIndex);
    }

    public void add(T bean, int index) {
        this.mBeans.add(index, bean);
        // Without a foot, the first bean takes the empty row's place.
        if (mBeans.size() == 1 && !showFoot)
            notifyItemChanged(index);
        else
            notifyItemInserted(index);
    }

    public void remove(int index) {
        // Only the removed bean's row is announced; later rows shift down by one.
        this.mBeans.remove(index);
        notifyItemRangeRemoved(index, 1);
    }

    /**
     * @param isRefresh true为刷新，false加载更多
     */
    public void load(boolean isRefresh) {
        // The full redraw lets the empty row switch between its loading and no-data text.
        refresh = isRefresh;
        notifyDataSetChanged();
    }

    public boolean isRefresh() {
        return refresh;
    }

    /**
     * 根据加载情况,显示上拉加载更多,正在加载,没有更多
     *
     * @param loading_status
     */
    public void changeFootStatus(int loading_status) {
        // Redraws every row so bindFootHolder applies the new status.
        mFootStatus = loading_status;
        notifyDataSetChanged();
    }

    /**
     * 重置查询状态,清除数据
     */
    public void clear() {
        // Resets the refresh flag and the foot state. The bean rows give way to the empty row,
        // so every row is redrawn.
        refresh = false;
        // Nothing is notified when the list is already empty; the foot status is still reset.
        if (mBeans != null && mBeans.size() > 0) {
            mBeans.clear();
            notifyDataSetChanged();
        }
        mFootStatus = LOADING_LOAD_MORE;
    }

    /**
     * Public fields so the binder class can set them.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        // 无数据显示提醒
        @Bind(R.id.empty_notice)
        public TextView emptyNotice;
        @Bind(R.id.empty_btn)
        public Button emptyBtn;

        EmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its fields are package-private and are set by the binder class in the same package.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.foot_progress)
        ProgressBar mFootProgressBar;
        @Bind(R.id.foot_notice)
        TextView mFootNotice;

        FootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
