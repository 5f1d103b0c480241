/*
 * Hosts the inflated push-tip layout and runs a GestureDetector over every touch it dispatches.
 * Each gesture callback clears all three flags and sets one: fling, scroll, or long press, which a
 * show-press also sets. While any flag is set, dispatchTouchEvent consumes the event itself
 * instead of passing it to the children; an up or cancel event clears the flags. LivePushTip reads
 * the long-press flag to hold back its automatic page switching.
 */
package com.letv.android.letvlive.push.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.letv.android.letvlive.R;

/*****************************************************************************
 * 直播预约轮播条,顶部悬浮view
 * 
 **********************************************************************************/
public class LivePushTipLayout extends FrameLayout {
    /**
     * Keeps at most one gesture flag set at a time by resetting all flags before raising the one
     * for the gesture just detected.
     */
    static class TipLoopGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final LivePushTipLayout layout;

        TipLoopGestureListener(LivePushTipLayout layout) {
            this.layout = layout;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            layout.resetGestureTags();
            layout.isDuringFling = true;
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            layout.resetGestureTags();
            layout.isDuringLongPress = true;
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            layout.resetGestureTags();
            layout.isDuringScroll = true;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            layout.resetGestureTags();
            // A show-press counts as a long press here, so the automatic rotation pauses as soon
            // as a finger rests on the tip.
            layout.isDuringLongPress = true;
            super.onShowPress(e);
        }
    }

    private Context mContext;
    /** 手势监听器 */
    private TipLoopGestureListener mGestureListener;
    /** 手势 */
    private GestureDetector mGestureDetector;;

    /**
     * Read by LivePushTip's handler while a finger holds the tip; cleared on up or cancel.
     */
    boolean isDuringLongPress;
    boolean isDuringFling;
    boolean isDuringScroll;

    public LivePushTipLayout(Context context) {
        super(context);
        init(context);
    }

    public LivePushTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePushTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LivePushTipLayout(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /** 初始化 */
    private void init(Context context) {
        mContext = context;
        // The layout is attached to this view, so the pager and close button are found through
        // this view's findViewById.
        LayoutInflater.from(context).inflate(
                R.layout.live_details_live_push_pager, this, true);
        mGestureListener = new TipLoopGestureListener(this);
        // The detector is created per view and fed only from dispatchTouchEvent below.
        mGestureDetector = new GestureDetector(context, mGestureListener);
    }

    final void resetGestureTags() {
        isDuringLongPress = false;
        isDuringFling = false;
        isDuringScroll = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Flags are cleared before the detector sees the event, so a fling reported for this same
        // up event sets its flag afterward and that up is consumed.
        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            resetGestureTags();
        }

        mGestureDetector.onTouchEvent(ev);
        // While a gesture flag is set, children such as the pager and the close button do not
        // receive the event; otherwise normal dispatch proceeds.
        return (isDuringFling || isDuringScroll || isDuringLongPress) ? true
                : super.dispatchTouchEvent(ev);
    }

    public boolean isDuringLongPress() {
        return isDuringLongPress;
    }

}
