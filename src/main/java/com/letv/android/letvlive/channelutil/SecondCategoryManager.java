/*
 * Singleton, extending ObservableBase, that holds the current list of ChannelInfo entries and a
 * SecondCategoryListener. getInstance checks for null, then repeats the check inside a lock on the
 * class before creating the instance. setChannels keeps the caller's list reference itself, and
 * clearChannels sets it back to null.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.core.log.Logger;

import java.util.List;

/**
 * 二级分类数据管理
 */
public final class SecondCategoryManager extends ObservableBase {
    private static SecondCategoryManager instance;
    private final Logger logger = new Logger("SecondCategoryManager");
    private List<ChannelInfo> channels;
    private SecondCategoryListener listener;

    private SecondCategoryManager() {

    }

    public static SecondCategoryManager getInstance() {
        if (instance == null) {
            synchronized (SecondCategoryManager.class) {
                if (instance == null) {
                    instance = new SecondCategoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置listener
     *
     * @param listener
     */
    public final void setListener(SecondCategoryListener listener) {
        this.listener = listener;
    }

    public final void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    public final void clearChannels() {
        if (channels != null) {
            channels = null;
        }
    }

}
