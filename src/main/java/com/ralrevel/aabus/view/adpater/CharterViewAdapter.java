/*
 * Feeds a RecyclerView of trip rows, with one CharterTravelBean per position, and chooses one
 * layout for all rows from the shared CharterPreviewBean's type. onBindViewHolder fills a row's
 * start, end and time text and builds a nested CharterPassAdapter over the row's via-point list.
 * It wires each click to the OnItemClickListener with the row position, so the host can edit that
 * bean. Most clicks are forwarded only when StaticListener's isTimeEnabled() allows it. Single-day
 * rows also toggle backEnable, which rewrites the preview type.
 */
package com.ralrevel.aabus.view.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterPreviewBean;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.utils.StaticListener;
import com.ralrevel.aabus.utils.ToastUtils;

import java.util.List;

/**
 * 自定义路线,添加 RecyclerView 数据的适配器
 * Recycler_view 显示两种 item, 一种单天, 一种多天
 * 这个适配器是单天和多天 item 的适配器
 */

public class CharterViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for single-day rows. getItemViewType returns this plus one (2) for multi-day rows,
     * and onCreateViewHolder maps any value other than this one to the multi layout.
     */
    private final int ITEM_TYPE_SINGLE = 1;
    /**
     * Holds the caller's list reference itself, so add inserts into the caller's list and each
     * row's roads come from its elements.
     */
    private List<CharterTravelBean> mCharterTravels;
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before binding that holder; bind uses it
     * to load drawables and build layout managers.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One flag for the whole adapter, not one per row. At bind time it sets every single-day row's
     * back icon and back-time visibility, and it flips on each back-title click.
     */
    public boolean backEnable = false;
    /**
     * Its type selects the layout for every row; the back toggle writes 1 or 2 into it.
     */
    private CharterPreviewBean mPreviewBean;


    /**
     * Stores both references; mContext stays null until the first onCreateViewHolder.
     */
    public CharterViewAdapter(CharterPreviewBean previewBean,List<CharterTravelBean> list) {
        mCharterTravels = list;
        mPreviewBean = previewBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        // viewType 1 inflates the single-day layout; any other value, which is 2 from
        // getItemViewType, inflates the multi-day layout.
        if (viewType == ITEM_TYPE_SINGLE) {
            View view = inflater.inflate(R.layout.fragment_charter_single_item, parent, false);
            return new SingleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.fragment_charter_multi_item, parent, false);
            return new MultiHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch. Both branches wire the via-points, start and end
        // the same way but differ in the time text and the extra views.
        if (holder instanceof SingleHolder) {
            final SingleHolder singleHolder = (SingleHolder) holder;
            // Built anew on every bind from this row's roads, replacing whatever adapter the
            // recycled holder had before.
            final CharterPassAdapter mCharterPassAdapter = new CharterPassAdapter(
                    mCharterTravels.get(position).getRoads());
            mCharterPassAdapter.setOnItemClickListener(new CharterPassAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int passPosition) {
                    // Reports both the outer row position and the via-point's index inside that
                    // row.
                    mOnItemClickListener.onPassItemClick(view, position, passPosition);
                }

                @Override
                public void onDeleteClick(View view, int passPosition) {
                    // Removes from the inner adapter first, so the count checks below see the new
                    // size; the listener still gets the removed index.
                    mCharterPassAdapter.remove(passPosition);
                    mOnItemClickListener.onPassDelClick(view, position, passPosition);
                    // Hides the divider once no via-points remain; e.g. deleting the only one
                    // drops the count from 1 to 0.
                    if (mCharterPassAdapter.getItemCount() == 0) {
                        singleHolder.charterMultiSetLocationPassRvDivide.setVisibility(View.GONE);
                    }
                    // After a delete the count is below the limit of 6 checked further down, so
                    // adding is enabled again and the regular icon is restored.
                    singleHolder.charterMultiSetLocationPassAdd.setClickable(true);
                    singleHolder.charterMultiSetLocationPassAdd.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.mipmap.ic_custom_route), null, null, null);
                }
            });
            singleHolder.charterMultiSetLocationPassRv.setAdapter(mCharterPassAdapter);
            // The layout manager uses the context captured in onCreateViewHolder.
            singleHolder.charterMultiSetLocationPassRv.setLayoutManager(
                    new LinearLayoutManager(mContext));


            // The branch below tests the old value of backEnable, because the flip happens after
            // it.
            singleHolder.charterSingleItemBackTitle.setOnClickListener((v) -> {
                // Switching off sets type 1, shows the unselected icon, hides the back time and
                // clears this row's end time to an empty string. A full rebind then makes every
                // row reflect the new state.
                if (backEnable) {
                    mPreviewBean.setType(1);
                    singleHolder.charterSingleItemBackTitle.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.mipmap.ic_unselected), null, null, null);
                    singleHolder.charterSingleItemBackTime.setVisibility(View.GONE);
                    mCharterTravels.get(position).setEndTime("");
                    notifyDataSetChanged();
                } else {
                    // Switching on sets type 2, which still maps to the single layout, then shows
                    // the selected icon and the back time. No rebind is requested, so only this
                    // holder's views change now.
                    mPreviewBean.setType(2);
                    singleHolder.charterSingleItemBackTitle.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.mipmap.ic_selected), null, null, null);
                    singleHolder.charterSingleItemBackTime.setVisibility(View.VISIBLE);

                }
                backEnable = !backEnable;

            });

