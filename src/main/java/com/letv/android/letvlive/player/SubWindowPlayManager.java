/*
 * Runs a second, small, muted player window: it inflates the sub-window layout, attaches a player
 * surface taken from PlayerRegistry, and drives playback through both the player controller and
 * CdeManager. startPlay must come before pausePlay, resumePlay or stopPlay, because those pass the
 * URL it stores to CdeManager. The playing and paused flags and the channel and sourceType fields
 * are read by PlayerActivityStateListener and SubWindowClickListener. The other listeners reach
 * surfaceView, player and context through package-private fields.
 */
package com.letv.android.letvlive.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.channels.MultiViewCallback;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.stream.StreamSelector;
import com.letv.commonplayer.player.support.CdeManager;
import com.letv.mobile.core.log.Logger;
import com.letv.player.controller.api.ControllerInterface;
import com.letv.player.registry.PlayerRegistry;
import com.letv.player.view.PlayerViewHolder;

/**
 * Sub window play manager.
 */
public final class SubWindowPlayManager {

    /**
     * The string form of this id is both the PlayerRegistry key for the view holder and the id
     * passed to CdeManager.getLivePlayUrl.
     */
    private final int windowId = 803;
    /**
     * Package-private, like sourceType, so SubWindowClickListener can read the values startPlay
     * last set.
     */
    ChannelInfo channel;
    final MultiViewCallback controller;
    final Context context;
    ControllerInterface player;
    private View rootView;
    private FrameLayout container;
    /**
     * paused is cleared by startPlay, resumePlay and stopPlay; pausePlay leaves playing true, so a
     * paused window reports both flags as true.
     */
    private boolean paused;
    private boolean playing;

    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    SurfaceView surfaceView;
    private ImageView coverView;
    private TextView titleView;
    int sourceType;

    /**
     * The URL returned by getLinkShellUrl2 in startPlay; stop, pause and resume hand this same
     * value back to CdeManager, and it is null until the first startPlay.
     */
    private String playUrl;

    /**
     * 创建小窗视图及其播放器.
     *
     * @param context
     *            context.
     */
    public SubWindowPlayManager(final Context context, final MultiViewCallback callback) {
        this.context = context;
        this.controller = callback;

        // Inflated without a parent, so the caller must add getRootView() to its own layout.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.sub_window, null);

        container = (FrameLayout) rootView.findViewById(R.id.sub_window_container);
        coverView = (ImageView) rootView.findViewById(R.id.sub_window_cover);
        titleView = (TextView) rootView.findViewById(R.id.multi_view_title);
        container.setOnLongClickListener(new SubWindowLongClickListener(this));

        container.setOnClickListener(new SubWindowClickListener(this));

        PlayerViewHolder surfaceViewHolder = PlayerRegistry.getOrCreate(String.valueOf(windowId));
        surfaceView = (SurfaceView) surfaceViewHolder.createView(this.context);
        // Kept invisible until SubWindowFirstFrameListener sets alpha back to 1 on the first
        // frame.
        surfaceView.setAlpha(0.0f);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(surfaceView, rootParams);
        // Places this surface above a regular SurfaceView's surface in the same window, though
        // still beneath the window itself.
        surfaceView.setZOrderMediaOverlay(true);
        player = surfaceViewHolder.getController();
        player.addEventListener(new SubWindowFirstFrameListener(this));
    }

    /**
     * The order is: flags reset, player stopped, CDE told to stop playUrl, then the view hidden;
     * playUrl itself is kept, not cleared.
     */
    public void stopPlay() {
        Logger.log("SubWindowPlayManager", "sub window stop play");
        //修改播放状态
        playing = false;
        paused = false;
        player.stop();
        CdeManager.stopPlayUrl(playUrl);
        hide();
    }

    public void startPlay(ChannelInfo channel, int process) {
        Logger.log("SubWindowPlayManager", "sub window start play");
        //修改播放状态
        playing = true;
        paused = false;
        this.channel = channel;
        sourceType = process;
        // Reset on every start so the previous channel's last frame stays hidden until the new
        // first frame.
        surfaceView.setAlpha(0.0f);

        // 频道封面图的显示选项
        if (displayOptions == null) {
            displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_object).showImageForEmptyUri(R.drawable.default_object)
                    .showImageOnFail(R.drawable.default_object).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(800)).build();
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(channel.channelPic, coverView, displayOptions);

        // A sourceType of 1 titles the window with channel.cur.title; any other value uses the
        // perspective name.
        if (this.sourceType == 1) {
            titleView.setText(channel.cur.title);
        } else {
            titleView.setText(channel.getPerspectiveName());
        }

        show();

        // The stream picked by selectStream becomes a channel play URL, gets the common
        // parameters, then is converted by CdeManager; the result is kept for later CDE calls.
        playUrl = CdeManager.getLinkShellUrl2(StreamSelector.appendCommonParams(
                ChannelHelper.buildPlayUrl(channel, StreamSelector.selectStream("flv_350", channel.streams, false))));
        Logger.log("SubWindowPlayManager", "urlFromLinkShell=" + playUrl);
        // The URL actually played comes from CdeManager for this window id, but stop, pause and
        // resume use playUrl, not this value.
        String url = CdeManager.getLivePlayUrl(playUrl, String.valueOf(windowId));
        Logger.log("SubWindowPlayManager", "urlFromCDE=" + url);
        player.setDataSource(url);
        player.start();
    }

    /**
     * Only paused changes and playing stays true, so PlayerActivityStateListener, which checks
     * either flag, still treats the window as active.
     */
    public void pausePlay() {
        Logger.log("SubWindowPlayManager", "sub window pause play");
        //修改播放状态
        paused = true;
        player.pause();
        CdeManager.pausePlayUrl(playUrl);
    }

    public void resumePlay() {
        Logger.log("SubWindowPlayManager", "sub window resume play");
        //修改播放状态
        paused = false;
        player.start();
        CdeManager.resumePlayUrl(playUrl);
    }

    public View getRootView() {
        return rootView;
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * True from startPlay until stopPlay, whether or not the window is paused.
     */
    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }
}
