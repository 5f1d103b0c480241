package com.letv.android.letvlive.player.controller.watermark;

/**
 * 监听水印点击回调.
 */
public interface WatermarkClickCallback {
    /**
     * 监听水印点击.
     * 
     * @param text
     *            数据
     */
    void onClick(String text);
}
