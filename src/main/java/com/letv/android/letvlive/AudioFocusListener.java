/*
 * Logs each audio focus change under the LiveActivity stat tag and does nothing else. Codes -3,
 * -2, -1 and 1 each get their own message, and any other code returns silently. The held activity
 * is never read.
 */
package com.letv.android.letvlive;

import android.media.AudioManager;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final LiveActivity activity;

    AudioFocusListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    /**
     * The codes are AudioManager's constants: -3 is a transient loss that allows ducking, -2 is a
     * transient loss, -1 is a lasting loss and 1 is a gain.
     */
    public final void onAudioFocusChange(int i) {
        switch (i) {
            case -3:
                Logger.log(StatTag.LiveActivity, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                return;
            case -2:
                Logger.log(StatTag.LiveActivity, "AUDIOFOCUS_LOSS_TRANSIENT");
                return;
            case -1:
                Logger.log(StatTag.LiveActivity, "AUDIOFOCUS_LOSS");
                return;
            case 1:
                Logger.log(StatTag.LiveActivity, "AUDIOFOCUS_GAIN");
                return;
            default:
                return;
        }
    }
}
