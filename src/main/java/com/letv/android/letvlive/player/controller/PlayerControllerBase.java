/*
 * Base for player controllers. Every hook is a no-op and every boolean query returns false, so
 * subclasses override only what they need. Besides finished, the only state is the OverlayManager
 * reference, which is null until setOverlayManager is called.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.overlay.OverlayManager;
import com.letv.commonplayer.player.model.BaseCallBackModel;

import java.util.ArrayList;

public abstract class PlayerControllerBase {

    // 播控层引用
    private OverlayManager overlayManager;

    // 是否结束
    public boolean finished ;

    // 释放，标记为结束
    public void release(){
        // VoteCallback checks finished to ignore responses that arrive after release. A subclass
        // that overrides release without calling super leaves it false.
        this.finished = true;
    }

    // 播放状态变化
    public void onStateChanged(int mCurrentState){}

    // 开始滑动
    public void onScrollChanged(int touchLastX,float touchRangeX,int seekTime){}

    // 开始切换频道
    public void onChannelChanged(ChannelInfo channelInfo){}

    // 频道列表加载完成
    public void onChannelListLoaded(ArrayList<ChannelInfo> entityList){}

    public boolean isActive(){
        return false;
    }

    // 获取数据回调
    public boolean onCallBack(BaseCallBackModel model){
        return false;
    }

    public boolean onSwitchChanged(boolean showOrHide){
        return false;
    }

    public  void onIndexChanged(int index){}

    public boolean isShowing(){
        return false;
    }

    // 切换横竖屏
    public  boolean onFullScreenChanged(boolean isFullScreen){
        return false;
    }

    // 时间变化
    public void onTimeChanged(int timeLike){}

    public  boolean isLocked(){
        return false;
    }

    public  boolean isInterceptingTouch(){
        return false;
    }

    // view显示时回调
    public void onShow(){}

    public void onHide(){}

    public void onResume(){}

    public void onPause(){}

    public void onDestroy(){}

    public boolean isOverlayVisible() {
        return false;
    }

    /**
     * Subclasses such as CaptureScreenController dereference this value, so it must be set before
     * they use it.
     */
    public final OverlayManager getOverlayManager() {
        return overlayManager;
    }

    // 设置播控层引用
    public final void setOverlayManager(OverlayManager overlayManager){
        this.overlayManager = overlayManager;
    }
}
