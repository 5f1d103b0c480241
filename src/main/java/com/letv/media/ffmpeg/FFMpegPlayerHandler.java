/*
 * Turns event codes into calls on the listeners that FFMpegPlayer's setters store. It runs on the
 * Looper picked in the FFMpegPlayer constructor: the current thread's, or else the main one. That
 * constructor passes the same player as both owner and player. reset() removes pending messages
 * from this handler, and release() nulls every listener, so later messages reach no callback.
 */
package com.letv.media.ffmpeg;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FFMpegPlayerHandler extends Handler{
    public FFMpegPlayerHandler(FFMpegPlayer parent,
    		FFMpegPlayer mp, Looper looper) {
        super(looper);
        owner = parent;
        player = mp;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message is ignored while nativeContext is 0.
        if (player.nativeContext == 0) {
            
            return;
        }
        switch(msg.what) {
        case 1: // prepared
            if (owner.preparedListener != null) {
                owner.preparedListener.onPrepared(player);
            }
            return;

        case 2: // playback complete
            if (owner.completionListener != null) {
                owner.completionListener.onCompletion(player);
            }
            // releaseWakeLock calls updateWakeLock(false), which releases a held wake lock, clears
            // the playing flag and turns off keep-screen-on on the surface holder.
            FFMpegPlayer.releaseWakeLock(owner);
            return;

        case 3: // buffering update
            if (owner.bufferingUpdateListener != null) {
                owner.bufferingUpdateListener.onBufferingUpdate(player, msg.arg1);
            }
            return;

        case 4: // seek complete
            if (owner.seekCompleteListener != null) {
                owner.seekCompleteListener.onSeekComplete(player);
            }
            return;

        case 5: // video size
            if(owner.videoSizeListener != null) {
                // The static videoRect, shared by all players, is set from the first size only,
                // and only while a size listener is set.
                if(FFMpegPlayer.videoRect == null) {
                	FFMpegPlayer.videoRect = new Rect();
                	FFMpegPlayer.videoRect.set(0, 0, msg.arg1, msg.arg2);
                }
                
                owner.videoSizeListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
            }
            return;

        case 100: // error
            boolean error_was_handled = false;
            if (owner.errorListener != null) {
                error_was_handled = owner.errorListener.onError(player, msg.arg1, msg.arg2);
            }
            // A true return from the error listener suppresses completion. Without an error
            // listener, completion always follows an error.
            if (owner.completionListener != null && !error_was_handled) {
                owner.completionListener.onCompletion(player);
            }
            FFMpegPlayer.releaseWakeLock(owner);
            return;

        case 200: // info
            if (owner.infoListener != null) {
                owner.infoListener.onInfo(player, msg.arg1, msg.arg2);
            }
            // No real default action so far.
            return;
        default:
            return;
        }
    }

    private final FFMpegPlayer player;
	final FFMpegPlayer owner;
}
