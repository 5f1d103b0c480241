/*
 * Play modes that carry no string id. Their text comes from name() or toString(), for example
 * "Single".
 */
package com.letv.tracker.enums;

public enum MusicPlayMode {
	Single, Circle, Random, Order,
}
