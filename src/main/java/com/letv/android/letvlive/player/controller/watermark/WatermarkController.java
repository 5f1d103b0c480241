/*
 * Rotates watermark images over the player, showing one at a time in a container view for a set
 * number of seconds each. Turning the switch off requests watermark data for the current channel.
 * WatermarkCallback feeds that data to addWatermarks, which builds one ImageView per static
 * picture, and tryShow starts the rotation through showNext, which reposts itself on the handler.
 * Pausing records when the pause began, so scheduleNext can resume with only the remaining time,
 * while an orientation change or release tears down all views and data.
 */
package com.letv.android.letvlive.player.controller.watermark;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.android.letvlive.player.state.PlayState;
import com.letv.android.letvlive.player.state.PlaybackState;
import com.letv.android.letvlive.watermark.request.ChannelTypeParamsRequest;
import com.letv.android.letvlive.watermark.request.WatermarkRequest;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.log.Logger;

import java.util.ArrayList;

/**
 * 水印控制器.
 * 
 */
public final class WatermarkController extends PlayerControllerBase {
    /** Log模块. */
    final Logger logger = new Logger("WatermarkViewController");

    /** 父层容器. */
    final ViewGroup parentView;

    /** 存储水印数据. */
    final ArrayList<PlaybackState> watermarks;

    /** 循环开关. */
    private boolean loop = true;

    /** 页面容器. */
    final RelativeLayout container;

    /** 子view. */
    final ArrayList<View> views;

    /** 当前显示view索引. */
    private int currentIndex;

    /** handler. */
    private final Handler handler = new Handler();

    /** 图片加载配置. */
    private final DisplayImageOptions imageOptions;

    /** 从暂停开始时间. */
    private long pauseTime;

    /** 开始时间. */
    private long showStartTime;

    /** 当前播放状态. */
    private PlayState playState;

    /** 当前频道信息. */
    private ChannelInfo channel;

    /** 当前横竖屏状态. */
    private int orientation;

    /** 水印点击监听. */
    WatermarkClickCallback clickCallback;

    /** View监听. */
    private final View.OnLayoutChangeListener layoutListener = new LayoutChangeListener(
            this);

