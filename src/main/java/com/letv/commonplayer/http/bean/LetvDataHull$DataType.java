package com.letv.commonplayer.http.bean;

public interface LetvDataHull$DataType {
	/**
	 * Codes are not in declaration order: they run 0x100 to 0x110, with 0x107 listed first and
	 * 0x10A to 0x10F unused.
	 */
	int DATA_CAN_NOT_PARSE = 0x107;		// 数据无法解析
	int DATA_IS_NULL = 0x100; 			// 数据为空
	int DATA_PARSE_EXCEPTION = 0x101; 	// 数据解析异常
	int CONNECTION_FAIL = 0x102; 		// 网络连接失败
	int DATA_IS_INTEGRITY = 0x103; 		// 完整性校验错误
	int PARAMS_IS_NULL = 0x104; 		// 请求参数不合法
	int REQUESTMETHOD_IS_ERR = 0x105; 	// 请求方式不合法
	int DATA_PARSER_IS_NULL = 0x106; 	// 解析工具不能为空
	int DATA_IS_ERR = 0x108; 			// 解析出来的数据错误
	int DATA_NO_UPDATE = 0x109; 		// 304取得数据不需要更新数据
	int CODE_ERROR_NETWORK_NO = 0x110; 	// 网络没有连接
}