//          出发时间
            if (mCharterTravels.get(position).getStartTime() != null
                    && mCharterTravels.get(position).getStartTime().length() > 15) {
                // Start times longer than 15 characters are cut to their first 16; e.g. a
                // 19-character value loses its last 3. Null or shorter values show as empty text.
                singleHolder.charteredStartTime.setText(
                        mCharterTravels.get(position).getStartTime().substring(0, 16));
            } else {
                singleHolder.charteredStartTime.setText("");
            }
            singleHolder.charteredStartTime.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    // Forwards only when isTimeEnabled(), from StaticListener, returns true; the
                    // same check guards every click handler below, and this one also passes the
                    // row's end time.
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onStartTimeClick(v, position
                                , mCharterTravels.get(position).getEndTime());
                    }
                }
            });

//            返回时间
            singleHolder.charterSingleItemBackTitle.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext,
                            backEnable ? R.mipmap.ic_selected : R.mipmap.ic_unselected),
                    null, null, null);
            // Icon and back-time visibility are reapplied from backEnable on each bind, so
            // recycled rows and rows refreshed by notifyDataSetChanged match the current flag.
            singleHolder.charterSingleItemBackTime.setVisibility(backEnable ? View.VISIBLE : View.GONE);
            if (mCharterTravels.get(position).getEndTime() != null
                    && mCharterTravels.get(position).getEndTime().length() > 15) {
                // The end time follows the same rule: more than 15 characters are cut to 16, and
                // anything else shows as empty.
                singleHolder.charterSingleItemBackTime.setText(
                        mCharterTravels.get(position).getEndTime().substring(0, 16));
            } else {
                singleHolder.charterSingleItemBackTime.setText("");
            }
            singleHolder.charterSingleItemBackTime.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        // Mirrors the start-time click but passes the row's start time.
                        mOnItemClickListener.onBackTimeClick(v, position
                                , mCharterTravels.get(position).getStartTime());
                    }
                }
            });


//            出发地
            singleHolder.charterMultiSetLocationStart.setText(
                    mCharterTravels.get(position).getStartAddress());
            singleHolder.charterMultiSetLocationStart.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onStartClick(v, position);
                    }
                }
            });

