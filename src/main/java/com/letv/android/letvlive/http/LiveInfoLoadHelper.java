/*
 * Single entry point for live page data loads. Each public method builds one request on the
 * application context and pairs it with a callback that turns the raw response into a
 * ResultListener call. It then combines a parameter object and executes the request. Hot words,
 * categories and play record fetches report 1 or -1 to the given listener, while a play record
 * upload takes no listener.
 */
package com.letv.android.letvlive.http;

import com.letv.android.letvlive.callback.ResultListener;
import com.letv.mobile.core.util.AppContext;

/**
 * 页面加载数据管理类
 *
 */
public final class LiveInfoLoadHelper {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LiveInfoLoadHelper instance;

    private final long timeoutMs = 120000;

    private LiveInfoLoadHelper() {
    }

    public static LiveInfoLoadHelper getInstance() {
        if (instance == null) {
            instance = new LiveInfoLoadHelper();
        }
        return instance;
    }

    /**
     * 获取搜索热词
     *
     * @param callback the listener
     */
    public void fetchHotSearchWords(ResultListener callback) {
        HotSearchWordsRequest request = new HotSearchWordsRequest(AppContext.getContext(),
                new HotSearchCallback(this, callback));
        // combineParams runs before execute, so the parameter object already holds its keys when
        // the request starts.
        request.execute(new DefaultParameter().combineParams(), false);
    }

    /**
     * 获取分类
     *
     * @param pageIndex the page index
     * @param callback the listener
     */
    public void fetchCategoryList(String pageIndex, ResultListener callback) {
        GetPlayRecordRequest request = new GetPlayRecordRequest(AppContext.getContext(),
                new FetchCategoryCallback(this, callback));
        // pageIndex is passed through as a string without any check.
        request.execute(new PagedTypeParameter(pageIndex).combineParams(), false);
    }

    /**
     * 上传播放记录
     *
     * @param type the type
     * @param oid the oid
     * @param categoryId the cateid
     */
    public void uploadPlayRecord(String type, String oid, String categoryId) {
        UploadPlayRecordRequest request = new UploadPlayRecordRequest(AppContext.getContext(),
                new UploadPlayRecordCallback(this));
        // No listener is passed, so a caller gets no result back for an upload.
        request.execute(new PlayRecordUploadParameter(type, oid, categoryId).combineParams(), false);
    }

    /**
     * 获取播放记录
     *
     * @param ids the ids
     * @param callback the callback
     */
    public void fetchPlayRecord(String ids, ResultListener callback) {
        GetLocalPlayRecordRequest request = new GetLocalPlayRecordRequest(AppContext.getContext(),
                new FetchPlayRecordCallback(this, callback));
        // The ids string goes into IdsParameter unchanged, and FetchPlayRecordCallback reports the
        // returned list.
        request.execute(new IdsParameter(ids).combineParams(), false);
    }

}
