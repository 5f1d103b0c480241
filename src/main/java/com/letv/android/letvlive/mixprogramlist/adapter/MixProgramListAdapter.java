/*
 * Binds ChannelInfo rows to ItemViewHolder views and computes the status label for each row. Type
 * "2" rows get a label from the current program's status code, with a tappable subscribe label for
 * status "1". Type "3" and "4" rows get a label from comparing the current time with the program's
 * start and end times. Holders are recycled, so each field is reset to empty text, or its click
 * listener removed, when data is missing. SubscribeManager decides the subscribe label, and
 * AdapterStatusListener redraws the row after a tap.
 */
package com.letv.android.letvlive.mixprogramlist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.adapter.BaseRecyclerAdapter;
import com.letv.android.letvlive.mixprogramlist.subscribe.SubscribeClickListener;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.DateUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.log.Logger;

public final class MixProgramListAdapter extends BaseRecyclerAdapter {
    /**
     * One shared placeholder covers loading, empty URI and failure. Images are cached in memory
     * and on disk, and RGB_565 uses 2 bytes per pixel instead of 4.
     */
    private final DisplayImageOptions displayOptions;
    private final String tag = "MixProgramListAdapter";

    public MixProgramListAdapter(Context context) {
        super(context);
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image_placeholder).showImageForEmptyUri(R.drawable.default_image_placeholder)
                .showImageOnFail(R.drawable.default_image_placeholder).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // A null entry binds nothing and leaves the recycled holder's old content in place.
        ChannelInfo info = (ChannelInfo) data.get(position);

        //title
        if (info != null) {
            if (!StringUtils2.isEmpty(info.getSmallTitle())) {
                itemViewHolder.titleView.setText(info.getSmallTitle());
            } else {
                itemViewHolder.titleView.setText("");
            }

            // 节目特殊处理
            // 副标题
            if (info != null && info.cur == null) {
                Logger.log(tag, "info.cur is null ==> mixTitle & mixTime is null");
                itemViewHolder.timeView.setText("");
                itemViewHolder.subtitleView.setText("");
            } else if (info != null && info.cur != null) {
                if (!StringUtils2.isEmpty(info.cur.title)) {
                    itemViewHolder.subtitleView.setText(info.cur.title);
                } else {
                    itemViewHolder.subtitleView.setText("");
                }

                // 时间
                if (info.cur.getPlayTimeinMills() != null) {
                    // The start time is shown as hour and minute only, for example 20:05.
                    String timeFormat = DateUtils.formatWithPattern(info.cur.getPlayTimeinMills(), "HH:mm");
                    itemViewHolder.timeView.setText(timeFormat);
                } else {
                    itemViewHolder.timeView.setText("");
                    Logger.log(tag, "PlayTimeinMills is null");
                }
            }

            // 图片
            if (info != null) {
                // The poster loads asynchronously into the recycled view. The placeholder shows
                // until the image is ready.
                ImageCacheManager.getInstance().displayImageWithOptions(info.channelPic, itemViewHolder.posterView,
                        displayOptions);
            }

            // 看点
            if (!StringUtils2.isEmpty(info.getWatchFocus())) {
                itemViewHolder.watchFocusView.setText(info.getWatchFocus());
            } else {
                itemViewHolder.watchFocusView.setText("");
            }

            // 状态逻辑判断
            if (info != null && !StringUtils2.isEmpty(info.type)) {
                // 直播
                if ("2".equals(info.type)) {
                    setLiveProgramStatus(itemViewHolder.statusView, info, position);
                }
                // 轮播、卫视
                else if ("3".equals(info.type) || "4".equals(info.type)) {
                    setLunBoWeiShiProgramStatus(itemViewHolder.statusView, info);
                } else {
                    // Any other type drops a click handler left over from a recycled live row.
                    itemViewHolder.statusView.setOnClickListener(null);
                    itemViewHolder.statusView.setClickable(false);
                    itemViewHolder.statusView.setText("");
                }
            } else {
                itemViewHolder.statusView.setText("");
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the view to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mix_program_list_item, parent, false);
        // The listeners come from the base adapter. Set them before rows are created, or the
        // holders get whatever values they hold at that moment.
        return new ItemViewHolder(view, itemClickListener, itemTrackListener, itemLongClickListener);
    }

