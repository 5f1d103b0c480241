package com.letv.android.letvlive.channelutil;

/**
 * 二级分类的listener
 */
public interface SecondCategoryListener {

}
