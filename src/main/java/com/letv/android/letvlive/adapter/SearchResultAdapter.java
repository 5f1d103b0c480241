/*
 * Shows live search results as cards in a RecyclerView and handles the subscribe button on each
 * card. getItemCount rebuilds displayItems from the LiveSearchModel list on every call, and
 * onBindViewHolder and getSearchItem index into that list, so they rely on it having run first. A
 * tap on the subscribe button checks login and calls handleItemClick, which sends an add or delete
 * request to CollectionManager and reports a tracking event. FavoriteAddCallback or
 * FavoriteRemoveCallback later update the button. The context must be a SearchActivity.
 */
package com.letv.android.letvlive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.GameInfo;
import com.letv.android.letvlive.model.LiveSearchModel;
import com.letv.android.letvlive.model.PlayInfo;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.android.letvlive.util.DensityUtils2;
import com.letv.android.letvlive.view.SearchActivity;
import com.letv.mobile.login.LoginManager;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    /**
     * Returned for every position, so all rows share one view type; resetViewType is the only code
     * here that sets it, to 0.
     */
    private int viewType;

    /**
     * Rows in display order, rebuilt by getItemCount; positions passed to binding index into this
     * list, not into data.
     */
    private List<Object> displayItems;

    private DisplayImageOptions imageOptions;

    private Drawable placeholderDrawable;

    public SearchResultAdapter(Context c) {
        super(c);
    }


    /**
     * Null at or past the end; the list must already exist, so getItemCount has to have run.
     */
    public final Object getSearchItem(int position){
        return displayItems.size() > position ? displayItems.get(position) : null;
    }

    public final void resetViewType(){
        this.viewType = 0;
    }

    // Rebuilds the flat list of rows: type "2" and "6" results as they are, the games of a type "3" result one by one.
    @Override
    public final int getItemCount() {

        // With no data the count is 0 and displayItems keeps its previous contents.
        if (data == null || data.size() == 0){
            return 0;
        }else {
           // For example, data made of a type "2" result, a type "3" result with two games and a
           // type "5" result gives three rows: the first model and the two games, with the type
           // "5" result dropped.
           displayItems = new ArrayList<Object>();

            for (LiveSearchModel liveSearchModel : (List<LiveSearchModel>) data) {
                if ("2".equals(liveSearchModel.type)) {
                    displayItems.add(liveSearchModel);
                }else if ("3".equals(liveSearchModel.type)) {
                    if (liveSearchModel.games != null) {
                        for(GameInfo game:liveSearchModel.games) {
                            // Each game is given its parent's gameName, which becomes the row
                            // title; the GameInfo objects themselves are changed.
                            game.gameName = liveSearchModel.gameName;
                            displayItems.add(game);
                        }
                    }
                }else if ("6".equals(liveSearchModel.type)) {
                    // A type "6" result with no id takes the id of its first play_list entry; the
                    // stored model keeps it, so later favorite requests send that id.
                    if (TextUtils.isEmpty(liveSearchModel.id)){
                        if (liveSearchModel.play_list != null && liveSearchModel.play_list.size() > 0){
                            liveSearchModel.id = liveSearchModel.play_list.get(0).id;
                        }
                    }
                    displayItems.add(liveSearchModel);
                }
            }
            return displayItems.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder vh, int position) {
        // Every holder made by onCreateViewHolder is a ChannelHeaderViewHolder.
        final ChannelHeaderViewHolder h = (ChannelHeaderViewHolder) vh;
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_channel_placeholder)
                    .showImageForEmptyUri(R.drawable.ic_channel_placeholder)
                    .showImageOnFail(R.drawable.ic_channel_placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        // Decoded once; setCompoundDrawables draws with the drawable's bounds, so they are set to
        // the bitmap size.
        if (placeholderDrawable == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.sub_icon);
            placeholderDrawable = new BitmapDrawable(context.getResources(),bitmap);
            placeholderDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        Object item = displayItems.get(position);
        // Set on every bind because game rows clear it and holders are recycled between row kinds.
        h.subtitleView.setCompoundDrawables(placeholderDrawable,null,null,null);

        if (item instanceof LiveSearchModel) {
            LiveSearchModel model = (LiveSearchModel) item;
            // Only sources "7", "5", "9" and "2" show the subscribe button; the model is put in
            // the tag for onClick to read.
            if ("7".equals(model.sourceId) || "5".equals(model.sourceId) || "9".equals(model.sourceId) || "2".equals(model.sourceId)) {
                h.container.setTag(model);
                h.container.setOnClickListener(this);
                h.container.setVisibility(View.VISIBLE);
                // The button look follows the model's favorite flag, which the favorite callbacks
                // update after a request.
                if("1".equals(model.getFavorite())){
                    h.iconView.setImageResource(R.drawable.fav_active);
                    h.labelView.setText(R.string.card_button_subscribed);
                } else {
                    h.iconView.setImageResource(R.drawable.fav_normal);
                    h.labelView.setText(R.string.card_button_subscription);
                }
            } else {
                h.container.setVisibility(View.GONE);
            }

            // The badge is hidden when the ids include "1036", except for source "9", where it
            // always shows.
            if (containsSplatid(model.getSplatids())&& !"9".equals(model.sourceId)) {
                h.badgeView.setVisibility(View.GONE);
            } else {
                h.badgeView.setVisibility(View.VISIBLE);
            }

            // Type "2" rows hide nameView and prefer defaultLogo.pic1 over imgUrl for the logo.
            if ("2".equals(model.type)) {
                h.nameView.setVisibility(View.GONE);
                h.titleView.setText(model.nameCn);

                String logoUrl = model.imgUrl;
                if (model.defaultLogo != null && !TextUtils.isEmpty(model.defaultLogo.pic1)) {
                    logoUrl = model.defaultLogo.pic1;
                }

                ImageLoader.getInstance().displayImage(logoUrl, h.logoView, imageOptions);

                // The first program titles the row and the second fills countView; for example
                // [{title "News"}, {displayStartTime "20:00", title "Film"}] shows "News" and
                // "20:00 Film".
                if (model.programInfos != null && model.programInfos.size() > 0) {
                    if (!TextUtils.isEmpty(model.programInfos.get(0).title)) {
                        h.subtitleView.setVisibility(View.VISIBLE);
                        h.subtitleView.setSingleLine(true);
                        h.subtitleView.setText(model.programInfos.get(0).title);
                    }
                    if(model.programInfos.size() > 1){
                        h.countView.setVisibility(View.VISIBLE);
                        h.countView.setText(model.programInfos.get(1).displayStartTime + " " +model.programInfos.get(1).title);
                    } else {
                        h.countView.setVisibility(View.GONE);
                    }
                } else {
                    h.subtitleView.setVisibility(View.GONE);
                    h.countView.setVisibility(View.GONE);
                }
            } else if("6".equals(model.type)){

                // Type "6" rows are titled by the category and described by the first play_list
                // entry.
                h.titleView.setText(model.categoryName);

                if(model.play_list != null && model.play_list.size() > 0) {

                    PlayInfo info = model.play_list.get(0);
                    // This check replaces the badge state set above, with no source exception.
                    if (containsSplatid(info.getSplatids())) {
                        h.badgeView.setVisibility(View.GONE);
                    } else {
                        h.badgeView.setVisibility(View.VISIBLE);
                    }
                    String logoUrl = model.imgUrl;
                    if (info.defaultLogo != null && !TextUtils.isEmpty(info.defaultLogo.pic1)) {
                        logoUrl = info.defaultLogo.pic1;
                    }
                    // No load is started when both URLs are empty.
                    if(!TextUtils.isEmpty(logoUrl)) {
                        ImageLoader.getInstance().displayImage(logoUrl, h.logoView, imageOptions);
                    }
                    if (!TextUtils.isEmpty(info.title)) {
                        h.subtitleView.setVisibility(View.VISIBLE);
                        h.subtitleView.setSingleLine(true);
                        h.subtitleView.setText(info.title);
                    }

                    h.nameView.setVisibility(View.VISIBLE);
                    // Status "play" uses the current background, with the multi-branch label when
                    // any branches exist; "end" and "notstart" use the preview background, the
                    // latter with the start time formatted by SubscribeManager at the text size
                    // plus 3; any other status leaves the text as it was.
                    if ("play".equals(info.playStatus)) {
                        h.nameView.setBackgroundResource(R.drawable.ic_bg_current);

                        if (info.getMultiProgram() != null && info.getMultiProgram().getBranches() != null && !info.getMultiProgram().getBranches().isEmpty()) {
                            h.nameView.setText(R.string.card_button_multi_branch);
                        } else {
                            h.nameView.setText(R.string.card_button_playing);
                        }
                    } else if ("end".equals(info.playStatus)) {
                        h.nameView.setBackgroundResource(R.drawable.ic_bg_preview);
                        h.nameView.setText(R.string.card_button_finish_ex);
                    } else if ("notstart".equals(info.playStatus)) {
                        h.nameView.setBackgroundResource(R.drawable.ic_bg_preview);
                        h.nameView.setText(SubscribeManager.getInstance().formatTime(info.beginTime, (int) h.nameView.getTextSize() + 3));
                    }
                    // The second entry is shown as its beginTime and title joined by a space.
                    if(model.play_list.size() > 1) {
                        h.countView.setVisibility(View.VISIBLE);
                        h.countView.setText(model.play_list.get(1).beginTime + " " + model.play_list.get(1).title);
                    }
                }
            }

        } else if (item instanceof GameInfo) {
            // Game rows never show the subscribe button or the count line.
            h.container.setVisibility(View.GONE);
            h.countView.setVisibility(View.GONE);
            GameInfo game = (GameInfo) item;

            // Unlike result rows, the "1036" check here has no source exception.
            if (containsSplatid(game.getSplatids())) {
                h.badgeView.setVisibility(View.GONE);
            } else {
                h.badgeView.setVisibility(View.VISIBLE);
            }

            // The title is the gameName copied from the parent result in getItemCount.
            h.titleView.setText(game.gameName);

            String logoUrl = game.imgUrl;
            if (game.defaultLogo != null && !TextUtils.isEmpty(game.defaultLogo.pic1)) {
                logoUrl = game.defaultLogo.pic1;
            }

            ImageLoader.getInstance().displayImage(logoUrl, h.logoView, imageOptions);

            h.subtitleView.setVisibility(View.VISIBLE);
            h.subtitleView.setText(game.title);
            // The left icon is removed and the subtitle may wrap to two lines; the next result row
            // bound in this holder restores the icon.
            h.subtitleView.setCompoundDrawables(null,null,null,null);
            h.subtitleView.setSingleLine(false);
            h.subtitleView.setMaxLines(2);

            h.nameView.setVisibility(View.VISIBLE);
            if ("play".equals(game.playStatus)) {
                h.nameView.setBackgroundResource(R.drawable.ic_bg_current);
                if (game.getMultiProgram() != null && game.getMultiProgram().getBranches() != null && !game.getMultiProgram().getBranches().isEmpty()) {
                    h.nameView.setText(R.string.card_button_multi_branch);
                } else {
                    h.nameView.setText(R.string.card_button_playing);
                }
            } else if ("end".equals(game.playStatus)) {
                h.nameView.setBackgroundResource(R.drawable.ic_bg_preview);
                h.nameView.setText(R.string.card_button_finish_ex);
            } else if ("notstart".equals(game.playStatus)) {
                h.nameView.setBackgroundResource(R.drawable.ic_bg_preview);
                // Games format matchStartTime rather than beginTime.
                h.nameView.setText(SubscribeManager.getInstance().formatTime(game.matchStartTime, (int) h.nameView.getTextSize() + 3));
            }
        }

    }

    /**
     * True when any id equals "1036"; a null array gives false, and the loop stops at the first
     * match. For example {"1001", "1036"} gives true.
     */
    public static boolean containsSplatid(String[] splatids) {
        boolean ret = false;
        if (splatids != null) {
            for (String splatid : splatids) {
                if ("1036".equals(splatid)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public final void onClick(View v) {
        // Only the subscribe button container is handled; it is the view whose tag holds the
        // model.
        switch (v.getId()) {
            case R.id.subscription_button_container:
                final LinearLayout layout = (LinearLayout) v;
                final LiveSearchModel model = (LiveSearchModel) v.getTag();

                // When not logged in, LoginCallback runs handleItemClick with the same model and
                // button after the login flow, provided login then succeeded.
                if (LoginManager.isLoggedIn()){
                    handleItemClick(model, layout);
                }else{
                    LoginManager.login((Activity) context, new LoginCallback(this, model, layout));
                }

                break;
        }
    }


    /**
     * Favorited models go to deleteCollectionRemote with FavoriteRemoveCallback, others to
     * addCollectionRemote with FavoriteAddCallback. The type argument is "4" for sources "2" and
     * "9" and "3" for "5" and "7"; other sources send nothing but are still reported.
     */
    final void handleItemClick(LiveSearchModel model, LinearLayout layout) {
        // Used only for the tracking event's name and id fields.
        ChannelInfo channelInfo = ChannelInfo.castSearchModelToChannelInfo(model);

        if("1".equals(model.getFavorite())) {
            if(isRoomSource(model) || isPlayableSource(model)) {
                ((SearchActivity)context).showLoading();
                // The button stays unclickable until the callback re-enables it, which blocks a
                // second request while one is pending.
                layout.setClickable(false);

                CollectionManager mCollectionManager = CollectionManager.getInstance();
                // Delete passes the context cast to Activity, while add passes it as is.
                mCollectionManager.deleteCollectionRemote((Activity) context, model.id, isPlayableSource(model) ? "4" : "3", new FavoriteRemoveCallback(this, layout, model));
            }

            // Event "2.4.1" marks a removal tap and "2.4" an add tap; the search text comes from
            // the SearchActivity.
            AgnesUtil.reportEventWithArgs("2.4.1",
                    EventType.Click,
                    new Object[]{TrackerKey.LetvLiveTrackerKey_SearchValue,
                            ((SearchActivity) context).getSearchText(),
                            TrackerKey.LetvLiveTrackerKey_PName,
                            channelInfo.channelName,
                            TrackerKey.LetvLiveTrackerKey_LiveID,
                            channelInfo.channelId
                    });
        } else {
            if(isRoomSource(model) || isPlayableSource(model)) {
                ((SearchActivity)context).showLoading();
                layout.setClickable(false);

                CollectionManager mCollectionManager = CollectionManager.getInstance();
                mCollectionManager.addCollectionRemote(context, model.id, isPlayableSource(model) ? "4" : "3", new FavoriteAddCallback(this, layout, model));
            }

            AgnesUtil.reportEventWithArgs("2.4",
                    EventType.Click,
                    new Object[]{TrackerKey.LetvLiveTrackerKey_SearchValue,
                            ((SearchActivity) context).getSearchText(),
                            TrackerKey.LetvLiveTrackerKey_PName,
                            channelInfo.channelName,
                            TrackerKey.LetvLiveTrackerKey_LiveID,
                            channelInfo.channelId
                    });
        }
    }


    private static boolean isPlayableSource(LiveSearchModel model) {
        return "2".equals(model.sourceId) || "9".equals(model.sourceId);
    }

    private static boolean isRoomSource(LiveSearchModel model) {
        return "5".equals(model.sourceId) || "7".equals(model.sourceId);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated against the parent without attaching, then given fixed layout params that
        // replace the inflated ones.
        view = LayoutInflater.from(context).inflate(R.layout.item_search_result_card, parent, false);
        // For example, with screenWidth 1080 and 32dp equal to 96 px at 3x density, width is
        // (1080-96)/2 = 492 and height is 492/4.2, truncated to 117.
        int screenW = ClientConstants.screenWidth;
        // Two cards fit side by side across the screen less 32dp, each card 4.2 times wider than
        // it is tall.
        int width = (screenW - DensityUtils2.dpToPx(32))/ 2;
        view.setLayoutParams(new ViewGroup.LayoutParams(width,(int) ((double)width /4.2)));
        return new ChannelHeaderViewHolder(view, itemClickListener, itemTrackListener, itemLongClickListener);
    }
}
