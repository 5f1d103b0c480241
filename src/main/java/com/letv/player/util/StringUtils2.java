package com.letv.player.util;

public final class StringUtils2 {

	public static boolean isBlank(String str) {
		int strLen;
		if (str == null || (strLen = str.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			// Returns at the first non-whitespace char, so "NULL" is blank but " NULL " is not.
			if ((Character.isWhitespace(str.charAt(i)) == false)) {
				// the literal text "null" also counts as blank
				return str.equalsIgnoreCase("null");
			}
		}
		return true;
	}
	
}
