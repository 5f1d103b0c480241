/*
 * Eagerly created singleton that holds the player listener and the home data; HomeManager hands it
 * the same HomeBaseStruct object after each dispatch.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.mobile.core.log.Logger;

public final class PlayerManager<T> extends ObservableBase {
    /**
     * Created when the class loads; getInstance returns this public field.
     */
    public static PlayerManager instance = new PlayerManager<>();
    private PlayerListener listener;
    private HomeBaseStruct homeData;
    private final Logger logger = new Logger("playerManager");

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return instance;
    }

    public final void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public final void setHomeData(HomeBaseStruct homeData) {
        this.homeData = homeData;
    }
}
