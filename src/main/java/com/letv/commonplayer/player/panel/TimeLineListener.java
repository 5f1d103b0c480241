/*
 * Reports each layout change of the bottom time line to the panel listener as onTimeLineClick, and
 * sends nothing while no listener is set.
 */
package com.letv.commonplayer.player.panel;

import com.letv.commonplayer.player.view.LayoutListener;

final class TimeLineListener implements LayoutListener {

    final PlayerPanelView panelView;

    TimeLineListener(PlayerPanelView view) {
        panelView = view;
    }

    @Override
    public final void onLayoutChanged() {
        if (panelView.listener != null) {
            panelView.listener.onTimeLineClick();
        }
    }

}
