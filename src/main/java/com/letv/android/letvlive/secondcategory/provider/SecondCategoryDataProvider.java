/*
 * Singleton that serves a sub-category's channel list to the player page by page, moving forward
 * only. Callers set cid and subCid, then call requestChannels. Each call sends direction next, a
 * page size of 15 and the current cursor value. The callback object moves the cursor to the last
 * received channel id before notifying the listener. The first callback passed in stays the
 * listener until release clears both the listener and the singleton; getInstance then builds a
 * fresh provider with no cid, subCid or cursor.
 */
package com.letv.android.letvlive.secondcategory.provider;

import android.content.Context;

import com.letv.android.letvlive.player.ChannelListCallback;
import com.letv.android.letvlive.player.ChannelListProvider;
import com.letv.android.letvlive.secondcategory.http.SecondCategoryChannelDataParameter;
import com.letv.android.letvlive.secondcategory.http.SecondCategoryChannelDataRequest;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class SecondCategoryDataProvider implements ChannelListProvider{
    
    private final String TAG = "SecondCategoryPageDataProvider";
    static SecondCategoryDataProvider instance;
    private final String DIRECTION_PREV = "0";
    private final String DIRECTION_NEXT = "1";
    private final String PAGE_SIZE = "15";
    private String cid;
    private String subCid;
    /**
     * Paging cursor: null before the first page, then the channelId of the last channel received,
     * set by the callback.
     */
    private String value;
    ChannelListCallback listener;
    private final long TIMEOUT_MS = 300000;
    private static String LOCK = new String("lock");
    
    public static SecondCategoryDataProvider getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SecondCategoryDataProvider();
                }
            }
        }
        return instance;
    }
    
    private SecondCategoryDataProvider() {
        
    }
    
    @Override
    public final void requestChannels(ChannelListCallback callback) {
        // Only the first callback is kept; callbacks passed later are ignored until release clears
        // the listener.
        if(listener==null) {
            listener = callback;
        }
        
        Logger.log(TAG, "loadSubCategoryData cid = "+cid+";; subCid = "+subCid+";; direction = "+DIRECTION_NEXT+"; value = "+value);
        Context context = AppContext.getContext();
        SecondCategoryDataCallBack callBack = new SecondCategoryDataCallBack(this);
        SecondCategoryChannelDataRequest request = new SecondCategoryChannelDataRequest(context, callBack);
        LetvBaseParameter parameter = new SecondCategoryChannelDataParameter(cid, subCid, DIRECTION_NEXT, value, PAGE_SIZE)
                .combineParams();
        // Each request gets its own callback object, bound to this provider, and the fixed timeout
        // of 300000 ms.
        request.execute(parameter, true, TIMEOUT_MS);
    }
    
    public final void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Clearing the static instance makes pending callbacks drop their results, and the next
     * getInstance builds a new provider.
     */
    public final void release() {
        if (instance != null) {
            instance = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    public final void setCid(String mCid) {
        cid = mCid;
    }

    public final void setSubCid(String mSubCid) {
        subCid = mSubCid;
    }
}
