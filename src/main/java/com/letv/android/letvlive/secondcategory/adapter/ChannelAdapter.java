/*
 * Adapter for the right-side channel grid. Each item is either a collection entry, which gets its
 * own layout and no binding, or a channel, sized to one third of the screen in each direction.
 * Channels bind in one of two modes chosen by setTimeMode. Time mode shows the channel title with
 * the current and next programs. The other mode shows channel name, program title, pay icon and a
 * status badge. In both modes the thumbnail loads through the image cache with one options object
 * built on first use.
 */
package com.letv.android.letvlive.secondcategory.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.letvlive.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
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

/**
 * 右侧列表节目adapter
 */

public final class ChannelAdapter extends BaseRecyclerAdapter {

    /**
     * Spacing in pixels, subtracted from the screen size before it is split into item widths and
     * heights.
     */
    private final int horizontalSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.horizontal_spacing);
    private final int verticalSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.vertical_spacing);
    private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * timeFormat gives hours and minutes for today, yesterday and tomorrow, and dateTimeFormat
     * adds month and day for other days. Both use the default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Chooses which of the two layouts inside a channel item is visible. Setting it does not
     * notify the adapter, so it takes effect on the next bind.
     */
    private boolean timeMode;
    /**
     * Built lazily on the first channel bind and reused for every later thumbnail.
     */
    private DisplayImageOptions imageOptions;
    /**
     * One icon instance shared by all holders; its bounds are reset on each bind that attaches it.
     */
    private final Drawable collectionIcon;

    public ChannelAdapter(Context context) {
        super(context);
        this.collectionIcon = context.getDrawable(R.drawable.subscribed_icon);
    }

    public void setTimeMode(boolean timeMode) {
        this.timeMode = timeMode;
    }

    public ChannelInfo getChannel(int position) {
        if (this.data == null) {
            return null;
        }
        return (ChannelInfo) this.data.get(position);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by callers affect what
     * the adapter shows.
     */
    public List<ChannelInfo> getItems() {
        return this.data;
    }

    public boolean isTimeMode() {
        return this.timeMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Collection entries are type 0 and everything else is type 1. onCreateViewHolder picks
        // the layout by this value, and onBindViewHolder skips type 0.
        if (((ChannelInfo) this.data.get(position)).isCollectionCategory()) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = viewType == 1 ? LayoutInflater.from(this.context).inflate(R.layout.sc_channel_item, parent, false) :
                LayoutInflater.from(this.context).inflate(R.layout.sc_collection_item, parent, false);
        // Each cell is one third of the screen after spacing. For example, a 1080 px height with
        // 60 px spacing gives 1020 / 3 + 1 = 341, and a 1920 px width with 60 px spacing gives
        // 1860 / 3 + 0.5 = 620.5, truncated to 620.
        int itemHeight = (int) ((ClientConstants.screenHeight - verticalSpacing) / 3.0f + 1.0f);
        int itemWidth = (int) ((ClientConstants.screenWidth - horizontalSpacing) / 3.0f + 0.5f);
        convertView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        return new ChannelViewHolder(convertView, this.itemClickListener, this.itemTrackListener, this.itemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelInfo channelInfo;
        Calendar today;
        Calendar cal;
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        // Binding is skipped for empty data and for collection entries, whose views keep their
        // inflated content.
        if (this.data != null && !this.data.isEmpty() && getItemViewType(position) != 0) {
            channelInfo = (ChannelInfo) this.data.get(position);
            if (channelInfo != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two layouts shows.
                // The pay icon and status badge are hidden first so that a recycled holder loses
                // them unless a branch below turns them back on.
                viewHolder.timeLayout.setVisibility(this.timeMode ? 0 : 8);
                viewHolder.programLayout.setVisibility(this.timeMode ? 8 : 0);
                viewHolder.payIcon.setVisibility(8);
                viewHolder.statusText.setVisibility(8);
                if (this.timeMode) {
                    viewHolder.channelTitle.setText(channelInfo.channelName);
                    // The next-program line needs a next entry with a non-empty title and a play
                    // time. It then reads as the HH:mm start time, a space, and the title.
                    if (channelInfo.next == null || TextUtils.isEmpty(channelInfo.next.title) || channelInfo.next.getPlayTimeinMills() == null) {
                        viewHolder.nextProgram.setVisibility(8);
                        viewHolder.nextProgram.setText("");
                    } else {
                        viewHolder.nextProgram.setVisibility(0);
                        viewHolder.nextProgram.setText(DateUtils.formatWithPattern(
                                channelInfo.next.getPlayTimeinMills().longValue(), "HH:mm") + " " + channelInfo.next.title);
                    }
                    // With no current entry the line is cleared and hidden. An empty title also
                    // hides it, but the type check below still runs.
                    if (channelInfo.cur == null) {
                        viewHolder.currentProgram.setVisibility(8);
                        viewHolder.currentProgram.setText("");
                    } else {
                        if (TextUtils.isEmpty(channelInfo.cur.title)) {
                            viewHolder.currentProgram.setVisibility(8);
                            viewHolder.currentProgram.setText("");
                        } else {
                            viewHolder.currentProgram.setVisibility(0);
                            viewHolder.currentProgram.setText(channelInfo.cur.title);
                        }
                        // For type "2" the second line shows the current program's start time
                        // instead of the next program, and the current-program line loses its
                        // compound drawables.
                        if ("2".equals(channelInfo.type)) {
                            viewHolder.currentProgram.setCompoundDrawables(null, null, null, null);
                            String startTime = "";
                            today = Calendar.getInstance();
                            cal = Calendar.getInstance();
                            try {
                                // If getPlayTimeinMills returns null, unboxing throws and the
                                // catch prints it. startTime then stays empty, so the line below
                                // shows blank.
                                cal.setTimeInMillis(channelInfo.cur.getPlayTimeinMills().longValue());
                                // Compares calendar days. -1 and 1 get a
                                // day-word prefix, 0 shows the time only, and anything else shows
                                // month-day.
                                switch (DateUtils.daysBetween(today, cal)) {
                                    case -1:
                                        startTime = this.context.getString(R.string.uc_yesterday) + " " + this.timeFormat.format(cal.getTime());
                                        break;
                                    case 0:
                                        startTime = this.timeFormat.format(cal.getTime());
                                        break;
                                    case 1:
                                        startTime = this.context.getString(R.string.subscribe_time_tomorrow) + " " + this.timeFormat.format(cal.getTime());
                                        break;
                                    default:
                                        startTime = this.dateTimeFormat.format(cal.getTime());
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The second line is made visible even when startTime is empty.
                            viewHolder.nextProgram.setVisibility(0);
                            viewHolder.nextProgram.setText(startTime);
                        }
                    }
                } else if (channelInfo.cur == null) {
                    viewHolder.channelName.setText(channelInfo.channelName);
                    viewHolder.programTitle.setText("");
                } else {
                    if (TextUtils.isEmpty(channelInfo.cur.title)) {
                        viewHolder.channelName.setText(channelInfo.channelName);
                        viewHolder.programTitle.setText("");
                    } else {
                        viewHolder.channelName.setText(channelInfo.channelName);
                        viewHolder.programTitle.setText(channelInfo.cur.title);
                    }
                    // Type "2" puts the program title in the name slot and shows the status badge,
                    // whose look depends on cur.status.
                    if ("2".equals(channelInfo.type)) {
                        viewHolder.channelName.setText(channelInfo.cur.title);
                        viewHolder.statusText.setVisibility(0);
                        // The pay icon appears only when isPay is "1". Its image depends on
                        // whether PaymentUtils treats the program's pay type as payable.
                        if ("1".equals(channelInfo.isPay)) {
                            if (PaymentUtils.isPayable(channelInfo.cur.getPayType())) {
                                viewHolder.payIcon.setImageResource(R.drawable.pay_payable);
                            } else {
                                viewHolder.payIcon.setImageResource(R.drawable.pay_unpayable);
                            }
                            viewHolder.payIcon.setVisibility(0);
                        }
                        // Status "1" shows the subscribe background with a formatted play time.
                        // The icon is attached only for channels that SubscribeManager reports as
                        // subscribed.
                        if ("1".equals(channelInfo.cur.status)) {
                            viewHolder.statusText.setBackgroundResource(R.drawable.subscribe_btn_bg);
                            if (SubscribeManager.getInstance().isSubscribed(channelInfo.channelId)) {
                                // drawableTop is the badge height left after the icon, the
                                // drawable padding and the top and bottom padding; half of it
                                // becomes the icon's top offset. For example, a 60 px badge, 24 px
                                // icon, 4 px drawable padding and 6 px padding on each side leave
                                // 20, so the icon spans 10 to 34. This relies on the badge having
                                // a fixed pixel height in its layout params.
                                int drawableTop = (((viewHolder.statusText.getLayoutParams().height -
                                        this.collectionIcon.getIntrinsicHeight()) - viewHolder.statusText.getCompoundDrawablePadding()) -
                                        viewHolder.statusText.getPaddingTop()) - viewHolder.statusText.getPaddingBottom();
                                this.collectionIcon.setBounds(0, drawableTop / 2, this.collectionIcon.getIntrinsicWidth(),
                                        (drawableTop / 2) + this.collectionIcon.getIntrinsicHeight());
                                viewHolder.statusText.setCompoundDrawables(this.collectionIcon, null, null, null);
                                // The size passed to formatTime is the badge's text size in pixels
                                // plus 3.
                                viewHolder.statusText.setText(SubscribeManager.getInstance().formatTime(channelInfo.cur.getPlayTimeinMills(),
                                        (int) viewHolder.statusText.getTextSize() + 3));
                            } else {
                                // Clearing the drawables here stops a recycled holder from keeping
                                // the icon of an earlier subscribed channel.
                                viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                viewHolder.statusText.setText(SubscribeManager.getInstance().formatTime(channelInfo.cur.getPlayTimeinMills(),
                                        (int) viewHolder.statusText.getTextSize() + 3));
                            }
                        } else if ("2".equals(channelInfo.cur.status)) {
                            // Status "2" uses the playing background with either the multi-stream
                            // text or the playing text.
                            viewHolder.statusText.setBackgroundResource(R.drawable.playing_btn_bg);
                            viewHolder.statusText.setCompoundDrawables(null, null, null, null);
                            if (channelInfo.isMultiStreamProgram()) {
                                viewHolder.statusText.setText(R.string.enter_multi_stream);
                            } else {
                                viewHolder.statusText.setText(R.string.playing);
                            }
                        } else if ("3".equals(channelInfo.cur.status)) {
                            viewHolder.statusText.setBackgroundResource(R.drawable.subscribe_btn_bg);
                            viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            viewHolder.statusText.setText(R.string.ended);
                        }
                    }
                }
                if (this.imageOptions == null) {
                    // Uses the same placeholder while loading, for an empty URI and on failure,
                    // with memory and disk caching. RGB_565 uses 2 bytes per pixel instead of
                    // ARGB_8888's 4, and EXACTLY scaling is applied.
                    this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image_placeholder).showImageForEmptyUri(R.drawable.default_image_placeholder).showImageOnFail(R.drawable.default_image_placeholder).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).
                            imageScaleType(ImageScaleType.EXACTLY).build();
                }
                ImageCacheManager.getInstance();
                // The thumbnail is loaded from channelPic in both modes using the shared options.
                ImageCacheManager.displayImageWithFade(channelInfo.channelPic, viewHolder.thumbnail, imageOptions);
            }
        }
    }
}
