package com.letv.push.callback;

/**
 * 回调处理器
 *
 */
public interface ResultFilter {
	/**
	 * 信息回调
	 * 
	 * @param msg 消息或结果码
	 */
	boolean shouldAccept(String msg);
}
