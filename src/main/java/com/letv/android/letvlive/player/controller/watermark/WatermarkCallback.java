/*
 * Turns a watermark request response into PlaybackState entries and hands them to the controller,
 * which builds the views and starts showing them. Each server entry gives a corner position, a
 * margin offset as a percentage of the screen size, an image URL and a display time in seconds,
 * stored through setAlpha.
 */
package com.letv.android.letvlive.player.controller.watermark;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.letv.android.letvlive.player.state.CornerPosition;
import com.letv.android.letvlive.player.state.OverlayType;
import com.letv.android.letvlive.player.state.PlaybackState;
import com.letv.android.letvlive.watermark.model.SingleWatermarkData;
import com.letv.android.letvlive.watermark.model.WatermarksData;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

import java.util.ArrayList;

/**
 * 监听水印通知.
 * 
 */
final class WatermarkCallback implements TaskCallBack {
    /** 控制器. */
    final WatermarkController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    WatermarkCallback(final WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public final void callback(final int tag, final String tagInfo,
            final String message, final Object arg0) {
        // Only tag 0 with a response object is handled; any other tag or a null result is ignored,
        // and no watermark is shown.
        if (tag == 0 && arg0 != null) {
            final CommonResponse resp = (CommonResponse) arg0;
            final WatermarksData watermarks = (WatermarksData) resp.getData();
            if (watermarks != null) {
                final ArrayList<PlaybackState> listWatermark = new ArrayList<PlaybackState>();
                for (final SingleWatermarkData singleWaterMark : watermarks
                        .getWartermark()) {
                    final PlaybackState watermark = new PlaybackState();
                    // The position is 1-based, so "1" picks the first CornerPosition constant; a
                    // non-numeric value, or one outside 1 to the constant count, throws out of
                    // this callback.
                    watermark.setCorner(CornerPosition.values()[Integer
                            .parseInt(singleWaterMark.getPosition()) - 1]);
                    // The screen size is read from the default display, not from the player view,
                    // so margins scale with the whole screen.
                    final WindowManager wm = (WindowManager) this.controller.container
                            .getContext().getSystemService(
                                    Context.WINDOW_SERVICE);
                    final Display display = wm.getDefaultDisplay();
                    final Point size = new Point();
                    display.getSize(size);
                    // The percentage scales the display size. Offset "2.5" on a 1920x1080 display
                    // gives a width offset of 48 and a height offset of 27.
                    watermark.setWidth((int) (size.x
                            * Double.parseDouble(singleWaterMark
                                    .getOffset()) / 100));
                    watermark.setHeight((int) (size.y
                            * Double.parseDouble(singleWaterMark
                                    .getOffset()) / 100));
                    watermark.setImageUrl(singleWaterMark.getUrl());
                    watermark.setOverlayType(OverlayType.STATIC_PIC);
                    // The lasttime value goes into the alpha field; WatermarkController reads it
                    // back as the number of seconds to show this watermark.
                    watermark.setAlpha(Integer.parseInt(singleWaterMark
                            .getLasttime()));
                    listWatermark.add(watermark);
                }
                // Adding comes before tryShow because showNext has nothing to rotate while the
                // view list is empty.
                this.controller.addWatermarks(listWatermark);
                this.controller.tryShow();
            }
        }
    }
}
