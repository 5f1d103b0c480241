/*
 * Keeps the signed-in user's collection in memory as a record list plus a cid-to-channels index,
 * and wraps the remote check, add and delete requests. A single lazily created instance registers
 * with LoginManager. A login notification triggers a remote load, whose callback replaces the
 * records and rebuilds the index on a worker thread; logout clears both. addRecord and
 * removeChannel keep the list and index in step locally, and they do nothing while records is
 * still null, before any successful load.
 */
package com.letv.android.letvlive.collection;

import android.app.Activity;
import android.content.Context;

import com.letv.android.letvlive.collection.favorite.AddCollectionParameter;
import com.letv.android.letvlive.collection.favorite.AddCollectionRequest;
import com.letv.android.letvlive.collection.favorite.CheckCollectionParameter;
import com.letv.android.letvlive.collection.favorite.CheckCollectionRequest;
import com.letv.android.letvlive.collection.favorite.CollectionListParameter;
import com.letv.android.letvlive.collection.favorite.CollectionListRequest;
import com.letv.android.letvlive.collection.favorite.DeleteCollectionParameter;
import com.letv.android.letvlive.collection.favorite.DeleteCollectionRequest;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.login.devicebind.LoginState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 收藏管理器
 *
 */
public class CollectionManager implements Observer {
    private final static String TAG = "CollectionManager";

    // tool
    private static CollectionManager instance;

    // data container
    List<CollectionRecordModel> records;
    /**
     * Maps each cid to the channels collected under it. Each list follows record-list order, so
     * channels added through addRecord come first.
     */
    final Map<String, List<ChannelInfo>> channelsByCid = new HashMap<>();

    /**
     * Double-checked lazy creation, so the constructor's observer registration happens only once,
     * on the first call.
     */
    public static CollectionManager getInstance() {
        if (instance == null) {
            synchronized (CollectionManager.class) {
                if (instance == null) {
                    instance = new CollectionManager();
                }
            }
        }
        return instance;
    }

    private CollectionManager() {
        LoginManager.addObserver(this);
    }

    /**
     * Sends the check request built from pid and type and reports only to listener. The local list
     * and index are not touched by this call or by the add and delete calls below.
     */
    public static void checkCollectionRemote(final Activity ctx,
            final String pid, final String type, TaskCallBack listener) {
        CheckCollectionParameter params = new CheckCollectionParameter(pid,
                type);
        CheckCollectionRequest checkCollection = new CheckCollectionRequest(ctx, listener);
        checkCollection.execute(params.combineParams());
    }

    /**
     * Unlike the check and delete calls, this one takes any Context. The local copy changes only
     * if addRecord is called as well.
     */
    public static void addCollectionRemote(final Context ctx,
            final String pid, final String type, TaskCallBack listener) {
        AddCollectionParameter params = new AddCollectionParameter(pid,
                type);
        AddCollectionRequest addCollection = new AddCollectionRequest(ctx, listener);
        addCollection.execute(params.combineParams());
    }

    public static void deleteCollectionRemote(final Activity ctx,
            final String pid, final String type, TaskCallBack listener) {

        DeleteCollectionParameter params = new DeleteCollectionParameter(pid,
                type);


        DeleteCollectionRequest deleteCollection = new DeleteCollectionRequest(ctx, listener);
        deleteCollection.execute(params.combineParams());
    }

    /**
     * 获取收藏列表
     *
     * @param cid
     *            栏目ID
     * @return 收藏列表
     */
    public final List<ChannelInfo> getChannelsByCid(final String cid) {
        // Returns null when no record with this cid has been indexed, for example before the first
        // load or after logout.
        return channelsByCid.get(cid);
    }

    /**
     * 加载流程 <br/>
     * 1) 请求远端服务，获取收藏列表<br/>
     * 2) 建立索引<br/>
     *
     * @param context
     */
    public final void loadCollectionRecords(final Context context) {
        // Without a login no request is sent, and any records already held stay as they are.
        if (!LoginManager.isLogin()) {
            return;
        }
        CollectionListParameter param = new CollectionListParameter(1, 100);
        CollectionListRequest listRequest = new CollectionListRequest(context,
                new CollectionLoadCallback(this));
        listRequest.execute(param.combineParams());
    }

    /**
     * 添加收藏记录
     *
     * @param model
     */
    public final void addRecord(final CollectionRecordModel model) {
        // While records is null, the addition is dropped from both the list and the index.
        if (records != null) {
            Logger.debug(TAG, "add collection, channelId="
                    + model.getChannel().channelId + ", channelName="
                    + model.getChannel().channelName);
            // New records go to the front of both the record list and their cid's channel list.
            records.add(0, model);
            // 更新索引
            if (!channelsByCid.containsKey(model.getCid())) {
                channelsByCid.put(model.getCid(), new ArrayList<ChannelInfo>());
            }
            channelsByCid.get(model.getCid()).add(0, model.getChannel());

            // 如果多于100条记录，清处理多余记录
            if (records.size() > 100) {
                CollectionRecordModel r = records.get(records.size() - 1);
                channelsByCid.get(r.getCid()).remove(r.getChannel());
                records.remove(r);
            }
        }

    }

    /**
     * 批量删除
     *
     * @param channelIds
     *            频道id列表
     */
    public final void removeChannels(final String[] channelIds) {
        // Removes one id at a time through removeChannel. A null array throws.
        for (int i = 0; i < channelIds.length; i++) {
            removeChannel(channelIds[i]);
        }
    }

    /**
     * 删除收藏记录
     *
     * @param channelId
     *            频道id
     */
    public final void removeChannel(final String channelId) {
        // Only the first record whose channel id matches is removed, so a channel stored twice
        // keeps its other record. The break right after the removal also ends iteration over the
        // list that was just changed.
        if (records != null && !StringUtils2.isEmpty(channelId)) {
            // 移除记录列表
            Logger.debug(TAG, "remove collection, channelId=" + channelId);
            for (CollectionRecordModel r : records) {
                if (channelId.equals(r.getChannel().channelId)) {
                    // 更新索引
                    channelsByCid.get(r.getCid()).remove(r.getChannel());
                    // 更新数据
                    records.remove(r);
                    break;
                }
            }

        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // login
        if (LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGIN) {
            // Login states other than login and logout leave the data as it is.
            Logger.debug(TAG, "login update, reload collection data");
            loadCollectionRecords(AppContext.getContext());
        } else if (LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGOUT) {
            Logger.debug(TAG, "logout update, clear collection data");
            if (records != null) {
                records.clear();
            }
            channelsByCid.clear();
        }
    }

}
