/*
 * Abstract serializable base for the data every jump target shares: the activity class to open,
 * source and back markers, whether the screen was reached by a jump, a process marker and optional
 * intent flags. Subclasses choose their activity in their constructors, either with
 * setWhichActivity or by assigning whichActivity directly. If a subclass does neither, the target
 * stays LiveActivity. Each accessor only reads or writes its field, with no checks.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.LiveActivity;

import java.io.Serializable;

/**
 * 跳转实体类的基类
 */
public abstract class BaseJumpModel implements Serializable {
	private static final long serialVersionUID = -4566842394474955747L;

	/**
	 * 所要显示的Activity类
	 */
	protected Class<?> whichActivity = LiveActivity.class;
	/**
	 * 跳转来源的标记
	 */
	private String from;
	/**
	 * 回退标记
	 */
	private String back;
	/**
	 * 是否是跳转而来
	 */
	private boolean isFromJump = false;
	/**
	 * 跳转时的程序周期标记
	 */
	private String processId;
	/**
	 * intent跳转需要指定的flag
	 */
	protected Integer intentFlags;

	public String getBack() {
		return back;
	}

	public String getFrom() {
		return from;
	}

	/**
	 * 获取{@link #intentFlags}
	 */
	public Integer getIntentFlags() {
		// The field is a boxed Integer, so this returns null until setIntentFlags is called.
		return intentFlags;
	}

	/**
	 * 获取跳转的程序周期标记
	 */
	public String getProcessId() {
		return processId;
	}

	/**
	 * 获取跳转后所在的界面
     */
	public Class<?> getWhichActivity() {
		// Holds LiveActivity unless a subclass constructor or setWhichActivity replaced it.
		return whichActivity;
	}

	/**
	 * 获取是否是跳转而来的标记
     */
	public boolean isFromJump() {
		return isFromJump;
	}

	/**
	 * 设置回退标记
	 * @param back
	 */
	public void setBack(String back) {
		this.back = back;
	}

	/**
	 * 设置跳转的源头标记
	 * @param from
     */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * 设置跳转的来源标识
	 * @param isFromJump
     */
	public void setFromJump(boolean isFromJump) {
		this.isFromJump = isFromJump;
	}

	/**
	 * 设置启动Activity时使用的intent flag
	 * @param intentFlags
     */
	public void setIntentFlags(final Integer intentFlags) {
		this.intentFlags = intentFlags;
	}

	/**
	 * 设置跳转的程序周期标记
	 * @param processId
     */
	public void setProcessId(final String processId) {
		this.processId = processId;
	}

	/**
	 * 设置跳转后所在的页面
	 * @param whichActivity
     */
	public void setWhichActivity(final Class<?> whichActivity) {
		this.whichActivity = whichActivity;
	}
}
