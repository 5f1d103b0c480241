/*
 * Static adapters between tracker beans and agnes service beans. Actions and versions go out as
 * IAction and IVersion, and an InnerID comes back as a tracker ID.
 */
package com.letv.tracker.service;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IVersion;
import com.letv.agnes.service.beans.InnerID;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.ID;
import com.letv.tracker.msg.bean.Version;

public class Converter {

    public static IAction convertAction(Action action) {
        // The arguments run time, name, description, props; the props map is handed over as
        // getProps returns it.
        IAction iAction = new IAction(action.getTime(), action.getAction(), action.getDes(), action.getProps());

        return iAction;
    }

    public static ID convertInnerID(InnerID innerID) {
        return new ID(innerID.getId());
    }

    public static IVersion convertVersion(Version version) {
        return new IVersion(version.getMajor(), version.getMinor(), version.getPatch(), version.getBuild(),
            version.getVersion());
    }

}
