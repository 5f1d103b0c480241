/*
 * GridView that stores its XML scale mode and, once inflated, passes itself to ScreenScaler so its
 * children from XML are scaled.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScaleGridView extends GridView implements ScaleModeProvider {

	private ScaleParameter scaleParameter;
	
	public ScaleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initScaleParameter(context, attrs);
	}

	public ScaleGridView(Context context, AttributeSet attrs, int defStyle) {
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
			// Exceptions from the scaler are printed and swallowed, so inflation completes even if
			// scaling fails.
			ScreenScaler.getInstance().scaleChildren(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
