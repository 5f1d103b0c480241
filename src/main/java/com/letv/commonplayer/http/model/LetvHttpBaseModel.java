package com.letv.commonplayer.http.model;

/**
 * http数据实体基类
 */
public abstract class LetvHttpBaseModel {
}
