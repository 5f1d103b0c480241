/*
 * Runs a drag gesture that lifts a bitmap copy of a view into its own floating window and lets it
 * be dropped on a banner window across the top of the screen. Call init once with an Activity
 * before any startDrag, since startDrag uses the window manager, banner and params that init sets
 * up. startDrag adds the banner and the copy; onTouchEvent then moves the copy on each ACTION_MOVE
 * and, on ACTION_UP or ACTION_CANCEL, calls the listener's onDrop only if the copy overlaps the
 * banner before both windows are removed. The static dragging flag and the single shared instance
 * tie these calls together, and the listener is cleared after every release, so setListener must
 * be called again for each drag.
 */
package com.letv.android.letvlive.push.launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Vibrator;
import android.support.v4.view.MotionEventCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.push.model.PushPackageInfo.DeviceType;
import com.letv.android.letvlive.push.model.PushUserInfo;
import com.letv.mobile.core.util.MiscUtils;

/**
 * 拖拽开启过程控制器
 * 
 */
public final class DragFloatController {
    /**
     * 执行拖动手势开始？
     */
    public static boolean dragging = false;

    /**
     * Created on the first getInstance call without any locking, so calls should stay on one
     * thread.
     */
    private static DragFloatController instance = null;

    android.widget.RelativeLayout.LayoutParams layoutParams;

    /**
     * Banner height in dp; init turns it into pixels with MiscUtils.dpToPx, for example about 138
     * px on a screen with density 3.
     */
    private float dragOffsetDp = 46f;

    /**
     * Copy of the source view's drawing cache, taken in startDrag and shown by the floating image.
     */
    private Bitmap bitmap;

    /**
     * Floating copy window; it is non-null only between startDrag and release, so onTouchEvent
     * checks it before moving or removing it.
     */
    private ImageView image;

    /**
     * Window params of the floating copy; x and y are rewritten on every move so the copy stays
     * centred under the finger.
     */
    private android.view.WindowManager.LayoutParams dragParams;

    /**
     * Banner window params: full width, top gravity and a fixed height, not focusable and not
     * touchable, so touches pass through to the activity.
     */
    private WindowManager.LayoutParams containerParams;

    private View source;

    private Vibrator vibrator;

    private WindowManager windowManager;

    private DragListener listener;

    private Activity activity;

    private LinearLayout container;

    /**
     * Screen position of the source view at drag start, used as the first position of the copy so
     * it appears right over the original.
     */
    int[] sourceLocation = new int[2];

    /**
     * Scratch array shared by both location reads in isOverlapping; each read overwrites it.
     */
    int[] tempLocation = new int[2];

    private TextView tipView;

    private ImageView tipIcon;

    public static DragFloatController getInstance() {
        if (instance == null) {
            instance = new DragFloatController();
        }
        return instance;
    }

    private DragFloatController() {
    }

    /**
     * Must run before startDrag. Fetches the vibrator and window manager, inflates the banner and
     * builds its window params; the banner is not shown until startDrag adds it.
     */
    public void init(Activity activity) {
        this.activity = activity;
        vibrator = (Vibrator) this.activity.getSystemService(this.activity.VIBRATOR_SERVICE);
        windowManager = (WindowManager) this.activity.getSystemService(this.activity.WINDOW_SERVICE);
        container = (LinearLayout) View.inflate(this.activity, R.layout.push_delete_view, null);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.live_hot_channel_cb_container);
        container.setLayoutParams(layoutParams);

        tipIcon = (ImageView) container.findViewById(R.id.push_delete_tip_icon);
        tipView = (TextView) container.findViewById(R.id.push_delete_tip_tv);
        // Also run at each startDrag, so the banner reflects the connection state at the moment a
        // drag starts.
        updateTip();

