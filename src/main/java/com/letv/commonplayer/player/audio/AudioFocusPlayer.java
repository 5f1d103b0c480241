package com.letv.commonplayer.player.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.letv.mobile.core.util.AppContext;
import com.letv.media.model.MediaSource;
import com.letv.player.controller.api.ControllerInterface;

/**
 * 音频焦点和音量控制扩展
 */
public class AudioFocusPlayer implements ControllerInterface {
	/**
	 * Looked up once from the application context and shared by all focus and volume calls on the
	 * music stream.
	 */
	private final AudioManager audioManager;

	/**
	 * Passed as-is to every request and abandon call. abandonFocus must get the same listener that
	 * was used to request focus.
	 */
	private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS
					|| focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				pause();
			}
		}
	};

	protected MediaSource source;

	protected ControllerInterface backend;

	private int savedVolume;

	public AudioFocusPlayer() {
		audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
		// Snapshot of the music-stream volume at construction, so getSavedVolume has a value
		// before saveCurrentVolume is first called.
		savedVolume = getCurrentVolume();
	}

	public final void requestFocus() {
		if (audioManager != null) {
			audioManager.requestAudioFocus(focusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	public final void requestDuckFocus() {
		if (audioManager != null) {
			audioManager.requestAudioFocus(focusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
		}
	}

	public final void abandonFocus() {
		if (audioManager != null) {
			audioManager.abandonAudioFocus(focusListener);
		}
	}

	public final int getMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public final int getCurrentVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public final int getSavedVolume() {
		return savedVolume;
	}

	public final void saveCurrentVolume() {
		savedVolume = getCurrentVolume();
	}

	/**
	 * Values outside 0..getMaxVolume() are ignored: with a maximum of 15, setVolume(16) or
	 * setVolume(-1) changes nothing. Flag 0 shows no volume UI and plays no sound.
	 */
	public final void setVolume(int volume) {
		if (volume >= 0 && volume <= getMaxVolume()) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		}
	}

	/**
	 * Only stores the reference. A source set earlier is not replayed to the new backend.
	 */
	public final void setBackend(ControllerInterface backend) {
		this.backend = backend;
	}

	/**
	 * Sets the media source, with a null check on backend.
	 * @see {@link ControllerInterface#setSource(com.letv.media.model.MediaSource)}
	 */
	@Override
	public final void setSource(MediaSource mediaSource) {
		// Kept even when no backend is attached, so subclasses can read the last source through
		// the protected field.
		source = mediaSource;
		if (backend != null) {
			backend.setSource(mediaSource);
		}
	}

	/**
	 * Sets the data source path, with a null check on backend.
	 * @see {@link ControllerInterface#setDataSource(String)}
	 */
	@Override
	public final void setDataSource(String path) {
		if (backend != null) {
			backend.setDataSource(path);
		}
	}

	/**
	 * Sets the data source path, with a null check on backend.
	 * @see {@link ControllerInterface#setDataSourceAt(String, int)}
	 */
	@Override
	public final void setDataSourceAt(String path, int streamType) {
		if (backend != null) {
			backend.setDataSourceAt(path, streamType);
		}
	}

	/**
	 * Get the current player position, with a null check on backend.
	 * @see {@link ControllerInterface#getCurrentPosition()}
	 */
	@Override
	public final int getCurrentPosition() {
		// Without a backend the getters report 0, false or null rather than throwing.
		return backend != null? backend.getCurrentPosition() : 0;
	}

	/**
	 * Get the video width, with a null check on backend.
	 * @see {@link ControllerInterface#getVideoWidth()}
	 */
	@Override
	public final int getVideoWidth() {
		return backend != null? backend.getVideoWidth() : 0;
	}

	/**
	 * Get the actual media player, with a null check on backend.
	 * @see {@link ControllerInterface#getMediaPlayer()}
	 */
	@Override
	public final MediaPlayer getMediaPlayer() {
		return backend != null? backend.getMediaPlayer() : null;
	}

	/**
	 * Sets looping of the player, with a null check on backend.
	 * @see {@link ControllerInterface#setLooping(boolean)}
	 */
	@Override
	public final void setLooping(boolean looping) {
		if (backend != null) {
			backend.setLooping(looping);
		}
	}

	/**
	 * Sets the seek position, with a null check on backend.
	 * @see {@link ControllerInterface#seekTo(int)}
	 */
	@Override
	public final void seekTo(int seconds) {
		// The value goes to the backend unchanged, with no unit conversion here.
		if (backend != null) {
			backend.seekTo(seconds);
		}
	}

	/**
	 * Get the video height, with a null check on backend.
	 * @see {@link ControllerInterface#getVideoHeight()}
	 */
	@Override
	public final int getVideoHeight() {
		return backend != null? backend.getVideoHeight() : 0;
	}

	/**
	 * Check if the player is prepared, with a null check on backend.
	 * @see {@link ControllerInterface#isPrepared()}
	 */
	@Override
	public final boolean isPrepared() {
		return backend != null? backend.isPrepared() : false;
	}

	/**
	 * Get if the player is playing, with a null check on backend.
	 * @see {@link ControllerInterface#isPlaying()}
	 */
	@Override
	public final boolean isPlaying() {
		return backend != null? backend.isPlaying() : false;
	}

	/**
	 * Prepares the backend player asynchronously, with a null check on backend.
	 * @see {@link ControllerInterface#prepareAsync()}
	 */
	@Override
	public final void prepareAsync() {
		if (backend != null) {
			backend.prepareAsync();
		}
	}

	/**
	 * Starts the backend, with a null check on backend.
	 * @see {@link ControllerInterface#start()}
	 */
	@Override
	public final void start() {
		if (backend != null) {
			backend.start();
		}
	}

	/**
	 * Pauses the backend, with a null check on backend.
	 * @see {@link ControllerInterface#pause()}
	 */
	@Override
	public final void pause() {
		if (backend != null) {
			backend.pause();
		}
	}

	/**
	 * Stops the backend, with a null check on backend.
	 * @see {@link ControllerInterface#stop()}
	 */
	@Override
	public final void stop() {
		if (backend != null) {
			backend.stop();
		}
	}


	@Override
	public final void setPlayUrl(String url) {
		if (backend != null) {
			backend.setPlayUrl(url);
		}
	}

	@Override
	public final void setMediaEventListener(com.letv.media.player.MediaSource listener) {
		if (backend != null) {
			backend.setMediaEventListener(listener);
		}
	}

	@Override
	public final void setPlayerCallback(com.letv.media.player.MediaSource listener) {
		if (backend != null) {
			backend.setPlayerCallback(listener);
		}
	}

	@Override
	public final void addEventListener(com.letv.media.player.MediaSource listener) {
		if (backend != null) {
			backend.addEventListener(listener);
		}
	}

	@Override
	public final int getPosition() {
		return backend != null? backend.getPosition() : 0;
	}

	@Override
	public final int getDuration() {
		return backend != null? backend.getDuration() : 0;
	}

	@Override
	public final void pauseForSeek() {
		if (backend != null) {
			backend.pauseForSeek();
		}
	}

	@Override
	public final void beginSeek() {
		if (backend != null) {
			backend.beginSeek();
		}
	}

	@Override
	public final void endSeek() {
		if (backend != null) {
			backend.endSeek();
		}
	}

	@Override
	public final void updateBuffering() {
		if (backend != null) {
			backend.updateBuffering();
		}
	}

	@Override
	public final void resume() {
		if (backend != null) {
			backend.resume();
		}
	}
}
