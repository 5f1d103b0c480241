/*
 * Screen capture for the live player. createView builds the capture button and attaches a feedback
 * animator to the container. A click on the thumbnail view plays feedback and calls startCapture,
 * which enforces the capture limit and wraps the callback. captureScreen then takes a frame from
 * the SurfaceView by reflection, may crop and downscale it, and hands it to SaveScreenshotTask on
 * a background executor. release sets the released flag, which blocks new captures and drops late
 * results. createView and getThumbnailView create views that several other methods use, so they
 * must run first.
 */
package com.letv.android.letvlive.player.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.effect.anim.DefaultEffect;
import com.effect.anim.EffectAnimator;
import com.effect.anim.EffectAnimators;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.capturescreen.CaptureCache;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.listener.PlaybackListener;
import com.letv.android.letvlive.player.widget.ConfirmDialog;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.commonplayer.player.view.MessageToast;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.core.executor.CachedExecutorHolder;
import com.letv.tracker.enums.EventType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 截屏分享
 * */
public final class CaptureScreenController extends PlayerControllerBase {
    /**
     * Set by CaptureResultCallback to the count carried in each capture result.
     */
    protected int resultCode = 0;
    /**
     * Created on first use in showThumbnailPopup and then reused. isActive dismisses it and sets
     * it to null, so the next popup gets a new window.
     */
    protected PopupWindow popupWindow;

    /**
     * startCapture begins a capture only while captureCount is below this value. At 99 or more it
     * shows a toast instead.
     */
    private final int maxCaptures = 99;

    /**
     * Error dialog built on the first NoSuchMethodException in captureScreen and shown again on
     * every later one.
     */
    private ConfirmDialog tipView;
    Activity activity;
    private RelativeLayout rootView;
    private ImageView thumbnailView;
    TextView captureButton;
    private final List<ChannelInfo> channelList;
    private final int channelIndex;
    /**
     * Channel used for click reports and for the share title. It starts from channelList at
     * channelPosition and is replaced in onChannelChanged.
     */
    ChannelInfo channel;
    /**
     * Set to true by isActive when it hides the thumbnail, and to false by isShowing when it shows
     * it.
     */
    boolean hidden = false;
    /**
     * Starts at 0 and is reset by release. When already non-zero, onResume reloads it from the
     * capture cache's temp-file count. shareCapture treats 0 as having nothing captured yet.
     */
    int captureCount = 0;
    private final SurfaceView surfaceView;
    private final ViewGroup containerView;
    /**
     * Milliseconds that showThumbnail waits before ShowThumbnailRunnable runs.
     */
    private final int delayMillis = 500;
    PlaybackListener listener;
    /**
     * Once true, startCapture does nothing and CaptureResultForwarder drops every result.
     */
    boolean released = false;
    /**
     * Created in createView; playCaptureFeedback needs it, so createView must run before any
     * capture click.
     */
    EffectAnimator imageLoader;

    // 如果超过这个宽度的截屏，做等比缩放
    private final int maxWidth = 1920;

