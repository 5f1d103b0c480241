/*
 * Bean of per-type program counts kept as strings and filled through its setters, with one check
 * that decides whether the counts are worth showing.
 */
package com.letv.android.letvlive.mixprogramlist.model;

import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.model.LetvHttpBaseModel;

public class MixProgramListTypeCounts extends LetvHttpBaseModel {

    private String total;

    private String liveCounts;

    private String lunboCounts;

    private String weishiCounts;

    private String specialListChannelCounts;

    public String getTotal() {
        return total;
    }

    public String getLiveCounts() {
        return liveCounts;
    }

    public String getLunboCounts() {
        return lunboCounts;
    }

    public String getWeishiCounts() {
        return weishiCounts;
    }

    public String getSpecialListChannelCounts() {
        return specialListChannelCounts;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setLiveCounts(String liveCounts) {
        this.liveCounts = liveCounts;
    }

    public void setLunboCounts(String lunboCounts) {
        this.lunboCounts = lunboCounts;
    }

    public void setWeishiCounts(String weishiCounts) {
        this.weishiCounts = weishiCounts;
    }

    public void setSpecialListChannelCounts(String specialListChannelCounts) {
        this.specialListChannelCounts = specialListChannelCounts;
    }

    /**
     * True only when the live, lunbo and weishi counts are each non-empty and not exactly "0";
     * total and specialListChannelCounts are not consulted. Example: live "3", lunbo "0", weishi
     * "5" gives false, while "3", "2", "5" gives true. The test compares text, so "00" counts as
     * non-zero.
     */
    public boolean isShownCounts(){
        return !(StringUtils2.isEmpty(this.liveCounts)||StringUtils2.isEmpty(this.lunboCounts)||
                StringUtils2.isEmpty(this.weishiCounts)||"0".equals(this.liveCounts)||
                "0".equals(this.lunboCounts)||"0".equals(this.weishiCounts));
    }
}
