package com.letv.android.letvlive.player.controller.danmaku.engine;

/**
 * @功能 弹幕消息发送结果
 *
 */
public enum SendResult {

	//失败,以下为原因|取消
	FAIL_CALCEL,
	// 长度为0
	FAIL_TEXT_LENGTH_0,
	//离线
	FAIL_OFF_LINE,
	// 未登录
	FAIL_NEEDS_LOGIN,
	//未认证手机
	FAIL_NEEDS_IDENTIFY,

	//发送成功
	SUCCESS
}
