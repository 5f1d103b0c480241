/*
 * Applies the reply to the favorite-status check that CollectionViewController.onSwitchChanged
 * sends for the current channel. It re-enables the container first, then on a successful response
 * sets the button text, its selected state and the channel's favorite flag to collected or not
 * collected. That flag is what handleCollectionClick later reads to choose between the add and
 * delete requests, so this reply keeps the next click consistent with the server.
 */
package com.letv.android.letvlive.player.controller;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.model.CheckSingleCollcetionModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;

final class CheckCollectionCallback implements TaskCallBack {
    final CollectionViewController collectionView;
    final RelativeLayout layout;
    final ChannelInfo channel;

    CheckCollectionCallback(final CollectionViewController collectionView, final RelativeLayout layout, final ChannelInfo channel) {
        this.collectionView = collectionView;
        this.layout = layout;
        this.channel = channel;
    }

    @Override
    public final void callback(final int code, final String errorCode, final String errorMessage, final Object obj) {
        layout.setClickable(true);
        // Code 1 is treated as a failed request: the error is only logged and the button and flag
        // keep their previous state.
        if (code == 1) {
            // 返回结果错误
        	Logger.debug("LetvHttp","LetvHttp code = " + code + " errorMessage = " + errorMessage + " errorCode = " + errorCode);
            return;
        }
        // Any other non-zero code, or a body that is not a CommonResponse, is ignored without a
        // toast.
        if (code == 0 && obj instanceof CommonResponse) {
            CheckSingleCollcetionModel model = (CheckSingleCollcetionModel) ((CommonResponse<?>) obj).getData();

            // A missing data object counts as not collected, so the button falls back to the add
            // state.
            if (model == null || !model.isCollected()) {
                // 判断是否收藏过, 此处设置按钮状态--->未收藏
                ((TextView) layout.findViewById(R.id.letv_live_collection_view_button)).setText(R.string.controller_collect_add);
                ((TextView) collectionView.container.findViewById(R.id.letv_live_collection_view_button)).setSelected(false);
                channel.setFavorite("0");
            } else {
                // 判断是否收藏过, 此处设置按钮状态--->已经收藏
                ((TextView) layout.findViewById(R.id.letv_live_collection_view_button)).setText(R.string.controller_collect_added);
                ((TextView) collectionView.container.findViewById(R.id.letv_live_collection_view_button)).setSelected(true);
                channel.setFavorite("1");
            }
        }
    }
}
