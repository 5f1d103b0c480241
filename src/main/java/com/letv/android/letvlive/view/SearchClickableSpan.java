/*
 * Clickable span in the search screen that draws its text underlined in the suggestion panel's
 * colour and does nothing when clicked.
 */
package com.letv.android.letvlive.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.letv.android.letvlive.R;

final class SearchClickableSpan extends ClickableSpan {
    final SearchActivity activity;

    SearchClickableSpan(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void onClick(View widget) {
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Calls super first for the default link style, then replaces the colour and forces the
        // underline.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.search_suggest_panel_text_color));
        ds.setUnderlineText(true);
    }
}
