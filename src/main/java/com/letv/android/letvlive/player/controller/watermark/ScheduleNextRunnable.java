/*
 * Posted by WatermarkController.showNext to end the current watermark's display time; running it
 * shows the next watermark, which posts another one.
 */
package com.letv.android.letvlive.player.controller.watermark;

/**
 * 计划下一个任务.
 * 
 */
final class ScheduleNextRunnable implements Runnable {
    /** 控制器. */
    final WatermarkController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    ScheduleNextRunnable(final WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showNext();
    }
}
