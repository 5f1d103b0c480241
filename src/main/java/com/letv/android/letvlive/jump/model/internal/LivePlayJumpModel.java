/*
 * Jump data for live playback in PlayerActivity. It carries the live ids and type, the selected
 * channel, a channel array, its provider, a list position and a launch mode. Callers fill it
 * through setters before the jump. getId decides which of the two ids the player uses.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.player.ChannelListProvider;
import com.letv.mobile.core.util.StringUtils2;

public class LivePlayJumpModel extends BaseJumpModel {
    /**
     * The three launch mode values are meant for setLaunchMode; setLaunchMode stores any int
     * without checking it against them.
     */
    public static final int LAUNCH_MODE_FROMOTHER = 102;
    public static final int LAUNCH_MODE_LIVE = 100;
    public static final int lAUNCH_MODE_SEARCH = 101;
    private static final long serialVersionUID = 1L;
    private String liveId;
    private String liveType;
    private String newLiveId;
    private ChannelListProvider mProvider;
    private ChannelInfo mChannelInfo;
    private ChannelInfo[] mChannelInfoList;
    private int mLaunchMode;
    private int position;

    public LivePlayJumpModel() {
        // Sets the field directly instead of calling setWhichActivity; the effect is the same.
        whichActivity = PlayerActivity.class;

    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }
    public ChannelInfo[] getChannelInfoList() {
        return mChannelInfoList;
    }
    public String getId() {
        // Prefers newLiveId and falls back to liveId when StringUtils2.isEmpty reports newLiveId
        // empty. For example, newLiveId "" and liveId "42" yield "42".
        return !StringUtils2.isEmpty(getNewLiveId()) ? getNewLiveId() : getLiveId();
    }
    public int getLaunchMode() {
        return mLaunchMode;
    }
    public String getLiveId() {
        return liveId;
    }
    public String getLiveType() {
        return liveType;
    }
    public String getNewLiveId() {
        return newLiveId;
    }

    public int getPosition() {
        // This position is this class's own field and reads 0 until setPosition is called.
        return position;
    }
    public ChannelListProvider getProvider() {
        return mProvider;
    }
    public void setChannelInfo(ChannelInfo mChannelInfo) {
        this.mChannelInfo = mChannelInfo;
    }
    public void setChannelInfoList(ChannelInfo[] mChannelInfoList) {
        this.mChannelInfoList = mChannelInfoList;
    }
    public void setLaunchMode(int mLaunchMode) {
        this.mLaunchMode = mLaunchMode;
    }
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }
    public void setNewLiveId(String newLiveId) {
        this.newLiveId = newLiveId;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public void setProvider(ChannelListProvider mProvider) {
        this.mProvider = mProvider;
    }

}
