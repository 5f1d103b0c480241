package com.letv.android.letvlive.callback;

/**
 * 返回结果侦听器
 *
 * @param <T>
 *            返回结果的参数类型
 */
public interface ResultListener<T> {

    /**
     * Called with a result code and the result object of type T.
     */
    void onResult(int result, T object);

}
