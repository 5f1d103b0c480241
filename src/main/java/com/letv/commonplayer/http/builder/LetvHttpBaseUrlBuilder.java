/*
 * Holds the domain, path and request type shared by every URL builder and declares buildUrl and
 * buildParameter for subclasses. domain and baseUrl are public and may be reassigned after
 * construction; type cannot.
 */
package com.letv.commonplayer.http.builder;

public abstract class LetvHttpBaseUrlBuilder {
	/**
	 * 请求的域名地址
	 */
	public String domain;

	public String baseUrl;

	public final int type;

	/**
	 * 标识是否有转换域名请求
	 */
	private boolean isChangeDomainRequest = false;

	/**
	 * Copy of the constructor's domain that stays fixed when domain is later reassigned, so
	 * getSourceDomain still returns the original.
	 */
	private final String sourceDomain;

	public LetvHttpBaseUrlBuilder(String domain, String baseUrl,int requestType) {
		this.domain = domain;
		this.baseUrl = baseUrl;
		this.type = requestType;
		this.sourceDomain = domain;
	}

	/**
	 * 生成URL
	 *
	 * @return 生成好了的完整的URL地址
	 */
	public abstract String buildUrl();

	public abstract StringBuilder buildParameter();

	/**
	 * 获取原始域名
	 */
	public String getSourceDomain() {
		return sourceDomain;
	}

	/**
	 * 当前是否转换响应地址
	 * 
	 * @return true 转换, false不转换
	 */
	public boolean isChangeDomainRequest() {
		return isChangeDomainRequest;
	}

	/**
	 * 设置当前是否转换响应地址
	 */
	public void setChangeDomainRequest(boolean isChangeDomainRequest) {
		this.isChangeDomainRequest = isChangeDomainRequest;
	}
}
