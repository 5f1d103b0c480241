/*
 * Binds ChannelInfo entries into RecyclerView cards with two layouts: ordinary channel cards and,
 * outside live mode, a first card showing how many channels are still to come. The setters for
 * live mode, the current and preview channel ids and the remaining count take effect on the next
 * bind, where onBindViewHolder reads them to pick each card's title and status badge. Tapping a
 * card's play icon goes through ChannelClickListener, which reads liveMode and
 * channelSelectListener straight from this adapter.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.channels.ChannelSelectCallback;

import java.util.List;

public final class ChannelAdapter extends BaseRecyclerAdapter {

    /**
     * Package-visible so ChannelClickListener can forward the chosen channel to it.
     */
    final ChannelSelectCallback channelSelectListener;

    /**
     * Channel marked as current when bound; in live mode, binding position 0 overwrites it.
     */
    private String currentChannelId;

    private String previewChannelId;

    /**
     * Count shown on the first card; a value of zero or less turns that card into an ordinary
     * channel card.
     */
    private int remainingCount;

    boolean liveMode;

    private final Context viewContext;

    /**
     * Built on first bind and reused for every later image load.
     */
    private DisplayImageOptions imageOptions;

    public ChannelAdapter(Context context,ChannelSelectCallback selectListener) {
        super(context);
        viewContext = context;
        channelSelectListener = selectListener;
    }

    @Override
    public final List<ChannelInfo> getData() {
        return data;
    }

    public final void setCurrentChannelId(String currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    public final void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    /**
     * Returns null for a missing or empty list or a position at or past the end.
     */
    public final ChannelInfo getChannel(int position) {
        if (data == null ||
            data.isEmpty() ||
            position >= data.size()) {
            return null;
        }

        return (ChannelInfo) data.get(position);
    }

    public final String getCurrentChannelId() {
        return currentChannelId;
    }

    public final void setPreviewChannelId(String previewChannelId) {
        this.previewChannelId = previewChannelId;
    }

    public final void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public final boolean isLiveMode() {
        return liveMode;
    }

    // Outside live mode the first row announces the channels still to come.
    @Override
    public final int getItemViewType(int position) {
        // For example, with liveMode false and remainingCount 3, position 0 gives 1 and position 1
        // gives 0; with liveMode true every position gives 0.
        return !liveMode && remainingCount > 0 && position == 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final ChannelViewHolder h = (ChannelViewHolder) vh;
        final ChannelInfo channelInfo = getChannel(position);

        // The card at position 0 is bound from data entry 0 even when it is the count card, so a
        // null entry leaves either card unbound.
        if (channelInfo == null) return;

        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_channel_placeholder)
                .showImageForEmptyUri(R.drawable.ic_channel_placeholder)
                .showImageOnFail(R.drawable.ic_channel_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(800))
                .build();
        }

        // The logo is loaded for both card types before the type is checked.
        ImageLoader.getInstance()
           .displayImage(channelInfo.channelPic, h.logoImage, imageOptions);

        if (getItemViewType(position) == 0) {
            if (channelInfo != null && channelInfo.channelId != null) {

                // Live mode titles the row with the current program when there is one.
                if (liveMode && channelInfo.cur != null) {
                    h.titleText
                        .setText(channelInfo.cur.title);
                } else {
                    h.titleText
                        .setText(channelInfo.channelName);
                }

                // Binding the first row in live mode makes its channel the current one, so it gets
                // the current badge below; rows bound earlier were compared against the previous
                // id.
                if (liveMode && position == 0) {
                    currentChannelId = channelInfo.channelId;
                }

                // Current wins over preview when both ids match the same channel; any other
                // channel shows the play icon instead of a badge.
                if (channelInfo.channelId.equals(currentChannelId)) {
                    h.statusText
                        .setText(R.string.card_button_current);

                    h.statusText
                        .setBackgroundResource(R.drawable.ic_bg_current);

                    h.statusText
                        .setVisibility(View.VISIBLE);
                    h.playIcon
                        .setVisibility(View.GONE);
                } else if (channelInfo.channelId.equals(previewChannelId)) {
                    h.statusText
                        .setText(R.string.card_button_preview);
                    h.statusText
                        .setBackgroundResource(R.drawable.ic_bg_preview);
                    h.statusText
                        .setVisibility(View.VISIBLE);
                    h.playIcon
                        .setVisibility(View.GONE);
                } else {
                    h.statusText
                        .setVisibility(View.GONE);
                    h.playIcon
                        .setVisibility(View.VISIBLE);
                }

                // A new listener is set on each bind so a recycled holder carries the channel it
                // now shows.
                h.playIcon.setOnClickListener(new ChannelClickListener(this, channelInfo));
            }
        } else {
            // The format string takes the remaining count as read at bind time.
            h.timeText.setText(String.format(viewContext.getString(R.string.card_text_future), remainingCount));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == 0 ) {
            view = LayoutInflater.from(viewContext).inflate(R.layout.card_item_channel, parent, false);
        } else {
            view = LayoutInflater.from(viewContext).inflate(R.layout.card_item_future_channel, parent, false);
        }

        // The tag holds the view type as an Integer.
        view.setTag(viewType);

        return new ChannelViewHolder(view, itemClickListener, itemTrackListener, itemLongClickListener);
    }

}
