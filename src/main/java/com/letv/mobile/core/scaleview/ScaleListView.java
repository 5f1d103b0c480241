/*
 * ListView that reads its scale mode from XML and reports it; it does not call ScreenScaler
 * itself.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScaleListView extends ListView implements ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initScaleParameter(context, attrs);
	}

	public ScaleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initScaleParameter(context, attrs);
	}

	private void initScaleParameter(Context context, AttributeSet attrs) {

		scaleParameter = new ScaleParameter(context, attrs);
	}

	@Override
	public final ScaleMode getScaleMode() {
		// Returns null when the view was created without an attribute set.
		return scaleParameter.getScaleMode();
	}
}
