/*
 * Request parameters for the update check: the shared parameters from CommonParameter plus the
 * installed app's versionCode.
 */
package com.letv.android.letvlive.update.request;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class VersionParameter extends CommonParameter {
    private static final long serialVersionUID = -7192442480724665678L;

    @Override
    public final LetvBaseParameter combineParams() {
        final LetvBaseParameter parameter = super.combineParams();
        // The version code is added to the map built by the superclass, so the common parameters
        // are kept.
        parameter.put("versionCode", DeviceUtils.getVersionCode(AppContext.getContext()));
        return parameter;
    }

}
