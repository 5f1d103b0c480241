/*
 * Finishes an add-to-favorites request started from a search result card. When the request ends it
 * re-enables the card's subscription button and hides the search screen's loading dialog, then
 * checks the response. On confirmation it switches the button to its subscribed look, marks the
 * search model as favorited and adds a matching record to CollectionManager; otherwise it shows a
 * failure toast.
 */
package com.letv.android.letvlive.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.LiveSearchModel;
import com.letv.android.letvlive.view.LeToast;
import com.letv.android.letvlive.view.SearchActivity;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class FavoriteAddCallback implements TaskCallBack {

    final SearchResultAdapter searchAdapter;

    final LinearLayout layout;

    final LiveSearchModel model;

    FavoriteAddCallback(SearchResultAdapter adapter, LinearLayout ll, LiveSearchModel m) {
        searchAdapter = adapter;
        layout = ll;
        model = m;
    }

    @Override
    public final void callback(int code, String callType, String msg, Object object) {
        // Done before the result is checked so the button is usable again after success or
        // failure; the adapter's context must be a SearchActivity.
        layout.setClickable(true);
        ((SearchActivity)searchAdapter.context).hideLoadingDialog();

        // A non-zero code or a payload that is not a CommonResponse both count as failure.
        if (code != 0 || !(object instanceof CommonResponse)) {
            LeToast.makeText(searchAdapter.context, R.string.add_collection_fail).showToast();
        } else {
            AddOrDeleteCollectionModel data = (AddOrDeleteCollectionModel) ((CommonResponse)object).getData();
            // Success needs the returned favorite flag to be "1"; any other value, including null,
            // shows the failure toast.
            if ("1".equals(data.getFavorite())) {
                ImageView favoriteIcon = (ImageView) layout.findViewById(R.id.subscription_icon);
                favoriteIcon.setImageResource(R.drawable.fav_active);
                TextView favoriteText = (TextView) layout.findViewById(R.id.subscription_button_text);
                favoriteText.setText(R.string.card_button_subscribed);
                // Keeps later binds, and the next tap on this card, in step with the button.
                model.setFavorite("1");
                LeToast.makeText(searchAdapter.context,R.string.add_collection_success).showToast();

                CollectionRecordModel recordModel = new CollectionRecordModel();
                recordModel.setCid(model.categoryId);
                recordModel.setChannel(ChannelInfo.castSearchModelToChannelInfo(model));

                CollectionManager mCollectionManager = CollectionManager.getInstance();
                mCollectionManager.addRecord(recordModel);

            } else {
                LeToast.makeText(searchAdapter.context, R.string.add_collection_fail).showToast();
            }
        }
    }
}
