/*
 * Holds static discovery-state flags; isReady reports the ready flag, which starts out false.
 */
package com.letv.push.nsd;

public final class NsdFlags {

    private static boolean ready = false;

    private static boolean searching = false;

    public static boolean isReady() {
        return ready;
    }
}
