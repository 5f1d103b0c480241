/*
 * Serializable description of a channel, sent to a paired device in a launch-play message and
 * filled by PushUtils.toPushChannelInfo from a ChannelInfo. It holds the channel's identity, its
 * current and next program, a danmu flag, one stream and an optional list of branch channels of
 * the same type, so the data forms a tree. All text fields are copied unchanged from the source
 * channel and its programs.
 */
package com.letv.android.letvlive.push.model;

import java.io.Serializable;
import java.util.List;

public class PushChannelInfo implements Serializable {
    private static final long serialVersionUID = 116408348495319534L;
    // 频道信息
    private String channelId;
    private String channelName;
    private String channelType;
    private String channelPic;
    /**
     * Kept as the source string, not a boolean.
     */
    private String isPay;// 是否付费
    
    // 播放节目信息
    private String currentPlayTime;
    private String currentProgramTitle;
    /**
     * Next-program fields stay null when the source channel has no next program.
     */
    private String nextPlayTime;
    private String nextProgramTitle;
    private String playStatus;
    
    //弹幕信息
    private boolean isOpenDammu;// 是否打开弹幕
    
    /**
     * Holds only the first entry of the source channel's streams.
     */
    private PushStream streamCode;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelPic() {
        return channelPic;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getCurrentPlayTime() {
        return currentPlayTime;
    }

    public String getCurrentProgramTitle() {
        return currentProgramTitle;
    }

    public String getNextPlayTime() {
        return nextPlayTime;
    }

    public String getNextProgramTitle() {
        return nextProgramTitle;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public boolean isOpenDammu() {
        return isOpenDammu;
    }

    public PushStream getStreamCode() {
        return streamCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setChannelPic(String channelPic) {
        this.channelPic = channelPic;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setCurrentPlayTime(String currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
    }

    public void setCurrentProgramTitle(String currentProgramTitle) {
        this.currentProgramTitle = currentProgramTitle;
    }

    public void setNextPlayTime(String nextPlayTime) {
        this.nextPlayTime = nextPlayTime;
    }

    public void setNextProgramTitle(String nextProgramTitle) {
        this.nextProgramTitle = nextProgramTitle;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public void setIsOpenDammu(boolean isOpenDammu) {
        this.isOpenDammu = isOpenDammu;
    }

    public void setStreamCode(PushStream streamCode) {
        this.streamCode = streamCode;
    }
    
    
    // 多流频道节目
    private List<PushChannelInfo> mutilStreamPrograms;

    public List<PushChannelInfo> getMutilStreamPrograms() {
        return mutilStreamPrograms;
    }

    public void setMutilStreamPrograms(List<PushChannelInfo> mutilStreamPrograms) {
        this.mutilStreamPrograms = mutilStreamPrograms;
    }

}
