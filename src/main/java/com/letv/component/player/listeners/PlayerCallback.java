package com.letv.component.player.listeners;

/**  
 * <p>Title: PlayerCallback.java</p>  
 * <p>Description: 播放器回调事件</p>  
 */
public interface PlayerCallback {
    
    /**
     * <p>Title: onEvent</p>  
     * <p>Description: </p>  
     */
    void onEvent();
}
