/*
 * Builds one mark item view from an ItemInfo, adds it to a given group and returns it to the
 * caller. Title, action and description text are set directly from the info, the badge only when
 * present. Two separate listeners are attached, one to the mark text and one to the icon.
 */
package com.letv.android.letvlive.itemview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.mobile.core.util.AppContext;

/**
 * ItemViewFactory
 */
public final class ItemViewFactory {
    /**
     * Inflates an item view, fills it from the item info and adds it to the given group.
     */
    @SuppressLint("InflateParams")
    public static View createItemView(
            final ItemInfo itemInfo,
            final ViewGroup view,
            final View.OnClickListener clickListener,
            final View.OnClickListener iconClickListener) {
        LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
        // Inflates with no root and keeps only the inner mark view, so that view may still have
        // the inflated root as its parent.
        View followItem = inflater.inflate(R.layout.player_controller_follow_item, null)
                .findViewById(R.id.player_controller_mark_view);
        TextView markText = (TextView) followItem.findViewById(R.id.player_controller_mark_text);
        TextView titleText = (TextView) followItem.findViewById(R.id.player_controller_title_text);
        TextView descText = (TextView) followItem.findViewById(R.id.player_controller_desc_text);
        ImageView iconImage = (ImageView) followItem.findViewById(R.id.player_controller_mark_icon);

        // The badge is formatted through a string resource with the badge text as its argument and
        // made visible only when non-empty; otherwise it keeps the layout's visibility.
        if (itemInfo.getBadge() != null && itemInfo.getBadge().length() > 0) {
            TextView badgeText = (TextView) followItem.findViewById(R.id.player_controller_mark_badge);
            String badgeFormatStr = AppContext.getContext().getResources().getString(R.string.player_overlay_follow_mark_badge_format);
            badgeText.setText(String.format(badgeFormatStr, itemInfo.getBadge()));
            badgeText.setVisibility(View.VISIBLE);
        }

        titleText.setText(itemInfo.getTitle());
        markText.setText(itemInfo.getActionText());
        descText.setText(itemInfo.getDescription());

        // Clicks on the mark text and on the icon go to separate listeners, so a caller can handle
        // each one differently.
        markText.setOnClickListener(clickListener);
        iconImage.setOnClickListener(iconClickListener);
        // Detached from the inflated root first, since a view that has a parent cannot be added to
        // another group.
        if (followItem.getParent() != null) {
            ((ViewGroup) followItem.getParent()).removeView(followItem);
        }
        view.addView(followItem);
        return followItem;
    }
}
