/*
 * TextView that, when constructed, scales its inflated text size and, on API 16 and later, its
 * extra line spacing through ScreenScaler; every text size set later is scaled as well.
 */
package com.letv.mobile.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ScaleTextView extends TextView implements ScaleModeProvider {
	
	private ScaleParameter scaleParameter;

	public ScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initScaleParameter(context, attrs);
	}

	public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initScaleParameter(context, attrs);
	}
	
	@SuppressLint("NewApi")
	private void initScaleParameter(Context context, AttributeSet attrs) {

		scaleParameter = new ScaleParameter(context, attrs);
		// The text size is in pixels here, so it is rescaled once through the float overload.
		setTextSize(getTextSize());
		
		// getLineSpacingExtra and getLineSpacingMultiplier exist only from API 16, hence the
		// version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			float spacingAdd = getLineSpacingExtra();
			ScreenScaler scaler = ScreenScaler.getInstance();
			// The extra spacing is cut to an int before scaling, so 4.7 px becomes 4 px and is
			// then scaled; the multiplier is kept as it is.
			spacingAdd = scaler.scaleHeight((int) spacingAdd);
			float spacingMult = getLineSpacingMultiplier();

			setLineSpacing(spacingAdd, spacingMult);
		}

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
			// The unit is ignored when scaling; an exception from the scaler leaves the size
			// unscaled.
			size = ScreenScaler.getInstance().scaleDimension(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.setTextSize(unit, size);
	}
}