//            终点
            singleHolder.charterMultiSetLocationEnd.setText(
                    mCharterTravels.get(position).getEndAddress());
            singleHolder.charterMultiSetLocationEnd.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onEndClick(v, position);
                    }
                }
            });


            // The divider shows only when the row has at least one via-point.
            singleHolder.charterMultiSetLocationPassRvDivide.setVisibility(
                    mCharterPassAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            // 6 is the via-point limit. At 6 the add button shows ic_add_pass; below 6 it shows
            // ic_custom_route.
            if (mCharterPassAdapter.getItemCount() == 6) {
                singleHolder.charterMultiSetLocationPassAdd.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_add_pass), null, null, null);
            } else {
                singleHolder.charterMultiSetLocationPassAdd.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_custom_route), null, null, null);
            }
            singleHolder.charterMultiSetLocationPassAdd.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        // At the limit a toast saying the maximum number of via-points has been
                        // reached replaces the callback. Otherwise the current count, 0 to 5, is
                        // passed; e.g. 2 when two via-points exist.
                        if (mCharterPassAdapter.getItemCount() == 6) {
                            ToastUtils.showShortToast("途经点已达到最大添加数量");
                            return;
                        }
                        mOnItemClickListener.onPassAddClick(v, position
                                , mCharterPassAdapter.getItemCount());
                    }
                }
            });

        } else {
            // Multi-day rows repeat the via-point, start and end wiring, and add a day title and
            // an estimated distance in place of the back controls.
            final MultiHolder multiHolder = (MultiHolder) holder;
            final CharterPassAdapter mCharterPassAdapter = new CharterPassAdapter(
                    mCharterTravels.get(position).getRoads());
            mCharterPassAdapter.setOnItemClickListener(new CharterPassAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int passPosition) {
                    mOnItemClickListener.onPassItemClick(view, position, passPosition);
                }

                @Override
                public void onDeleteClick(View view, int passPosition) {
                    mCharterPassAdapter.remove(passPosition);
                    mOnItemClickListener.onPassDelClick(view, position, passPosition);
                    if (mCharterPassAdapter.getItemCount() == 0) {
                        multiHolder.charterMultiSetLocationPassRvDivide.setVisibility(View.GONE);
                    }
                    multiHolder.charterMultiSetLocationPassAdd.setClickable(true);
                    multiHolder.charterMultiSetLocationPassAdd.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.mipmap.ic_custom_route), null, null, null);
                }
            });
            multiHolder.charterMultiSetLocationPassRv.setAdapter(mCharterPassAdapter);
            multiHolder.charterMultiSetLocationPassRv.setLayoutManager(
                    new LinearLayoutManager(mContext));

            if (mCharterTravels.get(position).getStartTime() != null
                    && mCharterTravels.get(position).getStartTime().length() > 15) {
                // Shows only indices 10 through 15, six characters. The length check above
                // guarantees at least 16 characters, so the substring cannot run past the end.
                multiHolder.charteredStartTime.setText(
                        mCharterTravels.get(position).getStartTime().substring(10, 16));
            } else {
                multiHolder.charteredStartTime.setText("");
            }
            multiHolder.charteredStartTime.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        // Passes an empty string where the single-day branch passes the end time.
                        mOnItemClickListener.onStartTimeClick(v, position, "");
                    }
                }
            });


//            终点
            multiHolder.charterMultiSetLocationEnd.setText(
                    mCharterTravels.get(position).getEndAddress());

//            出发地
            multiHolder.charterMultiSetLocationStart.setText(
                    mCharterTravels.get(position).getStartAddress());
            multiHolder.charterMultiSetLocationStart.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onStartClick(v, position);
                    }
                }
            });


