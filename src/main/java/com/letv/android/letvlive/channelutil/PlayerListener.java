/*
 * Declares no methods; PlayerManager stores an instance through setListener.
 */
package com.letv.android.letvlive.channelutil;

public interface PlayerListener {
}
