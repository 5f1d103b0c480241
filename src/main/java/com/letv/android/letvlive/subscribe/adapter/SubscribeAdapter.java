/*
 * Binds subscription records to grid cells. Each cell is sized to a third of the screen area right
 * of and below the title bar. A cell shows either a list face (status badge and pay icon) or a
 * detail face (channel name and current and next program), depending on detailMode. Edit mode adds
 * checkboxes backed by the selected array. That array is indexed by adapter position and sized by
 * setSelectionSize separately from the data, so callers set both to matching sizes. Selected
 * records, counts and channels are derived from the data plus that array.
 */
package com.letv.android.letvlive.subscribe.adapter;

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
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 预约提醒页 数据加载 Adapter
 *
 */
public final class SubscribeAdapter extends BaseRecyclerAdapter {
    /**
     * These initializers run after super(context), so the inherited context is already set. They
     * use the same dimensions as the activity's overlay margins.
     */
    private final int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.view_dimen_70);
    private final int marginTop = context.getResources().getDimensionPixelSize(R.dimen.view_dimen_47);
    /**
     * One Drawable is shared by every cell, and its bounds are reset on each live-status bind.
     */
    private final Drawable liveIcon = context.getDrawable(R.drawable.content_live_icon_small);
    private boolean detailMode = false;
    private boolean editMode = false;
    /**
     * 直播全天时间格式
     */
    private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Used for same-day, tomorrow and yesterday labels, while dateTimeFormat is used for any other
     * day. The formats are reused across binds rather than created per cell.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Built once, on the first bind that has a record.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Selection array
     */
    private boolean[] selected;
    /**
     * Length of the last allocated selected array. The array is replaced only when the size
     * changes. For example, going from 5 to 5 keeps the current flags, while going from 5 to 4
     * gives four cleared flags.
     */
    private int selectionSize;

    public SubscribeAdapter(final Context context) {
        super(context);
    }

    public void setEditMode(final boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Returns null before any data is set. Otherwise List.get throws for a position outside the
     * data.
     */
    public SubscribeRecordModel getRecord(final int position) {
        if (null == data) {
            return null;
        }
        return (SubscribeRecordModel) data.get(position);
    }

    /**
     * Walks data in order, so data must be non-null when this is called.
     */
    public List<ChannelInfo> getChannels() {
        final List<ChannelInfo> list = new ArrayList<>();
        for (final Object model : data) {
            list.add(((SubscribeRecordModel) model).getChannel());
        }
        return list;
    }

    /**
     * Does nothing before the first setSelectionSize.
     */
    public void selectAll(final boolean select) {
        if (selected == null) {
            return;
        }
        for (int i = 0; i < selected.length; i++) {
            selected[i] = select;
        }
    }

    public void setSelectionSize(final int size) {
        if (selectionSize != size) {
            selectionSize = size;
            selected = new boolean[selectionSize];
        }
    }

    public void setDetailMode(final boolean detailMode) {
        this.detailMode = detailMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Flips one flag and redraws the whole list so the checkbox updates.
     */
    public void toggleSelection(final int position) {
        selected[position] = !selected[position];
        notifyDataSetChanged();
    }

    /**
     * Returns false before any array exists. A zero-length array returns true because the loop
     * finds no cleared flag.
     */
    public boolean isAllSelected() {
        if (selected == null) {
            return false;
        }
        for (int i = 0; i < selected.length; i++) {
            if (!selected[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 0 when the data is null or empty.
     */
    public int getSelectedCount() {
        return getSelectedRecords() == null ? 0 : getSelectedRecords().size();
    }

    /**
     * Returns null when there is no data, and otherwise a new list of the flagged rows in position
     * order. Every data index reads selected[i], so the array must be at least as long as the
     * data.
     */
    public List<SubscribeRecordModel> getSelectedRecords() {
        List<SubscribeRecordModel> list = null;
        if (data != null && !data.isEmpty()) {
            list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                final SubscribeRecordModel model = (SubscribeRecordModel) data.get(i);
                if (selected[i]) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no data has been set.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SubscribeViewHolder viewHolder = (SubscribeViewHolder) holder;
        final SubscribeRecordModel model = (SubscribeRecordModel) data.get(position);
        if (null != model) {
            viewHolder.titleView.setText(model.getChannel().cur.title);
            if (null == displayOptions) {
                // The default icon stands in while loading, for an empty URI and on failure.
                // Images are cached in memory and on disk, decoded as RGB_565 and scaled EXACTLY.
                displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.home_default_icon)
                        .showImageForEmptyUri(R.drawable.home_default_icon)
                        .showImageOnFail(R.drawable.home_default_icon)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .build();
            }
            ImageCacheManager.getInstance().displayImageWithOptions(model.getChannel().channelPic,
                    viewHolder.logoView, displayOptions);
            // Holders are recycled, so both faces, the pay icon and the status badge are reset on
            // every bind. The list branch then shows the badge again.
            viewHolder.detailLayout.setVisibility(detailMode ? View.VISIBLE : View.GONE);
            viewHolder.listLayout.setVisibility(detailMode ? View.GONE : View.VISIBLE);
            viewHolder.payIconView.setVisibility(View.GONE);
            viewHolder.statusView.setVisibility(View.GONE);
            if (detailMode) {
                viewHolder.channelNameView.setText(model.getChannel().channelName);
                if (model.getChannel().next != null) {
                    // The next-program line appears only when the next program has both a title
                    // and a play time. For example, a title of News at 20:30 becomes "20:30 News".
                    if (!TextUtils.isEmpty(model.getChannel().next.title) && model.getChannel().next
                            .getPlayTimeinMills() != null) {
                        viewHolder.nextTitleView.setVisibility(View.VISIBLE);
                        viewHolder.nextTitleView.setText(
                                DateUtils.formatWithPattern(model.getChannel().next.getPlayTimeinMills(), "HH:mm")
                                        + " " + model.getChannel().next.title);
                    } else {
                        viewHolder.nextTitleView.setVisibility(View.GONE);
                        viewHolder.nextTitleView.setText("");
                    }
                } else {
                    viewHolder.nextTitleView.setVisibility(View.GONE);
                    viewHolder.nextTitleView.setText("");
                }
                if (model.getChannel().cur != null) {
                    if (!TextUtils.isEmpty(model.getChannel().cur.title)) {
                        viewHolder.currentTitleView.setVisibility(View.VISIBLE);
                        viewHolder.currentTitleView.setText(model.getChannel().cur.title);

                    } else {
                        viewHolder.currentTitleView.setVisibility(View.GONE);
                        viewHolder.currentTitleView.setText("");
                    }

                    // For type "2" channels, the current title loses its drawables and the
                    // next-program line is replaced by the current program's relative play time.
                    if ("2".equals(model.getChannel().type)) {
                        viewHolder.currentTitleView.setCompoundDrawables(null, null, null, null);
                        String time = "";
                        final Calendar today = Calendar.getInstance();
                        final Calendar playTime = Calendar.getInstance();
                        try {
                            playTime.setTimeInMillis(model.getChannel().cur.getPlayTimeinMills());
                            // The difference in local calendar days selects the label: 0 gives
                            // "HH:mm", 1 and -1 add the tomorrow or yesterday string, and anything
                            // else gives "MM-dd HH:mm".
                            switch (DateUtils.daysBetween(today, playTime)) {
                                case 0:
                                    time = timeFormat.format(playTime.getTime());
                                    break;
                                case 1:
                                    time = context.getString(R.string.program_tomorrow) + " " +
                                            timeFormat.format(playTime.getTime());
                                    break;
                                case -1:
                                    time = context.getString(R.string.program_yesterday) + " " +
                                            timeFormat.format(playTime.getTime());
                                    break;
                                default:
                                    time = dateTimeFormat.format(playTime.getTime());

                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.nextTitleView.setVisibility(View.VISIBLE);
                        viewHolder.nextTitleView.setText(time);
                    }
                } else {
                    viewHolder.currentTitleView.setVisibility(View.GONE);
                    viewHolder.currentTitleView.setText("");
                }
            } else {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                // A paid channel shows the VIP icon when PaymentUtils.isPayable accepts the pay
                // type, and the pay-version icon otherwise.
                if ("1".equals(model.getChannel().isPay)) {
                    if (PaymentUtils.isPayable(model.getChannel().cur.getPayType())) {
                        viewHolder.payIconView.setImageResource(R.drawable.home_ic_vip);
                    } else {
                        viewHolder.payIconView.setImageResource(R.drawable.home_ic_pay_version);
                    }
                    viewHolder.payIconView.setVisibility(View.VISIBLE);
                }
                if ("1".equals(model.getChannel().cur.status)) {
                    viewHolder.statusView.setBackgroundResource(R.drawable.subscribe_update_img);
                    // Centres the live icon vertically inside the badge. For example, with height
                    // 40, icon 16, drawable padding 4 and top and bottom padding 2 each, cd =
                    // (40-16-4-2-2)/2 = 8.
                    final int cd = (viewHolder.statusView.getLayoutParams().height - liveIcon
                            .getIntrinsicHeight() -
                            viewHolder.statusView.getCompoundDrawablePadding() - viewHolder.statusView
                            .getPaddingTop() - viewHolder.statusView.getPaddingBottom()) / 2;
                    liveIcon.setBounds(0, cd, liveIcon.getIntrinsicWidth(), cd + liveIcon.getIntrinsicHeight());
                    viewHolder.statusView.setCompoundDrawables(liveIcon, null, null, null);
                    // The formatted time is given the badge's text size plus 3.
                    viewHolder.statusView.setText(
                            SubscribeManager.getInstance().formatTime(model.getChannel().cur.getPlayTimeinMills(),
                                    (int) viewHolder.statusView.getTextSize() + 3));
                } else if ("2".equals(model.getChannel().cur.status)) {
                    viewHolder.statusView.setBackgroundResource(R.drawable.subscribe_playback_img);
                    viewHolder.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Multi-stream programs get their own label in place of the plain playback
                    // text.
                    if (model.getChannel() != null && model.getChannel().isMultiStreamProgram()) {
                        viewHolder.statusView.setText(R.string.subscribe_status_multi_channel);
                    } else {
                        viewHolder.statusView.setText(R.string.subscribe_status_playback);
                    }
                } else if ("3".equals(model.getChannel().cur.status)) {
                    viewHolder.statusView.setBackgroundResource(R.drawable.subscribe_update_img);
                    viewHolder.statusView.setCompoundDrawables(null, null, null, null);
                    viewHolder.statusView.setText(R.string.subscribe_status_preview);
                }
            }

            if (editMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBoxLayout.setVisibility(View.VISIBLE);
                // Reads the flag at this adapter position, so the selection array must cover every
                // bound row.
                viewHolder.checkBox.setChecked(selected[position]);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.checkBoxLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.subscribe_item_view, parent, false);
        // If the screen were 1080 high and marginTop were 47, the height would be (1080-47)/3 + 1
        // = 345.33, which truncates to 345. The width works the same way: a 1920 width with
        // marginLeft 70 gives 616.67 + 0.5, which truncates to 617.
        final int height = (int) ((ClientConstants.screenHeight - marginTop) / 3f + 1);
        final int width = (int) ((ClientConstants.screenWidth - marginLeft) / 3f + 0.5f);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The listeners inherited from the base adapter are passed into each holder.
        return new SubscribeViewHolder(view, itemClickListener, itemTrackListener, itemLongClickListener);
    }
}
