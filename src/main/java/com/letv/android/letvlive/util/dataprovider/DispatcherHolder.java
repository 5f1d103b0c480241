/*
 * Holds the single DataEventDispatcher, created when this class is first loaded.
 */
package com.letv.android.letvlive.util.dataprovider;

/**
 * 单例持有类
 */
final class DispatcherHolder {

    static DataEventDispatcher instance = new DataEventDispatcher((byte) 0);
}
