/*
 * Carries a page title, a url and a from value for a jump whose target the constructor fixes as
 * LetvWebViewActivity; the getters and setters only store and return these fields.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.webView.LetvWebViewActivity;

public class H5JumpModel extends BaseJumpModel {
    /**
     * A fixed serialVersionUID keeps the serialized form stable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String title;

    private String url;

    private String from;

    /**
     * Targets LetvWebViewActivity, which shows the title and loads the url.
     */
    public H5JumpModel() {
        setWhichActivity(LetvWebViewActivity.class);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
