/*
 * Carries the outcome of one request: the URL, a failure category from DataType, the server's
 * numeric error code and its message, the raw response text and the parsed bean. The int field
 * errMsg holds the server-defined error code, not text, and the message field normally matches
 * that code.
 */
package com.letv.mobile.http.bean;

public class LetvDataHull {

    /**
     * Codes 256 to 265 form one run of request outcomes, while CODE_ERROR_NETWORK_NO is 0x0110
     * (272) and lies outside that run.
     */
    public interface DataType {
        /** 请求类型——数据为空 */
        public int DATA_IS_NULL = 256;
        /** 请求类型——解析异常 */
        public int DATA_PARSE_EXCEPTION = 257;
        /** 请求类型——连接失败 */
        public int CONNECTION_FAIL = 258;
        /** 请求类型——DATA数据完整 */
        public int DATA_IS_INTEGRITY = 259;
        /** 请求类型——程序参数请求为NULL */
        public int PARAMS_IS_NULL = 260;
        /** 请求方式错误 */
        public int REQUESTMETHOD_IS_ERR = 261;
        /** 请求类型——DATA数据解析器初始化异常 */
        public int DATA_PARSER_IS_NULL = 262;
        /** 请求类型 —— 数据解析时内部错误 */
        public int DATA_CAN_NOT_PARSE = 263;
        /** 数据错误 */
        public int DATA_IS_ERR = 264;
        /** 不存在更新 */
        public int DATA_NO_UPDATE = 265;

        // 0x0110网络不存在的错误信息
        public int CODE_ERROR_NETWORK_NO = 0x0110;
    }

    /**
     * 请求的url
     */
    public String requestUrl;

    /**
     * 请求错误的code,如DATA_IS_NULL
     */
    public int requestType;
    /**
     * errCode<br>
     * 此errCode非http中的任何code，而是服务器定义的错误码
     */
    public int errMsg;
    /**
     * message<br>
     * message一般和code一一对应
     */
    public String message;
    /**
     * 请求返回的源数据<br>
     * 明文数据，不做解析
     */
    public String sourceData;
    /**
     * 解析后的数据<br>
     * 此处为封装的基础对象
     */
    public LetvBaseBean dataEntity;
    /**
     * 网络请求是否成功
     */
    public int dataType;
}
