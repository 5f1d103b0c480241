package com.letv.push.http.model;

import com.letv.mobile.http.bean.LetvBaseBean;

/**
 * Carries one request's outcome: a DataType code, the request URL, the raw text and the parsed
 * bean.
 */
public class LetvDataHull {

    /**
     * Codes run upward from 0x100 (256), and each must stay unique.
     */
    public interface DataType {

        /**
         * 获取 数据 为 空
         */
        public static final int DATA_IS_NULL = 0x100;

        /**
         * 数据 解析 错误
         */
        public static final int DATA_PARSE_EXCEPTION = 0x101;

        /**
         * 连接服务器 失败
         */
        public static final int CONNECTION_FAIL = 0x102;

        /**
         * 对 返回数据 的 检查失败！
         */
        public static final int DATA_IS_INTEGRITY = 0x103;

        public static final int PARAMS_IS_NULL = 0x104;

        /**
         * 请求方式 错误
         */
        public static final int REQUESTMETHOD_IS_ERR = 0x105;

        /**
         * 解析器为空
         */
        public static final int DATA_PARSER_IS_NULL = 0x106;

        /**
         * 数据无法解析
         */
        public static final int DATA_CAN_NOT_PARSE = 0x107;

        /**
         * 返回数据有误 无法解析
         */
        public static final int DATA_IS_ERR = 0x108;

        /**
         * 数据没有更新
         */
        public static final int DATA_NO_UPDATE = 0x109;

        /**
         * 0x110 is 272, seven past 0x109 (265), so 0x10A to 0x10F are unused.
         */
        public static final int CODE_ERROR_NETWORK_NO = 0x110;
    }

    /** 数据类型 */
    public int dataType;

    /** 网络请求 类型 */
    public int requestType;

    /** 网络请求URL地址 */
    public String requestUrl;

    /** 请求结果代码*/
    public int errMsg;

    /** 请求结果描述*/
    public String message;

    /** 请求结果*/
    public LetvBaseBean dataEntity;

    /** 原始数据 */
    public String sourceData;
}
