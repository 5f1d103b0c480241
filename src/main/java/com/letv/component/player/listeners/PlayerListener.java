package com.letv.component.player.listeners;

/**  
 * <p>Title: PlayerListener.java</p>  
 * <p>Description: 播放器监听事件</p>  
 */
public interface PlayerListener {
}
