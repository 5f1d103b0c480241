/*
 * Handles the server reply to a delete-favorite request sent by
 * CollectionViewController.handleCollectionClick. When the response is a CommonResponse whose
 * AddOrDeleteCollectionModel reports success, it resets the button to the add text and unselected
 * state, sets the channel's favorite flag to "0" and removes the channel from the local collection
 * list by its id. Any other outcome shows the error toast and leaves the button, flag and list as
 * they were.
 */
package com.letv.android.letvlive.player.controller;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class RemoveCollectionCallback implements TaskCallBack {
    final CollectionViewController collectionView;
    final RelativeLayout layout;
    final ChannelInfo channel;

    RemoveCollectionCallback(final CollectionViewController collectionView, final RelativeLayout layout, final ChannelInfo channel) {
        this.collectionView = collectionView;
        this.layout = layout;
        this.channel = channel;
    }

    @Override
    public final void callback(final int code, final String errorCode,
            final String errorMessage, final Object obj) {
        // Runs first on every outcome, undoing the setClickable(false) done before the delete
        // request.
        layout.setClickable(true);
        if (code == 0 && obj instanceof CommonResponse) {
            AddOrDeleteCollectionModel model = (AddOrDeleteCollectionModel) ((CommonResponse<?>) obj).getData();
            if (model.isOperateSuccess()) {
                // 设置按钮的状态为取消收藏
                ((TextView) layout.findViewById(R.id.letv_live_collection_view_button)).setText(R.string.controller_collect_add);
                ((TextView) collectionView.container.findViewById(R.id.letv_live_collection_view_button)).setSelected(false);
                // With the flag at "0", the next click in handleCollectionClick sends an add
                // request.
                channel.setFavorite("0");

                // 更新本地收藏记录
                CollectionManager.getInstance().removeChannel(channel.channelId);
            } else {
                LeToast.makeText(collectionView.activity, R.string.player_channel_info_get_error).showToast();
            }
        } else {
            LeToast.makeText(collectionView.activity, R.string.player_channel_info_get_error).showToast();
        }
    }
}
