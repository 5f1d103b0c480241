/*
 * Handles the server reply to an add-favorite request sent by
 * CollectionViewController.handleCollectionClick. When the response is a CommonResponse whose
 * AddOrDeleteCollectionModel reports success, it switches the button to the collected text and
 * selected state, sets the channel's favorite flag to "1" and adds a record to the local
 * CollectionManager list. Any other outcome shows the same error toast and leaves the button, flag
 * and list unchanged.
 */
package com.letv.android.letvlive.player.controller;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class AddCollectionCallback implements TaskCallBack {
    final CollectionViewController collectionView;
    final RelativeLayout layout;
    final ChannelInfo channel;

    AddCollectionCallback(final CollectionViewController collectionView, final RelativeLayout layout, final ChannelInfo channel) {
        this.collectionView = collectionView;
        this.layout = layout;
        this.channel = channel;
    }

    @Override
    public final void callback(final int code, final String errorCode,
            final String errorMessage, final Object obj) {
        // Runs first on every outcome, undoing the setClickable(false) done before the request, so
        // a failed reply cannot leave the button locked.
        layout.setClickable(true);
        if (code == 0 && obj instanceof CommonResponse) {
            AddOrDeleteCollectionModel model = (AddOrDeleteCollectionModel) ((CommonResponse<?>) obj)
                    .getData();
            if (model.isOperateSuccess()) {
                ((TextView) layout.findViewById(R.id.letv_live_collection_view_button)).setText(R.string.controller_collect_added);
                ((TextView) layout.findViewById(R.id.letv_live_collection_view_button)).setSelected(true);
                // With the flag at "1", the next click in handleCollectionClick takes the delete
                // path.
                channel.setFavorite("1");
                // Mirrors the server change locally by storing the channel together with its
                // category id.
                CollectionRecordModel crm = new CollectionRecordModel();
                crm.setCid(channel.categoryId);
                crm.setChannel(channel);
                CollectionManager.getInstance().addRecord(crm);
            } else {
                LeToast.makeText(collectionView.activity, R.string.player_channel_info_get_error).showToast();
            }
        } else {
            LeToast.makeText(collectionView.activity, R.string.player_channel_info_get_error).showToast();
        }
    }
}
