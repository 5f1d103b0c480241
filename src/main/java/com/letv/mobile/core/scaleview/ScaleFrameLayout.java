/*
 * FrameLayout that keeps the scale mode from its XML attributes and has ScreenScaler resize its
 * children once inflation ends.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout implements
		ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleParameter(context, attrs);
	}

	public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScaleParameter(context, attrs);
	}

	private void initScaleParameter(Context context, AttributeSet attrs) {

		scaleParameter = new ScaleParameter(context, attrs);
	}
	
	@Override
	public final ScaleMode getScaleMode() {
		return scaleParameter.getScaleMode();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		try {
			// Runs after every child from XML exists; a scaler failure is only printed, and the
			// children keep their inflated sizes.
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
