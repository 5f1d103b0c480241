package com.letv.media.model;

/**
 * A media to play: its url.
 */
public class MediaSource {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
