/*
 * Shows live-broadcast push items in a toast-type overlay window pinned to the top of the screen,
 * through one shared instance built on the application context. The constructor builds the window
 * view, the vertical pager with its adapter, the close button and the window parameters once;
 * setList and both show methods then load items into the adapter and add or remove that view. When
 * more than one item is loaded, the pager is set to a far-out position and a Handler steps it one
 * page back every five seconds, pausing while the view reports a long press. dismiss stops the
 * stepping, resets the position and detaches the view.
 */
package com.letv.android.letvlive.push.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.LivePushTipAdapter;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.view.BlurRelativeLayout;
import com.letv.mobile.core.util.AppContext;
import com.letv.tracker.enums.EventType;

import java.util.List;

/*****************************************************************************
 * 直播推送提示框, 顶部悬浮显示, 多条数据时每5秒自动轮播切换
 **********************************************************************************/
@SuppressLint("HandlerLeak")
public class LivePushTip {
    /**
     * Steps the pager on the main looper: each MSG_SWITCH shows page rollIndex, decrements it and
     * posts the next switch five seconds later.
     */
    static class TipLoopHander extends Handler {
        private final LivePushTip tip;

        TipLoopHander(LivePushTip tip) {
            this.tip = tip;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SWITCH:
                // rollIndex drops below zero only after page 0 was shown, so the rotation ends
                // there and no further switch is queued.
                if (tip.rollIndex < 0) {
                    removeMessages(MSG_SWITCH);
                    return;
                }

                // 长按期间暂停轮播, 稍后再检查
                if (tip.mContentView.isDuringLongPress()) {
                    // Pending switches are cleared before reposting so that only one switch
                    // message is ever waiting.
                    removeMessages(MSG_SWITCH);
                    sendEmptyMessageDelayed(MSG_SWITCH, TIME_SWITCH_INTERVAL);
                    break;
                }

                // With 3 items rollIndex starts at 2996; the first message, posted with no delay,
                // animates to 2996 (already current), then 2995 follows five seconds later, and so
                // on down to 0.
                tip.mViewPager.setCurrentItem(tip.rollIndex, true);
                tip.rollIndex--;
                sendEmptyMessageDelayed(MSG_SWITCH, TIME_SWITCH_INTERVAL);
                break;
            }
        }
    }

    /** 直播推送条数据对象 */
    public static class LivePushTipData {
        /** 直播推送条数据对象-按钮显示的文本信息,“预约”或者“观看” */
        String btnActionName;
        /** 直播推送条数据对象-直播名称 */
        String liveName;
        /** 直播推送条数据对象-直播状态 */
        String liveStatus;

        /**
         * The arguments come in the order status, name, button text, which differs from the field
         * order.
         */
        public LivePushTipData(String liveStatus, String liveName,
                String btnActionName) {
            super();
            this.liveStatus = liveStatus;
            this.liveName = liveName;
            this.btnActionName = btnActionName;
        }

        public String getBtnActionName() {
            return btnActionName;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        /** 设置按钮显示的文本信息,“预约”或者“观看” */
        public void setBtnActionName(String btnActionName) {
            this.btnActionName = btnActionName;
        }

        /** 设置直播名称 */
        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        /** 设置直播状态 */
        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }
    }

    /** 直播推送条点击回调监听器 */
    public static interface LivePushTipClickListener {
        /** 直播推送条点击回调函数 */
        void onClick(int liveIndex);
    }

    /**
     * Delay in milliseconds between two automatic page switches, also used as the retry delay
     * while a long press is active.
     */
    static final int TIME_SWITCH_INTERVAL = 5000; // 轮播切换间隔
    static final int MSG_SWITCH = 1;
    /** 直播推送条-单例对象 */
    private static LivePushTip sLivePushTip;

    /** 获取直播推送条实例-单例 */
    public static LivePushTip getInstance() {
        // Created lazily on first use from the application context, so the instance does not hold
        // an activity.
        if (sLivePushTip == null) {
            synchronized (LivePushTip.class) {
                if (sLivePushTip == null) {
                    sLivePushTip = new LivePushTip(AppContext.getContext());
                }
            }
        }
        return sLivePushTip;
    }

    private final Context mContext;
    private final Resources mResources;
    private final WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;

    /**
     * Applied as the overlay window's enter and exit animation.
     */
    private final int animStyleId = R.style.appear_from_top_alpha_in;
    /** 顶部悬浮view */
    final LivePushTipLayout mContentView;
    /** view pager */
    final LivePushTipViewPager mViewPager;
    /** 模糊实现容器 */
    private final BlurRelativeLayout mBlurRelativeLayout;
    /** 关闭按钮 */
    private final ImageButton mBtnClose;
    /** view pager adapter */
    private final LivePushTipAdapter mAdapter;
    /** 事件处理hander对象 */
    private final TipLoopHander mHandler;

    /**
     * Starts true because the window is not shown; show sets it false and the close button sets it
     * true, while dismiss alone leaves it as it is.
     */
    boolean isClosed = true;
    /**
     * Pager position shown by the next switch message; 0 when there is nothing to rotate.
     */
    int rollIndex = 0; // 轮播当前循环的页面的索引

    private LivePushTipClickListener mListener;

    /** 构造函数私有化,作为单例 */
    private LivePushTip(Context context) {
        mContext = context;
        // The content view must be inflated before the blur container, pager and close button can
        // be looked up inside it.
        mResources = mContext.getResources();
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mContentView = new LivePushTipLayout(mContext);
        mBlurRelativeLayout = (BlurRelativeLayout) mContentView
                .findViewById(R.id.blur_container);
        mViewPager = (LivePushTipViewPager) mContentView
                .findViewById(R.id.live_push_container);
        mBtnClose = (ImageButton) mContentView
                .findViewById(R.id.live_push_btn_close);
        // Lets the content lay out as if the status bar were hidden, so the tip can sit at the
        // very top.
        mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mBlurRelativeLayout.refreshBlur();

        mAdapter = new LivePushTipAdapter(mContext);
        mHandler = new TipLoopHander(this);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(false, new LivePushTipPageTransformer());

        // The listener and window parameters are set last because both use the views and resources
        // looked up above.
        setListener();
        initWindowParams();
    }

    /** 初始化WindowManager的布局参数 */
    private void initWindowParams() {
        mWindowParams = new WindowManager.LayoutParams();

        mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, with a fixed height taken from a dimension resource, anchored to the top
        // centre.
        mWindowParams.height = mResources
                .getDimensionPixelSize(R.dimen.live_pugh_tip_view_height);
        mWindowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        // A toast-type window is not focusable, so key input keeps going to the window below it.
        mWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowParams.packageName = mContext.getPackageName();
        mWindowParams.windowAnimations = animStyleId;
    }

    /** 设置监听器 */
    private void setListener() {
        mBtnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The window is removed first, then the tip is marked closed and a click event is
                // reported to the tracker.
                dismiss();
                isClosed = true;
                AgnesUtil.reportEvent("9.2", EventType.Click);
            }
        });

    }

    /** 开启自动轮播推送条数据对象 */
    private void startLoop() {
        // A zero delay makes the first switch run on the next pass of the main looper rather than
        // inside this call.
        mHandler.sendEmptyMessageDelayed(MSG_SWITCH, 0);
    }

    /** 关闭自动轮播推送条数据对象 */
    private void stopLoop() {
        mHandler.removeMessages(MSG_SWITCH);
    }

    /** 移除显示 */
    public void dismiss() {
        stopLoop();
        rollIndex = 0;

        if (mContentView != null) {
            // removeView is called only while the view is attached, so dismissing an already
            // hidden tip does nothing.
            if (mContentView.getParent() != null) {
                mWindowManager.removeView(mContentView);
            }
        }
    }

    /** 查看是否已经关闭 */
    public boolean isClosed() {
        return isClosed;
    }

    /** 设置数据对象集合 */
    public void setList(List<LivePushTipData> data) {
        // Rotation stops before the adapter's items are swapped, so no queued switch uses a
        // position from the old list.
        stopLoop();
        mAdapter.setItems(data);
        mAdapter.notifyDataSetChanged();
        if (data != null && data.size() > 1) {
            // With 2 items this gives 1997; the large start lets the rotation count backward for a
            // long time before reaching 0.
            rollIndex = data.size() * 999 - 1;
            mViewPager.setCurrentItem(rollIndex);
            startLoop();
        } else {
            rollIndex = 0;
            // A null, empty or single-item list resets the position and also hides the tip.
            dismiss();
        }
    }

    /** 弹出view */
    public void show() {
        // Detaching first means addView below never runs on a view that is already attached.
        dismiss();
        List<?> data = mAdapter.getItems();
        // 没有数据时不显示
        if (data == null || data.isEmpty())
            return;
        // Only reached with at least one item; an empty adapter leaves the tip hidden and isClosed
        // unchanged.
        mWindowManager.addView(mContentView, mWindowParams);
        isClosed = false;
        if (data.size() > 1) {
            rollIndex = data.size() * 999 - 1;
            mViewPager.setCurrentItem(rollIndex);
            startLoop();
        } else {
            rollIndex = 0;
        }
    }

    /** 弹出view, 并为数据对象集合中每个条目设置点击回调监听器 */
    public void show(List<LivePushTipData> data,
            LivePushTipClickListener clickListener) {
        // The items and click listener reach the adapter even when the list is null or empty, in
        // which case the tip stays hidden.
        dismiss();
        mAdapter.setItems(data);
        mAdapter.setClickListener(clickListener);
        mAdapter.notifyDataSetChanged();
        if (data == null || data.isEmpty())
            return;
        mWindowManager.addView(mContentView, mWindowParams);
        isClosed = false;
        if (data.size() > 1) {
            rollIndex = data.size() * 999 - 1;
            mViewPager.setCurrentItem(rollIndex);
            startLoop();
        } else {
            rollIndex = 0;
        }
    }
}
