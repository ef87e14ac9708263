package com.ralrevel.aabus.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the image of android:src (without one, green bars) repeated side by side, full height,
 * moving left while started.
 */
public class ScrollingImageView extends View {

    private static final float SPEED = 2f;

    private final Paint mPaint = new Paint();
    private Drawable mDrawable;
    private float mOffset;
    private boolean mRunning;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        mDrawable = a.getDrawable(0);
        a.recycle();
        mPaint.setColor(Color.parseColor("#2dd580"));
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        mRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int tile;
        if (mDrawable != null) {
            tile = mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : getWidth();
        } else {
            tile = getHeight() * 2;
        }
        for (float x = -mOffset; x < getWidth(); x += tile) {
            if (mDrawable != null) {
                mDrawable.setBounds((int) x, 0, (int) x + tile, getHeight());
                mDrawable.draw(canvas);
            } else {
                canvas.drawRect(x, 0, x + getHeight(), getHeight(), mPaint);
            }
        }
        if (mRunning) {
            mOffset = (mOffset + SPEED) % tile;
            postInvalidateOnAnimation();
        }
    }
}
