package com.letv.android.letvlive.player.state;

/**
 * The overlay shown on the player.
 * <p/>
 * 用于屏幕上叠加的内容。
 */
public enum OverlayType {

    /**
     * Static pictures are the only overlay kind. PlaybackState.imageUrl supplies the picture.
     */
    STATIC_PIC
}
