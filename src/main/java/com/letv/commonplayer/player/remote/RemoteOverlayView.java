/*
 * An empty RelativeLayout that removeOverlay takes out of the host's overlay layout.
 */
package com.letv.commonplayer.player.remote;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 远程控制的覆盖View
 * 
 */
public final class RemoteOverlayView extends RelativeLayout {

    protected RemoteOverlayView(Context context) {
        super(context);
    }

}
