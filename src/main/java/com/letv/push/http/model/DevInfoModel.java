/*
 * Holds one bound device's fields as returned by the device-query endpoint.
 * QueryDeviceInfoResponse keeps a list of these, and fastjson fills each one through the setters
 * while QueryDevInfoRequest parses a reply.
 */
package com.letv.push.http.model;

import java.io.Serializable;

/**
 * 具体设备的信息
 */
public class DevInfoModel implements Serializable {
	private static final long serialVersionUID = 1L;

	String clientid;
    String subType;
    String type;

    /**
     * Stays 0 when the reply carries no sessionid, since an int field has no null state.
     */
    int sessionid;

	String online;
    

    public String getClientid() {
		return clientid;
	}

	public String getOnline() {
		return online;
	}

	public int getSessionid() {
		return sessionid;
	}

	public String getSubType() {
		return subType;
	}

	public String getType() {
		return type;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public void setSessionid(int sessionid) {
		this.sessionid = sessionid;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
    public String toString() {
        // Builds a one-line debug string of all five fields; null strings are appended as the text
        // "null".
        StringBuilder b = new StringBuilder();
        b.append("DevInfoModel={");
        b.append("clientid:").append(clientid);
        b.append(",subType=").append(subType);
        b.append(",type=").append(type);
        b.append(",sessionid=").append(sessionid);
        b.append(",online=").append(online);
        b.append("}");
        return b.toString();
    }
}
