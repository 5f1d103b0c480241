/*
 * Maps mobile carriers to short lowercase ids, with Other as "other".
 */
package com.letv.tracker.enums;

public enum Operator {
	CMCC("cmcc"), ChinaUnicom("cu"), ChinaTelecom("ct"), Other("other");

	private String id;

	Operator(String id) {
		this.id = id;
	}

	public final String getId() {
		return this.id;
	}
}
