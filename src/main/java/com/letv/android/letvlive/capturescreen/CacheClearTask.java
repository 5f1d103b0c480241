package com.letv.android.letvlive.capturescreen;

import com.letv.mobile.core.util.FileUtils;

import java.io.File;

final class CacheClearTask implements Runnable {

    @Override
    public final void run() {
        try {
            // The getters recreate each directory right before it is deleted. A failure on the temp
            // directory skips the watermark directory.
            FileUtils.delete(new File(CaptureCache.getTempDirPath()));
            FileUtils.delete(new File(CaptureCache.getWatermarkDirPath()));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

}
