/*
 * Finishes a remove-from-favorites request started from a search result card. It re-enables the
 * subscription button and hides the loading dialog first. When the response confirms, it resets
 * the button to its unsubscribed look, sets the model's favorite flag to "0" and removes the
 * channel from CollectionManager by the model's id; any other outcome shows a failure toast.
 */
package com.letv.android.letvlive.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.android.letvlive.model.LiveSearchModel;
import com.letv.android.letvlive.view.LeToast;
import com.letv.android.letvlive.view.SearchActivity;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class FavoriteRemoveCallback implements TaskCallBack {
    final SearchResultAdapter searchAdapter;

    final LinearLayout layout;

    final LiveSearchModel model;

    FavoriteRemoveCallback(SearchResultAdapter adapter, LinearLayout ll, LiveSearchModel m) {
        searchAdapter = adapter;
        layout = ll;
        model = m;
    }

    @Override
    public final void callback(int code, String callId, String msg, Object object) {
        layout.setClickable(true);
        ((SearchActivity)searchAdapter.context).hideLoadingDialog();

        // A non-zero code or a payload that is not a CommonResponse counts as failure.
        if (code != 0 || !(object instanceof CommonResponse)) {
            LeToast.makeText(searchAdapter.context, R.string.remove_collection_fail).showToast();
        } else {
            AddOrDeleteCollectionModel data = (AddOrDeleteCollectionModel) ((CommonResponse)object).getData();
            // As in the add callback, a returned favorite flag of "1" is what this branch treats
            // as confirmation.
            if ("1".equals(data.getFavorite())) {
                ImageView favorIcon = (ImageView) layout.findViewById(R.id.subscription_icon);
                favorIcon.setImageResource(R.drawable.fav_normal);
                TextView favorText = (TextView) layout.findViewById(R.id.subscription_button_text);
                favorText.setText(R.string.card_button_subscription);
                // Setting "0" makes the next tap on this card send an add request.
                model.setFavorite("0");
                LeToast.makeText(searchAdapter.context, R.string.remove_collection_success).showToast();

                CollectionManager mCollectionManager = CollectionManager.getInstance();
                mCollectionManager.removeChannel(model.id);
            } else {
                LeToast.makeText(searchAdapter.context, R.string.remove_collection_fail).showToast();
            }
        }
    }

}
