/*
 * Binds the programme list. Each item has a fixed size and shows a poster, a title, a broadcast
 * time shown relative to the current date, and a status badge chosen from its play type. The
 * poster loads through Universal Image Loader with one set of display options, built the first
 * time a non-null item is bound and shared after that. Rows come from data, which the base adapter
 * holds.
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
import com.letv.android.letvlive.model.ProgramItem;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ProgramAdapter extends BaseRecyclerAdapter {

    /**
     * 海报展示大小
     */
    public final int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.live_program_pvitem_width);
    /**
     * Both sizes are read in field initializers, which run after super(context) returns, so they
     * rely on the base constructor having set context; onCreateViewHolder applies them to every
     * item view.
     */
    public final int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.live_program_pvitem_height);

    /**
     * Built lazily in onBindViewHolder and then reused for every poster.
     */
    private DisplayImageOptions displayOptions;

    /**
     * 日期格式化 yyyy-MM-dd HH:mm:ss
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * 时间格式化 HH:mm
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * 日期格式化 MM-dd HH:mm
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public ProgramAdapter(Context context) {
        super(context);
    }

    public final ProgramItem getItem2(int location) {
        // Returns null, not throwing, when data is null or location is at or past its end.
        return null != data && data.size() > location ? (ProgramItem) data.get(location) : null;
    }

    @Override
    public final int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
        ProgramItem programItem = (ProgramItem) data.get(position);
        if (programItem != null) {
            long playTimeinMills = programItem.getPlayTimeinMills();
            // The current date comes from StartupTasks.getCurrentDate(), and the day difference
            // below is measured from it.
            Date date = StartupTasks.getCurrentDate();
            //把时间转换成此时的时区日期
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar curCalendar = Calendar.getInstance();
            curCalendar.setTime(new Date(playTimeinMills));
            String timeText;
            // The day difference picks the label: 0 gives just HH:mm, -1 the yesterday string plus
            // HH:mm, 1 the tomorrow string plus HH:mm, and anything else MM-dd HH:mm; e.g. a show
            // two days away falls to the MM-dd HH:mm form.
            switch (DateUtils.daysBetween(calendar, curCalendar)) {
                case 0:
                    timeText = timeFormat.format(curCalendar.getTime());
                    break;
                case -1:
                    timeText = context.getString(R.string.program_yesterday) + " " + timeFormat.format(curCalendar.getTime());
                    break;
                case 1:
                    timeText = context.getString(R.string.program_tomorrow) + " " + timeFormat.format(curCalendar.getTime());
                    break;
                default:
                    timeText = dateTimeFormat.format(curCalendar.getTime());
                    break;
            }
            programViewHolder.timeView.setText(timeText);
            programViewHolder.titleView.setText(programItem.getTitle());

            // Uses the same placeholder while loading, for an empty URI and on failure. Images are
            // cached in memory and on disk, decoded as RGB_565, scaled exactly to the view, and
            // faded in over 800 ms.
            if (null == displayOptions) {
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.icon_placeholder_live_category)
                        .showImageForEmptyUri(R.drawable.icon_placeholder_live_category)
                        .showImageOnFail(R.drawable.icon_placeholder_live_category)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                        .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(800))
                        .build();
            }
            ImageLoader.getInstance().displayImage(programItem.getViewPic(), programViewHolder.posterView, displayOptions);

            ProgramItem.LivePlayType playType = programItem.getProgramPlayType();
            if (null == playType) {
                playType = programItem.getProgramPlayType();
            }
            if (null != playType) {
                // Each play type sets a coloured rounded background and a matching label: grey for
                // playback, red for playing now, green for booking.
                switch (playType) {
                    case BACK_PLAY:
                        programViewHolder.playStatusView.setBackgroundResource(R.drawable.shape_round_gray_bg);
                        programViewHolder.playStatusView.setText(R.string.program_playback);
                        break;
                    case NOW_PLAY:
                        programViewHolder.playStatusView.setBackgroundResource(R.drawable.shape_round_red_bg);
                        programViewHolder.playStatusView.setText(R.string.program_playing);
                        break;
                    case FUTURE_PLAY:
                        programViewHolder.playStatusView.setBackgroundResource(R.drawable.shape_round_green_bg);
                        programViewHolder.playStatusView.setText(R.string.program_booking);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.live_program_pvitem_view, parent, false);
        // Replaces the params from inflation with the fixed poster item size.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        return new ProgramViewHolder(itemView, itemClickListener, itemTrackListener, itemLongClickListener);
    }
}
