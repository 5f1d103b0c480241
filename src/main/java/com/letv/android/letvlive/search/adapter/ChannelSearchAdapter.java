/*
 * Turns ChannelInfo items into cells of a search result grid, each sized to about a third of the
 * screen in both directions. onCreateViewHolder inflates a cell and fixes its size.
 * onBindViewHolder fills two sets of text views, a pay icon, a subscribe button and a logo loaded
 * by the image loader. Rows whose type is "2" take a separate path: the current program's title
 * replaces the channel name, its start is shown as a relative date, and the button reflects the
 * program status. Binding first hides or clears the views it may leave unused, since holders are
 * reused across positions.
 */
package com.letv.android.letvlive.search.adapter;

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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseRecyclerAdapter;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.payment.PaymentUtils;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 频道搜索 adapter
 */
public final class ChannelSearchAdapter extends BaseRecyclerAdapter {
    /**
     * Pixel sizes subtracted from the screen width and height before each is split into thirds for
     * the cell size.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
            .getDefault());
    /**
     * Used for a type "2" program's start: time alone for today, yesterday and tomorrow, and
     * month-day plus time for any other day.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    // 封面
    private DisplayImageOptions displayOptions;
    /**
     * Subscribed marker drawn left of the subscribe button; one instance serves every row, and its
     * bounds are set again each time it is attached.
     */
    private final Drawable placeholder;

