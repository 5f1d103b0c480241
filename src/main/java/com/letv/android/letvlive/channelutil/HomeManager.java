/*
 * Keeps the home screen data and the play-record list, and reshapes both into what the screen
 * shows. The channel request callback passes fetched data to parseHomeBaseStruct. That method
 * takes up to five leading channels of the first category as top channels, cuts that category to
 * three entries, and dispatches the result to the registered ResultListener and to PlayerManager.
 * Play records are kept newest first in memory; when no user is logged in, they are also stored in
 * preferences as a string of type_channelId keys, each followed by a comma. After new records
 * arrive, mergePlayRecordOnFocus puts the newest one at the front of category 1 when that
 * category's id matches ClientConstants.networkErrorCode.
 */
package com.letv.android.letvlive.channelutil;

import android.content.Context;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.observer.RefreshNotifier;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.PreferenceUtils;
import com.letv.mobile.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HomeManager {
    /**
     * Created lazily by getInstance with the application context; the constructor registers the
     * record listener with NetworkObserverHub.
     */
    private static HomeManager instance;
    private ResultListener homeCallback;

    private final Context context;
    /**
     * trimPlayRecords applies this cap to the stored string; addPlayRecord applies the same
     * number, 20, to the in-memory list.
     */
    private final int maxPlayRecords = 20;
    /**
     * Newest first; index 0 is the record that mergePlayRecordOnFocus places.
     */
    private List<ChannelInfo> playRecords;
    private final HomeDataObserver recordListener;
    /**
     * One instance for the manager's whole lifetime. parseHomeBaseStruct replaces its
     * categoryList, and getHomeData and PlayerManager receive this same object.
     */
    private final HomeBaseStruct homeData;
    /**
     * Cleared on the first logged-in addPlayRecord call, which starts the in-memory list afresh.
     */
    private boolean firstLaunch;

    /**
     * Leading channels of category 0, copied before that category is cut to three;
     * mergePlayRecordOnFocus uses them to refill the record row.
     */
    private List<ChannelInfo> topChannels;
    private final int topChannelCount = 5;

    private HomeManager(Context context) {
        this.homeData = new HomeBaseStruct();
        this.recordListener = new HomeRecordListener(this);
        this.firstLaunch = true;
        this.context = context;
        NetworkObserverHub.getInstance().addObserver(this.recordListener);
    }

    public static HomeManager getInstance() {
        if (instance == null) {
            instance = new HomeManager(AppContext.getContext());
        }
        return instance;
    }

    /**
     * split drops trailing empty strings, so "a,b," yields two entries. With 25 entries, the first
     * 20 are rebuilt, each followed by a comma; with 20 or fewer, the input is returned unchanged.
     */
    private String trimPlayRecords(String localRecords) {
        String[] records = localRecords.split(",");
        StringBuilder builder = new StringBuilder();
        if (records.length <= maxPlayRecords) {
            return localRecords;
        }
        for (int i = 0; i < maxPlayRecords; i++) {
            builder.append(records[i]).append(",");
        }
        return builder.toString();
    }

    // Moves the record of the given channel to the front of the record string.
    private static String removeChannelRecord(String localRecords, ChannelInfo info) {
        StringBuilder builder = new StringBuilder();
        // The key "type_channelId," both starts the result and serves as the split pattern, so
        // split treats it as a regular expression. Example with type 1 and id 7: "2_3,1_7,4_9,"
        // splits into "2_3," and "4_9,", giving "1_7,2_3,4_9,".
        builder.append(info.type).append("_").append(info.channelId).append(",");
        String[] result = localRecords.split(builder.toString());
        for (String p : result) {
            builder.append(p);
        }
        return builder.toString();
    }

    /**
     * Requires topChannels to be non-null, which parseHomeBaseStruct ensures when it receives two
     * or more categories.
     */
    private boolean isTopChannel(ChannelInfo info) {
        boolean isTop = false;
        for (int i = 0; i < this.topChannels.size(); i++) {
            if (info.equals(this.topChannels.get(i))) {
                isTop = true;
                break;
            }
        }
        return isTop;
    }

    private void saveLocalPlayRecords(ChannelInfo[] infos) {
        // Runs only for users who are not logged in; addPlayRecord keeps logged-in records in
        // memory only.
        if (!LoginManager.isLoggedIn()) {
            if (this.playRecords == null) {
                this.playRecords = new ArrayList<>();
            }
            String localRecords = loadLocalPlayRecords();
            if (infos != null && infos.length > 0) {
                // Walking backwards and prepending each entry leaves infos[0] at the front: new
                // infos A, B end up in the order A, B, followed by the older records.
                for (int i = infos.length - 1; i >= 0; i--) {
                    ChannelInfo info = infos[i];
                    // The leading comma makes the match cover a whole key, so ",1_7," does not
                    // match inside ",21_7,".
                    if (!("," + localRecords).contains("," + info.type + "_" + info.channelId + ",")) {
                        this.playRecords.add(0, info);
                        localRecords = info.type + "_" + info.channelId + "," + localRecords;
                    } else {
                        // A known record is moved to the front of the in-memory list only when
                        // that list holds it; the stored string is reordered either way.
                        if (this.playRecords.contains(info)) {
                            this.playRecords.remove(info);
                            this.playRecords.add(0, info);
                        }
                        localRecords = removeChannelRecord(localRecords, info);
                    }
                }
                // The stored string is cut to maxPlayRecords keys; the in-memory list is not
                // trimmed here.
                PreferenceUtils.putString("local_play_record", "local_play_record_key", trimPlayRecords(localRecords));
                // Index 1 is passed, so only the second category can receive the record.
                mergePlayRecordOnFocus(1);
            }
        }
    }

    /**
     * Returns an empty string when nothing is stored; otherwise returns keys of the form
     * type_channelId, each followed by a comma.
     */
    public static String loadLocalPlayRecords() {
        return PreferenceUtils.getString("local_play_record", "local_play_record_key", "");
    }

    private void dispatchHomeData() {
        // A null list from parsing is reported as a load failure.
        List<CategoryModel> finalList = this.homeData.categoryList;
        if (finalList == null) {
            notifyLoadFailed();
            return;
        }
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = finalList.size() - 1; i >= 0; i--) {
            if (finalList.get(i).channelList == null) {
                finalList.remove(i);
            }
        }
        if (this.homeCallback != null) {
            // Result code 1 comes with the shared homeData; failures send -1 and null.
            this.homeCallback.onResult(1, this.homeData);
        }
        // PlayerManager gets the same homeData object, so later edits to it are visible there too.
        PlayerManager.getInstance().setHomeData(this.homeData);
    }

    final void notifyLoadFailed() {
        if (this.homeCallback != null) {
            this.homeCallback.onResult(-1, null);
        }
    }

    // Moves the latest play record to the front of the play record category.
    public final void mergePlayRecordOnFocus(int categoryIndex) {
        // Needs at least two categories, which keeps the index 1 passed by callers in this class
        // in range.
        if (this.homeData.categoryList != null && this.homeData.categoryList.size() >= 2) {
            Logger.debug("HomeManager", "mergePlayRecordOnFocus");
            CategoryModel model = this.homeData.categoryList.get(categoryIndex);
            // Acts only when the category id equals ClientConstants.networkErrorCode and a record
            // exists; otherwise nothing changes and no refresh is sent.
            if (ClientConstants.networkErrorCode.equals(model.categoryId) && this.playRecords != null && !this.playRecords.isEmpty()) {
                if (!(model == null || this.playRecords == null || this.playRecords.isEmpty())) {
                    // Only the newest record is merged.
                    ChannelInfo playRecord = this.playRecords.get(0);
                    List<ChannelInfo> channelList = model.channelList;
                    boolean record = false;
                    // Searches from the end for an entry equal to the record; a match at index 0
                    // leaves the list as it is.
                    int i = channelList.size() - 1;
                    while (true) {
                        if (i < 0) {
                            break;
                        }
                        ChannelInfo r = channelList.get(i);
                        if (r.equals(playRecord)) {
                            record = true;
                            if (i != 0) {
                                channelList.remove(i);
                                // When the head is not a top channel, the record replaces it.
                                // Example: [A, B, R] with A not a top channel becomes [A, B], then
                                // [R, B]; top channels not yet in the list are then appended, e.g.
                                // [R, B, T1].
                                if (!isTopChannel(channelList.get(0))) {
                                    channelList.set(0, playRecord);
                                    for (int j = 0; j < this.topChannels.size(); j++) {
                                        ChannelInfo channel = this.topChannels.get(j);
                                        // Stays true only when no entry of channelList equals this
                                        // top channel, so only absent top channels are appended.
                                        boolean isContained = true;
                                        int k = 0;
                                        while (true) {
                                            if (k >= channelList.size()) {
                                                break;
                                            } else if (channelList.get(k).equals(channel)) {
                                                isContained = false;
                                                break;
                                            } else {
                                                k++;
                                            }
                                        }
                                        if (isContained) {
                                            channelList.add(channel);
                                            // Stops after the first append that leaves three or
                                            // more entries.
                                            if (channelList.size() >= 3) {
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // A top channel at the head is kept: [T1, B, R] becomes [R,
                                    // T1, B].
                                    channelList.add(0, playRecord);
                                }
                            }
                            break;
                        }
                        i--;
                    }
                    // When the record is not in the list, it is inserted before a top-channel head
                    // or into an empty list, and otherwise replaces the head; the list is then cut
                    // to three. Example: [T1, B, C] becomes [R, T1, B], and [A, B, C] with A not a
                    // top channel becomes [R, B, C].
                    if (!record) {
                        if (channelList.isEmpty() || isTopChannel(channelList.get(0))) {
                            channelList.add(0, playRecord);
                        } else {
                            channelList.set(0, playRecord);
                        }
                        while (channelList.size() > 3) {
                            channelList.remove(channelList.size() - 1);
                        }
                    }
                }
                // Sent whenever the record category matched and a record existed, even when the
                // list was left unchanged.
                RefreshNotifier.getInstance().notifyChanged();
            }
        }
    }

    public final void setCallback(ResultListener callback) {
        this.homeCallback = callback;
    }

    public final void parseHomeBaseStruct(HomeBaseStruct data) {
        Logger.debug("HomeManager", "pasreHomeBaseStruct data=" + data);
        // A missing struct or category list counts as a load failure and leaves the current data
        // untouched.
        if (data == null || data.categoryList == null) {
            notifyLoadFailed();
            return;
        }
        this.homeData.categoryList = data.categoryList;
        // Reshaping needs at least two categories; with fewer, the data is dispatched as received.
        if (this.homeData.categoryList != null && this.homeData.categoryList.size() >= 2) {
            CategoryModel category = this.homeData.categoryList.get(0);
            if (category.channelList == null) {
                category.channelList = new ArrayList<>();
            }
            if (this.topChannels == null) {
                this.topChannels = new ArrayList<>();
            }
            // Up to topChannelCount leading channels are prepended to topChannels, so each parse
            // adds its entries before those kept from earlier parses.
            if (category.channelList.size() >= this.topChannelCount) {
                this.topChannels.addAll(0, category.channelList.subList(0, this.topChannelCount));
            } else if (!category.channelList.isEmpty()) {
                this.topChannels.addAll(0, category.channelList.subList(0, category.channelList.size()));
            }
            List<ChannelInfo> list = this.homeData.categoryList.get(1).channelList;
            if (this.playRecords == null) {
                this.playRecords = new ArrayList<>();
            }
            // The cut comes after the top channels are copied, because those take up to five
            // entries and only three remain afterwards. subList keeps a view backed by the
            // received list.
            if (category.channelList.size() >= 3) {
                category.channelList = category.channelList.subList(0, 3);
            } else {
                category.channelList = category.channelList.subList(0, category.channelList.size());
            }
        }
        // Dispatch also drops categories whose channel list is null.
        dispatchHomeData();
    }

    public final void addPlayRecord(ChannelInfo... infos) {
        // Logged-in users keep their records only in memory.
        if (LoginManager.isLoggedIn()) {
            Logger.debug("HomeManager", "addPlayRecord 2 infos size = " + (infos == null ? null : Integer.valueOf(infos.length)));
            // The first logged-in call starts from an empty list and drops any records gathered
            // before it.
            if (this.firstLaunch) {
                this.playRecords = new ArrayList<>();
                this.firstLaunch = false;
            }
            if (infos != null && infos.length > 0) {
                // The records are prepended in the given order, so infos[0] becomes the newest
                // record.
                this.playRecords.addAll(0, Arrays.asList(infos));
            }
            // Merging runs before the trim and reads the newest record at index 0.
            mergePlayRecordOnFocus(1);
            // Keeps the newest 20 records; the oldest are removed from the tail.
            while (this.playRecords.size() > 20) {
                this.playRecords.remove(this.playRecords.size() - 1);
            }
            return;
        }
        // When no user is logged in, records also go to preferences.
        saveLocalPlayRecords(infos);
    }

    public final void addMyIdCategory(String[] titles) {
        // Does nothing until home data with at least one category exists.
        if (this.homeData != null && this.homeData.categoryList != null && this.homeData.categoryList.size() > 0) {
            // A previous myid category at the head is dropped, so repeated calls replace it rather
            // than stack copies.
            if ("myid".equals(this.homeData.categoryList.get(0).categoryId)) {
                this.homeData.categoryList.remove(0);
            }
            CategoryModel model = new CategoryModel();
            model.categoryId = "myid";
            model.categoryName = this.context.getResources().getString(R.string.live_my_id);
            model.categoryPic = "http://images.example/lc03_webtv/201505/19/21/25/1432041903156.png";
            model.color = "#c4c9d1";
            model.channelList = new ArrayList<>();
            // One entry per title; indices 0 to 3 get background and logo drawables, and later
            // indices get only a name and an item type.
            for (int i = 0; i < titles.length; i++) {
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.channelName = titles[i];
                switch (i) {
                    case 0:
                        channelInfo.setResourceBgId(R.drawable.my_id_watchlists_bg);
                        channelInfo.setResourceLogoId(R.drawable.my_id_watchlists_logo);
                        break;
                    case 1:
                        channelInfo.setResourceBgId(R.drawable.my_id_alonews_bg);
                        channelInfo.setResourceLogoId(R.drawable.my_id_alonews_logo);
                        break;
                    case 2:
                        channelInfo.setResourceBgId(R.drawable.my_id_follower_bg);
                        channelInfo.setResourceLogoId(R.drawable.my_id_follower_logo);
                        break;
                    case 3:
                        channelInfo.setResourceBgId(R.drawable.my_id_chatroom_bg);
                        channelInfo.setResourceLogoId(R.drawable.my_id_chatroom_logo);
                        break;
                }
                channelInfo.setItemType(i);
                model.channelList.add(channelInfo);
            }
            // Inserting at the front shifts every other category by one, including the category
            // that mergePlayRecordOnFocus reads at index 1.
            this.homeData.categoryList.add(0, model);
        }
    }

    /**
     * Returns the live instance, not a copy, so callers see later changes.
     */
    public final HomeBaseStruct getHomeData() {
        return this.homeData;
    }

    /**
     * Each call makes a new callback bound to this manager.
     */
    public final TaskCallBack newChannelTaskCallback() {
        return new ChannelTaskCallback(this);
    }
}
