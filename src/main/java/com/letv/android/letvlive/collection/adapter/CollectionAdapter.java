/*
 * Binds collection records to cards sized to about a third of the screen in each direction,
 * followed by one footer slot. Edit mode shows check boxes backed by a per-position boolean array.
 * The records live in the base adapter's data, and the flags are indexed by the same positions, so
 * setSelectionCount must be given the record count before edit-mode binding or selection queries,
 * and again whenever that count changes. Each card shows one of two layouts, chosen by
 * showCurrentProgram: a current/next program layout, or a name layout with pay and status badges.
 */
package com.letv.android.letvlive.collection.adapter;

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
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.payment.PaymentUtils;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 我的收藏
 *
 */
public final class CollectionAdapter extends BaseRecyclerAdapter {
    private boolean editMode = false;

    /**
     * Built lazily on the first item bind and reused afterward. It shows the default cover while
     * loading, for an empty URI and on failure, caches in memory and on disk, and decodes RGB_565
     * bitmaps.
     */
    private DisplayImageOptions displayOptions;

    private boolean showCurrentProgram = false;
    /**
     * Every position before the last is an item, and the last position is the footer.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeFooter = 1;
    /**
     * Pixel sizes from dimension resources, subtracted from the screen size before dividing by
     * three in onCreateViewHolder.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;

    private final SimpleDateFormat fullDateFormat;
    /**
     * Used for program times: hour and minute for nearby days, month-day plus time for any other
     * day.
     */
    private final SimpleDateFormat timeFormat;
    private final SimpleDateFormat monthDayFormat;
    /**
     * Loaded once and shared by every card. Its bounds are set again on each bind before it is
     * attached to a view.
     */
    private final Drawable subscribeIcon;

    /**
     * One flag per record position, allocated by setSelectionCount. While it is null, selectAll
     * does nothing and isAllSelected returns false.
     */
    private boolean[] selectedFlags;
    /**
     * The last size passed to setSelectionCount, used to skip reallocating the flags when the
     * count has not changed.
     */
    private int selectionCount;

    public CollectionAdapter(final Context context) {
        super(context);
        horizontalSpacing = context.getResources().getDimensionPixelSize(
                R.dimen.letvlive_subscribe_horizontal_spacing);
        verticalSpacing = context.getResources().getDimensionPixelSize(
                R.dimen.letvlive_subscribe_vertical_spacing);
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        monthDayFormat = new SimpleDateFormat("MM-dd HH:mm",
                Locale.getDefault());
        subscribeIcon = context
                .getDrawable(R.drawable.letvlive_progress_subscribe_time_icon);
    }

    /**
     * 设置编辑状态
     *
     * @param isEditMode
     *            true 进入编辑状态
     */
    public final void setEditMode(final boolean isEditMode) {
        // Only stores the mode and does not notify the adapter, so cards change on their next
        // bind.
        editMode = isEditMode;
    }

    /**
     * 获取记录
     *
     * @param position
     *            位置
     * @return 收藏记录
     */
    public final CollectionRecordModel getRecord(final int position) {
        // Returns null only when data is null. The position is not range-checked here.
        return data == null ? null : (CollectionRecordModel) data.get(position);
    }

    /**
     * 全选或者取消全选
     *
     * @param selectedAll
     *            true 全选
     */
    public final void selectAll(final boolean selectedAll) {
        // Sets every flag without notifying the adapter, so visible check boxes change only on the
        // next bind.
        if (selectedFlags != null) {
            for (int i = 0; i < selectedFlags.length; i++) {
                selectedFlags[i] = selectedAll;
            }
        }
    }

    /**
     * 获取状态
     *
     * @return true 呈现编辑状态
     */
    public final boolean getEditMode() {
        return editMode;
    }

    /**
     * 设置选择数量
     *
     * @param count
     *            条目数量
     */
    public final void setSelectionCount(final int count) {
        // Reallocating gives a fresh all-false array, so a new count clears every selection while
        // the same count keeps them. Example: going from 5 to 4 drops all selections, and 5 to 5
        // keeps them.
        if (selectionCount != count) {
            selectionCount = count;
            selectedFlags = new boolean[selectionCount];
        }
    }

