/*
 * Carries the reply of the getClientId endpoint: the assigned clientId, an ip list, a token and a
 * session id. GetClientIdRequest parses the JSON into this type, wrapped in CommonResponse, with
 * fastjson filling it through these setters.
 */
package com.letv.push.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class GetClientInfoResponse extends LetvHttpBaseModel {
	private List<String> ipList; // ip列表
	private String clientId; // 获取到的clientId
	private String token;
	private int sessionid;

	public String getClientId() {
		return clientId;
	}

	public List<String> getIpList() {
		return ipList;
	}

	public int getSessionid() {
		return sessionid;
	}

	public String getToken() {
		return token;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setIpList(List<String> ipList) {
		this.ipList = ipList;
	}

	public void setSessionid(int sessionid) {
		this.sessionid = sessionid;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
