/*
 * Immutable key/value string pair that AgnesUtil collects and attaches to an event as one
 * property.
 */
package com.letv.android.letvlive.tracker;

public final class TrackerProperty {
    final String key;
    final String value;

    public TrackerProperty(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
