// Stand-in for the wheelview library's WheelView: a scrolling list of rows; tapping a row selects it.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Scrolling alone selects nothing here: only a tap or a setSelection call changes the selection
 * and tells the listener, whereas the library's wheel selects the row that scrolling leaves in its
 * middle.
 */
public class WheelView<T> extends ListView {

    /**
     * Only Holo exists here; the library also offers the Common and None skins.
     */
    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = Color.LTGRAY;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 18;
        public float textAlpha = 1f;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int VISIBLE_ROWS = 5;

    private BaseWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin;
    private int mSelection;
    private OnWheelItemSelectedListener<T> mListener;
    private final int mRowHeight;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(new Rows());
    }

    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
        if (mSelection >= mWheelAdapter.getCount()) {
            mSelection = 0;
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        setBackgroundColor(style.backgroundColor);
        refresh();
    }

    /** The rows do not wrap around. */
    public void setLoop(boolean loop) {
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /** Selects the row, scrolls it to the middle of the wheel and tells the listener. */
    @Override
    public void setSelection(int position) {
        if (mWheelAdapter == null || position < 0 || position >= mWheelAdapter.getCount()) {
            return;
        }
        mSelection = position;
        refresh();
        setSelectionFromTop(position, mRowHeight * (VISIBLE_ROWS / 2));
        if (mListener != null) {
            mListener.onItemSelected(position, mWheelAdapter.getItem(position));
        }
    }

    private void refresh() {
        if (getAdapter() != null) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = mRowHeight * VISIBLE_ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class Rows extends BaseAdapter {

        @Override
        public int getCount() {
            return mWheelAdapter.getCount();
        }

        @Override
        public T getItem(int position) {
            return mWheelAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = mWheelAdapter.getView(position, convertView, parent);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mRowHeight));
            boolean selected = position == mSelection;
            row.setBackgroundColor(selected && mSkin == Skin.Holo ? mStyle.holoBorderColor : Color.TRANSPARENT);
            if (row instanceof TextView) {
                TextView text = (TextView) row;
                text.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
                text.setAlpha(selected ? 1f : mStyle.textAlpha);
            }
            return row;
        }
    }
}
