/*
 * Keeps the edit panel's remaining-character counter in step with the input, and turns it red when
 * no characters remain.
 */
package com.letv.android.letvlive.player.controller.danmaku.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.android.letvlive.R;

final class CharCountWatcher implements TextWatcher {
	CharCountWatcher(DanmakuEditLayout danmakuEditLayout) {
		layout = danmakuEditLayout;
	}

	private final DanmakuEditLayout layout;
	/**
	 * Set in onTextChanged, which runs before afterTextChanged, so it holds the current text when
	 * the counter is computed.
	 */
	private CharSequence lastText;

	@Override
	public final void afterTextChanged(Editable s) {
		if (layout.remainingCountView != null) {
			// Counts down from 50, the same cap as the panel's LengthFilter. For example, 12 typed
			// characters show 38, and 50 show 0 in red.
			int remaining = 50 - lastText.length();
			layout.remainingCountView.setText(String.valueOf(remaining));
			if (remaining == 0) {
				layout.remainingCountView.setTextColor(layout.getContext()
						.getResources()
						.getColor(R.color.letv_color_ffff5b3d));
			} else {
				layout.remainingCountView.setTextColor(layout.getContext()
						.getResources()
						.getColor(R.color.letv_color_919295));
			}
			lastText.length();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
                                        int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s,
                                    int start, int before, int count) {
		lastText = s;
	}
}
