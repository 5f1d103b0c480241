/*
 * LinearLayout that records the scale mode set in XML and scales its child views through
 * ScreenScaler after inflation.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaleLinearLayout extends LinearLayout implements ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleParameter(context, attrs);
	}

	public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
			// Scaling waits for onFinishInflate because the children from XML have only been added
			// by then; errors are printed and ignored.
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
