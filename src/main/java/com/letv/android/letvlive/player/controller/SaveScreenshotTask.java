/*
 * Writes a captured bitmap as a PNG into the capture cache's temp directory and reports the
 * outcome through an optional OperationCallback. On success it recycles the bitmap, increments the
 * controller's captureCount and passes true, the new count and the file path. Any exception prints
 * its stack trace and reports false with the current count and a null path.
 */
package com.letv.android.letvlive.player.controller;

import android.graphics.Bitmap;

import com.letv.android.letvlive.capturescreen.CaptureCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveScreenshotTask implements Runnable {
    final CaptureScreenController controller;
    final Bitmap bitmap;
    final OperationCallback callback;

    SaveScreenshotTask(final CaptureScreenController controller, final Bitmap bitmap, final OperationCallback operationCallback) {
        this.controller = controller;
        this.bitmap = bitmap;
        callback = operationCallback;
    }

    @Override
    public final void run() {
        try {
            String path = CaptureCache.getTempDirPath();
            // Named by the current millisecond time, so two saves in the same millisecond share a
            // name and the later one replaces the earlier file.
            String name = System.currentTimeMillis() + ".png";
            File imgFile = new File(path, name);
            if (imgFile.exists()) {
                imgFile.delete();
            }
            imgFile.createNewFile();
            FileOutputStream os = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so the quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                os.flush();
            } finally {
                // Closed in finally so the stream is released even if compress or flush throws.
                os.close();
            }
            // The bitmap is recycled only after a successful write.
            bitmap.recycle();
            CaptureScreenController captureScreenController = controller;
            captureScreenController.captureCount++;
            if (callback != null) {
                callback.onResult(true, controller.captureCount, path + name);
            }
            // Returning here keeps the failure report below from also firing.
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(false, controller.captureCount, null);
        }
    }
}
