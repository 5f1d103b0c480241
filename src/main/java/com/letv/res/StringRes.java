package com.letv.res;

import com.letv.R;

/**
 * Resource ids read by the player library, kept here so its code need not reference R.
 */
public final class StringRes {
    public static final int audioEffectHeadsetTip = R.string.player_audio_effect_headset_tip;
    public static final int audioEffectOffTip = R.string.player_audio_effect_off_tip;
    public static final int audioEffectResumeTip = R.string.player_audio_effect_resume_tip;
    public static final int audioEffectSpeakerTip = R.string.player_audio_effect_speaker_tip;
    public static final int loadingTip = R.string.player_loading_tip;
    public static final int mobileNetworkTip = R.string.player_mobile_network_tip;
    public static final int networkUnavailableTip = R.string.player_network_unavailable_tip;
}
