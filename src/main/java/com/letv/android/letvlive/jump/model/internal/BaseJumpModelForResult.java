/*
 * Adds an int request code to the base jump data for result-returning launches; it reads 0 until
 * set.
 */
package com.letv.android.letvlive.jump.model.internal;

/**
 * 需要返回结果的跳转实体类的基类
 */
public abstract class BaseJumpModelForResult extends BaseJumpModel {
	private static final long serialVersionUID = 1L;

	private int mRequestCode;

	public int getRequestCode() {
		return mRequestCode;
	}
	
	public void setRequestCode(int requestCode) {
		mRequestCode = requestCode;
	}
}
