/*
 * Carries the conInfo reply, with the same ip list, token and session id as GetClientInfoResponse
 * but no clientId field. The clientId is instead sent in GetConnectInfoParameter, and
 * GetConnectInfoRequest parses the reply into this type.
 */
package com.letv.push.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class GetConnectInfoResponse extends LetvHttpBaseModel {
	private List<String> ipList; // ip列表
	private String token;
	private int sessionid;

	public List<String> getIpList() {
		return ipList;
	}

	public void setIpList(List<String> ipList) {
		this.ipList = ipList;
	}

	public int getSessionid() {
		return sessionid;
	}

	public void setSessionid(int sessionid) {
		this.sessionid = sessionid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
