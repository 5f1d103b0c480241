/*
 * A handler owned by CdeManager that turns each message whose what is 1000 into another
 * updateProgress call and ignores all other messages.
 */
package com.letv.android.letvlive.cde.manager;

import android.os.Handler;
import android.os.Message;

final class CdeMessageHandler extends Handler {

    /** 回调cde管理器. */
    final CdeManager manager;

    CdeMessageHandler(final CdeManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        // This must equal CdeManager's pollMessageId.
        case 1000:
            manager.updateProgress();
            break;
        default:
            // do nothing
        }
    }

}
