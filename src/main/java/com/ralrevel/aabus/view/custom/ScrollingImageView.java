/*
 * Fills the view with green bars, each as wide as the view is tall and separated by gaps of the
 * same width. While running, the bars slide left one step per animation frame. start begins the
 * redraw loop, each onDraw posts the next frame, and stop ends the loop after the current frame
 * while keeping the offset.
 */
package com.ralrevel.aabus.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws green bars side by side, full height, moving left while started.
 */
public class ScrollingImageView extends View {

    /**
     * Pixels moved per frame.
     */
    private static final float SPEED = 2f;

    private final Paint mPaint = new Paint();
    private float mOffset;
    private boolean mRunning;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#2dd580"));
    }

    public void start() {
        // The guard keeps a second start call from adding a second frame loop.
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
        // One tile is a bar plus a gap. At a height of 40 the tile is 80, so bars begin at
        // -offset, 80 - offset, and so on.
        int tile = getHeight() * 2;
        for (float x = -mOffset; x < getWidth(); x += tile) {
            canvas.drawRect(x, 0, x + getHeight(), getHeight(), mPaint);
        }
        if (mRunning) {
            // Taking the offset modulo the tile keeps it below one tile, so the pattern repeats
            // with no jump.
            mOffset = (mOffset + SPEED) % tile;
            postInvalidateOnAnimation();
        }
    }
}