        containerParams = new WindowManager.LayoutParams();
        containerParams.format = PixelFormat.TRANSLUCENT;
        containerParams.gravity = Gravity.TOP;
        containerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        containerParams.height = MiscUtils.dpToPx(this.activity, dragOffsetDp);
        containerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        containerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
    }

    /**
     * Builds a screen-space rectangle from each view's on-screen top-left corner and size and
     * reports whether they intersect; a null view gives false. Example: a copy at (100,10) sized
     * 80x40 gives (100,10,180,50), which meets a banner at (0,0,1080,138), so the result is true.
     */
    private boolean isOverlapping(View v1, View v2) {
        boolean result = false;
        if (v1 != null && v2 != null) {
            v1.getLocationOnScreen(tempLocation);
            // View1坐标原点位置 及宽高
            Rect rect1 = new Rect(tempLocation[0], tempLocation[1], tempLocation[0] + v1.getWidth(), tempLocation[1]
                    + v1.getHeight());

            v2.getLocationOnScreen(tempLocation);
            // View2坐标原点位置 及宽高
            Rect rect2 = new Rect(tempLocation[0], tempLocation[1], tempLocation[0] + v2.getWidth(), tempLocation[1]
                    + v2.getHeight());

            // 判断是否相交
            result = rect1.intersect(rect2);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Changes the banner only while a user is connected: the icon becomes the TV drawable for a TV
     * device, and the text becomes the device label when that label is not empty. It never resets
     * either value, so an earlier icon or text stays in place.
     */
    private void updateTip() {
        if (PushUtils.isUserConnected()) {
            if (PushUserInfo.getInstance().getPackageInfo().getDeviceType() == DeviceType.TV) {
                tipIcon.setBackgroundResource(R.drawable.icon_tv);
            }
            if (!PushUtils.getDeviceLabel(activity).equals("")) {
                tipView.setText(PushUtils.getDeviceLabel(activity));
            }
        }
    }

    /**
     * Must receive the activity's touch events while a drag is active.
     */
    public void onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // The drop check runs before the copy is removed, because image is set to null right
            // after and isOverlapping returns false for a null view.
            if (isOverlapping(image, container)) {
                if (listener != null) {
                    listener.onDrop();
                }
            }
            if (image != null) {
                windowManager.removeView(image);
                image = null;
            }
            windowManager.removeView(container);
            // Clearing the listener and the flag lets the next startDrag proceed and keeps a later
            // release from firing an old callback.
            listener = null;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float x = ev.getX();
            float y = ev.getY();
            final int screenX = (int) ev.getRawX();
            final int screenY = (int) ev.getRawY();

            // Moves the copy only while a drag is active and the copy exists.
            if (dragging) {
                if (image != null) {
                    // Centres the copy on the finger: with raw (500,300) and a 200x80 copy, the
                    // window goes to (400,260). With LEFT|TOP gravity these values are offsets
                    // from the screen's top-left corner.
                    dragParams.x = screenX - image.getWidth() / 2;
                    dragParams.y = screenY - image.getHeight() / 2;

                    windowManager.updateViewLayout(image, dragParams);
                    if (image != null && container != null) {
                        if (isOverlapping(image, container)) {
                            // Full opacity while hovering over the banner and 0.9 otherwise;
                            // startDrag also starts the banner at 0.9, so the change marks a valid
                            // drop spot.
                            container.setAlpha(1.0f);
                        } else {
                            container.setAlpha(0.9f);
                        }
                    }
                }
            }

            break;

        }

    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false and does nothing while a drag is already active. Otherwise it refreshes the
     * tip, vibrates for 50 ms, adds the banner, snapshots the source view, adds the copy over it
     * and returns true.
     */
    public boolean startDrag(View v) {
        if (!dragging) {
            updateTip();
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
            container.setAlpha(0.9f);
            windowManager.addView(container, containerParams);
            dragging = true;
            this.source = v;

            this.source.getLocationOnScreen(sourceLocation);

            this.source.setDrawingCacheEnabled(true);
            // createBitmap copies the cache, so the copy still holds the pixels after
            // destroyDrawingCache frees them on the next line.
            bitmap = Bitmap.createBitmap(this.source.getDrawingCache());
            this.source.destroyDrawingCache();

            image = createDragImage(bitmap, sourceLocation[0], sourceLocation[1]);

            return true;
        }

        return false;
    }

    /**
     * Adds a non-focusable, non-touchable window at (x,y) from the screen's top-left corner, sized
     * to its content. The window shows the bitmap on a drag background. The method also stores the
     * new view in the image field.
     */
    private ImageView createDragImage(Bitmap bitmap, int x, int y) {
        dragParams = new WindowManager.LayoutParams();
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.gravity = Gravity.LEFT | Gravity.TOP;
        dragParams.x = x;
        dragParams.y = y;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        image.setBackgroundResource(R.drawable.push_dammu_move_bg);
        windowManager.addView(image, dragParams);
        return image;
    }
}
