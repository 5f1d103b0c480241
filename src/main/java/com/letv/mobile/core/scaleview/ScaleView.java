/*
 * Plain view that has ScreenScaler scale the view itself once it is inflated; it keeps no scale
 * parameter and reports a null scale mode.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaleView extends View implements
		ScaleModeProvider {

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final ScaleMode getScaleMode() {
		return null;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		try {
			// Failures are printed and swallowed, and the view stays unscaled.
			ScreenScaler.getInstance().scaleView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
