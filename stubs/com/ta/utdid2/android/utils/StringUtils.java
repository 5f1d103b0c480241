// Stand-in for UTDID's StringUtils (com.ta.utdid2, not served): the one member the pay code calls.
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
