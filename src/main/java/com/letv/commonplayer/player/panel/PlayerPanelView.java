/*
 * Player control overlay that inflates a fixed layout, wires its buttons, seek bar, volume bar and
 * time line, and turns user actions into calls on one PlayerPanelListener. Callers push state in
 * through the setters (play state, title, stream list, volume, network, clock, speed), and onClick
 * routes taps by view id. The stream list and the volume panel are popups that share one rule
 * enforced by resetSelection: opening one closes the other, and most other taps close both. Each
 * popup's position is measured on its first opening and cached in a layout-param field.
 */
package com.letv.commonplayer.player.panel;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.R;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.DisplayUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.util.DateUtils;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;
import com.letv.commonplayer.player.support.StreamSelector;
import com.letv.commonplayer.player.view.BottomTimeLine;
import com.letv.commonplayer.player.view.LetvSeekBar;
import com.letv.commonplayer.player.view.ScrollTextView;
import com.letv.commonplayer.player.view.VerticalSeekBar;

import java.util.List;

public class PlayerPanelView extends RelativeLayout implements
        View.OnClickListener {

    private TextView clockText;
    private View leftPanel;
    private View lockView;
    private ImageView playPauseButton;
    private View theatreButton;
    /**
     * Cached layout params of the stream list. Null means the list's right margin is recomputed on
     * the next stream label tap, and setPlayItem resets it to null.
     */
    private RelativeLayout.LayoutParams streamLayoutParams;
    /**
     * Cached layout params of the volume panel. It is set on the first volume tap and never
     * cleared in this class, so the margin is measured only once.
     */
    private RelativeLayout.LayoutParams volumeLayoutParams;
    private ImageView fullScreenIcon;
    private ViewGroup containerGroup;
    private TextView nameText;
    private View nextButton;
    private TextView streamLabel;
    private View previousButton;
    private View rewindButton;
    private RelativeLayout rootLayout;
    private View backButton;
    private View threeDButton;
    private String title;
    private ScrollTextView scrollTitle;
    private ImageView signalIcon;
    private ImageView networkIcon;
    private View signalPanel;
    private View menuPanel;
    private View lowerPanel;
    private ImageView volumeButton;
    private View volumePanel;
    private VerticalSeekBar volumeSeekBar;
    private LetvSeekBar seekBar;
    private BottomTimeLine timeLine;
    private View rightPanel;
    private View titleBar;
    private RelativeLayout sideAnchor;
    private LinearLayout streamList;
    private TextView speedText;
    private View touchOverlay;
    /**
     * Package-private so the seek, volume and timeline helper listeners can read it on each event;
     * while it is null, those events are dropped.
     */
    PlayerPanelListener listener;
    /**
     * Speeds up to this value are shown with the kb string; larger ones are divided by
     * kilobyteDivisor and shown with the mb string.
     */
    private final int speedThreshold = 1000;
    private final float kilobyteDivisor = 1024F;

    /**
     * Every constructor ends in initViews, so the panel is fully wired however it is created.
     */
    public PlayerPanelView(Context context) {
        super(context);
        initViews();
    }

    public PlayerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlayerPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Null-safe visibility helper that uses GONE rather than INVISIBLE, so hidden controls give up
     * their layout space.
     */
    private static void setViewVisible(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public static void clearState() {
    }

    /**
     * Looks up every child and registers this view as the click handler for the tappable controls.
     * Lookup results are dereferenced directly, so the layout must contain each id or construction
     * throws.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(AppContext
                .getContext());
        // Inflated with the application context and attached directly to this RelativeLayout.
        inflater.inflate(R.layout.player_panel_view, this);
        titleBar = findViewById(R.id.title_bar);
        touchOverlay = titleBar.findViewById(R.id.touch_overlay);
        scrollTitle = (ScrollTextView) titleBar.findViewById(R.id.scroll_title);
        signalPanel = findViewById(R.id.signal_panel);
        signalIcon = (ImageView) signalPanel.findViewById(R.id.signal_icon);
        networkIcon = (ImageView) signalPanel.findViewById(R.id.network_icon);
        clockText = (TextView) findViewById(R.id.clock_text);

        lowerPanel = findViewById(R.id.lower_panel);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        backButton = findViewById(R.id.back_button);
        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        rewindButton = findViewById(R.id.rewind_button);
        nameText = (TextView) findViewById(R.id.name_text);
        containerGroup = (ViewGroup) findViewById(R.id.container_group);
        playPauseButton = (ImageView) findViewById(R.id.play_pause_button);
        fullScreenIcon = (ImageView) findViewById(R.id.full_screen_icon);
        sideAnchor = (RelativeLayout) findViewById(R.id.side_anchor);
        timeLine = (BottomTimeLine) findViewById(R.id.time_line);
        streamLabel = (TextView) findViewById(R.id.stream_label);
        theatreButton = findViewById(R.id.theatre_button);
        threeDButton = findViewById(R.id.three_d_button);
        volumeButton = (ImageView) findViewById(R.id.volume_button);
        volumePanel = findViewById(R.id.volume_panel);
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.volume_seek_bar);
        streamList = (LinearLayout) findViewById(R.id.stream_list);
        menuPanel = findViewById(R.id.menu_panel);
        seekBar = (LetvSeekBar) findViewById(R.id.seek_bar);
        lockView = findViewById(R.id.lock_view);
        // The lock view and the speed label start hidden, and updateSpeed writes nothing while the
        // speed label stays hidden.
        lockView.setVisibility(GONE);
        leftPanel = findViewById(R.id.left_panel);
        rightPanel = findViewById(R.id.right_panel);
        speedText = (TextView) findViewById(R.id.speed_text);
        speedText.setVisibility(GONE);
        // The network icon and the clock are filled once here; later refreshes need explicit calls
        // to updateNetworkIcon and updateTime.
        updateNetworkIcon();
        updateTime();
        lockView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        touchOverlay.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        nameText.setOnClickListener(this);
        streamLabel.setOnClickListener(this);
        theatreButton.setOnClickListener(this);
        threeDButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        // The timeline, the playback seek bar and the volume bar each get a small adapter that
        // reads the listener at event time, so setPanelListener may be called after construction.
        timeLine.setLayoutListener(new TimeLineListener(this));

        seekBar.setSeekBarChangeListener(new SeekBarListener(this));

        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));

        // Play/pause stays disabled until a caller passes true to setPlayEnabled.
        setPlayEnabled(false);
    }

    /**
     * Closes both popups and clears their toggle states as well as the next button's. It runs
     * before a popup opens, so at most one popup is open at a time.
     */
    private void resetSelection() {
        volumeButton.setSelected(false);
        volumePanel.setVisibility(GONE);
        streamLabel.setSelected(false);
        streamList.setVisibility(GONE);
        nextButton.setSelected(false);
    }

    /**
     * Writes the current hour and minute once; the clock label changes only when this is called
     * again.
     */
    public final void updateTime() {
        clockText.setText(DateUtils.formatHourMinute(System.currentTimeMillis()));
    }

    public final void setVolumeProgress(int progress) {
        if (volumeSeekBar != null) {
            volumeSeekBar.setProgress(progress);
        }
    }

    /**
     * Picks a level drawable from strength by taking the first threshold it reaches, scanning down
     * from 95; for example, 50 first reaches 44 and gets level 6. When networkType is 2, the
     * charging drawable is used instead, and a negative strength matches nothing and leaves the
     * previous image.
     */
    public final void updateSignalIcon(int networkType, int strength) {
        if (networkType == 2) {
            signalIcon.setImageResource(R.drawable.battery_charging);
        } else if (strength >= 95) {
            signalIcon.setImageResource(R.drawable.battery_level_10);
        } else if (strength >= 82) {
            signalIcon.setImageResource(R.drawable.battery_level_9);
        } else if (strength >= 69) {
            signalIcon.setImageResource(R.drawable.battery_level_8);
        } else if (strength >= 56) {
            signalIcon.setImageResource(R.drawable.battery_level_7);
        } else if (strength >= 44) {
            signalIcon.setImageResource(R.drawable.battery_level_6);
        } else if (strength >= 32) {
            signalIcon.setImageResource(R.drawable.battery_level_5);
        } else if (strength >= 20) {
            signalIcon.setImageResource(R.drawable.battery_level_4);
        } else if (strength >= 12) {
            signalIcon.setImageResource(R.drawable.battery_level_3);
        } else if (strength >= 5) {
            signalIcon.setImageResource(R.drawable.battery_level_2);
        } else if (strength >= 0) {
            signalIcon.setImageResource(R.drawable.battery_level_1);
        }
    }

    public final void setSeekPosition(long seekPosition) {
        seekBar.showTime(seekPosition);
    }

    /**
     * Rebuilds the stream list for a new item, choosing the list by the item's current stream
     * code. A 3D code uses the 3D streams, a special-audio code uses the theatre streams and shows
     * the theatre button, and any other code uses the normal streams. One row is inflated per
     * entry with a non-empty code.
     */
    public final void setPlayItem(PlayItem<?> item) {
        // Clearing the cached params makes the next stream label tap re-measure the popup
        // position.
        streamLayoutParams = null;
        theatreButton.setVisibility(GONE);
        streamLabel.setVisibility(GONE);
        // With no item, or with all three stream lists null or empty, the stream label and the
        // theatre button stay hidden.
        if (item == null
                || ((item.getNormalStreams() == null || item.getNormalStreams()
                        .size() == 0)
                        && (item.getTheatreStreams() == null || item
                                .getTheatreStreams().size() == 0) && (item
                        .getThreeDStreams() == null || item.getThreeDStreams()
                        .size() == 0))) {
            theatreButton.setVisibility(GONE);
            streamLabel.setVisibility(GONE);
            return;
        }
        String streamCode = item.getPlayStreamCode();
        List<StreamCodeInfo> streams = null;
        if (StreamSelector.is3dCode(streamCode)) {
            streams = item.getThreeDStreams();
        } else if (StreamSelector.isSpecialAudio(streamCode)) {
            streams = item.getTheatreStreams();
            theatreButton.setVisibility(VISIBLE);
        } else {
            streams = item.getNormalStreams();
        }
        // An empty chosen list also returns early, which leaves the label hidden.
        if (streams == null || streams.size() == 0) {
            return;
        }
        streamList.removeAllViews();
        StreamCodeInfo streamInfoAdapter = null;
        for (StreamCodeInfo info : streams) {
            if (info != null && !StringUtils2.isEmpty(info.getCode())) {
                View v = LayoutInflater.from(AppContext.getContext())
                        .inflate(R.layout.stream_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        AppContext.getContext().getResources()
                                .getDimensionPixelSize(R.dimen.stream_item_width),
                        AppContext.getContext().getResources()
                                .getDimensionPixelSize(R.dimen.stream_item_height));
                v.setLayoutParams(params);
                TextView streamName = (TextView) v
                        .findViewById(R.id.stream_item_name);
                streamName.setText(info.getName());
                View selectedView = v.findViewById(R.id.stream_item_button);
                // Each row button is routed back to onClick and carries its StreamCodeInfo in the
                // stream_info_tag slot.
                selectedView.setOnClickListener(this);
                selectedView.setTag(R.id.stream_info_tag,
                        info);
                // Matching compares resolution indexes rather than code strings. Every entry that
                // shares the current index is marked selected, and the last such entry becomes the
                // label.
                if (!StringUtils2.isEmpty(streamCode)
                        && StreamSelector.getResolutionIndex(streamCode) == StreamSelector
                                .getResolutionIndex(info.getCode())) {
                    selectedView.setSelected(true);
                    streamInfoAdapter = info;
                }
                streamList.addView(v);
            }
        }
        if (streamInfoAdapter != null
                && !StringUtils2.isEmpty(streamInfoAdapter.getName())) {

            streamLabel.setText(streamInfoAdapter.getName());
        } else {
            streamLabel.setText(null);
        }
        // The label's tag holds the current stream, which may be null; turning 3D off restores the
        // stream from this tag.
        streamLabel.setTag(R.id.stream_info_tag,
                streamInfoAdapter);
        streamLabel.setVisibility(VISIBLE);
    }

    /**
     * Only swaps the button icon; whether the button is enabled is controlled separately by
     * setPlayEnabled.
     */
    public final void setPlayState(PlayState state) {
        switch (state) {
        case PAUSE:
            playPauseButton.setImageResource(R.drawable.state_pause);
            break;
        case PLAY:
            playPauseButton.setImageResource(R.drawable.state_play);
            break;
        case FAST_RUN:
            playPauseButton.setImageResource(R.drawable.state_fast_run);
            break;
        case FAST_BACK:
            playPauseButton.setImageResource(R.drawable.state_fast_back);
            break;
        case STOP:
            playPauseButton.setImageResource(R.drawable.state_stop);
            break;
        default:
            break;
        }
    }

    public final void setPanelListener(PlayerPanelListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String title) {
        this.title = title;
        scrollTitle.setText(title);
    }

    public final void setTimeLineVisible(boolean visible) {
        setViewVisible(timeLine, visible);
    }

    /**
     * Sets the icon from NetworkUtils.getNetworkType. Types 4 and 5 share one drawable, and an
     * unlisted type keeps the previous image. For type 1 the icon follows Wi-Fi RSSI; for example,
     * -70 is above -78 but at most -67, so it shows the medium icon.
     */
    public final void updateNetworkIcon() {
        switch (NetworkUtils.getNetworkType()) {
        case 0:
            networkIcon.setImageResource(R.drawable.network_type_0);
            break;
        case 1: {
            WifiInfo connectionInfo = ((WifiManager) AppContext.getContext()
                    .getSystemService("wifi")).getConnectionInfo();
            // RSSI in dBm: the lower the value, the weaker the signal
            if (connectionInfo.getRssi() <= -78) {
                networkIcon.setImageResource(R.drawable.wifi_weak);
                break;
            }
            if (connectionInfo.getRssi() <= -67) {
                networkIcon.setImageResource(R.drawable.wifi_medium);
                break;
            }
            networkIcon.setImageResource(R.drawable.wifi_strong);
            break;
        }
        case 2:
            networkIcon.setImageResource(R.drawable.network_type_2);
            break;
        case 3:
            networkIcon.setImageResource(R.drawable.network_type_3);
            break;
        case 4:
        case 5:
            networkIcon.setImageResource(R.drawable.network_type_4);
            break;
        default:
            break;
        }
    }

    /**
     * A null or empty name is ignored, so the previous name stays on screen.
     */
    public final void setNameText(String name) {
        if (nameText != null && !StringUtils2.isEmpty(name)) {
            nameText.setText(name);
        }
    }

    public final void setSeekBarVisible(boolean visible) {
        setViewVisible(seekBar, visible);
    }

    public final void setVolumeMax(int max) {
        if (volumeSeekBar != null) {
            volumeSeekBar.setMax(max);
        }
    }

    /**
     * Picks the speaker icon against half of maxVolume, using integer division. For maxVolume 15,
     * the half is 7: a volume of 15 or more shows max, 8 to 14 shows high, 1 to 7 shows low, and 0
     * or below shows mute. It then moves the volume bar and re-enables it.
     */
    public final void updateVolume(int volume, int maxVolume) {
        if (volume >= maxVolume) {
            volumeButton.setImageResource(R.drawable.volume_max);
        } else if (volume > maxVolume / 2) {
            volumeButton.setImageResource(R.drawable.volume_high);
        } else if (volume > 0) {
            volumeButton.setImageResource(R.drawable.volume_low);
        } else {
            volumeButton.setImageResource(R.drawable.volume_mute);
        }
        setVolumeProgress(volume);
        if (volumeSeekBar != null) {
            volumeSeekBar.setEnabled(true);
        }
    }

    /**
     * Restarts the title marquee each time the panel appears.
     */
    public final void show() {
        setVisibility(VISIBLE);
        scrollTitle.startMarquee();
    }

    public final void setBufferProgress(int progress) {
        seekBar.setProgressWithPreview(progress);
    }

    public final void setPlayEnabled(boolean enabled) {
        playPauseButton.setEnabled(enabled);
    }

    /**
     * Closes the popups before hiding, so the panel never reappears with a stream list or volume
     * panel still open.
     */
    public final void hide() {
        resetSelection();
        setVisibility(GONE);
    }

    public final void setSeekBarProgress(final int progress) {
        seekBar.setMaxProgress(progress);
    }

    /**
     * Always hides the left and right panels and any open popup first. It then shows or hides the
     * menu, lower and signal panels together and swaps the full-screen icon to match.
     */
    public final void setControlsVisible(boolean visible) {
        leftPanel.setVisibility(GONE);
        rightPanel.setVisibility(GONE);
        resetSelection();
        if (visible) {
            fullScreenIcon.setImageResource(R.drawable.controls_shown);
            if (menuPanel != null) {
                menuPanel.setVisibility(VISIBLE);
            }
            if (lowerPanel != null) {
                lowerPanel.setVisibility(VISIBLE);
            }
            if (signalPanel != null) {
                signalPanel.setVisibility(VISIBLE);
            }
        } else {
            fullScreenIcon.setImageResource(R.drawable.controls_hidden);
            menuPanel.setVisibility(GONE);
            lowerPanel.setVisibility(GONE);
            signalPanel.setVisibility(GONE);
        }
    }

    /**
     * Refreshes the label only while it is visible. Zero or negative speeds show 0 kb, and values
     * up to 1000 are shown as they are. Larger values are divided by 1024 into the mb string; for
     * example, 2048 becomes 2.0.
     */
    public final void updateSpeed(int speed) {
        if (speedText.getVisibility() == VISIBLE) {
            if (speed <= 0) {
                speedText.setText(AppContext.getContext().getString(
                        R.string.speed_kb, 0));
            } else if (speed <= speedThreshold) {
                speedText.setText(AppContext.getContext().getString(
                        R.string.speed_kb, speed));
            } else {
                speedText.setText(AppContext.getContext().getString(
                        R.string.speed_mb, speed / kilobyteDivisor));
            }
        }
    }

    /**
     * Also forces the theatre button visible, and the stream row branch of onClick checks that
     * visibility before mapping picks onto theatre streams.
     */
    public final void setTheatreButtonSelected(boolean selected) {
        theatreButton.setSelected(selected);
        theatreButton.setVisibility(VISIBLE);
    }

    public final void hideStreamLabel() {
        streamLabel.setVisibility(GONE);
    }

    public final void setPreviousVisible(boolean visible) {
        setViewVisible(previousButton, visible);
    }

    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public final void setRewindVisible(boolean visible) {
        setViewVisible(rewindButton, visible);
    }

    public final void setNextVisible(boolean visible) {
        setViewVisible(nextButton, visible);
    }

    public final void setNameVisible(boolean visible) {
        setViewVisible(nameText, visible);
    }

    public final void setFullScreenVisible(boolean visible) {
        setViewVisible(fullScreenIcon, visible);
    }

    public final void setBackVisible(boolean visible) {
        setViewVisible(backButton, visible);
    }

    /**
     * Routes taps by view id to the listener and ignores its results. Most branches close any open
     * popup first, but play/pause and next do not, so an open popup survives those two taps. With
     * no listener set, only local view state changes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_pause_button) {
            if (this.listener != null) {
                this.listener.onPlayPauseClick();
            }
        } else if (id == R.id.touch_overlay
                || id == R.id.lock_view) {
            // A tap on the title bar's touch overlay and a tap on the lock view are both reported
            // as a lock click.
            this.resetSelection();
            if (this.listener != null) {
                this.listener.onLockClick();
            }
        } else if (id == R.id.full_screen_icon) {
            this.resetSelection();
            if (this.listener != null) {
                this.listener.onFullScreenClick();
            }
        } else if (id == R.id.theatre_button) {
            this.resetSelection();
            if (this.listener != null) {
                this.listener.onTheatreClick();
            }
        } else if (id == R.id.three_d_button) {
            // Switching 3D off re-enables the stream label and picks the stream stored on the
            // label's tag. Switching it on disables the label and picks the stream stored on the
            // 3D button's tag. The picked info, which may be null, goes to onStreamSelected, and
            // the label text changes only when that info has a name.
            this.resetSelection();
            if (this.listener != null) {
                StreamCodeInfo info;
                if (this.threeDButton.isSelected()) {
                    this.threeDButton.setSelected(false);
                    this.streamLabel.setEnabled(true);
                    info = (StreamCodeInfo) this.streamLabel
                            .getTag(R.id.stream_info_tag);
                } else {
                    this.threeDButton.setSelected(true);
                    this.streamLabel.setEnabled(false);
                    info = (StreamCodeInfo) this.threeDButton.getTag(R.id.stream_info_tag);
                }

                if (info != null && !StringUtils2.isEmpty(info.getName())) {
                    this.streamLabel.setText(info.getName());
                }
                this.listener.onStreamSelected(info);
            }
        } else if (id == R.id.name_text) {
            this.resetSelection();
            if (this.listener != null) {
                this.listener.onNameClick();
            }
        } else if (id == R.id.rewind_button) {
            this.resetSelection();
            if (this.listener != null) {
                this.listener.onRewindClick();
            }
        } else if (id == R.id.back_button) {
            this.resetSelection();
            if (this.listener != null) {
                this.listener.onBackClick();
            }
        } else if (id == R.id.previous_button) {
            this.resetSelection();
            if (this.listener != null) {
                this.listener.onPreviousClick();
            }
        } else if (id == R.id.next_button) {
            if (this.listener != null) {
                this.listener.onNextClick();
            }
        } else if (id == R.id.stream_label) {
            // The list is positioned once per item, because setPlayItem clears the cache, and then
            // toggled.
            if (this.streamLayoutParams == null) {
                // Center the stream list under the stream label
                int[] streamLocation = new int[2];
                this.streamLabel.getLocationOnScreen(streamLocation);
                int streamLeft = streamLocation[0];
                this.streamLayoutParams = (RelativeLayout.LayoutParams) this.streamList
                        .getLayoutParams();
                int screenWidth = DisplayUtils.getScreenWidth(AppContext
                        .getContext());
                int streamWidth = this.streamLabel.getWidth();
                // The right margin is the screen width minus the label's left edge, half the label
                // width and half an item width. For example, with a 1920 screen, label left at
                // 1500, label width 100 and item width 160: 1920 - 1500 - 50 - 80 = 290. A label
                // near the right edge yields a negative value, which is clamped to 0.
                this.streamLayoutParams.rightMargin = screenWidth - streamLeft
                        - streamWidth / 2
                        - AppContext.getContext().getResources()
                                .getDimensionPixelSize(R.dimen.stream_item_width)
                        / 2;
                if (this.streamLayoutParams.rightMargin < 0) {
                    this.streamLayoutParams.rightMargin = 0;
                }
                this.streamList.setLayoutParams(this.streamLayoutParams);
                this.streamList.requestLayout();
            }
            // Opening calls resetSelection first so the volume panel closes; tapping while the
            // label is selected just closes the list.
            if (!this.streamLabel.isSelected()) {
                this.resetSelection();
                this.streamList.setVisibility(VISIBLE);
                this.streamLabel.setSelected(true);
            } else {
                this.resetSelection();
            }
            // isShown is read after the toggle, so the listener gets the list's new state; isShown
            // also reports false if an ancestor is hidden.
            if (this.listener != null) {
                this.listener.onStreamListToggled(this.streamList
                        .isShown());
            }
        } else if (id == R.id.volume_button) {
            // Same pattern as the stream label, but the margin is measured from the side anchor's
            // right edge, uses the volume button's width and is not clamped.
            if (this.volumeLayoutParams == null) {
                int[] rootLocation = new int[2];
                this.sideAnchor.getLocationOnScreen(rootLocation);
                int rootLeft = rootLocation[0];
                int rootRight = rootLeft + this.sideAnchor.getWidth();
                this.volumeLayoutParams = (RelativeLayout.LayoutParams) this.volumePanel
                        .getLayoutParams();
                int screenWidth = DisplayUtils.getScreenWidth(AppContext
                        .getContext());
                int volumeWidth = this.volumeButton.getWidth();
                // For example, with a 1920 screen, an anchor spanning 1500 to 1700, button width
                // 60 and panel width 80: 1920 - 1700 - 30 - 40 = 150.
                this.volumeLayoutParams.rightMargin = screenWidth
                        - rootRight
                        - volumeWidth
                        / 2
                        - AppContext.getContext()
                                .getResources()
                                .getDimensionPixelSize(
                                        R.dimen.volume_panel_width)
                        / 2;
                this.volumePanel
                        .setLayoutParams(this.volumeLayoutParams);
                this.volumePanel.requestLayout();
                this.volumePanel.invalidate();
            }
            if (!this.volumeButton.isSelected()) {
                this.resetSelection();
                this.volumePanel.setVisibility(VISIBLE);
                this.volumeButton.setSelected(true);
            } else {
                this.resetSelection();
            }
            if (this.listener != null) {
                this.listener.onVolumeVisibilityChanged(this.volumePanel
                        .isShown());
            }
        } else if (id == R.id.stream_item_button) {
            // A tap on an already selected row only closes the list. Otherwise, selection is
            // cleared on the list's children and the new stream is picked.
            if (!v.isSelected()) {
                for (int i = 0; i < this.streamList.getChildCount(); i++) {
                    View childView = this.streamList.getChildAt(i);
                    if (childView.isSelected()) {
                        childView.setSelected(false);
                    }
                }
                StreamCodeInfo selectedStream;
                // With the theatre button shown and selected, an index of 1 or below is taken as
                // it is and leaves theatre mode by deselecting that button. A higher index is
                // replaced by the closest theatre stream, and every row with the same resolution
                // index is marked selected.
                if (this.theatreButton.getVisibility() == VISIBLE
                        && this.theatreButton.isSelected()) {
                    StreamCodeInfo curSelectedStream = (StreamCodeInfo) v
                            .getTag(R.id.stream_info_tag);
                    selectedStream = curSelectedStream;
                    if (StreamSelector.getResolutionIndex(curSelectedStream
                            .getCode()) <= 1) {
                        v.setSelected(true);
                        this.theatreButton.setSelected(false);
                    } else {
                        // Higher resolutions are mapped onto the matching theatre stream
                        if (this.listener == null
                                || this.listener.getPlayItem() == null) {
                            // Without a listener or play item there are no theatre streams to
                            // search, so the tap is dropped and the list stays open.
                            return;
                        }

                        selectedStream = StreamSelector.findClosestStream(
                                this.listener.getPlayItem()
                                        .getTheatreStreams(),
                                curSelectedStream.getCode());
                        if (selectedStream == null) {
                            return;
                        }
                        for (int i = 0; i < this.streamList.getChildCount(); i++) {
                            View childView = this.streamList.getChildAt(i);
                            StreamCodeInfo streamInfo = (StreamCodeInfo) childView
                                    .getTag(R.id.stream_info_tag);
                            if (StreamSelector.getResolutionIndex(streamInfo
                                    .getCode()) == StreamSelector.getResolutionIndex(selectedStream
                                    .getCode())) {
                                childView.setSelected(true);
                            }
                        }
                    }
                } else {
                    v.setSelected(true);
                    selectedStream = (StreamCodeInfo) v.getTag(R.id.stream_info_tag);
                }
                // Updates the label and its tag, so a later 3D toggle-off restores this stream,
                // and then reports the pick through onOptionSelected rather than onStreamSelected.
                if (selectedStream == null) {
                    return;
                }
                this.streamLabel.setTag(R.id.stream_info_tag,
                        selectedStream);
                if (!StringUtils2.isEmpty(selectedStream.getName())) {
                    this.streamLabel.setText(selectedStream.getName());
                } else {
                    this.streamLabel.setText(null);
                }

                if (this.listener != null) {
                    this.listener.onOptionSelected((Object) selectedStream);
                }
            }
            this.resetSelection();
        }
    }

}
