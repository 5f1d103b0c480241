/*
 * A SeekBar shown vertically. Width and height are swapped when measuring and sizing, and the
 * canvas is rotated when drawing. onTouchEvent turns the Y position into progress itself. The
 * change listener is kept in this class rather than the base one and is called directly from
 * onTouchEvent.
 */
package com.letv.commonplayer.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    private SeekBar.OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 and shifting by the height puts the bar's start at the bottom and its
        // end at the top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The specs go to the base class swapped, and the result is swapped back so the view
        // reports tall, narrow dimensions.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The top is the maximum: with max 100, height 200 and a touch at y 50, progress is 100 -
        // 25 = 75; touches outside the view clamp to 0 to max.
        int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
        progress = Math.max(0, Math.min(getMax(), progress));
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            setProgress(progress);
            break;
        case MotionEvent.ACTION_CANCEL:
            break;
        }
        // The listener gets the progress on every event; start tracking follows DOWN, and stop
        // tracking follows UP or CANCEL.
        if (changeListener != null) {
            changeListener.onProgressChanged(this, progress, true);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeListener.onStartTrackingTouch(this);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                changeListener.onStopTrackingTouch(this);
            }
        }
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // The listener is not passed to super, so only onTouchEvent ever calls it.
        changeListener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // After each progress change the swapped size is handed to the base class again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
