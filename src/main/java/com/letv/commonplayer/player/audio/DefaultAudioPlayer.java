package com.letv.commonplayer.player.audio;

/**
 * 默认提供音乐焦点控制
 */
public final class DefaultAudioPlayer extends AudioFocusPlayer {

}
