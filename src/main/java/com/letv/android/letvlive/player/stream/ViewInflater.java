/*
 * Inflates a layout resource with the context's LayoutInflater. With a non-null root, the view is
 * attached and root is returned; otherwise the new view itself is returned.
 */
package com.letv.android.letvlive.player.stream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Utility for view inflation.
 */
public final class ViewInflater {

    /**
     * 从布局资源创建View
     */
    public static View inflate(Context context, int layoutResID, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return inflater.inflate(layoutResID, root);
    }
}
