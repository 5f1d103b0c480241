/*
 * Shows the channel cover as a ViewPager of channels and fades it out or brings it back in
 * response to player callbacks. The pager is inflated from a layout and backed by a
 * ChannelPagerAdapter, and the controller keeps the pager's current item, the adapter's selected
 * index and the loading progress in step with the stored channel list. Index callbacks post one of
 * two runnables on the main handler after 100 ms: one reattaches the pager, the other fades it
 * out. The shouldDisappear flag is set by onSwitchChanged and cleared by onChannelChanged, and the
 * fade-out runnable checks it again when it runs. When a fade-out finishes, the pager calls
 * refresh() back on this controller.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.android.letvlive.player.overlay.OverlayManager;
import com.letv.android.letvlive.player.overlay.ViewLevel;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.widget.Refreshable;
import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.mobile.core.util.HandlerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖层总布局Controller
 *
 */
public final class CoverViewController extends PlayerControllerBase implements Refreshable {

    /*日志标签*/
    private final String TAG = "CoverViewController";
    /*重新绑定pager的Runnable*/
    private final Runnable reattachRunnable = new ReattachRunnable(this);
    /*渐变消失Runnable*/
    private final Runnable disappearRunnable = new DisappearRunnable(this);
    /*隐藏的延时时间*/
    private final int hideDelayMillis = 100;
    /*覆盖层主布局ViewPager*/
    final MySuperLivePager pager;
    /*频道页适配器*/
    private final ChannelPagerAdapter adapter;
    /*覆盖层展示状态*/
    private CoverState state;
    /*监听器*/
    private View.OnClickListener clickListener;
    /*上一个状态*/
    private int lastState;
    /*ChannelInfo的列表*/
    private List<ChannelInfo> channelList;
    /*当前位置*/
    private int currentPosition;
    /*是否暂停*/
    private boolean suspended;
    /*是否应该渐变消失*/
    boolean shouldDisappear;

    /**
     * 构造方法
     * @param context
     * @param overlayManager
     */
    @SuppressLint("InflateParams")
    public CoverViewController(Context context, OverlayManager overlayManager) {
        // The layout is inflated with no parent, so the pager is attached to nothing here; the
        // overlay manager is given it later in attachPager and refresh.
        this.pager = (MySuperLivePager) LayoutInflater.from(context)
                .inflate(R.layout.cover_channel, null);
        // Makes this controller the pager's Refreshable, so FadeOutEndListener calls refresh()
        // here when a fade-out ends without being cancelled.
        pager.setCoverListener(this);
        adapter = new ChannelPagerAdapter(context, overlayManager);
        adapter.setPager(pager);
        pager.setAdapter(adapter);
        setOverlayManager(overlayManager);
    }

    /**
     * 绑定PagerChange
     */
    final void attachPager() {
        // Cancelling the fade first sets alpha back to 1 and sets the pager's cancelled flag, so a
        // fade-out that was still running will not turn the pager transparent or call refresh when
        // it ends.
        pager.cancelFade();
        getOverlayManager().showOnlyRelated(pager);
        getOverlayManager().setViewLevel(pager, ViewLevel.HIGHER_THAN_MOST);
    }

    /**
     * Treats the argument as an index into channelList. Progress is shown only when not suspended
     * and the channel at that index is not live-playing. For example, with the index going from 0
     * to 3 and channel 3 not live, the pager moves to 3 and progress becomes visible.
     */
    @Override
    public final void onStateChanged(int state) {

        // The same index twice does nothing. channelList must already be set through
        // setChannelList or onChannelListLoaded and hold this index, or get throws.
        if (currentPosition != state) {
            currentPosition = state;
            pager.setCurrentItem(state);
            adapter.setSelectedIndex(state);
            if (!suspended
                    && !ChannelHelper.isLivePlaying(channelList.get(currentPosition))) {
                adapter.setProgressVisible(true);
            } else {
                adapter.setProgressVisible(false);
            }
        }
    }