//            终点
            multiHolder.charterMultiSetLocationEnd.setText(
                    mCharterTravels.get(position).getEndAddress());
            multiHolder.charterMultiSetLocationEnd.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onEndClick(v, position);
                    }
                }
            });

            multiHolder.charterMultiSetLocationPassRvDivide.setVisibility(
                    mCharterPassAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            if (mCharterPassAdapter.getItemCount() == 6) {
                multiHolder.charterMultiSetLocationPassAdd.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_add_pass), null, null, null);
            } else {
                multiHolder.charterMultiSetLocationPassAdd.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_custom_route), null, null, null);
            }
            multiHolder.charterMultiSetLocationPassAdd.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        if (mCharterPassAdapter.getItemCount() == 6) {
                            ToastUtils.showShortToast("途经点已达到最大添加数量");
                            return;
                        }
                        mOnItemClickListener.onPassAddClick(v, position
                                , mCharterPassAdapter.getItemCount());
                    }
                }
            });

            // Days count from 1: position 0 shows 第1天.
            multiHolder.charterMultiTitleLeft.setText("第" + (position + 1) + "天");
            // A distance of 0 leaves the right title blank; any other value shows 预估N公里, e.g.
            // 预估120公里 for 120.
            if (mCharterTravels.get(position).getEstimatedIstance() == 0) {
                multiHolder.charterMultiTitleRight.setText("");
            } else {
                multiHolder.charterMultiTitleRight.setText(
                        "预估" + mCharterTravels.get(position).getEstimatedIstance() + "公里");
            }


        }

    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 both give the single-day type (1), and any other type, e.g. 0 or 3, gives
        // 2. position is ignored, so every row shares one layout.
        if (mPreviewBean.getType() == 1 || mPreviewBean.getType() == 2) {
            return ITEM_TYPE_SINGLE;
        } else {
            return ITEM_TYPE_SINGLE + 1;
        }
    }

    @Override
    public int getItemCount() {
        // One row per travel bean in the shared list.
        return mCharterTravels.size();
    }

    /**
     * Inserts into the shared list, then marks every row from position to the end as changed, so
     * their captured positions and day labels follow the shift. For example, inserting at 1 into a
     * 3-item list marks rows 1 to 3.
     */
    public void add(CharterTravelBean bean, int position) {
        mCharterTravels.add(position, bean);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mCharterTravels.size() - position);
    }


    /**
     * Has to be set before any click arrives, because every handler calls this listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Every callback carries the outer row position. Via-point callbacks add the via-point index,
     * and the time callbacks add the row's other time, or an empty string for multi-day start
     * times.
     */
    public interface OnItemClickListener {
        void onStartClick(View view, int position);

        void onEndClick(View view, int position);

        /**
         * pointCount is the number of via-points before adding, and is at most 5 when this is
         * called.
         */
        void onPassAddClick(View view, int position, int pointCount);

        void onPassItemClick(View view, int position, int passPosition);

        void onPassDelClick(View view, int position, int passPosition);

        void onStartTimeClick(View v, int position, String endTime);

        void onBackTimeClick(View view, int position, String startTime);
    }

    /**
     * Views of a multi-day row, filled by ButterKnife.bind in the constructor.
     */
    static class MultiHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charter_multi_title_left)
        TextView charterMultiTitleLeft;
        @Bind(R.id.charter_multi_title_right)
        TextView charterMultiTitleRight;
        @Bind(R.id.chartered_start_time)
        TextView charteredStartTime;
        @Bind(R.id.charter_multi_set_location_start)
        TextView charterMultiSetLocationStart;
        @Bind(R.id.charter_multi_set_location_pass_rv)
        RecyclerView charterMultiSetLocationPassRv;
        @Bind(R.id.charter_multi_set_location_pass_rv_divide)
        View charterMultiSetLocationPassRvDivide;
        @Bind(R.id.charter_multi_set_location_pass_add)
        TextView charterMultiSetLocationPassAdd;
        @Bind(R.id.charter_multi_set_location_end)
        TextView charterMultiSetLocationEnd;

        public MultiHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field from itemView before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Uses the same shared ids as MultiHolder plus the two back views, and has no day-title
     * fields.
     */
    static class SingleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charter_multi_set_location_start)
        TextView charterMultiSetLocationStart;
        @Bind(R.id.charter_multi_set_location_pass_rv)
        RecyclerView charterMultiSetLocationPassRv;
        @Bind(R.id.charter_multi_set_location_pass_rv_divide)
        View charterMultiSetLocationPassRvDivide;
        @Bind(R.id.charter_multi_set_location_pass_add)
        TextView charterMultiSetLocationPassAdd;
        @Bind(R.id.charter_multi_set_location_end)
        TextView charterMultiSetLocationEnd;
        @Bind(R.id.chartered_start_time)
        TextView charteredStartTime;
        @Bind(R.id.charter_single_item_back_title)
        TextView charterSingleItemBackTitle;
        @Bind(R.id.charter_single_item_back_time)
        TextView charterSingleItemBackTime;


        public SingleHolder(View itemView) {
            super(itemView);
            // The two back views have to be present in the single-day layout, since
            // onBindViewHolder uses them on every bind.
            ButterKnife.bind(this, itemView);

        }
    }
}
