/*
 * Holds the reply to an update check as plain strings: status, message, terminal id, URL of the
 * new version, description, publish time and version name. Every field stays null until its setter
 * runs. No getter or setter parses or validates its value, so callers must interpret status and
 * publish time themselves.
 */
package com.letv.android.letvlive.update.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.io.Serializable;

public class UpdateCheckModel extends LetvHttpBaseModel implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable as long as the fields do not change.
	 */
	private static final long serialVersionUID = -6962651481825746844L;

	private String status;
	private String message;
	private String terminalUuid;
	private String versionUrl;
	private String description;
	private String publishTime;
	private String versionName;
	
	
	public String getDescription() {
		return description;
	}
	public String getMessage() {
		return message;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public String getStatus() {
		return status;
	}
	public String getTerminalUuid() {
		return terminalUuid;
	}
	public String getVersionName() {
		return versionName;
	}
	public String getVersionUrl() {
		return versionUrl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTerminalUuid(String terminalUuid) {
		this.terminalUuid = terminalUuid;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}
	/**
	 * The output is labelled "UpdateModel" rather than the class name, which matters to anyone
	 * searching logs.
	 */
	@Override
	public String toString() {
		return "UpdateModel [status=" + status + ", message=" + message
				+ ", terminalUuid=" + terminalUuid + ", versionUrl="
				+ versionUrl + ", description=" + description + ", publishTime="
				+ publishTime + ", versionName=" + versionName + "]";
	}
	
	
}
