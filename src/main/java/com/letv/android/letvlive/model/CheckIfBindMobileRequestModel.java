/*
 * Holds a bind flag and a bind-mobile URL, with a toString that prints both.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class CheckIfBindMobileRequestModel extends LetvHttpBaseModel {

	/**
	 * isBind is a primitive boolean, so it reads false until setIsBind is called.
	 */
	private boolean isBind;
	private String bindMobileUrl;

	public String getBindMobileUrl() {
		return bindMobileUrl;
	}

	public boolean getIsBind() {
		return isBind;
	}

	public void setBindMobileUrl(String bindMobileUrl) {
		this.bindMobileUrl = bindMobileUrl;
	}

	public void setIsBind(boolean isBind) {
		this.isBind = isBind;
	}

	@Override
	public String toString() {
		return "CheckIfBindMobileRequestModel {\nisBind = " + isBind
				+ ", bindMobileUrl = " + bindMobileUrl + "}";
	}

}
