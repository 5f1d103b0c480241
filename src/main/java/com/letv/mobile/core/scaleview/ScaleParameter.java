/*
 * Reads the scale mode attribute from a view's XML once, at construction, and keeps it for that
 * view's getScaleMode.
 */
package com.letv.mobile.core.scaleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.letv.mobile.core.StyleableAttrs;

public class ScaleParameter
{
	/** 缩放模式 */
	private ScaleMode scaleMode;
	
	public ScaleParameter(Context context, AttributeSet attrs) {
		
		// Without a context or attributes nothing is read, and the mode stays null.
		if (null != context && null != attrs) {
			
            // 获取自定义属性数组
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.scaleAttrs);
			
            // 缩放模式
			scaleMode = ScaleMode.fromValue(a.getInt(StyleableAttrs.scaleAttrs_scaleMode,
					-1 ));
			
            // 回收TypedArray
			a.recycle();
        }
    }
    
	/**
	 * @return 缩放模式
	 */
	public final ScaleMode getScaleMode() {
        return scaleMode;
    }
	
}
