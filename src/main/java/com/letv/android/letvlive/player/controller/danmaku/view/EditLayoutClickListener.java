/*
 * Routes each click in the edit panel by view id. Root, send and chooser clicks go to the panel's
 * callback, and the size radios save "s" or "l". Any other id is passed to both the color handler
 * and the mode handler.
 */
package com.letv.android.letvlive.player.controller.danmaku.view;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.controller.danmaku.engine.DanmakuUtils;

final class EditLayoutClickListener implements View.OnClickListener {
	EditLayoutClickListener(DanmakuEditLayout danmakuEditLayout) {
		layout = danmakuEditLayout;
	}

	private final DanmakuEditLayout layout;

	@Override
	public final void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.danmaku_edit_layout:
			layout.callback.showKeyboard();
			break;
		case R.id.danmaku_edit_send_button:
			layout.getInputText();
			layout.callback.sendText();
			break;
		case R.id.danmaku_edit_color_keyboard_chooser:
			layout.callback.dismiss();
			break;
		case R.id.danmaku_edit_input_edit:
			break;
		case R.id.danmaku_edit_size_gb_radio:
			DanmakuUtils.setFontSize("s");
			break;
		case R.id.danmaku_edit_size_hb_radio:
			DanmakuUtils.setFontSize("l");
			break;
		// Both handlers ignore ids they don't recognize, so each click changes at most one
		// setting.
		default:// 字体颜色和位置
			layout.onColorClicked(viewId);
			layout.onModeClicked(viewId);
			break;
		}

	}
}
