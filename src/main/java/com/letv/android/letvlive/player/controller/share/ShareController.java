/*
 * Drives the player's share button for the channel that is playing. getView inflates a hidden
 * button. Each channel change hides it and asks ShareManager for share info. Once the
 * ChannelChangeListener registered in the constructor gets onShareInfoReady, the button is shown
 * while the image is saved in the background. A click is handled by ShareClickListener, which
 * reads the current channel, the ShareManager data and the activity from this controller.
 */
package com.letv.android.letvlive.player.controller.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.android.letvlive.share.ShareManager;

import java.util.List;

/**
 * 分享控制器.
 * 
 */
public final class ShareController extends PlayerControllerBase {

    /** 分享管理器. */
    final ShareManager shareManager = ShareManager.getInstance();

    /** 当前频道. */
    private ChannelInfo channel;

    /** 频道监听. */
    private final com.letv.android.letvlive.share.ShareCallback channelListener = new ChannelChangeListener(
            this);

    /** 频道列表. */
    private final List<ChannelInfo> channels;

    /** 当前频道索引. */
    private int index;

    /** 分享显示的view. */
    RelativeLayout layout;

    /** activity. */
    final Activity activity;

    /** 分享回调. */
    ShareCallback callback;

    /**
     * 构造函数.
     * 
     * @param activity
     *            上下文
     * @param channels
     *            频道列表
     * @param index
     *            频道index
     */
    public ShareController(final Activity activity,
            final List<ChannelInfo> channels, final int index) {
        this.activity = activity;
        this.channels = channels;
        this.index = index;
        this.shareManager.setCallback(this.channelListener);
    }

    @Override
    public final void onStateChanged(final int state) {
        // The state value is stored as the list index, which getCurrentChannel uses only while no
        // channel has been set.
        this.index = state;
    }

    @Override
    public final void onChannelChanged(final ChannelInfo channel) {
        this.channel = channel;
        // The button stays hidden until ChannelChangeListener shows it for the new info; layout
        // must already exist from getView.
        this.layout.setVisibility(View.GONE);
        this.shareManager.requestShareInfo(getCurrentChannel().channelId,
                getCurrentChannel().type);
    }

    /**
     * 设置分享回调.
     * 
     * @param callback
     *            回调
     */
    public final void setShareCallback(final ShareCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("InflateParams")
    public final View getView() {
        // Inflated with a null parent, so the caller must add the returned layout to its own view
        // tree.
        this.layout = (RelativeLayout) LayoutInflater.from(this.activity)
                .inflate(R.layout.share_button, null);
        this.layout.setVisibility(View.GONE);
        final TextView share = (TextView) this.layout
                .findViewById(R.id.player_share_btn);
        share.setText(this.activity.getResources().getString(
                R.string.player_share));
        share.setBackground(this.activity.getResources().getDrawable(
                R.drawable.share_button_selector));
        share.setOnClickListener(new ShareClickListener(this));
        return this.layout;
    }

    /**
     * 获取当前频道.
     * 
     * @return 频道
     */
    public final ChannelInfo getCurrentChannel() {
        // Falls back to the channel at index in the list until onChannelChanged sets one; after
        // that the explicit channel always wins.
        return this.channel == null ? this.channels.get(this.index)
                : this.channel;
    }
}
