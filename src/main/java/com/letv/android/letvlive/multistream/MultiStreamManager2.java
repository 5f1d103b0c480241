/*
 * Process-wide facade that forwards every MultiStreamControl call to one MultiStreamPanel created
 * with the Context from the first getInstance call. Stop, reset and the two state queries first
 * check that the stream index is 0, 1 or 2. Out-of-range stop and reset calls are ignored, and
 * out-of-range queries return false. The other calls, including pauseStream and resumeStream, pass
 * their arguments straight through. Views must be given through attachViews before resetStream can
 * show anything.
 */
package com.letv.android.letvlive.multistream;

import android.content.Context;
import android.view.ViewGroup;

import com.letv.mobile.core.log.Logger;

public class MultiStreamManager2 implements MultiStreamControl {
    /**
     * Created once under the class lock and kept for the life of the process.
     */
    private static MultiStreamManager2 instance;
    private MultiStreamControl delegate;

    private MultiStreamManager2(Context context) {
        if (null == delegate) {
            delegate = new MultiStreamPanel(context);
        }
    }

    /**
     * The lock makes concurrent first calls build a single instance; the context passed on later
     * calls is ignored.
     */
    public static MultiStreamManager2 getInstance(Context context) {
        synchronized (MultiStreamManager2.class) {
            if (null == instance) {
                instance = new MultiStreamManager2(context);
            }
        }
        return instance;
    }

    @Override
    public final void stopStream(int index) {
        Logger.log("MultiStream", "stop index = " + index);
        // Only indices 0 to 2 reach the panel, so a call such as stopStream(3) only logs.
        if (index >= 0 && index < 3) {
            delegate.stopStream(index);
        }
    }

    @Override
    public final void resetStream(int index, boolean toast) {
        Logger.log("MultiStream", "start index = " + index + " reset = " + toast);
        if (index >= 0 && index < 3) {
            delegate.resetStream(index, toast);
        }
    }

    @Override
    public final void attachViews(ViewGroup framelayout, ViewGroup overlays) {
        delegate.attachViews(framelayout, overlays);
    }

    @Override
    public final void setAutoPlay(boolean b) {
        delegate.setAutoPlay(b);
    }

    @Override
    public final void resetAll() {
        delegate.resetAll();
    }

    @Override
    public final void pauseStream(int index) {
        delegate.pauseStream(index);
    }

    @Override
    public final void resumeStream(int index) {
        delegate.resumeStream(index);
    }

    @Override
    public final void stopAll() {
        delegate.stopAll();
    }

    @Override
    public final boolean isAllPlaying() {
        return delegate.isAllPlaying();
    }

    @Override
    public final boolean isPlaying(int index) {
        // An index outside 0 to 2 never reaches the panel and reads as not playing.
        if (index >= 0 && index < 3) {
            return delegate.isPlaying(index);
        }
        return false;
    }

    @Override
    public final void setSuspended() {
        delegate.setSuspended();
    }

    @Override
    public final boolean isPaused(int index) {
        if (index >= 0 && index < 3) {
            return delegate.isPaused(index);
        }
        return false;
    }

    @Override
    public final void clearSuspended() {
        delegate.clearSuspended();
    }

    @Override
    public final boolean isAutoPlay() {
        return delegate.isAutoPlay();
    }

    @Override
    public final void checkOverlays() {
        delegate.checkOverlays();
    }

    @Override
    public final void rescheduleOverlays() {
        delegate.rescheduleOverlays();
    }

}
