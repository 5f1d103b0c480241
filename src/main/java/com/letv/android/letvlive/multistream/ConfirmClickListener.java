/*
 * Handles the confirm button of the multi-stream dialog. It stores that network play is not
 * allowed, stops every stream of the owning manager, and then closes the dialog.
 */
package com.letv.android.letvlive.multistream;

import android.content.DialogInterface;

import com.letv.android.letvlive.setting.SettingsStore;

/**
 * 多路播放确定按钮监听.
 * 
 * 
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

	final MultiStreamManager owner;
	
	ConfirmClickListener(MultiStreamManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsStore.setNetworkAllowPlay(false);
		owner.stopAll();
		dialog.dismiss();
	}
}
