/*
 * Carries one volume change request as a VolumeAdjust constant.
 */
package com.letv.android.letvlive.push.model;

public class PushVolumeInfo {
    private VolumeAdjust volumeAdjust;

    public VolumeAdjust getVolumeAdjust() {
        return volumeAdjust;
    }

    public void setVolumeAdjust(VolumeAdjust volumeAdjust) {
        this.volumeAdjust = volumeAdjust;
    }

    public enum VolumeAdjust {
        /**
         * The codes 1, -1, 0 and 2 are stored privately and never read in this class.
         */
        RAISE(1), LOWER(-1), SAME(0), MUTE(2);

        private final int direction;

        VolumeAdjust(int direction) {
            this.direction = direction;
        }
    }

}
