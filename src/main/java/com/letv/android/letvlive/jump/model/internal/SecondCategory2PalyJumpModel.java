/*
 * Jump data for playing from a second-level category page. It takes the PlayerActivity target,
 * image and jump type from BaseJumpPlayModel and adds the category ids and a play position.
 */
package com.letv.android.letvlive.jump.model.internal;

/**
 * 从二级页面跳转到播放页面的跳转实体类
 */
public class SecondCategory2PalyJumpModel extends BaseJumpPlayModel {
    private static final long serialVersionUID = -4175424773682420079L;
    /** 分类id */
    private String cid;
    /** 父分类id */
    private String parentCid;
    /** 播放位置 */
    private int position;

    public String getCid() {
        return cid;
    }

    public String getParentCid() {
        return parentCid;
    }

    /**
     * Reads 0 until setPosition is called.
     */
    public int getPosition() {
        return position;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setParentCid(String parentCid) {
        this.parentCid = parentCid;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
