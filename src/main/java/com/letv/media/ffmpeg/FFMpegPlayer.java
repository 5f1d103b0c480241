package com.letv.media.ffmpeg;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * MediaPlayer subclass whose playback calls go to native code; its listeners are kept here and
 * invoked by FFMpegPlayerHandler.
 */
public class FFMpegPlayer extends MediaPlayer{
	/**
	 * Shared by all instances; each setListener call replaces it.
	 */
	private static PlayerCallback globalListener = null;
	
	public static void setListener(PlayerCallback callback){
		globalListener = callback;
	}


  private final int reserved = 0;

  private Surface surface = null;

  public FFMpegPlayer() {
      // Events are handled on the constructing thread's looper, else the main looper; eventHandler
      // is null only if neither exists.
      Looper looper = Looper.myLooper();
      if (looper != null) {
          eventHandler = new FFMpegPlayerHandler(this, this, looper);
      } else {
          Looper mainLooper = Looper.getMainLooper();
          if (mainLooper != null) {
              eventHandler = new FFMpegPlayerHandler(this, this, mainLooper);
          } else {
              eventHandler = null;
          }
      }
      // Passed as a WeakReference, so this reference alone does not keep the player from being
      // collected.
      native_setup(new WeakReference<FFMpegPlayer>(this));
  }


  /**
   * The handler drops all events while this is 0.
   */
  int nativeContext; // accessed by native methods
  /**
   * Static, so it is shared by every instance and every handler.
   */
  static Rect videoRect = null;

  OnPreparedListener preparedListener;
  OnCompletionListener completionListener;
  OnBufferingUpdateListener bufferingUpdateListener;
  OnSeekCompleteListener seekCompleteListener;
  OnVideoSizeChangedListener videoSizeListener;
  OnErrorListener errorListener;
  OnInfoListener infoListener;

  private PowerManager.WakeLock wakeLock = null;
  private boolean screenOnWhilePlaying;
  private boolean playing;
  private SurfaceHolder surfaceHolder;

  private FFMpegPlayerHandler eventHandler;

	/**
	 * Sets the data source (file-path or http URL) to use.
	 *
	 * @param path
	 *            the path of the file, or the http URL
	 */
	@Override
	public native void setDataSource(String path) throws IOException;

  /**
   * Prepares the player for playback, synchronously. After setting the datasource
   * and the display surface, you need to either call prepare() or prepareAsync().
   */
  @Override
  public native void prepare() throws IOException;

  @Override
	public void prepareAsync() {
		// Runs the synchronous prepare on the calling thread; an IOException is printed and
		// reported to the error listener.
		try {
			prepare();
		} catch (final IOException e) {
			e.printStackTrace();
			if (errorListener != null) {
				errorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
			}
		}
	}

	/**
	 * Sets the data source from the given Uri.
	 *
	 * @param context
	 *            the Context to use
	 * @param uri
	 *            the Uri of the data to play
	 */
  @Override
  public void setDataSource(Context context, Uri uri) throws IOException {
        // A rejected uri or an unopened source is printed and rethrown to the caller; a null uri still
        // throws NullPointerException here.
        try {
        	setDataSource(uri.toString());
        } catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
}

	public native String getLastUrl();

	/**
	 * 开启/关闭硬解
	 */
	public native int setHardwareDecode(int enable);

	/**
	 * 获取ffmpeg 库版本号
	 */
	public native String getVersion();

	private native void _start();

	private native void _stop();

	private native void _release();

