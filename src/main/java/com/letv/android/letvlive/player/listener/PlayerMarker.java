/*
 * Empty marker interface that declares no methods.
 */
package com.letv.android.letvlive.player.listener;

public interface PlayerMarker {
}
