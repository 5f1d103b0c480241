/*
 * Runs PlayerTipView's delayed tasks by reading its package-private fields directly: message 1
 * hides the badge and message 2 hides the 201 notice. Other message codes are ignored.
 */
package com.letv.commonplayer.player.tip;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TipHandler extends Handler {

    final PlayerTipView owner;

    TipHandler(final PlayerTipView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // 隐藏图标
                owner.errorIcon.setVisibility(View.GONE);
                break;
            case 2:
                // 仅在仍显示 201 提示时隐藏
                if (owner.errorType == 201) {
                    owner.hideError();
                }
                break;
            default: break;
        }
    }

}
