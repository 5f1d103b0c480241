/*
 * Builds the pages of a channel cover pager and keeps each page's live tip and subscribe area
 * current. The constructor restores a cached live-order model and request time from HomePrefs.
 * When that cache is missing or from another day, it starts a request whose ChannelValueCallback
 * writes serverTime, liveCount and liveOrders back and rebinds the pages. createView binds each
 * ChannelInfo into a recycled or freshly inflated CoverViewHolder and records it by position in
 * holders and authLayouts, which later calls reach through selectedIndex. Subscribe clicks go
 * through toggleSubscribe to SubscribeManager, whose result callbacks restyle the page with
 * updateSubscribeState.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.PagerViewAdapter;
import com.letv.android.letvlive.follow.FollowView;
import com.letv.android.letvlive.follow.OnFollowDataListener;
import com.letv.android.letvlive.http.ChannelCountRequest;
import com.letv.android.letvlive.http.DefaultParameter2;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.ChannelValueModel;
import com.letv.android.letvlive.model.LiveOrderInfo;
import com.letv.android.letvlive.player.controller.payment.PaymentUtils;
import com.letv.android.letvlive.player.overlay.OverlayManager;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.stream.ViewInflater;
import com.letv.android.letvlive.player.widget.GestureCallback;
import com.letv.android.letvlive.player.widget.OnAuthPayLayout;
import com.letv.android.letvlive.player.widget.PlayerCoverGestureImageView;
import com.letv.android.letvlive.player.widget.PlayerCoverListener;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.android.letvlive.subscribe.SubscribeListener;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.util.DensityUtils2;
import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DateUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Lint's SimpleDateFormat warning is suppressed because every format here is built without a
 * Locale.
 */