	private native void _reset();
	/**
	 * Acquires or releases only on a state change. With no wake mode set, only the playing flag
	 * and screen-on state change.
	 */
	private void updateWakeLock(boolean playing) {
		if (wakeLock != null) {
			if (playing && !wakeLock.isHeld()) {
				wakeLock.acquire();
			}
			else if (!playing && wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
		this.playing = playing;
		updateScreenOn();
	}

	private void updateScreenOn() {
		if (surfaceHolder != null) {
			// The screen stays on only while both the setting and playing are true.
			surfaceHolder.setKeepScreenOn(screenOnWhilePlaying && playing);
		}
	}

	/**
	 * Called by the event handler when playback has stopped.
	 */
	static void releaseWakeLock(FFMpegPlayer player) {
		player.updateWakeLock(false);
	}

	/**
	 * Starts or resumes playback and video data will be send to Surface or
	 * SurfaceHolder after this method is called. If playback had previously
	 * been paused, playback will continue from where it was paused. If playback
	 * had been stopped, or never started before, playback will start at the
	 * beginning.
	 */
	@Override
	public void start() {
		// Wake state is updated before the native start is called.
		updateWakeLock(true);
		_start();
	}

	/**
	 * Set the low-level power management behavior for this MediaPlayer. This
	 * can be used when the MediaPlayer is not playing through a SurfaceHolder
	 * set with {@link #setDisplay(SurfaceHolder)} and thus can use the
	 * high-level {@link #setScreenOnWhilePlaying(boolean)} feature.
	 *
	 * <p>
	 * This function has the MediaPlayer access the low-level power manager
	 * service to control the device's power usage while playing is occurring.
	 * The parameter is a combination of
	 * {@link android.os.PowerManager#PARTIAL_WAKE_LOCK},
	 * {@link android.os.PowerManager#SCREEN_DIM_WAKE_LOCK}, or
	 * {@link android.os.PowerManager#SCREEN_BRIGHT_WAKE_LOCK}. Use of this
	 * method requires {@link android.Manifest.permission#WAKE_LOCK} permission.
	 * By default, no attempt is made to keep the device awake during playback.
	 *
	 * @param context
	 *            the Context to use
	 * @param mode
	 *            the power/wake mode to set
	 * @see android.os.PowerManager
	 */
	public void setWakeMode(Context context, int mode) {
		// Changing the mode keeps the held state: a held lock is released, rebuilt with the new
		// mode, then reacquired.
		boolean washeld = false;
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				washeld = true;
				wakeLock.release();
			}
			wakeLock = null;
		}

		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// ON_AFTER_RELEASE is always added to the mode. The lock is not reference-counted, so one
		// release undoes any number of acquires.
		wakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE,
				MediaPlayer.class.getName());
		wakeLock.setReferenceCounted(false);
		if (washeld) {
			wakeLock.acquire();
		}
	}

	/**
	 * Control whether we should use the attached SurfaceHolder to keep the
	 * screen on while video playback is occurring. This is the preferred method
	 * over {@link #setWakeMode} where possible, since it doesn't require that
	 * the application have permission for low-level wake lock access.
	 *
	 * @param screenOn
	 *            Supply true to keep the screen on, false to allow it to turn
	 *            off.
	 */
	public void setScreenOnWhilePlaying(boolean screenOn) {
		// Only a changed value touches the holder.
		if (screenOnWhilePlaying != screenOn) {
			screenOnWhilePlaying = screenOn;
			updateScreenOn();
		}
	}

  /**
   * Sets which type of audio stream the MediaPlayer is using.
   *
   * @param streamtype
   *            the audio stream type constant defined in
   *            android.media.AudioManager
   */
  public native void setAudioStreamType(int streamtype);

	/**
	 * Sets the {@link SurfaceHolder} to use for displaying the video portion of
	 * the media.
	 *
	 * @param sh
	 *            the SurfaceHolder to use for video display
	 */
	@Override
	public void setDisplay(SurfaceHolder sh) {
		// A null holder clears the surface; the screen-on state is reapplied to the new holder.
		surfaceHolder = sh;
		if (sh != null)
			surface = sh.getSurface();
		else
			surface = null;
		updateScreenOn();
	}

  /**
   * Register a callback to be invoked when the media file
   * is loaded and ready to go.
   *
   * @param listener the callback that will be run
   */
	@Override
  public void setOnPreparedListener(OnPreparedListener listener)
  {
    this.preparedListener = listener;
  }

  /**
   * Register a callback to be invoked when the end of a media file
   * has been reached during playback.
   *
   * @param listener the callback that will be run
   */
	@Override
  public void setOnCompletionListener(OnCompletionListener listener)
  {
    this.completionListener = listener;
  }

  /**
   * Register a callback to be invoked when the status of a network
   * stream's buffer has changed.
   *
   * @param listener the callback that will be run.
   */
	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener)
  {
    this.bufferingUpdateListener = listener;
  }

	/**
	 * Register a callback to be invoked when a seek operation has been
	 * completed.
	 *
	 * @param listener
	 *            the callback that will be run
	 */
	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		this.seekCompleteListener = listener;
	}

	/**
	 * Register a callback to be invoked when the video size changes.
	 *
	 * @param listener
	 *            the callback that will be run
	 */
	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
		this.videoSizeListener = listener;
	}

	/**
	 * Register a callback to be invoked when an error occurs.
	 *
	 * @param listener
	 *            the callback that will be run
	 */
	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		this.errorListener = listener;
	}

	/**
	 * Register a callback to be invoked when an info or warning is available.
	 *
	 * @param listener
	 *            the callback that will be run
	 */
	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		this.infoListener = listener;
	}

/**
 * 暂停播放
 */
  public void pause() {
      // The wake lock is released before the native pause.
      updateWakeLock(false);
      _pause();
  }
  
  private native void _pause();
  @Override
  public void stop() {
      updateWakeLock(false);
      _stop();
  }
  
  /**
   * 关闭资源， 恢复播放器到空闲空闲态
   */
  public void release() {
      // Listeners are cleared before the native release, so handler messages still queued find no
      // listener and invoke nothing.
      updateWakeLock(false);
      updateScreenOn();
      preparedListener = null;
      bufferingUpdateListener = null;
      completionListener = null;
      seekCompleteListener = null;
      errorListener = null;
      infoListener = null;
      videoSizeListener = null;
      _release();
  }
  
  /**
   * 将播放重置保留资源
   */
  public void reset() {
      updateWakeLock(false);
      _reset();
      
      // Events queued before the reset are discarded so they never reach the listeners.
      eventHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Seeks to specified time position.
   *
   * @param msec the offset in milliseconds from the start to seek to
   */
  public native void seekTo(int msec) ;

	/**
	 * Checks whether the MediaPlayer is playing.
	 *
	 * @return true if currently playing, false otherwise
	 */
	public native boolean isPlaying();

	/**
	 * Gets the width of the video.
	 *
	 * @return the width of the video
	 */
	public native int getVideoWidth();

	/**
	 * Gets the height of the video.
	 *
	 * @return the height of the video
	 */
	public native int getVideoHeight();
  /**
   * Gets the duration of the file.
   *
   * @return the duration in milliseconds
   */
   public native int getDuration();

  /**
   * Gets the current playback position.
   *
   * @return the current position in milliseconds
   */
   public native int getCurrentPosition();

   public native void native_gl_resize(int width, int height);

   public native void native_gl_render();

	private static final native void native_init();
	private final native void native_setup(Object mediaplayer_this);

	static{
		// Runs once when the class loads; a failure to load or link the native code is only
		// printed.
		try {
			new NativeLibraryLoader();
			native_init();
		} catch (Exception | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
}
