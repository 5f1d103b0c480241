/*
 * A plain holder for the play-authorization reply: a ChargeObjModel with the charge details and a
 * nested PlayObj naming the live and screening ids, stored and returned as given, so either part
 * may be null.
 */
package com.letv.android.letvlive.player.model;

/**
 * 直播鉴权结果: the player's callback model (chargeObj, playObj) read by field name.
 */
public class PlayAuthModel {
    private ChargeObjModel chargeObj;
    private PlayObj playObj;

    public ChargeObjModel getChargeObj() {
        return chargeObj;
    }

    public void setChargeObj(ChargeObjModel chargeObj) {
        this.chargeObj = chargeObj;
    }

    /**
     * Returns null until setPlayObj is called, so callers that read the ids need to check it
     * first.
     */
    public PlayObj getPlayObj() {
        return playObj;
    }

    public void setPlayObj(PlayObj playObj) {
        this.playObj = playObj;
    }

    /**
     * 播放对象: the live and its screening.
     */
    public static class PlayObj {
        private String liveId;
        private String screeningId;

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getScreeningId() {
            return screeningId;
        }

        public void setScreeningId(String screeningId) {
            this.screeningId = screeningId;
        }
    }
}
