/*
 * Serializable holder for a mutable list of CaptureItem. getItems returns the field itself, so
 * callers add and remove items on it directly.
 */
package com.letv.android.letvlive.capturescreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CaptureItemList implements Serializable {
    private static final long serialVersionUID = 7362772535691590409L;
    private List<CaptureItem> items = new ArrayList();

    public final List<CaptureItem> getItems() {
        return items;
    }
}
