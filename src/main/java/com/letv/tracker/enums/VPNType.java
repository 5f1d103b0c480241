/*
 * Maps VPN protocol kinds to lowercase ids read through getId, with Other as "other".
 */
package com.letv.tracker.enums;

public enum VPNType {
	PPTP("pptp"), L2TP("l2tp"), IpSec("ipsec"), SSLVPN("sslvpn"), Other("other");

	private String id;

	VPNType(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
