/*
 * Dismisses the multi-stream confirmation dialog on cancel, leaving playback and the network-play
 * setting unchanged.
 */
package com.letv.android.letvlive.multistream;

import android.content.DialogInterface;

/**
 * 多路播放取消按钮监听.
 * 
 * 
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	final MultiStreamManager owner;
	
	CancelClickListener(MultiStreamManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
