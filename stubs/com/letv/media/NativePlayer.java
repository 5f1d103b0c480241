/*
 * Stand-in for the native (m3u8) media player, a device library not rebuilt here: the platform
 * MediaPlayer it extends plays instead and calls its own listeners, so the native event fields
 * below stay unused and nativeContext stays 0.
 */
package com.letv.media;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;

public class NativePlayer extends MediaPlayer {

    static Rect videoRect;

    static Bitmap frameBitmap;

    long nativeContext;

    MediaPlayer.OnPreparedListener preparedListener;

    MediaPlayer.OnCompletionListener completionListener;

    MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    MediaPlayer.OnVideoSizeChangedListener videoSizeListener;

    MediaPlayer.OnErrorListener errorListener;

    MediaPlayer.OnInfoListener infoListener;

    NativePlayerListener playerListener;

    static void releaseWakeLock(NativePlayer player) {
    }
}
