/*
 * Ties a RemoteDeviceClient to a panel listener. The constructor routes client events through
 * RemoteListenerAdapter, and the host activity forwards picker results through onActivityResult.
 * release detaches the current panel and disconnects the client.
 */
package com.letv.commonplayer.player.remote;

import android.app.Activity;
import android.content.Intent;

import com.letv.commonplayer.player.control.PlayerController;
import com.letv.commonplayer.player.panel.PlayerPanelListener;

/**
 * 远程控制器
 * 
 */
public final class RemoteController {
    private final PlayerController host;

    /**
     * Set by setPanelListener; the adapter forwards all client events to it.
     */
    RemotePanelListener panelListener;

    private RemoteOverlayView overlay;

    final RemoteDeviceClient client;

    /**
     * Created anew on each device connection and handed to onPanelDetached on release; it is null
     * before the first connection.
     */
    PlayerPanelListener panel;

    public RemoteController(Activity activity, PlayerController host) {
        this.host = host;
        client = new RemoteDeviceClient(activity);
        client.setListener(new RemoteListenerAdapter(this));
    }

    /**
     * 手动显示设备列表
     */
    public final void showDevicePicker() {
        if (client != null) {
            client.showDevicePicker();
        }
    }

    /**
     * 设备列表选中的设备
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity must forward its results here; only request code 1001 leads to a service
        // binding.
        client.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置回调面板回调处理器
     * 
     * @param panelListener
     */
    public final void setPanelListener(RemotePanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * 释放
     */
    public final void release() {
        // Detaches the panel first, then disconnects; the client is not used again after this.
        if (panelListener != null) {
            panelListener.onPanelDetached(panel);
        }
        client.disconnect();
    }

    /**
     * 移除控制器的覆盖层View
     */
    public final void removeOverlay() {
        if (overlay != null) {
            if (host != null && host.getOverlayLayout() != null) {
                host.getOverlayLayout().removeView(overlay);
            }
        }
    }
}
