/*
 * EditText that scales every text size set on it with ScreenScaler and exposes the scale mode
 * parsed from its XML attributes.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class ScaleEditText extends EditText implements ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initScaleParameter(context, attrs);
		// Rescales the inflated size: getTextSize() returns pixels, which the float overload
		// passes on as pixels.
		setTextSize(getTextSize());
	}

	public ScaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
			// Each call scales its argument, so passing back an already scaled size scales it
			// again; if scaling fails, the original size is kept.
			size = ScreenScaler.getInstance().scaleDimension(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.setTextSize(unit, size);
	}
	
}
