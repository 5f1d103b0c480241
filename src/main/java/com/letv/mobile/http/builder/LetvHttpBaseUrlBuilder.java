/*
 * Base for URL builders. It holds a changeable domain and path, a fixed request type from Type,
 * and a copy of the original domain taken at construction, so getSourceDomain still returns that
 * domain after the domain field is reassigned. The change-domain flag starts false and is only
 * stored here.
 */
package com.letv.mobile.http.builder;

public abstract class LetvHttpBaseUrlBuilder {

    public String domain;

    public String baseUrl;

    public final int type;

    private boolean isChangeDomainRequest = false;

    private final String sourceDomain;

    public interface Type {
        int POST = 8193;
        int GET = 8194;
    }

    public LetvHttpBaseUrlBuilder(String domain, String baseUrl, int type) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.type = type;
        sourceDomain = domain;
    }

    public abstract String buildUrl();

    public abstract StringBuilder buildParameter();

    public String getSourceDomain() {
        return sourceDomain;
    }

    public boolean isChangeDomainRequest() {
        return isChangeDomainRequest;
    }

    public void setChangeDomainRequest(boolean isChangeDomainRequest) {
        this.isChangeDomainRequest = isChangeDomainRequest;
    }

}
