/*
 * Holds the playback state of one item: play url, title, selected stream code, stream lists split
 * into normal, theatre and 3D, head/tail/start positions and flags, plus the raw source data of
 * type T. Subclasses fill it by overriding requestPlayPath, which does nothing here, and report
 * the outcome through PlayPathCallback with a state code. getPlayStreamName is the one method with
 * logic: it maps the current stream code to a display name by searching the list that matches the
 * code's kind. StreamCodeInfo describes one stream entry, and VideoType marks the item's kind,
 * with VIDEO as the default.
 */
package com.letv.commonplayer.player.model;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.model.LetvHttpBaseModel;
import com.letv.commonplayer.player.support.StreamSelector;

import java.util.ArrayList;

public class PlayItem<T>
{
    /**
     * Protected, so subclasses such as VideoPlayModel log through the same "PlayItem" tag.
     */
    protected Logger mLogger = new Logger("PlayItem");
    
    private ArrayList<StreamCodeInfo> mAllStreamCodes;
    /**
     * 是否跳过片头 true//跳  false//不跳
     */
    private boolean mIsAutoSkip = false;
    /**
     * 片头位置
     */
    private int mHeadPosition = 0;
    /**
     * 播放开始位置 默认0
     */
    private int mStartPosition = 0;
    /**
     * 片尾位置
     */
    private int mTailPosition = Integer.MAX_VALUE;
    /**
     * 是否影院感
     */
    private boolean mIsCinemaSound = false;
    /**
     * 原生码流列表
     */
    private ArrayList<StreamCodeInfo> mNormalStreams;
    /**
     * 影院码流列表
     */
    private ArrayList<StreamCodeInfo> mTheatreStreams;
    /**
     * 3D码流列表
     */
    private ArrayList<StreamCodeInfo> mThreeDStreams;

    
    /**
     * 播放地址
     */
    private String mPlayPath;

    /**
     * 视频名称
     */
    private String mTitle;

    /**
     * 当前播发的码流号 的code
     */
    private String mPlayStreamCode;
    
    /**
     * 显示用的码流名称
     */
    private String mPlayStreamName;
    
    /**
     * 所有数据是否准备完毕
     */
    @Deprecated
    private boolean mIsAllDataLoaded = false;

    /**
     * Changed only through setCurrentPlayPosition; nothing in this class updates it during
     * playback.
     */
    private int mCurrentPlayPosition = 0;
    
    private String mLoadingTip;//loading的提示语
    
    /**
     * VideoPlayModel branches on LIVE only: it selects the live request in requestPlayPath and the
     * live CDE url in getPlayPath.
     */
    private VideoType mVideoType = VideoType.VIDEO;
    
    /**
     * VideoPlayModel binds T to Object whatever its own type parameter is.
     */
    private T mOriginalData;// 存储最原始的实体类数据
    
    /**
     * When false, VideoPlayModel.getPlayPath returns the raw server url unchanged instead of
     * building a url through CdeManager.
     */
    private boolean isUseCde = true;//是否使用cde取推流地址
    
    /**
     * Passed as a string to CdeManager.getLivePlayUrl when a LIVE item builds its url; 0 unless
     * set.
     */
    private int groupId = 0;//从Cde请求直播cdn链接时的group_id
    
    @Deprecated
    public void requestPlayData(PlayDataCallback callback){};
    
    /**
     * 按码流请求拉流地址，由子类实现
     */
    public void requestPlayPath(String streamCode, PlayPathCallback runnable) {
    };

    public int getCurrentPlayPosition() {
        return mCurrentPlayPosition;
    }

    /**
     * 获取Dlna推流地址
     */
    public String getDlnaPlayPath() {
        // Reads the field directly rather than calling getPlayPath, so an override such as
        // VideoPlayModel's CDE conversion is bypassed and the raw server url comes back.
        return mPlayPath;
    }
    
    
    
    public int getGroupId() {
        return groupId;
    }

