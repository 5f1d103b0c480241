/*
 * Display modes whose labels are sent to the free-flow service at registration.
 */
package com.letv.android.letvlive.mobilenet;

public enum DisplayType {
    ACTIVITY_TYPE("content"),
    TOAST_TYPE("toast");

    private String label;

    DisplayType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
