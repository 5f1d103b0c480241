package com.letv.push.callback;

/**
 * Receives a numeric result code together with the caller-supplied tag.
 */
public interface ResultListener {
	/**
	 * onResult(int resultCode, String tag)。
	 * 
	 * @param resultCode
	 *            resultCode code of the result
	 * @param tag
	 *            tag custom Tag
	 */
	void onResult(int resultCode, String tag);
}
