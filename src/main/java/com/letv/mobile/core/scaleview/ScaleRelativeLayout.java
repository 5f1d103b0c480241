/*
 * RelativeLayout that holds the scale mode declared in XML and lets ScreenScaler resize its
 * children after they are inflated.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScaleRelativeLayout extends RelativeLayout implements
		ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleParameter(context, attrs);
	}

	public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
			// Must follow super.onFinishInflate so the children exist; a failure is printed, and
			// the layout keeps its unscaled children.
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
