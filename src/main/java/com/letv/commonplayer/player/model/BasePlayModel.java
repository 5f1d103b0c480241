/*
 * Serializable request parameters shared by playback requests: timestamp, random value, stream,
 * source, user id, signature and token, read and written through getters and setters only. Every
 * string field starts as an empty string rather than null, so a model that is never filled in
 * still yields non-null strings unless a setter is passed null.
 */
package com.letv.commonplayer.player.model;

import java.io.Serializable;

public class BasePlayModel implements Serializable{
	/**
	 * Fixed version id for Java serialization; changing it makes data serialized under the old id
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 2429102614520441903L;
	private long timestamp;// 时间戳
	private String rand = "";// 随机数
	private String stream = "";// 码流
	private String resource = "";// 请求来源
	private String uid = "";// 用户ID
	private String sig = ""; // 签名信息
	private String token = "";// userToken

	public String getRand() {
		return rand;
	}

	public String getResource() {
		return resource;
	}

	public String getSig() {
		return sig;
	}

	public String getStream() {
		return stream;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public void setRand(String rand) {
		this.rand = rand;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
