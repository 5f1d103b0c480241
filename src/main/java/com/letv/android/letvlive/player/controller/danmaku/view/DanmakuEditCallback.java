/*
 * Actions the edit panel hands to its owner: sending, dismissing and showing the keyboard.
 */
package com.letv.android.letvlive.player.controller.danmaku.view;

public interface DanmakuEditCallback {
	/**
	 * 发送
	 */
	public void sendText();

	public void dismiss();

	/**
	 * 键盘
	 */
	public void showKeyboard();
}
