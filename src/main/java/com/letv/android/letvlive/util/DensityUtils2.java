/*
 * Converts dp to pixels using the display density.
 */
package com.letv.android.letvlive.util;

import com.letv.mobile.core.util.AppContext;

public final class DensityUtils2 {

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素).
	 */
	public static int dpToPx(int dp) {
		float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * scale + 0.5f);
	}
}
