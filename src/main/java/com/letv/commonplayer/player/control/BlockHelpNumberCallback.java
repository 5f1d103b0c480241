/*
 * Logs the help number that BlockReporter.reportBlock asked for, through the reporter's logger. If
 * the number is null or empty it shows a fixed message; otherwise it shows a notice built from a
 * format string.
 */
package com.letv.commonplayer.player.control;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.commonplayer.player.support.HelpNumberCallback;
import com.letv.commonplayer.player.view.MessageToast;
import com.letv.resource.ResString;

final class BlockHelpNumberCallback implements HelpNumberCallback {
    final BlockReporter reporter;

    BlockHelpNumberCallback(BlockReporter blockReporter) {
        this.reporter = blockReporter;
    }

    @Override
    public final void onHelpNumberReceived(String number) {
        this.reporter.log.info("startReportBlock help number = " + number);
        if (StringUtils2.isEmpty(number)) {
            MessageToast.showMessageRes(ResString.helpNumberEmpty);
            return;
        }
        // The number fills the format's first argument, passed as a one-element Object array.
        MessageToast.showNotice(AppContext.getContext().getString(ResString.helpNumberFormat, new Object[]{number}));
    }
}
