package com.letv.mobile.http.model;

/**
 * http数据实体基类
 */
public abstract class LetvHttpBaseModel {
}
