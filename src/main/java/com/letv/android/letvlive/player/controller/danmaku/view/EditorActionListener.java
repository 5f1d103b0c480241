/*
 * Editor-action listener that returns false for every action, so the input field's default
 * handling of the keyboard action still runs.
 */
package com.letv.android.letvlive.player.controller.danmaku.view;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
	EditorActionListener(DanmakuEditLayout danmakuEditLayout) {
		layout = danmakuEditLayout;
	}

	private final DanmakuEditLayout layout;

	@Override
	public final boolean onEditorAction(TextView textView, int actionId,
                                        KeyEvent event) {
		return false;
	}
}
