package com.letv.mobile.core.util;

public final class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null, empty, whitespace only, or the literal text "null" (any case, surrounding whitespace
     * ignored).
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0 || str.trim().equalsIgnoreCase("null");
    }

    /**
     * Null becomes "", other text loses its surrounding whitespace.
     */
    public static String normalize(String str) {
        return str == null ? "" : str.trim();
    }
}
