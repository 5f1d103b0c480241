/*
 * A seek bar with a preview time that follows the thumb and a total-duration label at the end. The
 * constructor inflates the bar and registers this class as the inner SeekBar's change listener.
 * Each layout pass then places the preview from the thumb's bounds. When the thumb reaches the
 * total label, the preview hides and the total label shows both times. Changes reach the listener
 * given to setSeekBarChangeListener only while this view is enabled.
 */
package com.letv.commonplayer.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.util.TimeUtils;
import com.letv.resource.LayoutIds;
import com.letv.resource.ResId;

public class LetvSeekBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    protected String durationText = "00:00";
    protected int labelOffset = 0;
    protected long durationMs = 0L;
    /**
     * Width of the total label, read while the preview is visible; -1 means it must be read again
     * on the next layout.
     */
    private int cachedLabelWidth = -1;
    private boolean thumbAtEnd;
    protected Drawable thumb;
    protected SeekBarCallback callback;
    protected FrameLayout root;
    protected SeekBar seekBar;
    protected TextView previewText;
    protected TextView timeText;
    protected RelativeLayout timeBubble;
    protected SeekBar.OnSeekBarChangeListener changeListener;
    protected Context context;

    public LetvSeekBar(Context context) {
        this(context, null);
    }

    public LetvSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetvSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The layout is inflated without a parent, then given match-parent params (-1 is
        // MATCH_PARENT) and added as this view's only child.
        root = (FrameLayout) LayoutInflater.from(AppContext.getContext()).inflate(LayoutIds.letv_seek_bar, null);
        seekBar = (SeekBar) root.findViewById(ResId.seek_bar);
        previewText = (TextView) root.findViewById(ResId.seek_preview_time);
        timeText = (TextView) root.findViewById(ResId.seek_total_time);
        timeBubble = (RelativeLayout) root.findViewById(ResId.seek_time_bubble);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        root.setLayoutParams(layoutParams);
        seekBar.setOnSeekBarChangeListener(this);
        thumb = seekBar.getThumb();
        seekBar.setThumbOffset(0);
        seekBar.setOnTouchListener(new SeekBarTouchListener(this));
        addView(root);
    }

    public final void setMaxProgress(int maxProgress) {
        seekBar.setMax(maxProgress);
    }

    public final void showTime(long durationMs2) {
        timeText.setVisibility(View.VISIBLE);
        durationText = TimeUtils.formatDuration(durationMs2);
        timeText.setText(durationText);
        // This uses widths from the last measure pass, so the new text's width only counts once
        // onLayout recomputes labelOffset.
        labelOffset = getMeasuredWidth() - timeText.getMeasuredWidth();
    }

    public final void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener changeListener2) {
        changeListener = changeListener2;
    }

    public final void setProgressWithPreview(int progress) {
        seekBar.setProgress(progress);
        previewText.setText(TimeUtils.formatDuration(progress * 1000));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int progress = seekBar.getProgress();
        View parent = (View) getParent();
        if (getVisibility() == View.VISIBLE && parent != null && parent.getVisibility() == View.VISIBLE && !"00:00:00".equals(durationText)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewText.getLayoutParams();
            if (cachedLabelWidth == -1) {
                cachedLabelWidth = timeText.getMeasuredWidth();
            }
            // labelOffset is where the total label starts: a 600 px bar with an 80 px label gives
            // 520.
            labelOffset = getMeasuredWidth() - cachedLabelWidth;
            // Once the thumb's right edge reaches that start (530 ≥ 520, say), the preview would
            // overlap the label, so it is hidden and its margin is reset.
            if (labelOffset > 0 && thumb.getBounds().right >= labelOffset) {
                thumbAtEnd = true;
                previewText.setVisibility(View.INVISIBLE);
                params.leftMargin = 0;
                previewText.setLayoutParams(params);
            } else {
                thumbAtEnd = false;
                // The cache is cleared only in this branch, so the longer combined text shown in
                // the hidden-preview branch never changes labelOffset.
                cachedLabelWidth = -1;
                previewText.setVisibility(View.VISIBLE);
                // The preview's right edge is aligned with the thumb's left edge: a thumb left of
                // 300 and a preview width of 60 give a margin of 240, clamped to 0 near the start.
                int leftMargin = thumb.getBounds().left - previewText.getMeasuredWidth();
                if (leftMargin < 0) {
                    leftMargin = 0;
                }
                previewText.setText(TimeUtils.formatDuration(progress * 1000));
                params.leftMargin = leftMargin;
                previewText.setLayoutParams(params);
            }
            if (previewText.getVisibility() == View.INVISIBLE) {
                // With the preview hidden, the total label shows the current time, a slash, then
                // the duration.
                timeText.setText(TimeUtils.formatDuration(progress * 1000) + "/" + durationText);
            } else {
                previewText.setText(TimeUtils.formatDuration(progress * 1000));
                timeText.setText(durationText);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
        // The check uses this container's enabled state, not the inner SeekBar's.
        if (isEnabled() && changeListener != null) {
            changeListener.onProgressChanged(seekBar2, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar2) {
        if (isEnabled() && changeListener != null) {
            changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar2) {
        if (isEnabled() && changeListener != null) {
            changeListener.onStopTrackingTouch(seekBar);
        }
    }
}
