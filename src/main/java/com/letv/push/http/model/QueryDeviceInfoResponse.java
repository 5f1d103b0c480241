/*
 * Body of the client/user/list reply; QueryDevInfoRequest parses into it, and each clientList
 * entry becomes a DevInfoModel.
 */
package com.letv.push.http.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

/**
 * 用户绑定设备查询接口实体
 */
public class QueryDeviceInfoResponse extends LetvHttpBaseModel {
	List<DevInfoModel> clientList;

	public List<DevInfoModel> getClientList() {
		return clientList;
	}

	public void setClientList(List<DevInfoModel> clientList) {
		this.clientList = clientList;
	}
}