    /**
     * Handler, clickable state and tag are cleared first. A recycled row then only becomes
     * tappable again when its status is "1".
     */
    private void setLiveProgramStatus(final TextView statusTextView, final ChannelInfo info, int position) {
        statusTextView.setOnClickListener(null);
        statusTextView.setClickable(false);
        statusTextView.setTag(null);
        if (info.cur == null) {
            statusTextView.setText("");
            Logger.log(tag, "setLiveProgramStatus() null");
            return;
        }
        // For status "1", SubscribeClickListener gets an AdapterStatusListener for this position,
        // so a tap redraws only this row.
        if ("1".equals(info.cur.status)) {
            // 预约状态
            SubscribeClickListener subscribeClickListener = new SubscribeClickListener
                    (info, context, new AdapterStatusListener(this, position));
            statusTextView.setOnClickListener(subscribeClickListener);
            // Subscription is looked up by channelId. The tag records which action the label
            // stands for: unsubscribe when already subscribed, subscribe otherwise.
            if (SubscribeManager.getInstance().isSubscribed(info.channelId)) {
                statusTextView.setText(context.getString(R.string.mix_subscribed));
                statusTextView.setTextColor(context.getResources().getColor(R.color.mix_waiting_color));
                statusTextView.setTag(Integer.valueOf(R.id.btn_unsubscribe_item));
            } else {
                statusTextView.setText(context.getString(R.string.mix_subscribe));
                statusTextView.setTextColor(context.getResources().getColor(R.color.mix_subscribe_color));
                statusTextView.setTag(Integer.valueOf(R.id.btn_subscribe_item));
            }

        } else if ("2".equals(info.cur.status)) {
            // 直播状态
            if (info.isMultiStreamProgram()) {
                // 多视角节目显示
                statusTextView.setText(context.getString(R.string.enter_multi_stream));
            } else {
                statusTextView.setText(context.getString(R.string.playing));
            }
            statusTextView.setTextColor(context.getResources().getColor(R.color.mix_live_color));
        } else if ("3".equals(info.cur.status)) {
            statusTextView.setText(context.getString(R.string.ended));
            statusTextView.setTextColor(context.getResources().getColor(R.color.mix_ended_color));
        }
    }

    // 设置轮播、卫视节目的状态
    private void setLunBoWeiShiProgramStatus(TextView statusTextView, ChannelInfo info) {
        statusTextView.setOnClickListener(null);
        statusTextView.setClickable(false);
        if (info.cur == null || info.cur.getPlayTimeinMills() == null || info.cur.getEndTimeinMills() == null) {
            statusTextView.setText("");
            Logger.log(tag, "setLunBoWeiShiProgramStatus() null");
            return;
        }

        long startTime = info.cur.getPlayTimeinMills();
        long endTime = info.cur.getEndTimeinMills();
        long now = StartupTasks.now();
        // Example with start 20:00 and end 21:00: at 19:30 the label is not started, at 20:30 it
        // is playing, and at 21:30 it is over.
        if (now < startTime) {
            statusTextView.setText(context.getString(R.string.mix_not_started));
            statusTextView.setTextColor(context.getResources().getColor(R.color.mix_waiting_color));
        } else if (startTime < now && now < endTime) {
            statusTextView.setText(context.getString(R.string.playing));
            statusTextView.setTextColor(context.getResources().getColor(R.color.mix_live_color));
        } else if (now > endTime) {
            statusTextView.setText(context.getString(R.string.mix_program_over));
            statusTextView.setTextColor(context.getResources().getColor(R.color.mix_waiting_color));
        }
    }
}
