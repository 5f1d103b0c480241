/*
 * Starts a block report by asking CdeManager for a help number, with an empty first argument. The
 * answer goes to a BlockHelpNumberCallback, which uses this reporter's logger and shows the result
 * as a toast.
 */
package com.letv.commonplayer.player.control;

import com.letv.mobile.core.log.Logger;
import com.letv.commonplayer.player.support.CdeManager;

public final class BlockReporter {
    final Logger log;
    private long blockDuration;

    public BlockReporter() {
        this.log = new Logger("BlockReporter");
        this.blockDuration = 0;
    }

    public final void setBlockDuration(long duration) {
        this.blockDuration = duration;
    }

    public final void reportBlock() {
        this.log.info("startReportBlock");
        CdeManager.getHelpNumber("", new BlockHelpNumberCallback(this));
    }
}
