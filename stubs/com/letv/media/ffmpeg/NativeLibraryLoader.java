/*
 * Stand-in for the loader of the FFmpeg player's native libraries (device code, not shipped here):
 * it asks the system for the library, which throws UnsatisfiedLinkError where it is missing.
 */
package com.letv.media.ffmpeg;

public final class NativeLibraryLoader {

    public NativeLibraryLoader() {
        System.loadLibrary("ffmpeg_player");
    }
}