    public ChannelSearchAdapter(Context context) {
        super(context);

        horizontalSpacing = context.getResources().getDimensionPixelSize(R.dimen.horizontal_spacing);
        verticalSpacing = context.getResources().getDimensionPixelSize(R.dimen.vertical_spacing);

        placeholder = context.getDrawable(R.drawable.subscribed_icon);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        ChannelInfo info = (ChannelInfo) data.get(position);
        if (info == null) {
            return;
        }

        // Built on the first bind and reused afterwards: video_thumb stands in while loading, for
        // an empty URL and on failure; images are cached in memory and on disk, decoded as
        // RGB_565, scaled exactly and faded in over 800 ms.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.video_thumb).showImageForEmptyUri(R.drawable.video_thumb).showImageOnFail(
                            R.drawable.video_thumb).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(
                    Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).displayer(
                    new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(800)).build();
        }

        // Hidden up front because the holder may have shown it for another row; it becomes visible
        // again only for paid type "2" rows.
        channelViewHolder.payIcon.setVisibility(View.GONE);
        channelViewHolder.channelNameView.setText(info.channelName);
        // The next-program line reads as start time, formatted with the HH:mm pattern, then title;
        // for example, a 20:30 start for News gives "20:30 News". Without a next program, a title
        // or a time, the line is hidden and cleared.
        if (info.next != null) {
            if (!TextUtils.isEmpty(info.next.title) && info.next.getPlayTimeinMills() != null) {
                channelViewHolder.nextTitle.setVisibility(View.VISIBLE);
                channelViewHolder.nextTitle.setText(DateUtils
                        .formatWithPattern(info.next.getPlayTimeinMills(), "HH:mm")
                        + " " + info.next.title);
            } else {
                channelViewHolder.nextTitle.setVisibility(View.GONE);
                channelViewHolder.nextTitle.setText("");
            }
        } else {
            channelViewHolder.nextTitle.setVisibility(View.GONE);
            channelViewHolder.nextTitle.setText("");
        }

        if (info.cur != null) {
            if (!TextUtils.isEmpty(info.cur.title)) {
                channelViewHolder.currentTitle.setVisibility(View.VISIBLE);
                channelViewHolder.currentTitle.setText(info.cur.title);
            } else {
                channelViewHolder.currentTitle.setVisibility(View.GONE);
                channelViewHolder.currentTitle.setText("");

            }

            // For type "2" the line under the title shows the current program's start instead,
            // overwriting whatever the next-program step set above.
            if ("2".equals(info.type)) {
                channelViewHolder.currentTitle.setCompoundDrawables(null, null, null, null);
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(StartupTasks.getCurrentTime());
                Calendar startDate = Calendar.getInstance();
                String predictDate = "";
                // If the start cannot be read, for example when a null time fails to unbox, the
                // exception is caught and the line is shown empty.
                try {
                    startDate.setTimeInMillis(info.cur.getPlayTimeinMills());
                    // Calendar days are compared. For example, a start on the 15th
                    // while today is the 14th gives 1, shown as tomorrow plus HH:mm; any gap other
                    // than -1, 0 or 1 shows month and day.
                    switch (DateUtils.daysBetween(today, startDate)) {
                        case 0:
                            predictDate = timeFormat.format(startDate.getTime());
                            break;
                        case -1:
                            predictDate = context.getString(R.string.uc_yesterday) + " "
                                    + timeFormat.format(startDate.getTime());
                            break;
                        case 1:
                            predictDate = context.getString(R.string.uc_tomorrow) + " "
                                    + timeFormat.format(startDate.getTime());
                            break;
                        default:
                            predictDate = dateFormat.format(startDate.getTime());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                channelViewHolder.nextTitle.setVisibility(View.VISIBLE);
                channelViewHolder.nextTitle.setText(predictDate);
            }
        } else {
            channelViewHolder.currentTitle.setVisibility(View.GONE);
            channelViewHolder.currentTitle.setText("");
        }

        // The second name and title pair starts from the channel name and an empty program title;
        // for type "2" the name is swapped for the program title below.
        channelViewHolder.channelName.setText(info.channelName);
        channelViewHolder.programTitle.setText("");
        // The button stays hidden for every row that is not type "2".
        channelViewHolder.subscribeButton.setVisibility(View.GONE);
        if (info.cur != null) {
            if (!TextUtils.isEmpty(info.cur.title)) {
                channelViewHolder.programTitle.setText(info.cur.title);
            }
            if ("2".equals(info.type)) {
                channelViewHolder.channelName.setText(info.cur.title);

                channelViewHolder.subscribeButton.setVisibility(View.VISIBLE);

                // The pay icon is used only for paid rows, and the program's pay type picks the
                // payable or the unpayable image.
                if ("1".equals(info.isPay)) { // 收费
                    if (PaymentUtils.isPayable(info.cur.getPayType())) {
                        // 可看
                        channelViewHolder.payIcon.setImageResource(R.drawable.pay_payable);
                    } else {
                        // 不可看
                        channelViewHolder.payIcon.setImageResource(R.drawable.pay_unpayable);
                    }
                    channelViewHolder.payIcon.setVisibility(View.VISIBLE);
                }

                // Status "1" uses the subscribe background and shows the formatted start. Status
                // "2" shows the playing label, or the multi-stream entry label for multi-stream
                // programs. Status "3" shows the ended label.
                if ("1".equals(info.cur.status)) {
                    channelViewHolder.subscribeButton.setBackgroundResource(R.drawable.subscribe_btn_bg);
                    if (SubscribeManager.getInstance().isSubscribed(info.channelId)) {
                        // The vertical space left after the icon, the drawable padding and the top
                        // and bottom padding is halved to center the icon. With a 100 px button, a
                        // 40 px icon, 8 px drawable padding and 6 px padding top and bottom, 40 px
                        // remain, so the icon spans 20 to 60.
                        int height = channelViewHolder.subscribeButton.getLayoutParams().height
                                - placeholder.getIntrinsicHeight()
                                - channelViewHolder.subscribeButton.getCompoundDrawablePadding()
                                - channelViewHolder.subscribeButton.getPaddingTop()
                                - channelViewHolder.subscribeButton.getPaddingBottom();
                        int padding = height / 2;

                        placeholder.setBounds(0, padding, placeholder.getIntrinsicWidth(), placeholder
                                .getIntrinsicHeight()
                                + padding);
                        channelViewHolder.subscribeButton.setCompoundDrawables(placeholder, null, null, null);
                        channelViewHolder.subscribeButton.setText(SubscribeManager.getInstance().formatTime(
                                info.cur.getPlayTimeinMills(), (int) channelViewHolder.subscribeButton
                                        .getTextSize() + 3));
                    } else {
                        // An unsubscribed row drops any icon left on a reused holder but shows the
                        // same formatted start time, with the text size plus 3 passed to
                        // formatTime.
                        channelViewHolder.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        channelViewHolder.subscribeButton.setText(SubscribeManager.getInstance().formatTime(
                                info.cur.getPlayTimeinMills(), (int) channelViewHolder.subscribeButton
                                        .getTextSize() + 3));
                    }
                } else if ("2".equals(info.cur.status)) {
                    channelViewHolder.subscribeButton.setBackgroundResource(R.drawable.playing_btn_bg);
                    channelViewHolder.subscribeButton.setCompoundDrawables(null, null, null, null);
                    if (info.isMultiStreamProgram()) {
                        channelViewHolder.subscribeButton.setText(R.string.enter_multi_stream);
                    } else {
                        channelViewHolder.subscribeButton.setText(R.string.playing);
                    }
                } else if ("3".equals(info.cur.status)) {
                    channelViewHolder.subscribeButton.setBackgroundResource(R.drawable.subscribe_btn_bg);
                    channelViewHolder.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    channelViewHolder.subscribeButton.setText(R.string.ended);
                }
            }
        }
        channelViewHolder.logo.setTag(info.channelPic);
        ImageLoader.getInstance().displayImage(info.channelPic, channelViewHolder.logo,
                displayOptions);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_channel_item, parent, false);
        // Each cell is a third of the screen after the spacing is taken off. With a width of 1920
        // and spacing of 60, (1920 - 60) / 3 + 0.5 = 620.5, truncated to 620. The height adds 1
        // instead of 0.5, so a height of 1080 and spacing of 30 give 351.
        int itemHeight = (int) ((ClientConstants.screenHeight - verticalSpacing) / 3f + 1);
        int itemWidth = (int) ((ClientConstants.screenWidth - horizontalSpacing) / 3f + 0.5f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        view.setLayoutParams(lp);

        // The listeners held by the base adapter are handed to each new holder.
        return new ChannelViewHolder(view, itemClickListener, itemTrackListener, itemLongClickListener);
    }
}
