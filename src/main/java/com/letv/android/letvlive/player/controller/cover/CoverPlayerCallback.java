/*
 * Lets the auth/pay layout, which refreshAuthLayout hands this callback, act on the selected page.
 * onVolumeChanged and onGestureStart need a holder registered at selectedIndex.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.view.View;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.widget.PlayerCoverListener;

final class CoverPlayerCallback implements PlayerCoverListener {
        private final ChannelPagerAdapter owner;

		CoverPlayerCallback(ChannelPagerAdapter adapter) {
			this.owner = adapter;
		}

		@Override
        public final void onGestureEnd() {
            if (owner.actionListener != null) {
                owner.actionListener.onActionClick();
            }
        }

        @Override
        public final void onVolumeChanged(final int n) {
            // TextView.setText(int) treats n as a string resource id, not as a number to print.
            owner.holders.get(owner.selectedIndex).hintText.setText(n);
        }

        @Override
        public final void onLockChanged(final boolean b) {
        	owner.setProgressVisible(b);
        }

        @Override
        public final void onGestureStart() {
            // Shows the subscribe area, then restyles it from the current subscription state.
            owner.holders.get(owner.selectedIndex).contentLayout.setVisibility(View.VISIBLE);
            ChannelInfo item = (ChannelInfo)owner.getItem(owner.selectedIndex);
            owner.updateSubscribeState(item, owner.holders.get(owner.selectedIndex));
        }
    }
