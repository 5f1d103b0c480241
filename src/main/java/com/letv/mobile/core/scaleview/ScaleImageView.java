/*
 * ImageView that only reads its scale mode from XML attributes and reports it; unlike the layouts
 * in this package it starts no scaling itself.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView implements ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleParameter(context, attrs);
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScaleParameter(context, attrs);
	}

	private void initScaleParameter(Context context, AttributeSet attrs) {

		// With a null context or attribute set the parameter holds no mode, so getScaleMode
		// returns null.
		scaleParameter = new ScaleParameter(context, attrs);
	}

	@Override
	public final ScaleMode getScaleMode() {
		return scaleParameter.getScaleMode();
	}
	
}