    /**
     * 构造函数.
     * 
     * @param parent
     *            父view
     */
    public WatermarkController(final ViewGroup parent) {
        // Registering on the parent lets LayoutChangeListener resize the watermarks whenever the
        // player view is laid out again; release removes the listener.
        this.parentView = parent;
        this.parentView.addOnLayoutChangeListener(this.layoutListener);
        this.watermarks = new ArrayList<PlaybackState>();
        this.container = new RelativeLayout(this.parentView.getContext());
        this.views = new ArrayList<View>();
        // Failed loads show the default drawable; images are cached in memory and on disk and
        // decoded as RGB_565.
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.live_default_image_seven)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // -1 means no watermark is on screen, so the first showNext shows index 0.
        this.currentIndex = -1;
    }

    /**
     * 设置容器是否可见.
     * 
     * @param visible
     *            是否可见
     */
    private void setContainerVisible(final boolean visible) {
        // INVISIBLE keeps the container's place in the layout while hiding it.
        this.container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            this.getOverlayManager().showOnlyRelated(this.container);
        }
    }

    /**
     * 暂停轮播.
     */
    private void pauseRotation() {
        this.handler.removeCallbacksAndMessages(null);
        // Only the first pause sets pauseTime, so repeated pause calls do not count paused time as
        // display time for scheduleNext.
        if (this.playState != PlayState.PAUSED) {
            this.pauseTime = System.currentTimeMillis();
        }
        this.playState = PlayState.PAUSED;
    }

    /**
     * 停止轮播.
     */
    private void stopRotation() {
        // After this the container is detached, so tryShow does nothing until the caller adds the
        // container to a parent again.
        this.parentView.removeView(this.container);
        this.container.removeAllViews();
        this.handler.removeCallbacksAndMessages(null);
        this.watermarks.clear();
        this.views.clear();
        this.currentIndex = -1;
        this.playState = PlayState.STOPPED;
    }

    /**
     * 显示下一张.
     */
    final void showNext() {
        if (this.views.size() == 0) {
            return;
        }
        // The container holds only the shown watermark, so the previous view is removed before the
        // next one is added.
        if (this.currentIndex != -1) {
            final View view = this.views.get(this.currentIndex);
            this.container.removeView(view);
        }
        if (this.loop) {
            // With 3 views the index runs -1, 0, 1, 2, 0 and so on; without loop it would run past
            // the end, and the rotation would stop.
            this.currentIndex = (this.currentIndex + 1) % this.views.size();
        } else {
            this.currentIndex++;
        }
        if (this.currentIndex < this.views.size()) {
            final View view = this.views.get(this.currentIndex);
            final PlaybackState watermark = (PlaybackState) view.getTag();
            this.container.addView(view);
            this.showStartTime = System.currentTimeMillis();
            // The watermark's alpha value holds its display time in seconds, so a value of 5 gives
            // a 5000 ms delay before the next view.
            this.handler.postDelayed(new ScheduleNextRunnable(this),
                    watermark.getAlpha() * 1000);
        } else {
            this.stopRotation();
        }
    }

    /**
     * 调度下一张.
     */
    private void scheduleNext() {
        // There is nothing to resume when no watermark has been shown yet or the lists were
        // cleared.
        if (this.currentIndex == -1 || this.views.size() == 0) {
            return;
        }
        final View view = this.views.get(this.currentIndex);
        final PlaybackState watermark = (PlaybackState) view.getTag();
        // The remaining time is the full display time minus how long the watermark was shown
        // before the pause: 10 seconds, shown from 0 and paused at 4000 ms, gives 6000 ms.
        final long period = watermark.getAlpha()
                * 1000
                - (this.pauseTime - this.showStartTime);
        this.handler.postDelayed(new ResumeRotateRunnable(this), period);
        if (this.playState == PlayState.PAUSED) {
            this.playState = PlayState.PLAYING;
        }
    }

    @Override
    public final void onStateChanged(final int state) {
        // The state is taken as the orientation; any change clears all watermarks, while the same
        // value again keeps them. setOrientation sets the starting value.
        if (state != this.orientation) {
            this.orientation = state;
            this.stopRotation();
        }
    }

    @Override
    public final void onChannelChanged(final ChannelInfo channel) {
        this.channel = channel;
    }

    @Override
    public final boolean onSwitchChanged(final boolean on) {
        // Switching on only resumes a paused rotation; it does not reload data.
        if (on) {
            if (this.playState == PlayState.PAUSED) {
                this.setContainerVisible(true);
                this.scheduleNext();
            }
        } else {
            // Switching off requests watermark data for the current channel, so onChannelChanged
            // must have set a channel first.
            final WatermarkCallback callback = new WatermarkCallback(this);
            final WatermarkRequest request = new WatermarkRequest(
                    this.container.getContext(), callback);
            final ChannelTypeParamsRequest typeParams = new ChannelTypeParamsRequest(
                    this.channel.channelId, this.channel.type);
            request.execute(typeParams.combineParams());
        }
        return false;
    }

    /**
     * 添加水印.
     * 
     * @param watermarks
     *            水印
     */
    public final void addWatermarks(final ArrayList<PlaybackState> watermarks) {
        // The LayoutParams start with the watermark's left and top values as width and height; the
        // width and height fields are used as corner margins.
        for (final PlaybackState watermark : watermarks) {
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    watermark.getLeft(), watermark.getTop());
            switch (watermark.getCorner()) {
                case TOP_LEFT_CORNER:
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                            RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                            RelativeLayout.TRUE);
                    params.topMargin = watermark.getHeight();
                    params.leftMargin = watermark.getWidth();
                    break;
                case TOP_RIGHT_CORNER:
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                            RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                            RelativeLayout.TRUE);
                    params.topMargin = watermark.getHeight();
                    params.rightMargin = watermark.getWidth();
                    break;
                case BOTTOM_LEFT_CORNER:
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                            RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                            RelativeLayout.TRUE);
                    params.bottomMargin = watermark.getHeight();
                    params.leftMargin = watermark.getWidth();
                    break;
                case BOTTOM_RIGHT_CORNER:
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                            RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                            RelativeLayout.TRUE);
                    params.bottomMargin = watermark.getHeight();
                    params.rightMargin = watermark.getWidth();
                    break;
                default:
                    break;
            }
            // Only STATIC_PIC entries create a view, and each such entry is added to both views
            // and watermarks, keeping the lists aligned by index.
            switch (watermark.getOverlayType()) {
                case STATIC_PIC: {
                    final ImageView view = new ImageView(this.parentView.getContext());
                    view.setLayoutParams(params);
                    // The image loads asynchronously; ImageLoadListener resizes the view once the
                    // bitmap arrives.
                    ImageCacheManager.getInstance()
                            .displayImageWithListener(watermark.getImageUrl(),
                                    view, this.imageOptions,
                                    new ImageLoadListener(this));
                    view.setOnClickListener(new WatermarkClickListener(this));
                    view.setClickable(true);
                    // The tag carries the PlaybackState that showNext, scheduleNext and
                    // WatermarkClickListener read back from the view.
                    view.setTag(watermark);
                    this.views.add(view);
                    this.watermarks.add(watermark);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean onFullScreenChanged(final boolean fullScreen) {
        // Entering full screen pauses the rotation, and leaving it resumes with the remaining
        // time.
        if (fullScreen) {
            this.pauseRotation();
        } else {
            this.scheduleNext();
        }
        return false;
    }

    @Override
    public final boolean isLocked() {
        // Pauses and hides the watermarks, then reports false.
        this.pauseRotation();
        this.setContainerVisible(false);
        return false;
    }

    @Override
    public final void onHide() {
        this.pauseRotation();
        this.setContainerVisible(false);
    }

    @Override
    public final void onResume() {
        // Resuming uses the time recorded by the last pause to finish the current watermark's
        // display.
        this.scheduleNext();
    }

    @Override
    public final void onPause() {
        this.pauseRotation();
    }

    public final View getView() {
        return this.container;
    }

    /** 显示. */
    public final void tryShow() {
        // Showing needs the container attached to a parent, as done by whoever adds getView's
        // container; otherwise the watermarks wait.
        if ((ViewGroup) this.container.getParent() == null) {
            return;
        }
        this.showNext();
        // PLAYING is set after showNext, so a later pause records its time and scheduleNext can
        // resume.
        this.playState = PlayState.PLAYING;
    }

    /**
     * 设置横竖屏状态.
     * 
     * @param orientation
     *            横竖屏状态
     */
    public final void setOrientation(final int orientation) {
        this.orientation = orientation;
    }

    @Override
    public final void release() {
        // Stopping removes pending runnables and the views; unregistering then ends the layout
        // callbacks from the parent.
        this.stopRotation();
        this.parentView.removeOnLayoutChangeListener(this.layoutListener);
    }
}
