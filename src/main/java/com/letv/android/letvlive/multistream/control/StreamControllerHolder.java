/*
 * Builds the single StreamVolumeController when this holder class is first loaded.
 */
package com.letv.android.letvlive.multistream.control;

final class StreamControllerHolder {
    static StreamVolumeController instance = new StreamVolumeController((byte) 0);
}
