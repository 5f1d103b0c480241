package com.letv.mobile.core.sync;

/**
 * Marker interface; declares no members.
 */
public interface TimeMarker {
}