    /**
     * 获取片头位置
     */
    public int getHeadPosition() {
        return mHeadPosition;
    }

    /**
     * 获取loading的提示语
     */
    public String getLoadingTip() {
        return mLoadingTip;
    }
    
    

    public ArrayList<StreamCodeInfo> getNormalStreams() {
        return mNormalStreams;
    }

    public T getOriginalData() {
        return mOriginalData;
    }

    /**
     * 获取播放地址
     */
    public String getPlayPath() {
        // VideoPlayModel overrides this and wraps the value into a CDE url, caching it per raw
        // url.
        return mPlayPath;
    }

    public String getPlayStreamCode() {
        return mPlayStreamCode;
    }
    
    public String getPlayStreamName() {
        // The result stays empty when the code is empty or when no searched entry has an equal
        // code.
        String rst = "";
        if (StringUtils2.isEmpty(mPlayStreamCode)) {
            return rst;
        }
        // If the list for the code's kind is null, the chain falls through to the later branches.
        // For example, a 3D code with no 3D list is searched in the theatre list only if it also
        // counts as a theatre code; otherwise it is searched in the normal list.
        if (StreamSelector.is3DStream(mPlayStreamCode) && mThreeDStreams != null) {
            for (StreamCodeInfo streamCodeInfo : mThreeDStreams) {
                // Null entries are skipped and the first entry with an equal code wins; its name
                // field is read directly, so the result is null if that entry has no name.
                if (streamCodeInfo != null && mPlayStreamCode.equals(streamCodeInfo.getCode())) {
                    rst = streamCodeInfo.name;
                    break;
                }
            }
        } else if (StreamSelector.isTheatreStream(mPlayStreamCode) && mTheatreStreams != null) {
            for (StreamCodeInfo streamCodeInfo : mTheatreStreams) {
                if (streamCodeInfo != null && mPlayStreamCode.equals(streamCodeInfo.getCode())) {
                    rst = streamCodeInfo.name;
                    break;
                }
            }
        } else if (mNormalStreams != null) {
            for (StreamCodeInfo streamCodeInfo : mNormalStreams) {
                if (streamCodeInfo != null && mPlayStreamCode.equals(streamCodeInfo.getCode())) {
                    rst = streamCodeInfo.name;
                    break;
                }
            }
        }
        return rst;
    }
    public int getStartPosition() {
        // VideoPlayModel's PlayModel constructor seeds this from PlayModel.getLastPosition.
        return mStartPosition;
    }

    /**
     * 获取片尾位置
     */
    public int getTailPosition() {
        // Integer.MAX_VALUE until set, meaning there is no tail; VideoPlayModel stores MAX_VALUE
        // again when the server's tail time is not positive.
        return mTailPosition;
    }
    
    public ArrayList<StreamCodeInfo> getTheatreStreams() {
        return mTheatreStreams;
    }

    public ArrayList<StreamCodeInfo> getThreeDStreams() {
        return mThreeDStreams;
    }

    public String getTitle() {
        return mTitle;
    }

    public VideoType getVideoType() {
        return mVideoType;
    }

    /**
     * 点播接口返回数据后为true, 直播为false
     */
    @Deprecated
    public boolean isAllDataLoaded() {
        // VideoPlayModel sets this to true only after a successful on-demand response for a
        // PlayPathCallback; its live request never sets it.
        return mIsAllDataLoaded;
    }

    /**
     * 获取是否跳过片头
     */
    public boolean isAutoSkip() {
        return mIsAutoSkip;
    }
    
    public boolean isCinemaSound() {
        return mIsCinemaSound;
    }

    public boolean isUseCde() {
        return isUseCde;
    }

    /**
     * 停止时做些取消动作
     */
    public void onStop(){};
    
    /**
     * 点播接口返回数据后设置为true
     */
    @Deprecated
    public void setAllDataLoaded(boolean mIsAllDataLoaded) {
        this.mIsAllDataLoaded = mIsAllDataLoaded;
    }

