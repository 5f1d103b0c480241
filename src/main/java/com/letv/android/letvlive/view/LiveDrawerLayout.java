/*
 * A DrawerLayout that takes over the BACK key release: when any horizontally placed drawer child
 * is visible, it calls LiveApplication.restartApp and consumes the event. Any other key, or BACK
 * with no visible drawer, goes to DrawerLayout's own handling.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.letv.android.letvlive.LiveApplication;

public class LiveDrawerLayout extends DrawerLayout {

    public LiveDrawerLayout(Context context) {
        this(context, null);
    }

    public LiveDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 查找当前可见的抽屉
            View visibleDrawer = null;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Resolving to absolute gravity turns START or END into LEFT or RIGHT for the
                // child's layout direction, so the horizontal mask matches drawers declared either
                // way, while a content child with no gravity masks to 0 and is skipped.
                int gravity = GravityCompat.getAbsoluteGravity(
                        ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity,
                        ViewCompat.getLayoutDirection(child));
                if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0 && isDrawerVisible(child)) {
                    visibleDrawer = child;
                    break;
                }
            }
            // 抽屉可见时，返回键交由应用处理
            if (visibleDrawer != null) {
                LiveApplication.restartApp();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
