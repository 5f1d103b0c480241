package com.letv.android.letvlive.player.model;

/**
 * 付费信息: status and code tell whether the live is paid for, isPre "1" marks a trial from prestart
 * to preend (seconds), payType the ways to pay, userTicketSize the user's tickets.
 */
public class ChargeObjModel {
    private String status;
    private String isPre;
    private Integer payType;
    private String code;
    private Integer userTicketSize;
    private Long prestart;
    private Long preend;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsPre() {
        return isPre;
    }

    public void setIsPre(String isPre) {
        this.isPre = isPre;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getUserTicketSize() {
        return userTicketSize;
    }

    public void setUserTicketSize(Integer userTicketSize) {
        this.userTicketSize = userTicketSize;
    }

    public Long getPrestart() {
        return prestart;
    }

    public void setPrestart(Long prestart) {
        this.prestart = prestart;
    }

    public Long getPreend() {
        return preend;
    }

    public void setPreend(Long preend) {
        this.preend = preend;
    }
}
