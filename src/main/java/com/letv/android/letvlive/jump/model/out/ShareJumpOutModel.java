/*
 * Builds a share intent: the parent's launch intent gets the SEND action, the MIME type from
 * setType and the icon url as its stream, then is wrapped in a chooser with no title.
 */
package com.letv.android.letvlive.jump.model.out;

import android.content.Intent;
import android.net.Uri;

/**
 * Shares a file (the icon url) with any app that takes its type.
 */
public class ShareJumpOutModel extends BaseJumpOutModel {

    private String iconUrl;

    private String type;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Intent getLaunchIntent() {
        final Intent intent = super.getLaunchIntent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(type);
        // setIconUrl must run first, because Uri.parse throws on a null string.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(iconUrl));
        return Intent.createChooser(intent, null);
    }
}
