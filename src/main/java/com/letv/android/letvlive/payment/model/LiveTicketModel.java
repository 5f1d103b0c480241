package com.letv.android.letvlive.payment.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

/**
 * 直播票套餐信息.
 */
public class LiveTicketModel extends LetvHttpBaseModel {

    /**
     * 套餐包含场次数
     */
    private int counts;

    /**
     * 套餐的结束时间
     */
    private String endTime;

    /**
     * 套餐的标签价格
     */
    private String labelPrice;

    /**
     * 手机海报
     */
    private String mobileImg;

    /**
     * 套餐的名字
     */
    private String name;

    /**
     * 套餐的原价
     */
    private String originalPrice;

    /**
     * 播放平台
     */
    private String playDesc;

    /**
     * 播放平台标签
     */
    private String playName;

    /**
     * 场次名称
     */
    private String sessionName;

    /**
     * 超级会员手机画报
     */
    private String superMobileImg;

    /**
     * 1:单场直播
     */
    private int type;

    /**
     * 套餐有效期
     */
    private int validateDays;

    /**
     * 套餐的会员价
     */
    private String vipPrice;

    /**
     * @return the counts
     */
    public int getCounts() {

        // int fields read 0 when the response omits them, so a 0 count cannot be told apart from a
        // missing one.
        return counts;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {

        // String form as received; it is not parsed to a date here.
        return endTime;
    }

    /**
     * @return the labelPrice
     */
    public String getLabelPrice() {

        // Prices are kept as strings exactly as received; parse them before any arithmetic or
        // comparison.
        return labelPrice;
    }

    /**
     * @return the mobileImg
     */
    public String getMobileImg() {

        return mobileImg;
    }

    /**
     * @return the name
     */
    public String getName() {

        return name;
    }

    /**
     * @return the originalPrice
     */
    public String getOriginalPrice() {

        return originalPrice;
    }

    /**
     * @return the playDesc
     */
    public String getPlayDesc() {

        return playDesc;
    }

    /**
     * @return the playName
     */
    public String getPlayName() {

        return playName;
    }

    /**
     * @return the sessionName
     */
    public String getSessionName() {

        return sessionName;
    }

    /**
     * @return the superMobileImg
     */
    public String getSuperMobileImg() {

        return superMobileImg;
    }

    /**
     * @return the type
     */
    public int getType() {

        // Defaults to 0 when the response omits type, which is not TYPE_SINGLE_LIVE_TICKET.
        return type;
    }

    /**
     * @return the validateDays
     */
    public int getValidateDays() {

        // Same default rule as counts: 0 here can mean a missing value.
        return validateDays;
    }

    /**
     * @return the vipPrice
     */
    public String getVipPrice() {

        return vipPrice;
    }

    /**
     * @param counts the counts to set
     */
    public void setCounts(final int counts) {

        this.counts = counts;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(final String endTime) {

        this.endTime = endTime;
    }

    /**
     * @param labelPrice the labelPrice to set
     */
    public void setLabelPrice(final String labelPrice) {

        this.labelPrice = labelPrice;
    }

    /**
     * @param mobileImg the mobileImg to set
     */
    public void setMobileImg(final String mobileImg) {

        this.mobileImg = mobileImg;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {

        this.name = name;
    }

    /**
     * @param originalPrice the originalPrice to set
     */
    public void setOriginalPrice(final String originalPrice) {

        this.originalPrice = originalPrice;
    }

    /**
     * @param playDesc the playDesc to set
     */
    public void setPlayDesc(final String playDesc) {

        this.playDesc = playDesc;
    }

    /**
     * @param playName the playName to set
     */
    public void setPlayName(final String playName) {

        this.playName = playName;
    }

    /**
     * @param sessionName the sessionName to set
     */
    public void setSessionName(final String sessionName) {

        this.sessionName = sessionName;
    }

    /**
     * @param superMobileImg the superMobileImg to set
     */
    public void setSuperMobileImg(final String superMobileImg) {

        this.superMobileImg = superMobileImg;
    }

    /**
     * @param type the type to set
     */
    public void setType(final int type) {

        this.type = type;
    }

    /**
     * @param validateDays the validateDays to set
     */
    public void setValidateDays(final int validateDays) {

        this.validateDays = validateDays;
    }

    /**
     * @param vipPrice the vipPrice to set
     */
    public void setVipPrice(final String vipPrice) {

        this.vipPrice = vipPrice;
    }

    /**
     * Value of type for a single-live ticket, matching the field comment "1:单场直播"; compare
     * getType() against this rather than the literal.
     */
    public static final int TYPE_SINGLE_LIVE_TICKET = 1;
}
