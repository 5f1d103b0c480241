/*
 * An overlay of feedback panels for gestures that change brightness, volume and playback position,
 * plus a title bar. The constructor inflates one layout into this view and looks up every child
 * once. Each show method then makes its panel visible and fills it in. hideFeedback turns off the
 * three gesture panels together. The title bar is left alone by hideFeedback and has its own
 * showTitle and hideTitle pair.
 */
package com.letv.commonplayer.player.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.util.TimeUtils;
import com.letv.resource.DrawableIds;
import com.letv.resource.LayoutIds;
import com.letv.resource.ResId;

import java.text.NumberFormat;

public final class GestureFeedbackView extends RelativeLayout {

    protected View brightnessBar;
    protected ImageView brightnessIcon;
    protected TextView brightnessText;
    protected View volumeBar;
    protected ImageView volumeIcon;
    protected View progressPanel;
    protected View titleBar;
    protected TextView currentTime;
    protected TextView totalTime;
    protected TextView timeHint;
    protected ImageView playIcon;
    protected TextView titleText;
    protected ProgressBar progressBar;
    protected TextView volumePercent;

    public GestureFeedbackView(Context context) {
        super(context);
        // The layout is inflated with the application context from AppContext rather than the
        // constructor's context, and its children are attached directly to this layout.
        LayoutInflater.from(AppContext.getContext()).inflate(LayoutIds.gesture_feedback, this);
        titleBar = (View)findViewById(ResId.title_bar);
        titleText = (TextView)findViewById(ResId.title_text);
        volumeBar = (View)findViewById(ResId.volume_bar);
        volumeIcon = (ImageView)findViewById(ResId.volume_icon);
        volumePercent = (TextView)findViewById(ResId.volume_percent);
        brightnessBar = (View)findViewById(ResId.brightness_bar);
        brightnessIcon = (ImageView)findViewById(ResId.brightness_icon);
        brightnessText = (TextView)findViewById(ResId.brightness_text);
        progressPanel = (View)findViewById(ResId.progress_panel);
        progressBar = (ProgressBar)findViewById(ResId.progress_bar);
        currentTime = (TextView)findViewById(ResId.current_time);
        totalTime = (TextView)findViewById(ResId.total_time);
        timeHint = (TextView)findViewById(ResId.time_hint);
        playIcon = (ImageView)findViewById(ResId.play_icon);
    }

    /**
     * Formats value/max as a whole percentage in the default locale; 128 of 255 is about 0.502,
     * which prints as 50%.
     */
    private static String formatPercent(int value, int max) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(0);
        return percentInstance.format(((float)value) / ((float)max)).toString();
    }

    public final void hideFeedback() {
        brightnessBar.setVisibility(View.GONE);
        volumeBar.setVisibility(View.GONE);
        progressPanel.setVisibility(View.GONE);
    }

    public final void showBrightness(int brightness) {
        brightnessBar.setVisibility(View.VISIBLE);
        // Brightness is read on a 0 to 255 scale, so 255 shows 100%.
        brightnessText.setText(formatPercent(brightness, 255));
    }

    public final void showVolume(int level, int maxLevel, boolean showBar) {
        // When showBar is false the icon and percent still update, but the bar's visibility is
        // left as it was.
        if (showBar) {
            volumeBar.setVisibility(View.VISIBLE);
        }
        // With maxLevel 15: level 15 or more picks max, 8 to 14 picks high (above 15 / 2 = 7), 1
        // to 7 picks low, and 0 or below picks mute.
        if (level >= maxLevel) {
            volumeIcon.setImageResource(DrawableIds.volume_max);
        } else if (level > maxLevel / 2) {
            volumeIcon.setImageResource(DrawableIds.volume_high);
        } else if (level > 0) {
            volumeIcon.setImageResource(DrawableIds.volume_low);
        } else {
            volumeIcon.setImageResource(DrawableIds.volume_mute);
        }
        volumePercent.setText(formatPercent(level, maxLevel));
    }

    public final void showProgress(int position, boolean showAd, boolean isPaused, int duration) {
        // During an ad the progress panel is hidden and none of its contents are updated.
        if (showAd) {
            progressPanel.setVisibility(View.GONE);
            return;
        }
        progressPanel.setVisibility(View.VISIBLE);
        progressBar.setMax(duration);
        // position is multiplied by 1000 for both the bar and the current-time label, while
        // duration is used as given for the bar maximum and the total label.
        progressBar.setProgress(position * 1000);
        currentTime.setText(TimeUtils.formatDuration(position * 1000));
        totalTime.setText(TimeUtils.formatDuration((long)duration));
        if (isPaused) {
            playIcon.setImageResource(DrawableIds.play_icon_paused);
        } else {
            playIcon.setImageResource(DrawableIds.play_icon_playing);
        }
    }

    public final void showTitle(String title) {
        // The text is set only when the bar was hidden, so calling this again while the title is
        // showing leaves the old title in place.
        if (titleBar.getVisibility() == View.GONE) {
            titleBar.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    public final void hideTitle() {
        if (titleBar.getVisibility() == View.VISIBLE) {
            titleBar.setVisibility(View.GONE);
        }
    }
}