    /**
     *
     * @param showCurrentProgram
     *            是否显示当前节目
     */
    public final void setShowCurrentProgram(final boolean showCurrentProgram) {
        this.showCurrentProgram = showCurrentProgram;
    }

    /**
     * 是否被用户全选
     *
     * @return true 用户全选
     */
    public final boolean isAllSelected() {
        // An empty array (count 0) counts as all selected, while a null array gives false.
        boolean selectedAll = false;
        if (selectedFlags != null) {
            selectedAll = true;
            for (int i = 0; i < selectedFlags.length; i++) {
                if (!selectedFlags[i]) {
                    selectedAll = false;
                    break;
                }
            }
        }
        return selectedAll;
    }

    /**
     * 选中的数量
     *
     * @return 数量
     */
    public final int getSelectedCount() {
        // Gives 0 when there are no records, because getSelectedRecords then returns null.
        return getSelectedRecords() == null ? 0 : getSelectedRecords().size();
    }

    public final void toggleSelection(final int position) {
        // Throws if the flags are null or the position is past their length, as with the footer
        // position. It then refreshes every view so the check box redraws.
        selectedFlags[position] = !selectedFlags[position];
        notifyDataSetChanged();
    }

    /**
     * 获取选定的收藏记录
     *
     * @return 选定的收藏记录
     */
    public final List<CollectionRecordModel> getSelectedRecords() {
        List<CollectionRecordModel> collections = null;
        // Returns null rather than an empty list when data is null or empty. Otherwise it reads
        // one flag per record, so the flag array must be at least data.size() long.
        if (data != null && !data.isEmpty()) {
            collections = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                CollectionRecordModel model = (CollectionRecordModel) data.get(i);
                if (selectedFlags[i]) {
                    collections.add(model);
                }
            }
        }

