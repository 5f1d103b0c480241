/*
 * Builds the token-login request parameters: it takes the common login parameters from the
 * superclass and adds the stored token under the key "token".
 */
package com.letv.mobile.login.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public class TokenLoginParameter extends LoginHttpCommonParameter {

    private static final long serialVersionUID = 5034410253150375279L;
    private final String TOKEN = "token";
    private LetvBaseParameter mParameter;
    private String mToken = "";

    public TokenLoginParameter(String token) {
        super();
        this.mToken = token;
    }

    @Override
    public LetvBaseParameter combineParams() {
        // Each call rebuilds the parameters from the superclass, so the field holds only the
        // latest combined result.
        mParameter = super.combineParams();
        mParameter.put(TOKEN, mToken);
        return mParameter;
    }
}
