/*
 * Receives battery-change and minute-tick broadcasts for the PlayerController that registers it.
 * It converts the battery reading to a percentage and forwards it with the status, and it asks an
 * existing panel to refresh its time.
 */
package com.letv.commonplayer.player.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryTimeReceiver extends BroadcastReceiver {
	BatteryTimeReceiver(PlayerController controller) {
		this.controller = controller;
	}

	final PlayerController controller;

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
			int status = intent.getIntExtra("status", -1);
			// Float division keeps the fraction before scaling: level 45 of scale 50 gives 0.9,
			// which becomes 90.
			int level = (int) (100.0F
					* ((float) intent.getIntExtra("level", -1) / intent
							.getIntExtra("scale", -1)));
			controller.updateBattery(status, level);
			return;
		}
		if ("android.intent.action.TIME_TICK".equals(intent.getAction())) {
			if (controller.panel != null)
				controller.panel.updateTime();
		}
	}
}
