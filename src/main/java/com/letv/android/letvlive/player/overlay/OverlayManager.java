/*
 * Keeps the player's overlay views in one parent and decides which of them may be visible
 * together. addFloatingView adds a view once, records its ViewType and sets its Z. showOnlyRelated
 * uses the recorded types to hide the views that a newly shown one excludes, and it informs the
 * OverlayListener. The constructor registers a vertical right-hand column as a RIGHT_EXTEND_LAYOUT
 * overlay. addSideView and addToolbarView insert buttons into that column and into a bottom row,
 * ordered by each item's order value.
 */
package com.letv.android.letvlive.player.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.android.letvlive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮view管理类：<br/>
 * 1.menu view和悬浮view显示互斥问题 <br/>
 * 2.各个悬浮view统一通过{@linkplain OverlayManager}进行管理. <br/>
 * <br/>
 */

public final class OverlayManager {
    /**
     * Every floating view is placed in this container. addFloatingView first removes a view from
     * any other parent.
     */
    private final ViewGroup parent;
    /**
     * 悬浮视图列表
     */
    private final List<Pair<View, ViewType>> floatingViews;

    // 右侧悬浮按钮布局
    private final LinearLayout rightExtendLayout;

    // 底部按钮布局
    private final LinearLayout bottomLayout;
    // 底部按钮列表
    private final List<Pair<View, ToolbarItem>> toolbarItems;
    // 侧面按钮列表
    private final List<Pair<View, SideItem>> sideItems;

    // 播控面板显示状态监听
    private OverlayListener listener;

