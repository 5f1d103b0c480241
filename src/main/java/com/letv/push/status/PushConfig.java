package com.letv.push.status;

/**
 * Holds one global mutable string in a static field that starts empty.
 */
public final class PushConfig {
    public static String value = "";
}
