/*
 * One no-argument refresh operation for implementing classes.
 */
package com.letv.android.letvlive.player.widget;

public interface Refreshable {

	void refresh();

}
