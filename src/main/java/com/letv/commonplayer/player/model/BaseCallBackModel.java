/*
 * Plain holder for two string-to-string maps, one for charge data and one for play data, plus an
 * integer status. It has getters and setters only, and the setters keep the given map references
 * as they are.
 */
package com.letv.commonplayer.player.model;

import java.util.Map;

public class BaseCallBackModel {
	private Map<String, String> chargeObj;
	private Map<String, String> playObj;
	private int status;

	public Map<String, String> getChargeObj() {
		return chargeObj;
	}

	public Map<String, String> getPlayObj() {
		return playObj;
	}

	public int getStatus() {
		return status;
	}

	public void setChargeObj(Map<String, String> chargeObj) {
		this.chargeObj = chargeObj;
	}

	public void setPlayObj(Map<String, String> playObj) {
		this.playObj = playObj;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
