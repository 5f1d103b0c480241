/*
 * HorizontalScrollView that keeps the scale mode given in XML and asks ScreenScaler to scale its
 * inflated children.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScaleHorizontalScrollView extends HorizontalScrollView implements
		ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initScaleParameter(context, attrs);
	}

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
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
			// Called only after super.onFinishInflate, when the XML children are attached; if
			// scaling throws, the trace is printed and the children keep their unscaled sizes.
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
