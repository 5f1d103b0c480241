/*
 * Maps connection setup methods to ids read through getType. StaticIP uses the camelCase id
 * "staticIp".
 */
package com.letv.tracker.enums;

public enum NetworkType {
	PPPoE("pppoe"), DHCP("dhcp"), StaticIP("staticIp"), Other("other");

	private String type;

	NetworkType(String type) {
		this.type = type;
	}

	public final String getType() {
		return this.type;
	}
}
