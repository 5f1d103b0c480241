/*
 * Three scroll states: idle, going left and going right.
 */
package com.letv.android.letvlive.player.widget;

enum ScrollState {
	IDLE, GOING_LEFT, GOING_RIGHT
}
