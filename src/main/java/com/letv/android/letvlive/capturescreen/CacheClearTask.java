package com.letv.android.letvlive.capturescreen;

import com.letv.mobile.core.util.FileUtils;

import java.io.File;
import java.io.IOException;

final class CacheClearTask implements Runnable {

    @Override
    public final void run() {
        try {
            // The getters recreate each directory right before it is deleted. An IOException on
            // the temp directory skips the watermark directory.
            FileUtils.delete(new File(CaptureCache.getTempDirPath()));
            FileUtils.delete(new File(CaptureCache.getWatermarkDirPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
