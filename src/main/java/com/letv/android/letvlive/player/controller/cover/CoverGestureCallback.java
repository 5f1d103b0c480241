/*
 * Forwards gesture events from each page's gesture view to the adapter's CoverGestureListener
 * under other names: onStart becomes onTap, onCancel becomes onSwipeFinish and onPrevious becomes
 * onLongPress. onEnd does not forward and removes the shared follow view instead. Each forward is
 * skipped while no listener is set.
 */
package com.letv.android.letvlive.player.controller.cover;

import com.letv.android.letvlive.player.widget.GestureCallback;

final class CoverGestureCallback implements GestureCallback {
        private final ChannelPagerAdapter owner;

		CoverGestureCallback(ChannelPagerAdapter adapter) {
			this.owner = adapter;
		}

		@Override
        public final void onCancel() {
            if (this.owner.gestureListener != null) {
            	owner.gestureListener.onSwipeFinish();
            }
        }

        @Override
        public final void onEnd() {
        	owner.channelPlayer.removeView2();
        }

        @Override
        public final void onFling(final float n) {
            // Fling, next, reset and scroll are passed on only while the pager's alpha is exactly
            // 0.0f. The listener is checked first, so setPager is needed only once a listener is
            // set.
            if (owner.gestureListener != null && owner.pager.getAlpha() == 0.0f) {
            	owner.gestureListener.onVerticalDrag(n);
            }
        }

        @Override
        public final void onNext() {
            if (owner.gestureListener != null && owner.pager.getAlpha() == 0.0f) {
            	owner.gestureListener.onDragEnd();
            }
        }

        @Override
        public final void onPrevious() {
            if (owner.gestureListener != null) {
            	owner.gestureListener.onLongPress();
            }
        }

        @Override
        public final void onReset() {
            if (owner.gestureListener != null && owner.pager.getAlpha() == 0.0f) {
            	owner.gestureListener.onDoubleTap();
            }
        }

        @Override
        public final void onScroll(final float n) {
            if (owner.gestureListener != null && owner.pager.getAlpha() == 0.0f) {
            	owner.gestureListener.onHorizontalDrag(n);
            }
        }

        @Override
        public final void onStart() {
            if (owner.gestureListener != null) {
            	owner.gestureListener.onTap();
            }
        }
    }
