/*
 * ScrollView that keeps its XML scale mode and hands itself to ScreenScaler so its inflated
 * content is scaled.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScaleScrollView extends ScrollView implements ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initScaleParameter(context, attrs);
	}

	public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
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
			// Runs once the children are inflated; exceptions are printed, so a scaling error
			// cannot stop inflation.
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
