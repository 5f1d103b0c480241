/*
 * Button whose text size is run through ScreenScaler every time it is set, and which reports the
 * scale mode read from its XML attributes.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class ScaleButton extends Button implements ScaleModeProvider {

	private ScaleParameter scaleParameter;
	
	public ScaleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleParameter(context, attrs);
		// getTextSize() is in pixels, so it goes back through the float overload as pixels and the
		// size from XML is scaled once.
		setTextSize(getTextSize());
	}

	public ScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScaleParameter(context, attrs);
		setTextSize(getTextSize());
	}
	
	private void initScaleParameter(Context context, AttributeSet attrs) {

		scaleParameter = new ScaleParameter(context, attrs);
	}

	@Override
	public final ScaleMode getScaleMode() {
		return scaleParameter.getScaleMode();
	}
	
	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTextSize(int unit, float size) {
		
		try {
			// The size is scaled whatever the unit; if the scaler throws, the unscaled size is
			// used.
			size = ScreenScaler.getInstance().scaleDimension(size);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.setTextSize(unit, size);
	}
}