    public CaptureScreenController(final Activity activity, final SurfaceView surfaceView,
                                   final ViewGroup containerView, final List<ChannelInfo> channelList,
                                   final int channelPosition) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.containerView = containerView;
        this.captureCount = 0;
        this.channelList = channelList;
        channelIndex = channelPosition;
        // Set at construction. An out-of-range position throws here; onChannelChanged updates it.
        channel = channelList.get(channelIndex);
        // Each controller starts with an empty capture cache, which matches captureCount starting
        // at 0.
        CaptureCache.clearCaches();
    }

    /**
     * 等比缩放图片
     */
    private Bitmap scaleBitmap(Bitmap orig) {
        final int width = orig.getWidth();
        if (width > maxWidth) {
            final int height = orig.getHeight();
            // Example: a 3840x2160 frame gives scaleWidth = 1920 / 3840 = 0.5, so both axes scale
            // to about 1920x1080. A frame exactly 1920 wide is returned unchanged.
            final float scaleWidth = (float) maxWidth / width;
            final Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            final Bitmap bitmap = Bitmap.createBitmap(orig, 0, 0, width, height, matrix, true);
            // The source bitmap is recycled once the scaled copy exists, so callers must not use
            // orig after this method returns a new bitmap.
            orig.recycle();
            return bitmap;
        }
        return orig;
    }

    private void processCapture(final Bitmap bitmap, final OperationCallback resultCallback) {
        // Saving runs on a shared cached executor, off the calling thread. The task receives this
        // controller, the bitmap and the callback.
        CachedExecutorHolder.getExecutor().execute(new SaveScreenshotTask(this, bitmap, resultCallback));
    }

    /**
     * 未超过最大张数时截屏
     */
    void startCapture(final Object callback) {
        if (!released) {
            if (captureCount >= maxCaptures) {
                // 拍照超过最大张数
                MessageToast.showMessageRes(R.string.capture_count_excess_max);
            } else {
                // Any callback is wrapped, so the released check and the main-thread feedback
                // apply to every capture started here.
                captureScreen(new CaptureResultForwarder(this, callback));
            }
        }
    }

    /**
     * 在截屏按钮下方弹出缩略图
     */
    void showThumbnailPopup(final String filePath) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.capture_thumbnail_popup, null);
        // A click anywhere on the popup dismisses it through DismissClickListener.
        view.setOnClickListener(new DismissClickListener(this));
        if (!StringUtils2.isEmpty(filePath)) {
            try {
                final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                ((ImageView) view.findViewById(R.id.capture_thumbnail_image)).setImageBitmap(bitmap);
            } catch (Exception e) {
                // If the file cannot be read, the image stays empty and the popup is still shown.
                e.printStackTrace();
            }
        }
        final int[] location = new int[2];
        captureButton.getLocationOnScreen(location);
        final int popupWidth = activity.getResources().getDimensionPixelSize(R.dimen.capture_thumbnail_popup_width);
        // Centres the popup under the button. Example: a button at screen x 1000 that is 120 wide,
        // with a 200-wide popup, gives x = 1000 + 60 - 100 = 960, and y is the button's top plus
        // its height.
        final int x = location[0] + captureButton.getWidth() / 2 - popupWidth / 2;
        final int y = location[1] + captureButton.getHeight();
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
        }
        // The width is set on every call because the window is reused while the content view is
        // replaced.
        popupWindow.setWidth(popupWidth);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(captureButton, Gravity.TOP | Gravity.LEFT, x, y);
    }

    /**
     * 截屏
     *
     */
    private void captureScreen(final OperationCallback resultCallback) {
        try {
            // captureSurface is looked up by reflection on SurfaceView. If it does not exist, the
            // NoSuchMethodException branch shows the error dialog.
            final Method method = SurfaceView.class.getDeclaredMethod("captureSurface");
            method.setAccessible(true);
            final Bitmap b1 = (Bitmap) method.invoke(surfaceView);

            // A null frame reports failure at once with the current count and no path.
            if (b1 == null) {
                if (resultCallback != null) {
                    resultCallback.onResult(false, captureCount, null);
                }
                return;
            }
            int displayWidth = 0;
            int cropHeight = 0;
            // The crop size comes from two tags on the SurfaceView. A missing tag stays 0 and
            // turns cropping off. A non-numeric tag throws NumberFormatException, which the
            // IllegalArgumentException branch catches.
            if (surfaceView.getTag(R.id.player_scan_screen_image_width) != null) {
                displayWidth = Integer.parseInt(String.valueOf(surfaceView
                        .getTag(R.id.player_scan_screen_image_width)));
            }
            if (surfaceView.getTag(R.id.player_scan_screen_image_height) != null) {
                cropHeight = Integer.parseInt(String.valueOf(surfaceView
                        .getTag(R.id.player_scan_screen_image_height)));
            }

            // Example: a 1920x1200 frame with tags of 2000 and 1080 is cropped from the top-left
            // to min(2000, 1920) = 1920 wide and 1080 high. A frame no taller than 1080 is kept
            // whole.
            if (displayWidth != 0 && cropHeight != 0 && b1.getHeight() > cropHeight) {
                final Bitmap bitmap = Bitmap.createBitmap(b1, 0, 0,
                        displayWidth > b1.getWidth() ? b1.getWidth() : displayWidth, cropHeight);
                processCapture(scaleBitmap(bitmap), resultCallback);
                // b1 is recycled only after the cropped copy has been made from it.
                b1.recycle();
            } else {
                processCapture(scaleBitmap(b1), resultCallback);
            }
            // Returning here skips the failure callback that every catch branch falls through to.
            return;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // The dialog is built once and reused for later failures of the same kind.
            if (tipView == null) {
                tipView = new ConfirmDialog(activity);
                tipView.setMessage(AppContext.getContext().getString(R.string.capture_screen_error));
            }
            tipView.show();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reflection failures end here with success false, called on the caller's thread.
        if (resultCallback != null) {
            resultCallback.onResult(false, captureCount, null);
        }
    }

    /**
     * info must be non-null. It reports a Click event under eventId with the channel name, channel
     * id and report cid.
     */
    static void reportClick(final String eventId, final ChannelInfo info) {
        AgnesUtil.reportEventWithArgs(eventId, EventType.Click,
                TrackerKey.LetvLiveTrackerKey_PName, info.channelName,
                TrackerKey.LetvLiveTrackerKey_LiveID, info.channelId,
                TrackerKey.LetvLiveTrackerKey_CID, info.getReportCid());
    }

    /**
     * 尚无截屏时先截屏，否则直接跳转
     */
    void shareCapture(final Object callback) {
        // With no capture yet, one is taken first under CallbackWrapper. Otherwise the share
        // screen opens directly.
        if (captureCount == 0) {
            captureScreen(new CallbackWrapper(this, callback));
        } else {
            jumpToChannel();
        }
    }

    void playCaptureFeedback() {
        // prepare runs only the first time; later clicks just restart the effect.
        if (!imageLoader.isPrepared()) {
            imageLoader.prepare();
        }
        imageLoader.start();
        // 点击开始振动
        final Vibrator vibrator = (Vibrator) activity
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 ms, which needs the VIBRATE permission.
        vibrator.vibrate(100L);
    }

    /**
     * Called on the main thread through ResetBackgroundRunnable after a successful capture.
     * onResume puts the press drawable back.
     */
    void setCaptureAnimBackground() {
        captureButton.setBackground(activity.getResources().getDrawable(
                R.drawable.vod_capture_anim_list));
    }

    final void jumpToChannel() {
        String title = null;

        // The title stays null when no channel is set. When channel.cur exists its title is used
        // instead of the channel name.
        if (channel != null) {
            if (channel.cur != null) {
                title = channel.cur.title;
            } else {
                title = channel.channelName;
            }
        }

        JumpLauncher.jumpToCaptureShare(title);
    }

    @Override
    public final void onChannelChanged(final ChannelInfo channelInfo) {
        channel = channelInfo;
        // thumbnailView must already exist, which means getThumbnailView must have been called
        // first.
        thumbnailView.setVisibility(View.GONE);
        super.onChannelChanged(channelInfo);
    }

    public final void setListener(final PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * 延时显示缩略图
     */
    protected final void showThumbnail(final String filePath) {
        // While the container is not visible nothing is scheduled. Otherwise the thumbnail
        // runnable runs on the main thread after delayMillis.
        if (containerView.getVisibility() == View.VISIBLE) {
            HandlerHolder.getMainHandler().postDelayed(new ShowThumbnailRunnable(this, filePath), delayMillis);
        }
    }

    @Override
    public final boolean isActive() {
        // Hides the thumbnail and any popup and marks the controller hidden. It returns the base
        // class value, which is false.
        hidden = true;
        thumbnailView.setVisibility(View.GONE);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.isActive();
    }

    @Override
    public final boolean onSwitchChanged(final boolean isShow) {
        return super.onSwitchChanged(isShow);
    }

    @Override
    public final boolean isShowing() {
        hidden = false;
        thumbnailView.setVisibility(View.VISIBLE);
        // 隐藏不能共存的view
        getOverlayManager().showOnlyRelated(thumbnailView);
        return super.isShowing();
    }

    @Override
    public final void release() {
        // super.release() is not called, so the base class finished flag is not set here.
        // Afterwards activity is null, so onResume, playCaptureFeedback and getThumbnailView must
        // not be called.
        released = true;
        activity = null;
        captureCount = 0;
        CaptureCache.clearCaches();
    }

    @Override
    public final void onResume() {
        // The count is reloaded only when captures already exist; a count of 0 stays 0.
        if (captureCount != 0) {
            captureCount = CaptureCache.getTempFileCount();
        }
        captureButton.setBackground(activity.getResources().getDrawable(
                R.drawable.vod_btn_capture_press));
        super.onResume();
    }

    public final ImageView getThumbnailView() {
        // Created once and then reused, with an initial visibility of GONE.
        if (thumbnailView != null) {
            return thumbnailView;
        }
        thumbnailView = new ImageView(activity);
        thumbnailView.setVisibility(View.GONE);
        thumbnailView.setBackground(activity.getResources().getDrawable(
                R.drawable.vod_capture_success));
        // Clicking the thumbnail starts a new capture through CaptureClickListener.
        thumbnailView.setOnClickListener(new CaptureClickListener(this));
        return thumbnailView;
    }

    /**
     * 创建自定义View
     *
     * @return 截屏按钮的根布局
     */
    public final View createView() {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // The animator is attached to containerView, so the effect plays over the container, not
        // over the button.
        imageLoader = (EffectAnimator) EffectAnimators.create(activity);
        imageLoader.setEffect(new DefaultEffect());
        imageLoader.attachTo(containerView);
        rootView = (RelativeLayout) inflater.inflate(R.layout.module_screen_capture_btn, null);
        captureButton = (TextView) rootView.findViewById(R.id.float_capture_screen);
        captureButton.setText(activity.getResources().getString(R.string.capture_screen));
        captureButton.setBackground(activity.getResources().getDrawable(
                R.drawable.vod_btn_capture_normal));
        // Clicks on the button go through ReportClickListener, while thumbnail clicks go through
        // CaptureClickListener.
        final View.OnClickListener captureOnClickListener = new ReportClickListener(
                this);
        captureButton.setOnClickListener(captureOnClickListener);

        return rootView;
    }
}