        return collections;
    }

    /**
     * 获取状态
     *
     * @return true 显示当前节目菜单状态
     */
    public final boolean getShowCurrentProgram() {
        return showCurrentProgram;
    }

    @Override
    public final int getItemCount() {
        // One extra slot for the footer, so a null or empty list still shows a single footer.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public final int getItemViewType(final int position) {
        // The last position, getItemCount() - 1, which equals data.size(), is the footer. For
        // example, 4 records give items at 0 to 3 and the footer at 4.
        return position >= getItemCount() - 1 ? viewTypeFooter : viewTypeItem;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        View view;
        if (viewType == viewTypeItem) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.letvlive_collection_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(
                    R.layout.letvlive_collection_footer, parent, false);
        }
        // Each card is a third of the screen minus spacing. With screenHeight 1080 and
        // verticalSpacing 30, the height is 1050 / 3 + 1 = 351. With screenWidth 1920 and
        // horizontalSpacing 60, the width is 1860 / 3 + 0.5 = 620.5, truncated to 620. The height
        // adds a whole pixel before truncating, while the width rounds to nearest.
        int height = (int) ((float) (ClientConstants.screenHeight - verticalSpacing)
                / 3.0f + 1.0f);
        int width = (int) ((float) (ClientConstants.screenWidth - horizontalSpacing)
                / 3.0f + 0.5f);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Footer views get the same holder type, but onBindViewHolder leaves them untouched.
        return new CollectionViewHolder(view, itemClickListener,
                itemTrackListener, itemLongClickListener);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder,
            final int position) {
        CollectionViewHolder h = (CollectionViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType != viewTypeFooter) {
            // record of collection
            CollectionRecordModel model = (CollectionRecordModel) data.get(position);
            // A null record leaves the recycled view showing what it held before.
            if (model != null) {
                // 名称
                h.channelName.setText(model.getChannel().channelName);

                // 图片
                if (displayOptions == null) {
                    displayOptions = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.letvlive_default_cover)
                            .showImageForEmptyUri(R.drawable.letvlive_default_cover)
                            .showImageOnFail(R.drawable.letvlive_default_cover).cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .build();
                }
                ImageCacheManager.getInstance().displayImageWithOptions(
                        model.getChannel().channelPic, h.posterImage,
                        displayOptions);

                // Only one of the two layouts is visible: the time container in current-program
                // mode, the name container otherwise. The pay icon and status text are hidden
                // first so a recycled card does not keep them from an earlier record.
                h.timeContainer.setVisibility(showCurrentProgram ? View.VISIBLE
                        : View.GONE);
                h.nameContainer.setVisibility(!showCurrentProgram ? View.VISIBLE
                        : View.GONE);
                h.payIcon.setVisibility(View.GONE);
                h.statusText.setVisibility(View.GONE);
                if (showCurrentProgram) {
                    h.channelNameLabel.setText(model.getChannel().channelName);
                    // The next-program line shows "HH:mm title" only when the next program has
                    // both a title and a play time; otherwise it is hidden and cleared.
                    if (model.getChannel().next != null) {
                        if (!TextUtils.isEmpty(model.getChannel().next.title)
                                && model.getChannel().next
                                        .getPlayTimeinMills() != null) {
                            h.nextProgramText.setVisibility(View.VISIBLE);
                            h.nextProgramText.setText(DateUtils
                                    .formatWithPattern(
                                            model.getChannel().next
                                                    .getPlayTimeinMills(),
                                            "HH:mm")
                                    + " " + model.getChannel().next.title);
                        } else {
                            h.nextProgramText.setVisibility(View.GONE);
                            h.nextProgramText.setText("");
                        }
                    } else {
                        h.nextProgramText.setVisibility(View.GONE);
                        h.nextProgramText.setText("");
                    }
                    // With no current program, the current line is hidden and the next line keeps
                    // what the block above set.
                    if (model.getChannel().cur != null) {
                        if (!TextUtils.isEmpty(model.getChannel().cur.title)) {
                            h.currentProgramText.setVisibility(View.VISIBLE);
                            h.currentProgramText
                                    .setText(model.getChannel().cur.title);
                        } else {
                            h.currentProgramText.setVisibility(View.GONE);
                            h.currentProgramText.setText("");
                        }
                        // For type "2" channels, the current line loses its compound drawables,
                        // and the next line is overwritten with the current program's relative
                        // time in place of the next-program text.
                        if ("2".equals(model.getChannel().type)) {
                            h.currentProgramText
                                    .setCompoundDrawables(null, null, null,
                                            null);
                            String time;
                            Calendar today = Calendar.getInstance();
                            Calendar programCalendar = Calendar.getInstance();
                            // Any exception while setting or formatting the program time leaves
                            // the time as an empty string.
                            try {

                                programCalendar
                                        .setTimeInMillis(model.getChannel().cur
                                                .getPlayTimeinMills());
                                // This compares whole local calendar days. A difference of 0
                                // gives the time only, -1 adds the yesterday label, 1 adds the
                                // tomorrow label, and anything else gives month-day plus time. For
                                // example, today the 15th and a program on the 16th at 20:30 shows
                                // the tomorrow label and "20:30".
                                int calendarDate = DateUtils.daysBetween(today, programCalendar);
                                switch (calendarDate) {
                                case 0:
                                    time = timeFormat.format(programCalendar
                                            .getTime());
                                    break;
                                case -1:
                                    time = context
                                            .getString(R.string.letvlive_yesterday)
                                            + " "
                                            + timeFormat
                                                    .format(programCalendar
                                                            .getTime());
                                    break;
                                case 1:
                                    time = context
                                            .getString(R.string.letvlive_tomorrow)
                                            + " "
                                            + timeFormat
                                                    .format(programCalendar
                                                            .getTime());
                                    break;
                                default:
                                    // 其他日期
                                    time = monthDayFormat
                                            .format(programCalendar.getTime());
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                time = "";
                            }
                            h.nextProgramText.setVisibility(View.VISIBLE);
                            h.nextProgramText.setText(time);
                        }
                    } else {
                        h.currentProgramText.setVisibility(View.GONE);
                        h.currentProgramText.setText("");
                    }

                } else {
                    // In the name layout the status badge stays hidden unless the channel is type
                    // "2" and has a current program.
                    h.statusText.setVisibility(View.GONE);
                    // 是否付费
                    if ("1".equals(model.getChannel().isPay)) {
                        // For isPay "1", the icon is letvlive_pay when PaymentUtils.isPayable
                        // accepts the current program's pay type; otherwise, including when there
                        // is no current program, it is letvlive_unpayable.
                        if (model.getChannel().cur != null
                                && PaymentUtils.isPayable(model.getChannel().cur.getPayType())) {
                            h.payIcon
                                    .setImageResource(R.drawable.letvlive_pay);
                        } else {
                            h.payIcon
                                    .setImageResource(R.drawable.letvlive_unpayable);
                        }
                        h.payIcon.setVisibility(View.VISIBLE);
                    }
                    final ChannelInfo channel = model.getChannel();
                    // A current program with an empty title clears the program title but keeps the
                    // channel name set at the top of the bind.
                    if (channel.cur != null) {
                        if (!TextUtils.isEmpty(channel.cur.title)) {
                            h.channelName.setText(channel.channelName);
                            h.programTitle.setText(channel.cur.title);
                        } else {
                            h.programTitle.setText("");
                        }

                    }
                    if (channel.cur == null) {
                        // 名称
                        h.channelName.setText(channel.channelName);
                        h.programTitle.setText("");
                    }
                    // For type "2" with a current program, the name line shows the program title
                    // instead of the channel name, and the badge text and background come from
                    // cur.status.
                    if ("2".equals(channel.type) && channel.cur != null) {

                        h.channelName.setText(channel.cur.title);
                        h.statusText.setVisibility(View.VISIBLE);
                        if ("1".equals(channel.isPay)) {
                            h.payIcon.setVisibility(View.VISIBLE);
                        }
                        if ("1".equals(channel.cur.status)) {
                            h.statusText
                                    .setBackgroundResource(R.drawable.letvlive_corner_cell2_normal);
                            if (SubscribeManager.getInstance().isSubscribed(
                                    channel.channelId)) {

                                // Centers the icon vertically: (layout height - icon height -
                                // drawable padding - top padding - bottom padding) / 2. Example:
                                // height 40, icon 16, drawable padding 4 and paddings of 2 and 2
                                // give top = 8.
                                int top = (h.statusText.getLayoutParams().height
                                        - subscribeIcon.getIntrinsicHeight()
                                        - h.statusText
                                                .getCompoundDrawablePadding()
                                        - h.statusText.getPaddingTop() - h.statusText
                                        .getPaddingBottom()) / 2;
                                // Bounds are set by hand because setCompoundDrawables, unlike the
                                // WithIntrinsicBounds variant, uses the drawable's existing
                                // bounds.
                                subscribeIcon.setBounds(0, top,
                                        subscribeIcon.getIntrinsicWidth(),
                                        top + subscribeIcon.getIntrinsicHeight());
                                h.statusText
                                        .setCompoundDrawables(subscribeIcon,
                                                null, null, null);
                                h.statusText.setText(SubscribeManager
                                        .getInstance().formatTime(
                                                channel.cur
                                                        .getPlayTimeinMills(),
                                                (int) h.statusText
                                                        .getTextSize() + 3));
                            } else {
                                // Subscribed and unsubscribed channels get the same formatted
                                // time; only the leading icon differs.
                                h.statusText
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0, 0, 0);
                                h.statusText.setText(SubscribeManager
                                        .getInstance().formatTime(
                                                channel.cur
                                                        .getPlayTimeinMills(),
                                                (int) h.statusText
                                                        .getTextSize() + 3));
                            }

                        } else if ("2".equals(channel.cur.status)) {
                            h.statusText
                                    .setBackgroundResource(R.drawable.letvlive_corner_cell2_history);
                            h.statusText.setCompoundDrawables(null, null, null,
                                    null);
                            h.statusText
                                    .setText(R.string.letvlive_status_pending_playing);
                        } else if ("3".equals(channel.cur.status)) {
                            h.statusText
                                    .setBackgroundResource(R.drawable.letvlive_corner_cell2_normal);
                            h.statusText
                                    .setCompoundDrawablesWithIntrinsicBounds(0,
                                            0, 0, 0);
                            h.statusText
                                    .setText(R.string.letvlive_status_prelive);
                        }
                    }

                }
                // Edit mode reads selectedFlags by position. Binding in edit mode before
                // setSelectionCount, or with fewer flags than records, throws.
                if (editMode) {
                    // 选择框
                    h.checkBox.setVisibility(View.VISIBLE);
                    h.checkBoxContainer.setVisibility(View.VISIBLE);
                    h.checkBox.setChecked(selectedFlags[position]);
                } else {
                    h.checkBox.setVisibility(View.GONE);
                    h.checkBoxContainer.setVisibility(View.GONE);
                }
            }
        }
    }

}