    /**
     * @param listener
     * 设置pageChange监听(non-Javadoc)
     */
    public final void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.setOnPageChangeListener(listener);
    }

    /**
     * @param listener
     * 设置点击的监听(non-Javadoc)
     */
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        adapter.setClickListener(listener);
    }

    /**
     * @param channelInfo
     * 频道改变方法回调(non-Javadoc)
     */
    @Override
    public final void onChannelChanged(ChannelInfo channelInfo) {
        // Clearing the flag makes a DisappearRunnable that is already queued do nothing, and it
        // blocks the onIndexChanged branches that need shouldDisappear.
        super.onChannelChanged(channelInfo);
        /*频道改变时，取消渐变消失*/
        shouldDisappear = false;
    }

    /**
     * @param listener
     * 设置覆盖层界面监听器
     */
    public final void setProgramListener(CoverActionListener listener) {
        adapter.setActionListener(listener);
    }

    /**
     * @param listener
     * 设置PagerAdapter监听器
     */
    public final void setProgramChangeListener(CoverGestureListener listener) {
        adapter.setGestureListener(listener);
    }

    /**
     * @param channels
     * 数据加载完成回调
     */
    @Override
    public final void onChannelListLoaded(ArrayList<ChannelInfo> channels) {
        // The stored list is replaced as well, so onStateChanged and onResume read the loaded
        // list.
        this.channelList = channels;
        // Items are set before notifyDataSetChanged, so the pager sees the new count when it
        // updates.
        adapter.setItems(channels);
        adapter.notifyDataSetChanged();
    }

    /**
     *
     * @param channels
     * 加载列表数据回调(non-Javadoc)
     */
    public final void setChannelList(List<ChannelInfo> channels) {
        // Same steps as onChannelListLoaded, but this one accepts any List rather than an
        // ArrayList.
        this.channelList = channels;
        adapter.setItems(channels);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param callBackModel
     * 切换重试状态
     */
    @Override
    public final boolean onCallBack(BaseCallBackModel callBackModel) {
        // Always returns true once the adapter has refreshed its auth layout from the model.
        adapter.refreshAuthLayout(callBackModel);
        return true;
    }

    /**
     * @param data
     * @return
     * 切换回调(non-Javadoc)
     */
    @Override
    public final boolean onSwitchChanged(boolean data) {
        // The flag is set before the fade starts so that later delayed disappear runs also fade.
        // The queued reattach is removed because, 100 ms later, it would cancel this fade.
        shouldDisappear = true;
        HandlerHolder.getMainHandler().removeCallbacks(reattachRunnable);
        /*开始渐变消失*/
        pager.startFadeOut();
        // Returns false in every case.
        adapter.setProgressVisible(false);
        return false;
    }

    /**
     * @param state
     * 状态改变回调
     */
    @Override
    public final void onIndexChanged(int state) {
        Log.i(TAG, "state: " + state);
        Log.i(TAG, "mShouldDisappear: " + shouldDisappear);
        Log.i(TAG, "mCurrentPosition:" + currentPosition);
        Log.i(TAG, "mSuperLivePager.getCurrentItem():" + pager.getCurrentItem());
        // While suspended, every index change is ignored, and lastState also keeps its old value.
        if (!suspended) {
            // Removing both runnables before posting leaves only one reattach queued, however many
            // 1s arrive. clearAnimation stops a running fade at once, without waiting for the
            // delay.
            if (state == 1) {
                HandlerHolder.getMainHandler().removeCallbacks(disappearRunnable);
                HandlerHolder.getMainHandler().removeCallbacks(reattachRunnable);
                HandlerHolder.getMainHandler().postDelayed(reattachRunnable, hideDelayMillis);

                pager.clearAnimation();
            } else if ((state == 2 && currentPosition == pager.getCurrentItem()
                    && shouldDisappear) || (lastState == 1 && state == 0)
                    || (lastState == 2 && state == 0 && shouldDisappear)) {
                // This runnable is not removed before posting, so several may be queued;
                // startFadeOut ignores a call while a fade is already animating.
                HandlerHolder.getMainHandler().postDelayed(disappearRunnable, hideDelayMillis);
            }
            this.lastState = state;
        }


    }

    /**
     * @param state
     * 滑动回调
     */
    @Override
    public final void onTimeChanged(int state) {
        // The pager is reattached before it scrolls so the move is visible, and it scrolls
        // smoothly. currentPosition is not updated here.
        attachPager();
        pager.setCurrentItem(state, true);
    }

    /**
     * @param state
     * 跳转到指定位置
     */
    public final void jumpToPosition(int state) {
        // Unlike onStateChanged, this applies even when the index is unchanged and leaves progress
        // visibility alone.
        currentPosition = state;
        pager.setCurrentItem(state);
        adapter.setSelectedIndex(state);
    }

    /**
     * 释放处理
     */
    @Override
    public final void release() {
        super.release();
        // Clears the adapter's gesture listener after the base release.
        setProgramChangeListener(null);
    }

    /**
     * onResume时若曾停止则重新绑定pager
     */
    @Override
    public final void onResume() {
        super.onResume();
        // state becomes STOPPED only in onDestroy, so a pause and resume alone does not reattach.
        // It is never set back, so every resume after that reattaches, and while state is still
        // null nothing happens.
        if (state == CoverState.STOPPED) {
            attachPager();
            // Requires channelList to be loaded and currentPosition to be a valid index.
            if (!ChannelHelper.isLivePlaying(channelList.get(currentPosition))) {
                adapter.setProgressVisible(true);
            }
        }
    }

    /**
     * onPause
     */
    @Override
    public final void onPause() {
        state = CoverState.PAUSED;
        super.onPause();
    }

    /**
     * onDestroy
     */
    @Override
    public final void onDestroy() {
        state = CoverState.STOPPED;
        super.onDestroy();
    }

    /**
     * 获得ViewPager(non-Javadoc)
     */
    public final View getPagerView() {
        return pager;
    }

    /**
     * 刷新layout
     */
    @Override
    public final void refresh() {
        // Called by FadeOutEndListener after a fade-out, this drops the pager from
        // HIGHER_THAN_MOST to the cover pager level.
        getOverlayManager().setViewLevel(pager, ViewLevel.COVER_VIEW_PAGER_LEVEL);
    }


}
