/*
 * Binds channel play records to grid cells sized to about a third of the screen in each direction.
 * Each cell has a normal layout and an edit layout, and editMode chooses which one is shown and
 * filled. editMode is changed from outside through setEditMode, followed by notifyDataSetChanged.
 * Binding first resets the pay icon and status view. For channels of type "2" it then adds a
 * schedule time in edit mode, or a status badge and pay icon in normal mode. Poster images load
 * through ImageCacheManager with options built once and reused. data and the item listeners come
 * from BaseRecyclerAdapter.
 */
package com.letv.android.letvlive.playrecord.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseRecyclerAdapter;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.payment.PaymentUtils;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class PlayRecordAdapter extends BaseRecyclerAdapter {

    /**
     * Pixel size of letv_m_1dp, subtracted from the screen width before dividing it among three
     * cells.
     */
    private final int horizontalSpacing;
    /**
     * Pixel size of letv_m_50dp, subtracted from the screen height before dividing it into three
     * rows; PlayRecordActivity uses the same dimension as its message layouts' top margin.
     */
    private final int verticalSpacing;
    private final Context context;
    /**
     * Stays null until the first bind of a non-null channel, then is reused for every later image.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Read on each bind, so a change shows only after the cells are rebound.
     */
    private boolean editMode;
    /**
     * hourMinuteFormat and monthDayFormat format the type "2" schedule times in edit mode; all
     * three formats take the default locale at construction.
     */
    private final SimpleDateFormat hourMinuteFormat;
    private final SimpleDateFormat fullTimeFormat;
    private final SimpleDateFormat monthDayFormat;
    /**
     * A single Drawable shared by every bound status view, so its bounds are whatever the latest
     * subscribed bind set.
     */
    private final Drawable subscribedIcon;

    public PlayRecordAdapter(final Context context) {
        super(context);
        this.context = context;
        horizontalSpacing = this.context.getResources().getDimensionPixelSize(com.letv.android.letvlive.R.dimen.letv_m_1dp);
        verticalSpacing = this.context.getResources().getDimensionPixelSize(com.letv.android.letvlive.R.dimen.letv_m_50dp);

        fullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        monthDayFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // Context.getDrawable needs API level 21 or higher.
        subscribedIcon = this.context.getDrawable(R.drawable.subscribed_icon);
    }

    /**
     * Does not refresh anything; callers must follow it with notifyDataSetChanged, as
     * PlayRecordItemLongClickListener does.
     */
    public final void setEditMode(final boolean value) {
        editMode = value;
    }

    /**
     * Casts the entry to ChannelInfo; a position outside data throws from the list.
     */
    public final ChannelInfo getChannel(final int position) {
        return (ChannelInfo) data.get(position);
    }

    /**
     * Returns the adapter's own list reference, so changes made by the caller also reach the
     * adapter.
     */
    public final List<ChannelInfo> getChannelList() {
        return data;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PlayRecordViewHolder viewHolder = (PlayRecordViewHolder) holder;
        // With null or empty data nothing is bound, and a recycled cell keeps its old content; a
        // null channel at 446 does the same.
        if (data == null || data.isEmpty()) {
            return;
        }
        final ChannelInfo channelInfo = (ChannelInfo) data.get(position);
        if (channelInfo != null) {
            // editMode是否开启
            viewHolder.editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            viewHolder.normalLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
            // Reset on every bind because holders are recycled; only the normal-mode type "2"
            // branch shows these views again, so a cell cannot keep a badge from another channel.
            viewHolder.payIcon.setVisibility(View.GONE);
            viewHolder.statusView.setVisibility(View.GONE);
            if (editMode) {
                // 编辑层内容
                viewHolder.channelNameView.setText(channelInfo.channelName);
                // The next title shows only when next has both a title and a play time. For
                // example, 20:30 and "News" give "20:30 News". For type "2", the text at 511
                // overwrites this.
                if (channelInfo.next != null) {
                    if (!TextUtils.isEmpty(channelInfo.next.title) && channelInfo.next.getPlayTimeinMills() != null) {
                        viewHolder.nextTitleView.setVisibility(View.VISIBLE);
                        viewHolder.nextTitleView.setText(DateUtils.formatWithPattern(channelInfo.next.getPlayTimeinMills(),
                                "HH:mm")
                                + " " + channelInfo.next.title);
                    } else {
                        viewHolder.nextTitleView.setVisibility(View.GONE);
                        viewHolder.nextTitleView.setText("");
                    }
                } else {
                    viewHolder.nextTitleView.setVisibility(View.GONE);
                    viewHolder.nextTitleView.setText("");
                }
                if (channelInfo.cur != null) {
                    if (!TextUtils.isEmpty(channelInfo.cur.title)) {
                        viewHolder.curTitleView.setVisibility(View.VISIBLE);
                        viewHolder.curTitleView.setText(channelInfo.cur.title);
                    } else {
                        viewHolder.curTitleView.setVisibility(View.GONE);
                        viewHolder.curTitleView.setText("");
                    }
                    // For type "2" in edit mode, curTitleView loses any compound icons, and
                    // nextTitleView shows a day label for cur's play time in place of the next
                    // programme.
                    if ("2".equals(channelInfo.type)) {
                        // 预约
                        viewHolder.curTitleView.setCompoundDrawables(null, null, null, null);
                        final Calendar now = Calendar.getInstance();
                        final Calendar calendar = Calendar.getInstance();
                        // Starts empty. If getPlayTimeinMills returns null, unboxing throws, the
                        // catch logs it, and nextTitleView is still shown at 510 with empty text.
                        String timeStr = "";
                        try {
                            calendar.setTimeInMillis(channelInfo.cur.getPlayTimeinMills());
                            // Keys on the difference in calendar days. For example, play on the
                            // day after today gives 1, so the tomorrow label plus "HH:mm" is
                            // shown. Differences other than -1, 0 and 1 use "MM-dd HH:mm".
                            switch (DateUtils.daysBetween(now, calendar)) {
                                case -1:
                                    // 昨天
                                    timeStr = context.getString(R.string.yesterday) + " "
                                            + hourMinuteFormat.format(calendar.getTime());
                                    break;
                                case 0:
                                    // 今天
                                    timeStr = hourMinuteFormat.format(calendar.getTime());
                                    break;
                                case 1:
                                    // 明天
                                    timeStr = context.getString(R.string.tomorrow) + " "
                                            + hourMinuteFormat.format(calendar.getTime());
                                    break;
                                default:
                                    // For example, a play time two days ahead on March 5 at 09:05
                                    // gives "03-05 09:05".
                                    timeStr = monthDayFormat.format(calendar.getTime());
                                    break;
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.nextTitleView.setVisibility(View.VISIBLE);
                        viewHolder.nextTitleView.setText(timeStr);
                    }
                } else {
                    // With no current programme only curTitleView is cleared; nextTitleView keeps
                    // what the next-programme branch set.
                    viewHolder.curTitleView.setVisibility(View.GONE);
                    viewHolder.curTitleView.setText("");
                }
            } else {
                // 正常状态
                if (channelInfo.cur != null) {
                    if (!TextUtils.isEmpty(channelInfo.cur.title)) {
                        viewHolder.nameView.setText(channelInfo.channelName);
                        viewHolder.titleView.setText(channelInfo.cur.title);
                    } else {
                        viewHolder.nameView.setText(channelInfo.channelName);
                        viewHolder.titleView.setText("");
                    }

                    // Overrides the name set just above with the current programme title, and
                    // reveals the status view that was hidden at the start of bind.
                    if ("2".equals(channelInfo.type)) {
                        // 预约
                        viewHolder.nameView.setText(channelInfo.cur.title);
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        // The pay icon is shown only when isPay is "1"; PaymentUtils.isPayable on
                        // cur's pay type then picks which of the two logos it shows.
                        if (!"1".equals(channelInfo.isPay)) {
                            // 免费需要隐藏付费标
                        } else {
                            if (PaymentUtils.isPayable(channelInfo.cur.getPayType())) {
                                viewHolder.payIcon.setImageResource(R.drawable.pay_logo_t);
                            } else {
                                viewHolder.payIcon.setImageResource(R.drawable.pay_logo_y);
                            }
                            viewHolder.payIcon.setVisibility(View.VISIBLE);
                        }

                        // Status "1", "2" and "3" each set a background, icon and text. Any other
                        // status sets nothing here, so the view keeps what it last showed.
                        if ("1".equals(channelInfo.cur.status)) {
                            viewHolder.statusView.setBackgroundResource(R.drawable.lc_orange_bg);
                            if (SubscribeManager.getInstance().isSubscribed(channelInfo.channelId)) {
                                // 已预约
                                /*
                                 * 图标垂直居中的上偏移：
                                 * (TextView高度 - 图标高度 - drawablePadding - 上下padding) / 2
                                 */
                                final int markIconSize = (viewHolder.statusView.getLayoutParams().height
                                        - subscribedIcon.getIntrinsicHeight()
                                        - viewHolder.statusView.getCompoundDrawablePadding()
                                        - viewHolder.statusView.getPaddingTop()
                                        - viewHolder.statusView.getPaddingBottom()) / 2;
                                subscribedIcon.setBounds(0, markIconSize,
                                        subscribedIcon.getIntrinsicWidth(),
                                        markIconSize + subscribedIcon.getIntrinsicHeight());
                                viewHolder.statusView.setCompoundDrawables(subscribedIcon, null, null, null);
                                // The second argument is the text size truncated to int plus 3;
                                // for example, 30.6f gives 33. Both branches produce the same text
                                // and differ only in the icon.
                                viewHolder.statusView.setText(SubscribeManager.getInstance().formatTime(
                                        channelInfo.cur.getPlayTimeinMills(),
                                        (int) viewHolder.statusView.getTextSize() + 3));
                            } else {
                                // Clears any subscribed icon left on this recycled view by an
                                // earlier bind.
                                viewHolder.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                viewHolder.statusView.setText(SubscribeManager.getInstance().formatTime(
                                        channelInfo.cur.getPlayTimeinMills(),
                                        (int) viewHolder.statusView.getTextSize() + 3));
                            }
                        } else if ("2".equals(channelInfo.cur.status)) {
                            viewHolder.statusView.setBackgroundResource(R.drawable.lc_grey_bg);
                            // 预约已结束
                            viewHolder.statusView.setCompoundDrawables(null, null, null, null);
                            viewHolder.statusView.setText(R.string.order_end_with_playback);
                        } else if ("3".equals(channelInfo.cur.status)) {
                            // 暂无节目
                            viewHolder.statusView.setBackgroundResource(R.drawable.lc_orange_bg);
                            viewHolder.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            viewHolder.statusView.setText(R.string.order_null);
                        }
                    }
                } else {
                    viewHolder.nameView.setText(channelInfo.channelName);
                    viewHolder.titleView.setText("");
                }
            }

            // One placeholder poster covers loading, an empty URI and failure. RGB_565 stores 2
            // bytes per pixel instead of ARGB_8888's 4, and images are cached in memory and on
            // disk.
            if (displayOptions == null) {
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.poster_fail_loading)
                        .showImageForEmptyUri(R.drawable.poster_fail_loading).showImageOnFail(R.drawable.poster_fail_loading).cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
            }
            // Runs for every non-null channel in both modes, so each cell's picture is replaced on
            // rebind.
            ImageCacheManager.getInstance().displayImageWithFade(channelInfo.channelPic, viewHolder.picView,
                    displayOptions);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        // The viewType argument is ignored, so every cell uses the same layout. attachToRoot is
        // false, so the parent does not take the view and the size set below replaces the inflated
        // params.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_play_record, parent, false);
        // Height rounds up by adding 1 before truncating. For example, screenHeight 1000 and
        // verticalSpacing 100 give 900/3 + 1 = 301.
        final int itemHeight = (int) ((ClientConstants.screenHeight - verticalSpacing) / 3.0f + 1.0f);
        // Width rounds to nearest. For example, screenWidth 1920 and horizontalSpacing 3 give
        // 1917/3 + 0.5 = 639.5, truncated to 639.
        final int itemWidth = (int) ((ClientConstants.screenWidth - horizontalSpacing) / 3.0f + 0.5f);
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        // Hands over the base adapter's click, track and long-click listeners, in the order the
        // holder constructor takes them.
        return new PlayRecordViewHolder(view, itemClickListener, itemTrackListener, itemLongClickListener);
    }
}
