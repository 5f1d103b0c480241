/*
 * Posted by WatermarkController.scheduleNext when rotation resumes after a pause; running it moves
 * to the next watermark after the remaining display time.
 */
package com.letv.android.letvlive.player.controller.watermark;

/**
 * 继续轮播.
 * 
 */
final class ResumeRotateRunnable implements Runnable {
    /** 控制器. */
    final WatermarkController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    ResumeRotateRunnable(final WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showNext();
    }
}
