/*
 * Channel or program entry used by listing, subscription and search code. Fields are public or
 * exposed through setters, and castSearchModelToChannelInfo folds a LiveSearchModel or GameInfo
 * into the same shape, with the current program in cur and, when known, the next one in next. The
 * boolean helpers turn string flags into decisions by exact comparison with "1" or by emptiness
 * checks. equals and hashCode key entries on channelId together with channelName.
 */
package com.letv.android.letvlive.model;

import android.text.TextUtils;

import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelInfo extends LetvHttpBaseModel implements Serializable {

    /**
     * Value compared with isIgnoreLinkShell in isNeedLinkShell; as an instance field it is also
     * printed by toString.
     */
    private final String ISINTRANET = "1";

    /**
     * The only isDolby value for which isDolby() returns true.
     */
    private final String IS_DOLBY = "1";

    public String channelId;

    public String channelName;

    /**
     * 是否使用避免linkShell,不传则支持linkShell 1 不支持单独linkShell
     */
    public String isIgnoreLinkShell;

    public String streamTips;

    public String channelPic;

    public String channelClass;

    public String isPay;

    /**
     * Search conversion starts this as an empty list and replaces it with the source's superStream
     * where one applies.
     */
    public List<Stream> streams;

    /**
     * Search conversion sets "2", "3" or "4" depending on the source; other search types leave it
     * null.
     */
    public String type;

    public String cdeStream_350;

    /**
     * Copied from PlayInfo or GameInfo during search conversion.
     */
    private String recordingId;

    /**
     * Single string tested by isUseCdeSV; separate from the splatids array, which search
     * conversion fills.
     */
    private String splatId;

    public String categoryId;

    public String categoryPic;

    /**
     * Current program; search conversion always creates it, while next is created only when a
     * second program exists.
     */
    public Cur cur;

    public Cur next;

    public String numericKeys;

    private int itemType;

    private int resourceBgId;

    private int resourceLogoId;

    /**
     * Copied from LiveSearchModel during search conversion; isHomeInsertDataFavorite reads fav
     * instead.
     */
    private String favorite;

    /**
     * Flag read by isHomeInsertDataFavorite, true only for "1".
     */
    private String fav;

    private boolean isCollectionCategory;

    private String[] splatids;

    /**
     * Read by isCopyRight, which is true only for "1".
     */
    private String selfCopyRight;

    /**
     * Its branches list decides isMultiStreamProgram.
     */
    private MultiProgramModel multiProgram;

    private String multiParentCId;

    private String perspectiveName;

    /**
     * Fallback report category in getReportCid when channelClass is empty.
     */
    private String liveType;

    private List<FollowItem> leWords;

    private String isDolby;

    /**
     * Nested channel entries; toString prints them through their own toString.
     */
    private List<ChannelInfo> topicChannelInfoList;

    private String smallTitle;

    private String watchFocus;

    /**
     * Builds a ChannelInfo from a search result. A LiveSearchModel is mapped by its type ("2" or
     * "6"), and a GameInfo is mapped directly. Any other object, including null, yields an entry
     * with null id and name, an empty stream list and a fresh cur. In every case channelPic falls
     * back to cur.viewPic when nothing set it.
     */
    public static ChannelInfo castSearchModelToChannelInfo(final Object pObj) {
        LiveSearchModel liveSearch;
        GameInfo gameInfo;
        // cur and an empty stream list exist before any branch, so branches write into cur without
        // null checks and callers never see a null cur.
        final List<Stream> streams = new ArrayList<Stream>();
        final ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.cur = new Cur();

        channelInfo.streams = streams;
        // These fields are copied for every LiveSearchModel type, even types that match neither
        // branch below.
        if (pObj instanceof LiveSearchModel) {
            liveSearch = (LiveSearchModel) pObj;
            channelInfo.channelId = liveSearch.id;
            channelInfo.categoryId = liveSearch.categoryId;
            channelInfo.setFavorite(liveSearch.getFavorite());
            channelInfo.streamTips = liveSearch.getStreamTips();
            channelInfo.setSplatids(liveSearch.getSplatids());
            channelInfo.numericKeys = liveSearch.getNumericKeys();
            channelInfo.isIgnoreLinkShell = liveSearch.getIsIgnoreLinkShell();

            // Type "2": the picture comes from imgUrl, and type is chosen from sourceId.
            if ("2".equals(liveSearch.type)) {
                channelInfo.cur.viewPic = liveSearch.imgUrl;
                // Example: sourceId "7" gives type "3"; sourceId "1" or null gives type "4".
                if ("5".equals(liveSearch.sourceId)
                        || "7".equals(liveSearch.sourceId)) {
                    channelInfo.type = "3";
                } else {
                    channelInfo.type = "4";
                }

                // The first program info fills cur and the second fills a new next; with only one
                // entry, next stays null, and an empty list leaves cur with just viewPic.
                if (liveSearch.programInfos != null) {
                    if (liveSearch.programInfos.size() > 0) {
                        channelInfo.cur.playTime =
                                liveSearch.programInfos.get(0).displayStartTime;
                        channelInfo.cur.duration =
                                liveSearch.programInfos.get(0).duration;
                        channelInfo.cur.id =
                                liveSearch.programInfos.get(0).id;
                        channelInfo.cur.setPlayTimeinMills(liveSearch.programInfos
                                .get(0).getPlayTimeinMills());
                        channelInfo.cur.setEndTimeinMills(liveSearch.programInfos
                                .get(0).getEndTimeinMills());
                        channelInfo.cur.title = liveSearch.programInfos.get(0).title;
                    }
                    if (liveSearch.programInfos.size() > 1) {
                        channelInfo.next = new Cur();
                        channelInfo.next.playTime =
                                liveSearch.programInfos.get(1).displayStartTime;
                        channelInfo.next.duration =
                                liveSearch.programInfos.get(1).duration;
                        channelInfo.next.id =
                                liveSearch.programInfos.get(1).id;
                        channelInfo.next.setPlayTimeinMills(liveSearch.programInfos
                                .get(1).getPlayTimeinMills());
                        channelInfo.next.setEndTimeinMills(liveSearch.programInfos
                                .get(1).getEndTimeinMills());
                        channelInfo.next.title = liveSearch.programInfos
                                .get(1).title;
                        // next reuses the search result's imgUrl, the same picture as cur.
                        channelInfo.next.viewPic = liveSearch.imgUrl;
                    }
                }

                channelInfo.channelName = liveSearch.nameCn;
                // A null superStream keeps the empty list made above.
                if (liveSearch.superStream != null) {
                    channelInfo.streams = liveSearch.superStream;
                }
                // A logo replaces channelPic only when its pic1 is non-empty; otherwise the
                // fallback at the end applies.
                if (liveSearch.defaultLogo != null
                        && !TextUtils.isEmpty(liveSearch.defaultLogo.pic1)) {
                    channelInfo.channelPic = liveSearch.defaultLogo.pic1;
                }
            } else if ("6".equals(liveSearch.type) && liveSearch.play_list != null
                    && liveSearch.play_list.size() > 0) {
                // Only the first PlayInfo is used; later entries are ignored.
                final PlayInfo playInfo = liveSearch.play_list.get(0);
                // Assigned without a null check, so streams can become null here, unlike in the
                // type "2" branch.
                channelInfo.streams = playInfo.superStream;
                channelInfo.type = "2";
                channelInfo.channelName = playInfo.title;
                channelInfo.cur.title = playInfo.title;
                channelInfo.cur.viewPic = playInfo.playUrl;
                channelInfo.isPay = playInfo.isPay;
                channelInfo.cur.screenings = playInfo.screenings;
                channelInfo.cur.playTime = playInfo.beginTime;
                channelInfo.cur.endTime = playInfo.endTime;
                channelInfo.cur.setPlayTimeinMills(playInfo
                        .getPlayTimeinMills());
                channelInfo.cur
                        .setEndTimeinMills(playInfo.getEndTimeinMills());
                // Maps playStatus to cur.status: "play" to "2", "end" to "3", "notstart" to "1".
                // Any other value leaves cur.status as the new Cur had it.
                if ("play".equals(playInfo.playStatus)) {
                    channelInfo.cur.status = "2";
                } else if ("end".equals(playInfo.playStatus)) {
                    channelInfo.cur.status = "3";
                } else if ("notstart".equals(playInfo.playStatus)) {
                    channelInfo.cur.status = "1";
                }
                channelInfo.setRecordingId(playInfo.recordingId);

                channelInfo.setSplatids(playInfo.getSplatids());
                // A usable logo overrides both cur.viewPic, which held playUrl, and channelPic.
                if (playInfo.defaultLogo != null
                        && !TextUtils.isEmpty(playInfo.defaultLogo.pic1)) {
                    channelInfo.cur.viewPic = playInfo.defaultLogo.pic1;
                    channelInfo.channelPic = playInfo.defaultLogo.pic1;
                }
                channelInfo.setMultiProgram(playInfo.getMultiProgram());
            }

        } else if (pObj instanceof GameInfo) {
            // GameInfo is mapped like a single PlayInfo with type "2", taking the name, times and
            // status from the match fields.
            gameInfo = (GameInfo) pObj;
            channelInfo.type = "2";
            channelInfo.channelId = gameInfo.id;
            channelInfo.channelName = gameInfo.gameName;
            channelInfo.cur.title = gameInfo.title;
            channelInfo.cur.viewPic = gameInfo.imgUrl;
            channelInfo.isPay = gameInfo.isPay;
            channelInfo.cur.screenings = gameInfo.screenings;
            channelInfo.streams = gameInfo.superStream;
            channelInfo.setRecordingId(gameInfo.recordingId);
            channelInfo.setSplatids(gameInfo.getSplatids());
            if ("play".equals(gameInfo.playStatus)) {
                channelInfo.cur.status = "2";
            } else if ("end".equals(gameInfo.playStatus)) {
                channelInfo.cur.status = "3";
            } else if ("notstart".equals(gameInfo.playStatus)) {
                channelInfo.cur.status = "1";
            }
            channelInfo.cur.playTime = gameInfo.matchStartTime;
            channelInfo.cur.endTime = gameInfo.matchEndTime;
            channelInfo.cur.setPlayTimeinMills(gameInfo.getPlayTimeinMills());
            channelInfo.cur.setEndTimeinMills(gameInfo.getEndTimeinMills());
            if ("play".equals(gameInfo.playStatus)) {
                channelInfo.cur.status = "2";
            } else if ("end".equals(gameInfo.playStatus)) {
                channelInfo.cur.status = "3";
            } else if ("notstart".equals(gameInfo.playStatus)) {
                channelInfo.cur.status = "1";
            }
            if (gameInfo.defaultLogo != null
                    && !TextUtils.isEmpty(gameInfo.defaultLogo.pic1)) {
                channelInfo.channelPic = gameInfo.defaultLogo.pic1;
            }
            channelInfo.setMultiProgram(gameInfo.getMultiProgram());
        }
        // Example: a type "2" search result without a logo ends with channelPic equal to its
        // imgUrl.
        if (TextUtils.isEmpty(channelInfo.channelPic)) {
            channelInfo.channelPic = channelInfo.cur.viewPic;
        }
        return channelInfo;
    }

    /**
     * Two ChannelInfo objects match on channelId alone when the other's channelName is null, and
     * on both id and name otherwise. Any exception during the comparison, such as a null channelId
     * or channelName on this side, is printed and yields false. Objects of other classes go to the
     * superclass equals.
     */
    @Override
    public boolean equals(final Object pO) {
        boolean result = false;
        try {
            if (pO instanceof ChannelInfo) {
                if (((ChannelInfo) pO).channelName == null) {
                    result = channelId.equals(((ChannelInfo) pO).channelId);
                } else {
                    result = channelId.equals(((ChannelInfo) pO).channelId) &&
                            channelName.equals(((ChannelInfo) pO).channelName);
                }
            } else {
                result = super.equals(pO);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getChannelClass() {
        return channelClass;
    }

    public String getFav() {
        return fav;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getIsDolby() {
        return isDolby;
    }

    public int getItemType() {
        return itemType;
    }

    public List<FollowItem> getLeWords() {
        return leWords;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getMultiParentCId() {
        return multiParentCId;
    }

    public MultiProgramModel getMultiProgram() {
        return multiProgram;
    }

    public String getPerspectiveName() {
        return perspectiveName;
    }

    public String getRecordingId() {
        return recordingId;
    }

    /**
     * Report category: channelClass when non-empty, else liveType when non-empty, else null.
     * Example: channelClass "" and liveType "x" gives "x".
     */
    public String getReportCid() {
        String cid = null;
        if (!StringUtils2.isEmpty(getChannelClass())) {
            cid = getChannelClass();
        } else if (!StringUtils2.isEmpty(getLiveType())) {
            cid = getLiveType();
        }
        return cid;
    }

    public int getResourceBgId() {
        return resourceBgId;
    }

    public int getResourceLogoId() {
        return resourceLogoId;
    }

    public String getSelfCopyRight() {
        return selfCopyRight;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public String getSplatId() {
        return splatId;
    }

    public String[] getSplatids() {
        return splatids;
    }

    public List<ChannelInfo> getTopicChannelInfoList() {
        return topicChannelInfoList;
    }

    public String getWatchFocus() {
        return watchFocus;
    }

    /**
     * Adds the hash codes of channelId and channelName, with int overflow wrapping. Both must be
     * non-null, or this throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return channelId.hashCode() + channelName.hashCode();
    }

    public boolean isCollectionCategory() {
        return isCollectionCategory;
    }

    public boolean isCopyRight() {
        return "1".equals(selfCopyRight);
    }

    /**
     * A null or any value other than "1" gives false.
     */
    public boolean isDolby() {
        if (isDolby != null) {
            if (isDolby.equals(IS_DOLBY)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHomeInsertDataFavorite() {
        return "1".equals(fav);
    }

    /**
     * True only when multiProgram exists and holds a non-empty branch list; a null at either level
     * gives false.
     */
    public boolean isMultiStreamProgram() {
        return getMultiProgram() != null
                && getMultiProgram().getBranches() != null
                && !getMultiProgram().getBranches().isEmpty();
    }

    /**
     * True when isIgnoreLinkShell is empty per StringUtils2 and not "1"; any non-empty value gives
     * false, so "1" disables linkShell as the field's Javadoc describes.
     */
    public boolean isNeedLinkShell() {
        return StringUtils2.isEmpty(isIgnoreLinkShell)
                && !ISINTRANET.equals(isIgnoreLinkShell);
    }

    /**
     * True when splatId is non-empty and does not contain "1036" anywhere. Because the test
     * matches substrings, "1036" and "21036" both give false, while "1000" gives true.
     */
    public boolean isUseCdeSV() {
        return (!StringUtils2.isEmpty(getSplatId()) && !getSplatId().contains(
                "1036"));
    }

    public void setChannelClass(final String pChannelClass) {
        this.channelClass = pChannelClass;
    }

    public void setCollectionCategory(final boolean pIsCollectionCategory) {
        this.isCollectionCategory = pIsCollectionCategory;
    }

    public void setFav(final String pFav) {
        this.fav = pFav;
    }

    public void setFavorite(final String pFavorite) {
        this.favorite = pFavorite;
    }

    public void setIsDolby(final String pIsDolby) {
        this.isDolby = pIsDolby;
    }

    public void setItemType(final int pItemType) {
        this.itemType = pItemType;
    }

    public void setLeWords(final List<FollowItem> pLeWords) {
        this.leWords = pLeWords;
    }

    public void setLiveType(final String pLiveType) {
        this.liveType = pLiveType;
    }

    public void setMultiParentCId(final String pMultiParentCId) {
        this.multiParentCId = pMultiParentCId;
    }

    public void setMultiProgram(final MultiProgramModel pMultiProgram) {
        this.multiProgram = pMultiProgram;
    }

    public void setPerspectiveName(final String pPerspectiveName) {
        this.perspectiveName = pPerspectiveName;
    }

    public void setRecordingId(final String pRecordingId) {
        this.recordingId = pRecordingId;
    }

    public void setResourceBgId(final int pResourceBgId) {
        this.resourceBgId = pResourceBgId;
    }

    public void setResourceLogoId(final int pResourceLogoId) {
        this.resourceLogoId = pResourceLogoId;
    }

    public void setSelfCopyRight(final String pSelfCopyRight) {
        this.selfCopyRight = pSelfCopyRight;
    }

    public void setSmallTitle(final String pSmallTitle) {
        this.smallTitle = pSmallTitle;
    }

    public void setSplatId(final String pSplatId) {
        this.splatId = pSplatId;
    }

    public void setSplatids(final String[] pSplatids) {
        this.splatids = pSplatids;
    }

    public void setTopicChannelInfoList(final
    List<ChannelInfo> pTopicChannelInfoList) {
        this.topicChannelInfoList = pTopicChannelInfoList;
    }

    public void setWatchFocus(final String pWatchFocus) {
        this.watchFocus = pWatchFocus;
    }

    /**
     * Uses Arrays.toString so splatids prints its elements; cur, next, streams, multiProgram,
     * leWords and topicChannelInfoList print through their own toString.
     */
    @Override
    public String toString() {
        return "ChannelInfo{" + "ISINTRANET='" + ISINTRANET + '\'' +
                ", IS_DOLBY='" + IS_DOLBY + '\'' + ", channelId='" +
                channelId + '\'' + ", channelName='" + channelName + '\'' +
                ", isIgnoreLinkShell='" + isIgnoreLinkShell + '\'' +
                ", streamTips='" + streamTips + '\'' + ", channelPic='" +
                channelPic + '\'' + ", channelClass='" + channelClass + '\'' +
                ", isPay='" + isPay + '\'' + ", streams=" + streams +
                ", type='" + type + '\'' + ", cdeStream_350='" + cdeStream_350
                + '\'' + ", recordingId='" + recordingId + '\'' +
                ", splatId='" + splatId + '\'' + ", categoryId='" + categoryId +
                '\'' + ", categoryPic='" + categoryPic + '\'' + ", cur=" + cur
                + ", next=" + next + ", numericKeys='" + numericKeys + '\'' +
                ", itemType=" + itemType + ", resourceBgId=" + resourceBgId +
                ", resourceLogoId=" + resourceLogoId + ", favorite='" +
                favorite + '\'' + ", fav='" + fav + '\'' +
                ", isCollectionCategory=" + isCollectionCategory +
                ", splatids=" + Arrays.toString(splatids) +
                ", selfCopyRight='" + selfCopyRight + '\'' + ", multiProgram="
                + multiProgram + ", multiParentCId='" + multiParentCId + '\'' +
                ", perspectiveName='" + perspectiveName + '\'' +
                ", liveType='" + liveType + '\'' + ", leWords=" + leWords +
                ", isDolby='" + isDolby + '\'' + ", topicChannelInfoList=" +
                topicChannelInfoList + ", smallTitle='" + smallTitle + '\'' +
                ", watchFocus='" + watchFocus + '\'' + '}';
    }
}
