/*
 * Read-only holder for a failed operation: the constructor stores the temporary log ID, message,
 * type code and event type, and the getters return them unchanged.
 */
package com.letv.tracker.listener;

import com.letv.tracker.msg.bean.ID;

public class FailedEvent {
	// 操作失败的临时日志ID，如该日志用于上报，传输失败后，该日志临时ID将会返回
	private ID    errorId;
	// 操作失败的吐出信息详细描述
	private String failedMessage;
	// 事件类型
	private String eventType;
	// 吐出信息的类型描述
	private int failedType;

	/**
	 * The int type code comes before the event type, so the two String arguments are separated and
	 * easy to mix up without a compile error.
	 */
	public FailedEvent(ID errorId, String failedMessage, int failedType, String eventType) {
		this.errorId = errorId;
		this.failedMessage = failedMessage;
		this.eventType = eventType;
		this.failedType = failedType;
	}

	public ID getErrorId() {
		return errorId;
	}

	public String getEventType() {
		return eventType;
	}

	public String getFailedMessage() {
		return failedMessage;
	}

	public int getFailedType() {
		return failedType;
	}
}
