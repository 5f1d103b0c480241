/*
 * Binds ChannelInfo entries into a horizontal strip. Position 0 is a header, positions 1 to n show
 * data[position − 1], and an optional footer sits at n + 1. Compact cards show a logo, a
 * background and a name. Full cards show either a detail view (channel title, current program,
 * next or start time) or a summary view (channel name, program name, pay lock, status label). The
 * setters only change flags that later binds read, so they take effect on rows bound after they
 * are called. Card widths split the space to the right of the header into thirds.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.payment.PaymentUtils;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.time.StartupTasks;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ChannelStripAdapter extends BaseRecyclerAdapter {
    private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Both formatters are created once and reused on every bind rather than per row.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    /**
     * A single drawable is shared by every subscribed status label. setBounds in onBindViewHolder
     * changes it for all labels that display it.
     */
    private final Drawable subscribeIcon;
    /**
     * The loading image also stands in for an empty URI and for a failed load. Bitmaps are cached
     * in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel instead of 4 for
     * ARGB_8888.
     */
    private final DisplayImageOptions imageOptions;
    /**
     * The header's fixed width. It is also subtracted from the screen width before the remaining
     * width is divided among three cards.
     */
    private final int headerWidth;
    /**
     * Chooses the detail layout over the summary layout in full cards, and swaps liveFlag and
     * playingMark.
     */
    private boolean showDetail;
    /**
     * When true, getItemCount adds one slot, which becomes the footer at data.size() + 1.
     */
    private boolean showFooter;
    /**
     * When true, every data row becomes type 3 and is bound with only the compact views.
     */
    private boolean compactMode;
    /**
     * When true, full cards show favoriteIcon.
     */
    private boolean showLiveMark;

    public ChannelStripAdapter(Context context) {
        super(context);
        headerWidth = context.getResources().getDimensionPixelSize(R.dimen.channel_list_header_width);
        subscribeIcon = context.getDrawable(R.drawable.ic_subscribe);
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.player_ad_image_loading)
                .showImageForEmptyUri(R.drawable.player_ad_image_loading).showImageOnFail(R.drawable.player_ad_image_loading).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
    }

    private static void bindFavoriteTag(final ChannelInfo channel, final ChannelStripViewHolder holder) {
        if (channel.isHomeInsertDataFavorite()) {
            holder.statusLabel.setVisibility(View.VISIBLE);
            holder.statusLabel.setBackgroundResource(R.drawable.bg_live_subscribe);
            if (channel.isCopyRight()) {
                holder.statusLabel.setText(R.string.subscribe_subscribed_yet);
            } else {
                holder.statusLabel.setText(R.string.favorite_subscribed_yet);
            }
        } else {
            holder.statusLabel.setVisibility(View.GONE);
        }
    }

    public final void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public final void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public final boolean isShowLiveMark() {
        return showLiveMark;
    }

    public final void setCompactMode(boolean compact) {
        compactMode = compact;
    }

    public final void setShowLiveMark(boolean showMark) {
        showLiveMark = showMark;
    }

    @Override
    public final int getItemCount() {
        // The header plus the data, plus the footer when showFooter is on. Example: 5 channels
        // give 6, or 7 with the footer. Null data gives 0, so even the header disappears.
        int result;
        if (showFooter) {
            result = data == null ? 0 : data.size() + 2;
        } else {
            result = data == null ? 0 : data.size() + 1;
        }
        return result;
    }

    @Override
    public final int getItemViewType(int position) {
        final int result;
        if (position == 0) {
            result = 0;
        } else if (position == data.size() + 1) {
            result = 2;
        } else {
            // compactMode affects only data rows; the header and footer keep types 0 and 2.
            result = compactMode ? 3 : 1;
        }

        return result;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        ChannelStripViewHolder holder = (ChannelStripViewHolder) viewHolder;
        ChannelInfo channel;
        // The header and footer are not bound here. Their content comes entirely from what
        // onCreateViewHolder set up.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
        } else {
            // Offset by one because position 0 is the header.
            channel = (ChannelInfo) data.get(position - 1);
            if (channel != null) {
                if (getItemViewType(position) == 3) {
                    // Only item types 0 to 3 fill the compact views: the name, the logo as
                    // rightIconAlt's background and the background as rightIcon's background.
                    if (channel.getItemType() == 0 || channel.getItemType() == 1 || channel.getItemType() == 2 || channel.getItemType() == 3) {
                        holder.rightText.setText(channel.channelName);
                        holder.rightIconAlt.setBackgroundResource(channel.getResourceLogoId());
                        holder.rightIcon.setBackgroundResource(channel.getResourceBgId());
                    }
                } else {
                    // These views are reset on every bind because holders are reused. liveFlag and
                    // playingMark are opposites, and payIcon and statusLabel start hidden and are
                    // shown again only by the branches below.
                    holder.liveFlag.setVisibility(showDetail ? View.VISIBLE : View.GONE);
                    holder.playingMark.setVisibility(showDetail ? View.GONE : View.VISIBLE);
                    holder.favoriteIcon.setVisibility(showLiveMark ? View.VISIBLE : View.GONE);
                    holder.payIcon.setVisibility(View.GONE);
                    holder.statusLabel.setVisibility(View.GONE);

                    if (showDetail) {
                        holder.channelTitle.setText(channel.channelName);
                        if (channel.next != null) {
                            // The next program is shown only when it has both a title and a play
                            // time, as the time in HH:mm, a space, then the title.
                            if (TextUtils.isEmpty(channel.next.title) || channel.next.getPlayTimeinMills() == null) {
                                holder.nextTime.setVisibility(View.GONE);
                                holder.nextTime.setText("");
                            } else {
                                holder.nextTime.setVisibility(View.VISIBLE);
                                holder.nextTime.setText(com.letv.mobile.core.util.DateUtils
                                        .formatWithPattern(channel.next.getPlayTimeinMills().longValue(), ("HH:mm")) + " "
                                        + channel.next.title);
                            }
                        } else {
                            holder.nextTime.setVisibility(View.GONE);
                            holder.nextTime.setText("");
                        }
                        if (channel.cur != null) {
                            if (TextUtils.isEmpty(channel.cur.title)) {
                                holder.currentTitle.setVisibility(View.GONE);
                                holder.currentTitle.setText("");
                            } else {
                                holder.currentTitle.setVisibility(View.VISIBLE);
                                holder.currentTitle.setText(channel.cur.title);
                            }

                            // For type "2" channels, nextTime is overwritten with the current
                            // program's start time, replacing any next-program text set above.
                            // Compound drawables on currentTitle are cleared.
                            if ("2".equals(channel.type)) {
                                holder.currentTitle.setCompoundDrawables(null, null, null, null);

                                final Calendar startDate = Calendar.getInstance();
                                // The reference time is taken from StartupTasks.getCurrentTime()
                                // rather than from the Calendar default.
                                startDate.setTimeInMillis(StartupTasks.getCurrentTime());

                                String finalTime = "";
                                Calendar playTime = Calendar.getInstance();
                                // If the current program has no play time, unboxing the null
                                // throws inside this try. The stack trace is printed and nextTime
                                // is shown with an empty string.
                                try {
                                    playTime.setTimeInMillis(channel.cur.getPlayTimeinMills());
                                    // Calendar days are compared. −1 prefixes dayBefore, 0
                                    // shows the bare time, +1 prefixes dayAfter. Any other
                                    // date falls to "MM-dd HH:mm".
                                    switch (com.letv.mobile.core.util.DateUtils.daysBetween(startDate, playTime)) {
                                    case -1:
                                        finalTime = context.getString(R.string.dayBefore) + " " + timeFormat.format(playTime.getTime());
                                        break;
                                    case 0:
                                        finalTime = timeFormat.format(playTime.getTime());
                                        break;
                                    case 1:
                                        finalTime = context.getString(R.string.dayAfter) + " " + timeFormat.format(playTime.getTime());
                                        break;
                                    default:
                                        finalTime = shortDateFormat.format(playTime.getTime());
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                holder.nextTime.setVisibility(View.VISIBLE);
                                holder.nextTime.setText(finalTime);
                            }
                        } else {
                            holder.currentTitle.setVisibility(View.GONE);
                            holder.currentTitle.setText("");
                        }
                    } else {
                        // The summary layout. Its poster, name, program, lock and status are
                        // filled from the current program when there is one.
                        if (channel.cur != null) {
                            // The program name is cleared when the current program has no title.
                            holder.channelNameText.setText(channel.channelName);
                            if (!TextUtils.isEmpty(channel.cur.title)) {
                                holder.programNameText.setText(channel.cur.title);
                            } else {
                                holder.programNameText.setText("");
                            }
                            // The lock appears only when isPay is "1". It is the special lock when
                            // PaymentUtils calls the current program's pay type payable, and the
                            // red lock otherwise.
                            if ("1".equals(channel.isPay)) {
                                if (PaymentUtils.isPayable(channel.cur.getPayType())) {
                                    holder.payIcon.setImageResource(R.drawable.c_home_icon_lock_special);
                                } else {
                                    holder.payIcon.setImageResource(R.drawable.c_home_icon_lock_red);
                                }
                                holder.payIcon.setVisibility(View.VISIBLE);
                            }
                            // For type "2" the channel name text is replaced with the program
                            // title. The label then shows the start time for status "1", live for
                            // "2" or over for "3". Any other status shows the label without
                            // changing its background or text.
                            if ("2".equals(channel.type)) {
                                holder.channelNameText.setText(channel.cur.title);
                                holder.statusLabel.setVisibility(View.VISIBLE);
                                if ("1".equals(channel.cur.status)) {
                                    holder.statusLabel.setBackgroundResource(R.drawable.bg_live_subscribe);
                                    if (SubscribeManager.getInstance().isSubscribed(channel.channelId)) {
                                        // Centers the icon vertically: (label height − icon height
                                        // − drawable padding − top padding − bottom padding) / 2.
                                        // Example: (40 − 20 − 4 − 2 − 2) / 2 = 6. It reads the
                                        // layout params height, so it needs a fixed pixel height.
                                        // MATCH_PARENT and WRAP_CONTENT are negative constants.
                                        int offsetY = (holder.statusLabel.getLayoutParams().height
                                                - subscribeIcon.getIntrinsicHeight() - holder.statusLabel.getCompoundDrawablePadding()
                                                - holder.statusLabel.getPaddingTop() - holder.statusLabel.getPaddingBottom()) / 2;
                                        // The bounds are set by hand because setCompoundDrawables
                                        // uses a drawable's bounds as they stand.
                                        subscribeIcon.setBounds(0, offsetY, subscribeIcon.getIntrinsicWidth(), subscribeIcon.getIntrinsicHeight()
                                                + offsetY);
                                        holder.statusLabel.setCompoundDrawables(subscribeIcon, null, null, null);
                                        // Subscribed and unsubscribed programs are formatted the
                                        // same way, with the text size plus 3 passed as the second
                                        // argument. Only the icon differs between them.
                                        holder.statusLabel.setText(SubscribeManager.getInstance().formatTime(channel.cur.getPlayTimeinMills(),
                                                (int) holder.statusLabel.getTextSize() + 3));
                                    } else {
                                        // Clears an icon that a reused holder may still show from
                                        // a subscribed program.
                                        holder.statusLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        holder.statusLabel.setText(SubscribeManager.getInstance().formatTime(channel.cur.getPlayTimeinMills(),
                                                (int) holder.statusLabel.getTextSize() + 3));
                                    }
                                } else if ("2".equals(channel.cur.status)) {
                                    holder.statusLabel.setBackgroundResource(R.drawable.bg_live_ing);
                                    holder.statusLabel.setCompoundDrawables(null, null, null, null);
                                    // Multi-stream programs get their own live label text.
                                    if (channel.isMultiStreamProgram()) {
                                        holder.statusLabel.setText(R.string.multi_stream_labelsing);
                                    } else {
                                        holder.statusLabel.setText(R.string.common_label_live_ing);
                                    }
                                } else if ("3".equals(channel.cur.status)) {
                                    holder.statusLabel.setBackgroundResource(R.drawable.bg_live_subscribe);
                                    holder.statusLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    holder.statusLabel.setText(R.string.common_label_live_over);
                                }
                            } else if ("3".equals(channel.type)) {
                                // Types "3" and "4" share the same favorite tag logic.
                                bindFavoriteTag(channel, holder);
                            } else if ("4".equals(channel.type)) {
                                bindFavoriteTag(channel, holder);
                            }
                        } else {
                            // With no current program only the channel name is set.
                            holder.channelNameText.setText(channel.channelName);
                        }
                    }

                    // Only full cards reach this point, so only they load a poster. The poster is
                    // tagged with its URL and loaded with imageOptions.
                    holder.posterView.setTag(channel.channelPic);
                    ImageCacheManager.getInstance().displayImageWithOptions(channel.channelPic, holder.posterView, imageOptions);
                }
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Compact cards use channel_item_2. The header, full cards and footer all use
        // channel_item_1.
        if (viewType == 3) {
            itemView = LayoutInflater.from(context).inflate(R.layout.channel_item_2, parent, false);
            // Compact width is a third of (screenWidth − headerWidth), rounded to nearest by adding
            // 0.5. Example: 1920 − 320 = 1600, giving 533.8, truncated to 533.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) ((ClientConstants.screenWidth - headerWidth) / 3.0f + 0.5f),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(lp);
            // The 2 px right and bottom padding leaves a gap between neighbouring cards.
            itemView.setPadding(0, 0, 2, 2);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.channel_item_1, parent, false);
            ViewGroup.LayoutParams lp;
            if (viewType == 0) {
                // The header has the fixed headerWidth. Full cards and the footer share the card
                // width below.
                lp = new ViewGroup.LayoutParams(headerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = new ViewGroup.LayoutParams((int) ((ClientConstants.screenWidth - headerWidth) / 3.0f + 0.5f),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                itemView.setPadding(0, 0, 2, 2);
            }
            // The footer is a card-width item whose footer view is made visible.
            if (viewType == 2) {
                itemView.findViewById(R.id.footer).setVisibility(View.VISIBLE);
            }
            itemView.setLayoutParams(lp);
        }
        // Every view type uses ChannelStripViewHolder, whose lookups cover the ids of both
        // layouts.
        return new ChannelStripViewHolder(itemView, itemClickListener, itemTrackListener,
                itemLongClickListener);
    }
}
