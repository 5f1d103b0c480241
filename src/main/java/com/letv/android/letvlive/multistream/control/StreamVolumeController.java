/*
 * Keeps at most one of three streams audible. Each stream's overlay has a toggle button whose tag
 * holds the sound-on or sound-off drawable id, and that tag is read as the stream's sound state.
 * views, players and hideTasks are parallel arrays of length three, and they must be set through
 * the setters before selectStream, reset or resetAll are used. selectStream reschedules the hide
 * tasks and moves sound to the chosen stream, while resetAll restores stream 0 as audible and
 * mutes the rest.
 */
package com.letv.android.letvlive.multistream.control;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;

import com.letv.android.letvlive.R;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.player.controller.api.ControllerInterface;

public final class StreamVolumeController {
    /**
     * Overlay views per stream; null entries are skipped by the button loops.
     */
    private View[] views;
    private ControllerInterface[] players;
    /**
     * Runnables posted on the main handler after each selection.
     */
    private Runnable[] hideTasks;

    private StreamVolumeController() {

    }

    StreamVolumeController(byte unused) {
        this();
    }

    public static StreamVolumeController getInstance() {
        return StreamControllerHolder.instance;
    }

    /**
     * With select set, the chosen stream flips: sound-on becomes muted and sound-off becomes
     * audible. Without select, a muted stream is unmuted only if another stream was audible. Every
     * other stream is then muted. For example, tapping stream 1 while stream 0 plays unmutes 1,
     * sets its icon on and mutes 0.
     */
    private void updateVolumes(int index, boolean select) {
        // Does nothing until players have been set.
        if (this.players != null) {
            ImageButton button = (ImageButton) this.views[index].findViewById(R.id.multi_stream_toggle_btn);
            int iconTag = ((Integer) button.getTag(R.id.tag_ctrlview_stream_volume_id)).intValue();
            MediaPlayer selectedPlayer = this.players[index].getMediaPlayer();
            if (iconTag == R.drawable.video_sound_on) {
                if (select && selectedPlayer != null) {
                    selectedPlayer.setVolume(0.0f, 0.0f);
                }
            } else if ((select || hasOtherActive(index)) && selectedPlayer != null) {
                selectedPlayer.setVolume(1.0f, 1.0f);
            }
            if (this.views != null) {
                if (iconTag == R.drawable.video_sound_on) {
                    if (select) {
                        button.setImageResource(R.drawable.video_sound_off);
                        button.setTag(R.id.tag_ctrlview_stream_volume_id, Integer.valueOf((int) R.drawable.video_sound_off));
                    }
                } else if (select || hasOtherActive(index)) {
                    button.setImageResource(R.drawable.video_sound_on);
                    button.setTag(R.id.tag_ctrlview_stream_volume_id, Integer.valueOf((int) R.drawable.video_sound_on));
                }
                // Other icons are cleared only after this stream's state is decided, for the
                // reason noted above.
                for (int i = 0; i < 3; i++) {
                    if (i != index && this.views[i] != null) {
                        ImageButton ib = (ImageButton) this.views[i].findViewById(R.id.multi_stream_toggle_btn);
                        ib.setImageResource(R.drawable.video_sound_off);
                        ib.setTag(R.id.tag_ctrlview_stream_volume_id, Integer.valueOf((int) R.drawable.video_sound_off));
                    }
                }
            }
            // Mutes every other stream whose player exists, so at most the chosen one stays
            // audible.
            for (int i = 0; i < 3; i++) {
                if (i != index) {
                    MediaPlayer mediaPlayer = this.players[i].getMediaPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                }
            }
        }
    }

    /**
     * Reports whether any other stream's button is tagged sound-on.
     */
    private boolean hasOtherActive(int index) {
        for (int i = 0; i < 3; i++) {
            if (!(i == index || this.views[i] == null)) {
                ImageButton button = (ImageButton) this.views[i].findViewById(R.id.multi_stream_toggle_btn);
                if (((Integer) button.getTag(R.id.tag_ctrlview_stream_volume_id)).intValue() == R.drawable.video_sound_on) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void selectStream(int index) {
        for (int i = 0; i < 3; i++) {
            // Removing before posting leaves each task pending once, 3000 ms after the latest tap.
            HandlerHolder.getMainHandler().removeCallbacks(this.hideTasks[i]);
            HandlerHolder.getMainHandler().postDelayed(this.hideTasks[i], 3000);
        }
        updateVolumes(index, true);
    }

    public final void setViews(View[] views) {
        this.views = views;
    }

    public final void setPlayers(ControllerInterface[] players) {
        this.players = players;
    }

    public final void setHideTasks(Runnable[] hideTasks) {
        this.hideTasks = hideTasks;
    }

    /**
     * Without select, stream 0 takes the sound only if another stream had it, and every other
     * stream is muted.
     */
    public final void reset() {
        updateVolumes(0, false);
    }

    /**
     * Resets icon tags and volumes directly, regardless of the current state; players without a
     * MediaPlayer keep only the icon change.
     */
    public final void resetAll() {
        for (int i = 0; i < 3; i++) {
            if (this.views[i] != null) {
                ImageButton imageButton = (ImageButton) this.views[i].findViewById(R.id.multi_stream_toggle_btn);
                ControllerInterface player = this.players[i];
                MediaPlayer mediaPlayer = player.getMediaPlayer();
                if (i == 0) {
                    imageButton.setTag(R.id.tag_ctrlview_stream_volume_id, Integer.valueOf((int) R.drawable.video_sound_on));
                    imageButton.setImageResource(R.drawable.video_sound_on);
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                } else {
                    imageButton.setTag(R.id.tag_ctrlview_stream_volume_id, Integer.valueOf((int) R.drawable.video_sound_off));
                    imageButton.setImageResource(R.drawable.video_sound_off);
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0.0f, 0.0f);
                    }
                }
            }
        }
    }
}
