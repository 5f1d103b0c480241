/*
 * Empty interface that declares no members.
 */
package com.letv.android.letvlive.player.controller.callbacks;

public interface DanmakuEventMarker {
}
