package com.letv.android.letvlive.player.overlay;

/**
 * Told whether the operation panel may stay visible next to the view just shown.
 */
public interface OverlayListener {

    /**
     * 播控面板是否显示
     *
     * @param show
     *            播控是否显示
     */
    void setPanelVisible(boolean show);

}
