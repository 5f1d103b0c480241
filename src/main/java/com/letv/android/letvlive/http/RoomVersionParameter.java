/*
 * Puts only roomId and version. Unlike the other CommonParameter subclasses here, combineParams
 * does not call super.combineParams, so this class adds no login, pcode or device keys.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class RoomVersionParameter extends CommonParameter {

    private static final long serialVersionUID = 1L;

    private final String roomId;
    private final String version;

    public RoomVersionParameter(String roomId, String version) {
        this.roomId = roomId;
        this.version = version;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        put("roomId", roomId);
        put("version", version);
        return this;
    }

}
