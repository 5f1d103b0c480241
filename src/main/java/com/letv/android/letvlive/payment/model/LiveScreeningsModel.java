package com.letv.android.letvlive.payment.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 直播场次信息.
 */
public class LiveScreeningsModel extends LetvHttpBaseModel {

    /**
     * 专辑Id
     */
    private String itemId;

    /**
     * 赛事id
     */
    private String matchId;

    /**
     * 场次的套餐
     */
    private List<LiveTicketModel> packages;

    /**
     * 场次的结束时间
     */
    private String sessionEndDate;

    /**
     * 场次id
     */
    private String sessionId;

    /**
     * @return the itemId
     */
    public String getItemId() {

        return itemId;
    }

    /**
     * @return the matchId
     */
    public String getMatchId() {

        return matchId;
    }

    /**
     * @return the packages
     */
    public List<LiveTicketModel> getPackages() {

        // Null until setPackages is called, so a response with no packages leaves this null; check
        // before iterating.
        return packages;
    }

    /**
     * @return the sessionEndDate
     */
    public String getSessionEndDate() {

        // Kept as the raw string from the response; no date parsing happens here.
        return sessionEndDate;
    }

    /**
     * @return the sessionId
     */
    public String getSessionId() {

        return sessionId;
    }

    /**
     * @param itemId the itemId to set
     */
    public void setItemId(final String itemId) {

        this.itemId = itemId;
    }

    /**
     * @param matchId the matchId to set
     */
    public void setMatchId(final String matchId) {

        this.matchId = matchId;
    }

    /**
     * @param packages the packages to set
     */
    public void setPackages(final List<LiveTicketModel> packages) {

        // Stores the list reference as given, so later changes to the caller's list show through
        // here.
        this.packages = packages;
    }

    /**
     * @param sessionEndDate the sessionEndDate to set
     */
    public void setSessionEndDate(final String sessionEndDate) {

        this.sessionEndDate = sessionEndDate;
    }

    /**
     * @param sessionId the sessionId to set
     */
    public void setSessionId(final String sessionId) {

        this.sessionId = sessionId;
    }

}
