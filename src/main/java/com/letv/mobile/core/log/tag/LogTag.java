package com.letv.mobile.core.log.tag;

/**
 * A category of logs; the value names the category and must be unique.
 */
public interface LogTag {

    String getValue();
}
