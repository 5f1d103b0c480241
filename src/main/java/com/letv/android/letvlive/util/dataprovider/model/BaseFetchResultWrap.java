/*
 * Carries one fetch result: a success flag, BackFlags, a payload of type T limited to
 * LetvHttpBaseModel subtypes, and a long time value, each read and written through plain accessors
 * with no checks. Until set, they hold false, null, null and 0.
 */
package com.letv.android.letvlive.util.dataprovider.model;

import com.letv.android.letvlive.util.dataprovider.BackFlags;
import com.letv.mobile.http.model.LetvHttpBaseModel;

public class BaseFetchResultWrap<T extends LetvHttpBaseModel> {
	private boolean success;
	private BackFlags back_flags;
	private T data;
	private long data_time;

	public BackFlags getBack_flags() {
		return back_flags;
	}

	public T getData() {
		return data;
	}

	public long getData_time() {
		return data_time;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setBack_flags(BackFlags back_flags) {
		this.back_flags = back_flags;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setData_time(long data_time) {
		this.data_time = data_time;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
