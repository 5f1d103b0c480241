/*
 * Image attached to a DanmakuMessage: BarrageEngine draws an avatar only for type 1 or 2, puts
 * label before the text, and fetches url for the bitmap.
 */
package com.letv.android.letvlive.player.controller.danmaku.model;

public final class DanmakuImage {

    final DanmakuMessage engine;
    public int type;
    public String label;
    public String url;

    public DanmakuImage(DanmakuMessage engine) {
        this.engine = engine;
    }
}