    public void setAutoSkip(boolean skip) {
        this.mIsAutoSkip = skip;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        mCurrentPlayPosition = currentPlayPosition;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHeadPosition(int position) {
        this.mHeadPosition = position;
    }

    public void setIsCinemaSound(boolean isCinemaSound) {
        this.mIsCinemaSound = isCinemaSound;;
    }

    /**
     * 设置loading的提示语
     */
    public void setLoadingTip(String loadingTip) {
        this.mLoadingTip = loadingTip;
    }

    public void setNormalStreams(ArrayList<StreamCodeInfo> normalStreams) {
        this.mNormalStreams = normalStreams;
    }

    public void setOriginalData(T originalData) {
        this.mOriginalData = originalData;
    }

    public void setPlayPath(String playPath) {
        // VideoPlayModel caches CDE urls keyed by this raw value, so a new url makes its next
        // getPlayPath open a new link and stop the old one.
        mPlayPath = playPath;
    }

    public void setPlayStreamCode(String playStreamCode) {
        // Read by getPlayStreamName and by the 3D or simple-url check in
        // VideoPlayModel.getPlayPath.
        mPlayStreamCode = playStreamCode;
    }

    public void setStartPosition(int startPosition) {
        mStartPosition = startPosition;
    }

    public void setTailPosition(int position) {
        this.mTailPosition = position;
    }

    public void setTheatreStreams(ArrayList<StreamCodeInfo> theatreStreams) {
        this.mTheatreStreams = theatreStreams;
    }

    public void setThreeDStreams(ArrayList<StreamCodeInfo> threeDStreams) {
        this.mThreeDStreams = threeDStreams;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUseCde(boolean isUseCde) {
        this.isUseCde = isUseCde;
    }

    public void setVideoType(VideoType videoType) {
        this.mVideoType = videoType;
    }

    /**
     * Within VideoPlayModel, onGetPlayData is called only with PLAY_DATA_GET_FAILED.
     */
    public interface PlayDataCallback {
        /**
         * 返回成功
         */
        int PLAY_DATA_GET_SUCCESS = 0;

        /**
         * 返回失败
         */
        int PLAY_DATA_GET_FAILED = 1;


        void onGetPlayData(int state);

    }

    /**
     * VideoPlayModel passes itself as data and answers only its latest request; responses to
     * earlier calls are dropped.
     */
    public interface PlayPathCallback {
        /**
         * 返回成功
         */
        int PLAY_PATH_GET_SUCCESS = 0;

        /**
         * 返回失败
         */
        int PLAY_PATH_GET_FAILED = 1;

        /**
         * 获拿到播放url
         */
        void onGetPlayPath(VideoPlayModel<?> data, int state);
    }

    /**
     * One selectable stream: its code, a charge flag held as an int, a display name and an
     * adjusted flag. The name field is package-visible, so getPlayStreamName reads it without the
     * getter.
     */
    public static class StreamCodeInfo extends LetvHttpBaseModel
    {
        private String code;
        
        /**
         * 是否收费
         */
        private int ifCharge;
        
        /**
         * 显示给用户的码流name
         */
        String name;

        private boolean isAdjusted = false;

        public String getCode()
        {
            return code;
        }

        public String getName()
        {
            return name;
        }

        public boolean isAdjusted()
        {
            return isAdjusted;
        }
        
        public int getIfCharge() {
            return ifCharge;
        }

        public void setAdjusted(boolean isAdjusted)
        {
            this.isAdjusted = isAdjusted;
        }

        public void setCode(String code)
        {
            this.code = code;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setIfCharge(int ifCharge)
        {
            this.ifCharge = ifCharge;
        }
    }

    /**
     * Kind of the item; in VideoPlayModel only LIVE changes behaviour.
     */
    public enum VideoType
    {
        VIDEO,/** 点播视频*/
        LIVE,/**直播**/
        LOCAL,/**本地视频 **/
        THIRD;/**第三方**/
    }

}
