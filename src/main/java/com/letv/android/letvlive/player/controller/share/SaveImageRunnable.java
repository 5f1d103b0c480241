/*
 * Builds the share image for the current channel off the main thread and records where it was
 * saved. The picture comes from the channel's http URL through the image loader, or else from a
 * bundled default drawable. It is written as PNG to the app image path. That path, or an empty
 * string on any failure, goes to ShareManager.setChannelId, which ShareClickListener later reads
 * back through getChannelId.
 */
package com.letv.android.letvlive.player.controller.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.letv.android.letvlive.R;
import com.letv.mobile.core.config.AppInfo;
import com.letv.mobile.core.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片.
 * 
 */
final class SaveImageRunnable implements Runnable {
    /**
     * 监听器.
     */
    final ChannelChangeListener listener;

    /**
     * 构造函数.
     * 
     * @param listener
     *            监听器
     */
    SaveImageRunnable(final ChannelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        final ShareController controller = this.listener.controller;
        try {
            final Bitmap bitmap;
            // Only a non-null value starting with "http" is loaded remotely; loadImageSync blocks
            // until the image is fetched, which is why this runs on an executor.
            if (controller.getCurrentChannel().channelPic != null
                    && controller.getCurrentChannel().channelPic
                            .startsWith("http")) {
                final ImageLoader imageLoader = ImageLoader
                        .getInstance();
                bitmap = imageLoader.loadImageSync(controller.getCurrentChannel().channelPic);
            } else {
                bitmap = BitmapFactory.decodeResource(AppContext.getContext()
                        .getResources(), R.drawable.live_default_image_seven);
            }
            final File file = new File(AppInfo.getImagePath());
            // Any earlier image at the same path is deleted so the new one fully replaces it.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect; a false result is turned
                // into an IOException so that the outer catch clears the path.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                    throw new IOException("compress failed");
                }
                fos.flush();
            } catch (final Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                // 文件未能打开时此处抛出异常, 由外层捕获并清空路径
                try {
                    fos.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            controller.shareManager.setChannelId(AppInfo.getImagePath());
        } catch (final Exception e) {
            e.printStackTrace();
            controller.shareManager.setChannelId("");
        }

    }
}
