/*
 * Runs on a worker thread, because PlayerHandler message 2 submits it to the cached executor. It
 * reads the current model's download speed and posts it back to the control's handler as message
 * 3, so the UI update happens on the handler's looper.
 */
package com.letv.commonplayer.player.control;

import android.os.Message;

import com.letv.commonplayer.player.model.VideoPlayModel;

final class DownloadSpeedRunnable implements Runnable {
    final BasePlayerControl control;

    DownloadSpeedRunnable(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void run() {
        VideoPlayModel listener = this.control.videoModel;
        if (listener != null && (listener instanceof VideoPlayModel)) {
            long speed = listener.getDownloadSpeed();
            this.control.logger.debug("getDownloadSpeed:" + speed);
            Message msg = this.control.handler.obtainMessage();
            msg.what = 3;
            // bytes to kilobytes
            msg.arg1 = (int) (((double) speed) / 1024.0d);
            // arg1 carries whole kilobytes because the int cast truncates: 5120 bytes becomes 5,
            // and 1500 becomes 1.
            this.control.handler.sendMessage(msg);
        }
    }
}
