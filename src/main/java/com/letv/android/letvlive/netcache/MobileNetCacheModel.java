/*
 * Plain in-memory holder for the free-flow prompt state, which MobileNetCache fills from
 * preferences on first use and updates on each change. Fields hold Java defaults, false and 0,
 * until that load. Setters and getters do no checking or persistence, so writing here directly
 * leaves the stored preferences unchanged.
 */
package com.letv.android.letvlive.netcache;

/**
 * 流量免单提示相关状态的缓存数据
 */
public final class MobileNetCacheModel {
    /**
     * saveDialogChecked writes alreadyGetChecked for status 1 and unGetChecked for status 7; the
     * handler reads unGetChecked to block the prompt.
     */
    private boolean alreadyGetChecked;//已经开启流量免单选项（true选中，false未选中）
    private boolean unGetChecked;//未开启流量免单选项（true选中，false未选中）
    /**
     * Both times are millisecond timestamps from StartupTasks.currentTimeMillis, saved only when
     * the matching box is left unchecked; unGetTime drives the handler's one-day check.
     */
    private long alreadyGetTime;//已经开启流量免单时提示框的显示时间
    private long unGetTime;//未开启流量免单时提示框的显示时间
    private boolean memberGetChecked;
    private long memberGetTime;
    private boolean alreadyGetNet;//是否已开启流量免单
    /**
     * Set when the matching dialog is built in the handler, and checked in handleMobileNetType
     * before that dialog is queued.
     */
    private boolean showDialog;//是否已经显示提醒框（低于100M用户）
    private boolean showNoNetDialog;//是否已经显示提醒框（无流量用户）

    public final void setAlreadyGetTime(long alreadyGetTime) {
        this.alreadyGetTime = alreadyGetTime;
    }

    public final void setAlreadyGetChecked(boolean alreadyGetChecked) {
        this.alreadyGetChecked = alreadyGetChecked;
    }

    public final boolean isAlreadyGetChecked() {
        return this.alreadyGetChecked;
    }

    public final void setUnGetTime(long unGetTime) {
        this.unGetTime = unGetTime;
    }

    public final void setUnGetChecked(boolean unGetChecked) {
        this.unGetChecked = unGetChecked;
    }

    public final boolean isUnGetChecked() {
        return this.unGetChecked;
    }
    public final long getAlreadyGetTime() {
        return this.alreadyGetTime;
    }

    public final void setMemberGetTime(long memberGetTime) {
        this.memberGetTime = memberGetTime;
    }

    public final void setMemberGetChecked(boolean memberGetChecked) {
        this.memberGetChecked = memberGetChecked;
    }

    public final long getUnGetTime() {
        return this.unGetTime;
    }

    public final void setAlreadyGetNet(boolean alreadyGetNet) {
        this.alreadyGetNet = alreadyGetNet;
    }

    public final void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public final boolean isAlreadyGetNet() {
        return alreadyGetNet;
    }

    public final void setShowNoNetDialog(boolean showNoNetDialog) {
        this.showNoNetDialog = showNoNetDialog;
    }

    public final boolean isShowDialog() {
        return showDialog;
    }

    public final boolean isShowNoNetDialog() {
        return showNoNetDialog;
    }

    @Override
    public final String toString() {
        return "MobileNetCacheModel [isAlreadyGetChecked=" + alreadyGetChecked + ", isUnGetChecked="
                + unGetChecked + ", alreadyGetTime=" + alreadyGetTime + ", unGetTime=" + unGetTime
                + ", isMemberGetChecked=" + memberGetChecked + ", memberGetTime=" + memberGetTime
                + ", isAlreadyGetNet=" + alreadyGetNet + "]";
    }
}
