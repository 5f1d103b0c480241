/*
 * Empty package-private TimeMarker implementation handed to CoreConfigManager at startup.
 */
package com.letv.mobile.core;

import com.letv.mobile.core.sync.TimeMarker;

final class CoreCallback implements TimeMarker {
}
