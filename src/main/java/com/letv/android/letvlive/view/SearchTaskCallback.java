package com.letv.android.letvlive.view;

import com.letv.mobile.async.TaskCallBack;

/**
 * No-op task callback. The only state it adds is the list position, read back through getPosition,
 * and the owning activity.
 */
class SearchTaskCallback implements TaskCallBack {
    private final int position;
    final SearchActivity activity;

    /**
     * Initializes the callback with a position
     * @param position Position in the list
     */
    public SearchTaskCallback(SearchActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Gets the position in the list
     * @return Position in the list
     */
    public final int getPosition() {
        return this.position;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.letv.mobile.async.TaskCallBack#callback(int, java.lang.String, java.lang.String, java.lang.Object)
     */
    @Override
    public void callback(final int type, final String exception, String requestTag, Object result) {
        // Do nothing in the default callback
    }

}
