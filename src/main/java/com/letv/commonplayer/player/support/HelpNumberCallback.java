package com.letv.commonplayer.player.support;

/**
 * Receives the help number the CDE gives for reporting a playback problem.
 */
public interface HelpNumberCallback {
    void onHelpNumberReceived(String number);
}
