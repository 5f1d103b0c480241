/*
 * Turns event messages into listener callbacks on the thread of the Looper passed in. Listeners
 * and the wake lock are read from owner, while player is the instance checked for nativeContext
 * and handed to each callback. Completion and error messages also release the wake lock through
 * owner.
 */
package com.letv.media;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NativePlayerHandler extends Handler{
    public NativePlayerHandler(NativePlayer mNativePlayer,
    		NativePlayer mp, Looper looper) {
        super(looper);
        owner = mNativePlayer;
        player = mp;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is dropped while player's nativeContext is 0, so no listener runs and no
        // wake lock is released then.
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
            // Completion releases the wake lock even when no completion listener is set.
            NativePlayer.releaseWakeLock(owner);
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
                // The static videoRect is filled only once, from the first size seen while a
                // listener is set. The frame bitmap is recreated at each size: arg1 640 and arg2
                // 360 give a 640x360 RGB_565 bitmap.
                if(NativePlayer.videoRect == null) {
                    NativePlayer.videoRect = new Rect();
                    NativePlayer.videoRect.set(0, 0, msg.arg1, msg.arg2);
                }
                NativePlayer.frameBitmap = Bitmap.createBitmap(msg.arg1, msg.arg2,  Bitmap.Config.RGB_565);
                owner.videoSizeListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
            }
            return;

        case 100: // error
            boolean error_was_handled = false;
            if (owner.errorListener != null) {
                error_was_handled = owner.errorListener.onError(player, msg.arg1, msg.arg2);
            }
            // If the error listener returns true, completion is skipped. With no error listener,
            // error_was_handled stays false, so completion still runs.
            if (owner.completionListener != null && !error_was_handled) {
                owner.completionListener.onCompletion(player);
            }
            NativePlayer.releaseWakeLock(owner);
            return;

        case 200: // info
            if (owner.infoListener != null) {
                owner.infoListener.onInfo(player, msg.arg1, msg.arg2);
            }
            // No real default action so far.
            return;
        case 400:
        	if(owner.playerListener != null){
        		// no callback is delivered for this event
        	}
            return;
        default:
            return;
        }
    }

    /**
     * The player handed to callbacks and checked for a zero nativeContext.
     */
    private final NativePlayer player;
	final NativePlayer owner;
}