@SuppressLint("SimpleDateFormat")
public final class ChannelPagerAdapter extends PagerViewAdapter implements
        SubscribeListener {
    private final String defaultCount = "0";
    /**
     * Maps a page position to the holder last bound there; setProgressVisible, onDataChanged and
     * CoverPlayerCallback read it, so createView must have run for that position first.
     */
    final HashMap<Integer, CoverViewHolder> holders = new HashMap<Integer, CoverViewHolder>();
    /**
     * Maps a page position to that page's auth/pay layout, read only by refreshAuthLayout.
     */
    private final HashMap<Integer, OnAuthPayLayout> authLayouts = new HashMap<Integer, OnAuthPayLayout>();
    private final String logTag = "MySuperLivePagerAdapter";
    private final boolean enabled = true;
    /**
     * Holder of the most recent createView call, reset to null at the start of each call.
     */
    private CoverViewHolder holder;
    boolean authShown = false;
    /**
     * Cleared at the end of the first bind of a non-null item, so only that bind can report the
     * live exposure event.
     */
    private boolean exposeEnabled = true;
    /**
     * These callbacks each hold this adapter and reach back into its package-visible fields.
     */
    final OnFollowDataListener channelListener = new CurrentChannelCallback(this);
    private final PlayerCoverListener playerCallback = new CoverPlayerCallback(this);
    GestureCallback gestureCallback = new CoverGestureCallback(this);
    private final Handler handler = new Handler();
    /**
     * Loading, empty-URL and failed images all show live_default; RGB_565 stores two bytes per
     * pixel instead of four.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.live_default).showImageForEmptyUri(R.drawable.live_default).showImageOnFail(R.drawable.live_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    private final SimpleDateFormat fullTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * HH:mm is used for yesterday, today or tomorrow; dateTimeFormat adds month and day for any
     * other distance.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "MM-dd HH:mm");
    /**
     * Context given to the constructor, used for strings and resources and, when it is a
     * LetvBackActivity, for the loading dialog.
     */
    final Context context4;
    /**
     * Time of the last successful live-order request in milliseconds, restored from HomePrefs; 0
     * means none, and the constructor compares its calendar date with now.
     */
    long serverTime;
    ChannelValueModel channelValue;
    /**
     * Number of live programs today as text; "0" makes createView log and show no tip.
     */
    String liveCount;
    /**
     * Live id and order pairs; createView finds a page's order by matching liveId against
     * channelId.
     */
    List<LiveOrderInfo> liveOrders;
    private String orderText;
    private final Logger logger;
    private View.OnClickListener clickListener;
    MySuperLivePager pager;
    /**
     * Position of the page currently shown, set through setSelectedIndex and used as the key into
     * holders and authLayouts.
     */
    int selectedIndex;
    final SubscribeManager subscribeManager;

    /**
     * Registers for subscription changes, creates the shared FollowView, and restores the cached
     * request time and program model before deciding whether to request again.
     */
    public ChannelPagerAdapter(Context context, OverlayManager overlayManager) {
        super(context);
        logger = new Logger(logTag);
        subscribeManager = SubscribeManager.getInstance();
        subscribeManager.addListener(this);
        context4 = context;
        channelPlayer = new FollowView(context, overlayManager);

        if (serverTime == 0 && HomePrefs.getTodayFirstRequestTime() != -1) {
            serverTime = HomePrefs.getTodayFirstRequestTime();
        }

        // The cached JSON is parsed back into a ChannelValueModel so pages can show tips before
        // any network answer arrives.
        if (channelValue == null && HomePrefs.getLiveProgramRequest() != null) {
            channelValue = JSON.parseObject(
                    HomePrefs.getLiveProgramRequest(),
                    new ChannelValueTypeReference(this));
            liveCount = channelValue.getLiveCount();
            liveOrders = channelValue.getLiveOrderInfo();
        }

        // request again when nothing was saved or the saved time is not from today
        if (serverTime == 0) {
            requestChannelValue();
        } else {
            long now = StartupTasks.getCurrentTime();
            long saved = serverTime;
            // Both times are reduced to yyyy-MM-dd: a save at 23:50 on the 14th and a start at
            // 00:10 on the 15th give different strings and trigger a request, while any two times
            // on the same day do not.
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
            boolean equals = mFormat.format(now).equals(mFormat.format(saved));
            if (!equals) {
                requestChannelValue();
            }
        }
    }

    /**
     * Builds the time prefix for the current program's name line. Any exception, such as item.cur
     * being null, is caught, and the method then returns an empty string.
     */
    private String getProgramTimeText(ChannelInfo item) {
        String pTime = "";
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        try {
            target.setTimeInMillis(item.cur.getPlayTimeinMills());
            // Calendar days are compared. With today the 14th and a play time on the 15th, dx
            // is 1 and the text reads tomorrow plus HH:mm.
            int dx = DateUtils.daysBetween(today, target);
            switch (dx) {
            case -1:
                pTime = context4.getString(R.string.yesterday) + " "
                        + timeFormat.format(target.getTime());
                break;
            case 0:
                pTime = timeFormat.format(target.getTime());
                break;
            case 1:
                pTime = context4.getString(R.string.tomorrow) + " "
                        + timeFormat.format(target.getTime());
                break;
            // Two or more days away in either direction, for example a dx of 3, shows MM-dd HH:mm.
            default:
                pTime = dateTimeFormat.format(target.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pTime;
    }

    /**
     * Styles a page's subscribe area from SubscribeManager's current state: background, label text
     * and color, and lock icon. The hint text also differs for pay channels, which gives four hint
     * variants. The method only writes views, so it can be called again at any time to resync.
     */
    final void updateSubscribeState(ChannelInfo item,
            CoverViewHolder coverViewHolder) {
        if (subscribeManager.isSubscribed(item.channelId)) {
            coverViewHolder.contentLayout
                    .setBackgroundResource(R.drawable.shape_cover_subscribe);
            coverViewHolder.countText.setText(R.string.subscribed);
            coverViewHolder.countText.setTextColor(context4.getResources()
                    .getColor(R.color.subscribe_done_color));
            coverViewHolder.lockImage.setVisibility(View.VISIBLE);
            if (ChannelHelper.isPay(item)) {
                coverViewHolder.hintText
                        .setText(R.string.cover_subscribe2_unlock_text1);
            } else {
                coverViewHolder.hintText
                        .setText(R.string.cover_subscribe2_text1);
            }
        } else {
            coverViewHolder.contentLayout
                    .setBackgroundResource(R.drawable.shape_cover_unsubscribe);
            coverViewHolder.countText.setText(R.string.subscribe);
            coverViewHolder.countText.setTextColor(context4.getResources()
                    .getColor(R.color.subscribe_color));
            coverViewHolder.lockImage.setVisibility(View.GONE);
            if (ChannelHelper.isPay(item)) {
                coverViewHolder.hintText
                        .setText(R.string.cover_subscribe2_unlock_text2);
            } else {
                coverViewHolder.hintText
                        .setText(R.string.cover_subscribe2_text2);
            }
        }
    }

    // subscribes or unsubscribes the channel, depending on its current state
    final void toggleSubscribe(ChannelInfo item,
            CoverViewHolder coverViewHolder, boolean showLoading) {
        // The loading dialog shown here is hidden first thing in SubscribeCallback or
        // UnsubscribeCallback when the server answers.
        if (showLoading) {
            exitActivity();
        }
        // Local records change only in the result callbacks, after the server reports success;
        // event 7.1 is reported for the subscribe click and 7.2 for the unsubscribe click.
        if (!subscribeManager.isSubscribed(item.channelId)) {
            AgnesUtil.reportEventWithArgs(
                    "7.1",
                    EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_LiveID,
                    item.channelId,
                    TrackerKey.LetvLiveTrackerKey_CID,
                    item.getReportCid(),
                    TrackerKey.LetvLiveTrackerKey_PName,
                    item.channelName);
            SubscribeManager.addRecordRemote(context4, item.channelId,
                    new SubscribeCallback(this, item, coverViewHolder));
        } else {
            AgnesUtil.reportEventWithArgs(
                    "7.2",
                    EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_LiveID,
                    item.channelId,
                    TrackerKey.LetvLiveTrackerKey_CID,
                    item.getReportCid(),
                    TrackerKey.LetvLiveTrackerKey_PName,
                    item.channelName);
            SubscribeManager.deleteRecordRemote(context4, item.channelId,
                    new UnsubscribeCallback(this, item, coverViewHolder));
        }
    }

    /**
     * Fetches the live-order data with default parameters; ChannelValueCallback stores the answer,
     * saves it to HomePrefs and calls notifyDataSetChanged.
     */
    private void requestChannelValue() {
        DefaultParameter2 mParameter = new DefaultParameter2();
        new ChannelCountRequest(AppContext.getContext(),
                new ChannelValueCallback(this)).execute(mParameter.combineParams());
    }

    /**
     * Follow view shared by all pages; SubscribeCallback loads follow state into it, and both the
     * gesture and subscribe callbacks can remove it.
     */
    final FollowView channelPlayer;

    /**
     * Shows the activity's loading dialog when the context is a LetvBackActivity and does nothing
     * otherwise.
     */
    final void exitActivity() {
        if(context4 instanceof LetvBackActivity) {
            ((LetvBackActivity) context4).showLoading();
        }
    }

    public final void setClickListener(final View.OnClickListener clickListener2) {
        this.clickListener = clickListener2;
    }

    public final void setPager(final MySuperLivePager superLivePager) {
        this.pager = superLivePager;
    }

    CoverActionListener actionListener;

    public final void setActionListener(final CoverActionListener actionListener2) {
        this.actionListener = actionListener2;
    }

    CoverGestureListener gestureListener;

    public final void setGestureListener(final CoverGestureListener gestureListener2) {
        this.gestureListener = gestureListener2;
    }

    /**
     * Binds the selected page's auth/pay layout to the player callback, to its channel and to the
     * player's model. Nothing happens if createView has not yet recorded a layout for
     * selectedIndex.
     */
    public final void refreshAuthLayout(final BaseCallBackModel model) {
        this.logger.debug("selectIndex : " + this.selectedIndex);
        this.logger.debug("onAuth run");
        OnAuthPayLayout authPayLayout = this.authLayouts.get(this.selectedIndex);
        if (authPayLayout != null) {
            this.logger.debug("onAuth run authlayout visible");
            authPayLayout.setCallback(this.playerCallback);
            ChannelInfo channelInfo = (ChannelInfo) this.getItem(this.selectedIndex);
            authPayLayout.setChannelInfo(channelInfo);
            authPayLayout.bindCallBackModel(model);
            // Only an isPay of exactly "0" hides the layout; "1", any other value or null shows
            // it.
            if ("0".equals(channelInfo.isPay)) {
                authPayLayout.setVisibility(View.GONE);
            } else {
                authPayLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * No-op when no holder is registered at selectedIndex.
     */
    public final synchronized void setProgressVisible(final boolean b) {
        if (this.holders.get(this.selectedIndex) != null) {
            this.holders.get(this.selectedIndex).progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the page view for position n. When recycledViews has entries, the first is reused
     * with the holder stored in its tag. Otherwise cover_content is inflated and its children are
     * looked up once into a new holder. Everything after that rebinds the holder for item n, so
     * every text and visibility that varies between items has to be set on each path.
     */
    @Override
    public final Object createView(final int n) {
        holder = null;
        View view;
        if (recycledViews.isEmpty()) {
            holder = new CoverViewHolder(this);
            view = ViewInflater.inflate(context4, R.layout.cover_content, null);
            holder.gestureView = (PlayerCoverGestureImageView) view
                    .findViewById(R.id.cover_gesture);
            holder.statusText = (TextView) view.findViewById(R.id.cover_status);
            holder.titleText = (TextView) view.findViewById(R.id.cover_title);
            holder.timeText = (TextView) view.findViewById(R.id.cover_time);
            holder.nameText = (TextView) view.findViewById(R.id.cover_name);
            holder.sizeText = (TextView) view.findViewById(R.id.cover_size);
            holder.hintText = (TextView) view.findViewById(R.id.cover_hint);
            holder.coverImage = (ImageView) view.findViewById(R.id.cover_image);
            holder.coverImage.setOnClickListener(this.clickListener);
            holder.progressBar = (ProgressBar) view
                    .findViewById(R.id.cover_progressbar);
            holder.authPayLayout = (OnAuthPayLayout) view
                    .findViewById(R.id.cover_auth_pay_layout);
            holder.contentLayout = (RelativeLayout) view
                    .findViewById(R.id.cover_subscribe_layout2);
            holder.countText = (TextView) view
                    .findViewById(R.id.cover_subscribe_count2);
            holder.lockImage = (ImageView) view
                    .findViewById(R.id.cover_subscribe_image2);
            holder.actionButton = (Button) view.findViewById(R.id.action_button);
            holder.tipText = (TextView) view.findViewById(R.id.cover_live_tip);
            view.setTag(holder);
        } else {
            view = recycledViews.remove(0);
            holder = (CoverViewHolder) view.getTag();
        }
        ChannelInfo channelInfo = (ChannelInfo) getItem(n);
        // Click listeners are replaced on every bind because they capture the item and holder
        // being shown.
        holder.actionButton.setOnClickListener(new LoginClickListener(this, channelInfo,holder));
        holder.contentLayout.setOnClickListener(new CoverClickListener(this, channelInfo, holder));
        holder.gestureView.setChannelInfo(channelInfo);
        // Registering under n lets refreshAuthLayout, setProgressVisible and CoverPlayerCallback
        // reach this page through selectedIndex.
        this.authLayouts.put(n, holder.authPayLayout);
        holder.hintText.setVisibility(View.GONE);
        this.holders.put(n, holder);
        holder.authPayLayout.setVisibility(View.GONE);
        ChannelInfo item = channelInfo;
        if (item != null) {
            // Type "2" pages show a tip built from this channel's order and today's live count:
            // order "3" and count "8" fill the two placeholders of live_tip_text. The tip stays
            // hidden while no request has answered.
            if ("2".equals(item.type)) {
                if (liveOrders != null && liveCount != null) {
                    String channelId = item.channelId;
                    String liveItemOrder = null;
                    if ("0".equals(liveCount)) {
                        Logger.error(logTag, "there is not Live_program today!");
                    } else {
                        List<LiveOrderInfo> mLiveOrders = liveOrders;
                        // The first entry whose liveId equals channelId wins; no match leaves
                        // orderText null and hides the tip.
                        for (int i = 0; i < mLiveOrders.size(); i++) {
                            if (channelId.equals(mLiveOrders.get(i).getLiveId())) {
                                liveItemOrder = mLiveOrders.get(i).getLiveOrder();
                                break;
                            }
                        }
                        orderText = liveItemOrder;
                        if (orderText == null) {
                            holder.tipText.setVisibility(View.GONE);
                            Logger.error(logTag,"this Live_program is not in list on today");
                        } else {
                            String tipStr = String.format(context4.getString(R.string.live_tip_text), orderText,liveCount);
                            holder.tipText.setText(tipStr);
                            holder.tipText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Logger.error(logTag,"not request yet!");
                    holder.tipText.setVisibility(View.GONE);
                }
            } else {
                holder.tipText.setVisibility(View.GONE);
            }

            // Type "3" with numeric keys shows them as a title and moves the channel name 5dp
            // right. Otherwise the title is INVISIBLE, so it keeps its space, and the margin
            // returns to 0.
            if (("3".equals(item.type)) && !TextUtils.isEmpty(item.numericKeys)) {
                holder.titleText.setText(item.numericKeys);
                holder.titleText.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.timeText.getLayoutParams();
                lp.leftMargin = DensityUtils2.dpToPx(5);
                holder.timeText.setLayoutParams(lp);

            } else {
                holder.titleText.setText("");
                holder.titleText.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.timeText.getLayoutParams();
                lp.leftMargin = DensityUtils2.dpToPx(0);
                holder.timeText.setLayoutParams(lp);
            }
            
            if (item.channelName != null) {
                holder.timeText.setText(item.channelName);
            } else {
                holder.timeText.setText("");
            }
            
            // For paid channels the status shows a pay-type hint plus the pay_program suffix when
            // the current program's pay type is payable, and the unvip text otherwise.
            if ("1".equals(item.isPay)) {
                if (item.cur != null && PaymentUtils.isPayableType(item.cur.getPayType())) {
                    holder.statusText
                            .setText(PaymentUtils
                                    .getPayHint(context4,
                                            item.cur.getPayType())
                                    + context4
                                            .getString(R.string.pay_program));
                } else {
                    holder.statusText.setText(R.string.unvip);
                }
                holder.statusText.setVisibility(View.VISIBLE);
            } else {
                holder.statusText.setVisibility(View.GONE);
            }
            // Progress starts visible; only a free type "2" page whose current program has status
            // "1" hides it and shows the playing-immediately hint.
            holder.progressBar.setVisibility(View.VISIBLE);
            String str;
            if (item.type != null && "2".equals(item.type)) {
                holder.sizeText.setVisibility(View.GONE);
                if (item.cur != null && !TextUtils.isEmpty(item.cur.status) && "1".equals(item.cur.status)) {
                    holder.hintText.setVisibility(View.VISIBLE);
                    holder.nameText.setCompoundDrawables(null, null, null, null);
                    if (!"1".equals(item.isPay)) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.hintText.setText(context4.getString(R.string.playing_immediately_txt));
                    }
                } else {
                    holder.hintText.setVisibility(View.GONE);
                }

                // A type "2" name line reads time prefix, space, title; a program tomorrow at
                // 20:00 gives the tomorrow string, " 20:00", a space and the title. Paid pages cap
                // the width and end with an ellipsis.
                if (item.cur != null && !TextUtils.isEmpty(item.cur.title)) {
                    holder.nameText.setVisibility(View.VISIBLE);
                    str = getProgramTimeText(item) + " " + item.cur.title;
                    if ("1".equals(item.isPay)) {
                        holder.nameText.setMaxWidth(context4.getResources().getDimensionPixelSize(R.dimen.live_pay_program_width_semilandscape));
                        holder.nameText.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        holder.nameText.setMaxWidth(Integer.MAX_VALUE);
                    }
                    holder.nameText.setText(str);
                } else {
                    holder.nameText.setCompoundDrawables(null, null, null, null);
                    holder.nameText.setVisibility(View.GONE);
                }
            } else {
                // Other types show the current title, and sizeText shows the next program as HH:mm
                // plus title when both are known, or an empty string otherwise.
                holder.sizeText.setVisibility(View.VISIBLE);
                if (item.cur != null && !TextUtils.isEmpty(item.cur.title)) {
                    holder.nameText.setVisibility(View.VISIBLE);
                    str = item.cur.title;
                    if ("1".equals(item.isPay)) {
                        holder.nameText.setMaxWidth(context4.getResources().getDimensionPixelSize(R.dimen.live_pay_program_width_semilandscape));
                        holder.nameText.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        holder.nameText.setMaxWidth(Integer.MAX_VALUE);
                    }
                    holder.nameText.setText(str);
                } else {
                    holder.nameText.setCompoundDrawables(null, null, null, null);
                    holder.nameText.setVisibility(View.GONE);
                }
                if (item.next != null
                        && !StringUtils2.isEmpty(item.next.title)
                        && item.next.getPlayTimeinMills() != null) {
                    holder.sizeText.setText(DateUtils.formatWithPattern(
                            item.next.getPlayTimeinMills(), "HH:mm")
                            + " " + item.next.title);
                } else {
                    holder.sizeText.setText("");
                }
            }

            holder.gestureView.setCallback(this.gestureCallback);
            holder.gestureView.setTag(item);
            // The subscribe area appears only for a free type "2" channel whose current status is
            // "1" and whose channelId is non-empty; every other case clears and hides it.
            if (item.cur != null && !TextUtils.isEmpty(item.type)
                    && !TextUtils.isEmpty(item.cur.status)
                    && !TextUtils.isEmpty(item.channelId)
                    && !TextUtils.isEmpty(item.isPay)
                    && "2".equals(item.type) && "1".equals(item.cur.status)
                    && "0".equals(item.isPay)) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                updateSubscribeState(item, holder);
            } else {
                holder.countText.setText("");
                holder.contentLayout.setVisibility(View.GONE);
            }
            // Exposure event "7" is sent for a live type "2" page, gated by exposeEnabled.
            if (item.cur != null && !TextUtils.isEmpty(item.type)
                    && !TextUtils.isEmpty(item.cur.status)
                    && "2".equals(item.type) && "1".equals(item.cur.status)
                    && this.exposeEnabled) {
                AgnesUtil.reportEventWithArgs(
                        "7",
                        EventType.Expose,
                        TrackerKey.LetvLiveTrackerKey_LiveID,
                        item.channelId,
                        TrackerKey.LetvLiveTrackerKey_CID,
                        item.getReportCid(),
                        TrackerKey.LetvLiveTrackerKey_PName,
                        item.channelName);
            }
            // The gesture view doubles as the cover image; the item set as its tag above is what
            // onDataChanged compares against.
            ImageCacheManager.getInstance().displayImageWithListener(
                    item.channelPic, holder.gestureView, this.imageOptions,
                    null);
            this.exposeEnabled = false;
        }
        return view;
    }

    public final void setSelectedIndex(final int selectedIndex2) {
        this.selectedIndex = selectedIndex2;
    }

    /**
     * Restyles the subscribe area of each page whose cached holder still shows its item. The
     * identity check on the gesture view's tag skips holders that have since been rebound to
     * another item.
     */
    @Override
    public final void onDataChanged() {
        for (int n = 0; n < this.getCount(); ++n) {
            if (this.holders.get(n) != null && this.holders.get(n).gestureView.getTag() == getItem(n)) {
                updateSubscribeState((ChannelInfo) getItem(n), this.holders.get(n));
            }
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
