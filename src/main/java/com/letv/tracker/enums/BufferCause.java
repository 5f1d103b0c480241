/*
 * Gives each cause of playback buffering a camelCase string id, read through getId.
 */
package com.letv.tracker.enums;

public enum BufferCause {
	BlockNormalPlay("blockNormalPlay"),
	InitPlay("initPlay"),
	Drag("drag"),
	SwitchStation("switchStation"),
	SwitchBitStream("switchBitStream")
	;
	
	private String id;
	BufferCause(String id) {
		this.id = id;
	}
	
	public final String getId() {
		return this.id;
	}
}
