/*
 * Base jump data for the playback screen: it targets PlayerActivity and adds an image address, an
 * image View and a play style type.
 */
package com.letv.android.letvlive.jump.model.internal;

import android.view.View;

import com.letv.android.letvlive.player.PlayerActivity;

/**
 * 跳转播放页面的基类
 */
public class BaseJumpPlayModel extends BaseJumpModel {
    private static final long serialVersionUID = 3954798856322325777L;
    /** 跳转播放页面的图片地址 */
    private String imageUrl;
    /** 跳转播放页面的图片 */
    private transient View imageView;
    /** 播放样式类型 */
    private int jumpType;

    public BaseJumpPlayModel() {
        setWhichActivity(PlayerActivity.class);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * imageView is transient, so this returns null after the model has been serialized and
     * restored.
     */
    public View getImageView() {
        return imageView;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageView(View imageView) {
        this.imageView = imageView;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