    /**
     * 悬浮view管理类构造函数
     *
     * @param parent
     *            所有需要管理views的父容器
     */
    public OverlayManager(final ViewGroup parent) {
        this.parent = parent;
        this.floatingViews = new ArrayList<>();
        final Context context = parent.getContext();
        rightExtendLayout = new LinearLayout(context);
        rightExtendLayout.setOrientation(LinearLayout.VERTICAL);
        // Context.getDrawable needs API level 21 or later.
        final Drawable div = context.getDrawable(R.drawable.bg_toolbar_divider);
        rightExtendLayout.setDividerDrawable(div);
        rightExtendLayout.setDividerPadding(10);
        rightExtendLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        final RelativeLayout.LayoutParams rightExtendLayoutLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightExtendLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.TRUE);
        // The right margin equals the control_bar_height dimension, and the column is centred
        // vertically at the parent's right edge.
        rightExtendLayoutLayoutParams.setMargins(0, 0, rightExtendLayout
                .getContext().getResources().getDimensionPixelSize(
                        R.dimen.control_bar_height), 0);
        rightExtendLayoutLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
                RelativeLayout.TRUE);
        // Registering the column as a floating view lets showOnlyRelated treat all side buttons as
        // a single RIGHT_EXTEND_LAYOUT overlay at Z 30.
        this.addFloatingView(rightExtendLayout, rightExtendLayoutLayoutParams,
                ViewLevel.DANMAKU_EDIT_VIEW_LEVEL, ViewType.RIGHT_EXTEND_LAYOUT);
        // The bottom row is not added to parent here; it can be reached only through
        // getBottomLayout.
        this.bottomLayout = new LinearLayout(context);
        this.bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.toolbarItems = new ArrayList<>();
        this.sideItems = new ArrayList<>();
    }

    /**
     * 设置View显示级别，级别高的显示在级别低的上层，相同级别取决于view加入顺序，详见{@link android.view.View#setZ}
     *
     * @param view
     *            需要更改显示级别的view
     * @param level
     *            显示级别
     */
    public static void setViewLevel(final View view, final ViewLevel level) {
        // For example, a view at VOTE_VIEW_LEVEL gets Z 20 and draws above a sibling at
        // FOLLOW_VIEW_LEVEL, which has Z 7.
        view.setZ(level.getLevel());
    }

    /**
     * 显示对应的view，隐藏不能共存的view.
     *
     * @param view
     *            现在要显示的目标view
     */
    public final void showOnlyRelated(final View view) {
        View temp = view;
        /**
         * 当前view在右侧按钮布局中时，同时显示整个右侧按钮布局
         */
        if (this.rightExtendLayout == temp.getParent()) {
            temp = this.rightExtendLayout;
            temp.setVisibility(View.VISIBLE);
        }

        if (this.rightExtendLayout == temp.getParent()) {
            temp = rightExtendLayout;
        }

        // 找到即将显示view的类型
        int cur = -1;
        // The search compares references. A view never given to addFloatingView leaves cur at -1,
        // and nothing else happens.
        for (int i = 0, size = floatingViews.size(); i < size; i++) {
            final Pair<View, ViewType> pair = floatingViews.get(i);
            if (pair.first == temp) {
                cur = i;
                break;
            }
        }
        // 当前显示的view是floating view时才需要处理
        if (cur >= 0) {
            final Pair<View, ViewType> pair = floatingViews.get(cur);
            final ViewType curType = pair.second;
            // listener must be set first. The value passed is true when bit 0, the
            // OPERATION_PANEL_VIEW bit, of the shown type's mask is 0.
            this.listener
                    .setPanelVisible(((curType.getMask() >> ViewType.OPERATION_PANEL_VIEW
                            .getBit()) & 1) == 0 ? true : false);
            for (int i = 0, size = floatingViews.size(); i < size; i++) {
                if (i != cur) {
                    final Pair<View, ViewType> pairi = floatingViews.get(i);
                    // 不允许共存
                    if (curType.allowsWith(pairi.second)) {
                        pairi.first.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * 添加下层悬浮view,比如：视频封面，水印等. 无params时使用默认布局参数
     *
     * @param view
     *            准备添加的view
     * @param params
     *            view显示参数
     * @param viewLevel
     *            显示级别
     * @param viewType
     *            view类型，和其他view的互斥关系
     */
    public final void addFloatingView(final View view, final ViewGroup.LayoutParams params, final ViewLevel viewLevel,
                                      final ViewType viewType) {
        // A view already in parent is not added or recorded again, so repeated calls only update
        // its level. A duplicate entry therefore cannot appear.
        if (view.getParent() != this.parent) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (params != null) {
                this.parent.addView(view, params);
            } else {
                this.parent.addView(view);
            }

            this.floatingViews.add(new Pair<>(view, viewType));
        }
        // The level is applied on every call, including for views that were already registered.
        setViewLevel(view, viewLevel);
    }

    /**
     * 添加播控底部按钮控件
     *
     * @param view
     *            即将添加的控件
     * @param type
     *            按钮类型，用于决定添加在那个位置
     */
    public final void addToolbarView(final View view, final ToolbarItem type) {
        int index = -1;
        for (final Pair<View, ToolbarItem> pair : this.toolbarItems) {
            // The scan inserts type before the first recorded item with a larger order. Example:
            // with DANMAKU_SWITCH(1) and SHARE(4) present, adding VOTE(3) goes to SHARE's index 1.
            if (type.isBefore(pair.second)) {
                index = this.bottomLayout.indexOfChild(pair.first);
                break;
            }
        }

        // When no recorded item has a larger order, the view is appended after the last one, or at
        // 0 if the row is empty. An equal order therefore goes after the existing items.
        if (index == -1) {
            index = toolbarItems.size() > 0 ? this.bottomLayout.indexOfChild(toolbarItems.get(toolbarItems.size() - 1).first)
                    + 1
                    : 0;
        }

        this.bottomLayout.addView(view, index);
        // The list index matches the layout index only while bottomLayout holds no children other
        // than those added here.
        this.toolbarItems.add(index, new Pair<>(view, type));
    }

    /**
     * 添加侧边按钮view
     *
     * @param view
     *            新增的按钮
     * @param type
     *            按钮类型
     * @param params
     *            布局参数
     */
    public final void addSideView(final View view, final SideItem type, final LinearLayout.LayoutParams params) {
        int index = -1;
        for (final Pair<View, SideItem> pair : this.sideItems) {
            // The rule is the same as in addToolbarView, applied to the vertical column.
            // CAPTURE_SCREEN(5) ends up above DANMAKU_EDIT(6) whichever is added first.
            if (type.isBefore(pair.second)) {
                index = this.rightExtendLayout.indexOfChild(pair.first);
                break;
            }
        }

        if (index == -1) {
            index = sideItems.size() > 0 ? this.rightExtendLayout.indexOfChild(sideItems.get(sideItems.size() - 1).first)
                    + 1
                    : 0;
        }

        this.rightExtendLayout.addView(view, index, params);
        this.sideItems.add(index, new Pair<>(view, type));
    }

    public final void setListener(final OverlayListener listener) {
        this.listener = listener;
    }

    /**
     * 判断是否有与播控面板互斥且正在显示的view
     */
    public final boolean hasVisibleFloatingView() {
        boolean result = false;
        for (final Pair<View, ViewType> pair : this.floatingViews) {
            // For the non-negative masks this is bit 0. FOLLOW_VIEW_TYPE ends in 0 and counts when
            // visible, while WATER_MARK_VIEW ends in 1 and is skipped.
            final long mask2 = (pair.second.getMask() >> ViewType.OPERATION_PANEL_VIEW
                    .getBit()) % 2;
            if (mask2 == 0) {
                if (pair.first.getVisibility() == View.VISIBLE) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * @return the bottomLayout
     */
    public final LinearLayout getBottomLayout() {
        return this.bottomLayout;
    }

}
