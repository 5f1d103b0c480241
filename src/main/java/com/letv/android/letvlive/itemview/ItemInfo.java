package com.letv.android.letvlive.itemview;

/**
 * ItemInfo
 */
public final class ItemInfo {

    // Text of the clickable mark of the item view.
    private String actionText;

    // The title text of the item view.
    private String title;

    // The description text of the item view.
    private String description;

    // The badge text.
    private String badge;

    //region getters, setters.
    public final String getBadge() {
        // May be null or empty. ItemViewFactory shows a badge only when this has text.
        return badge;
    }

    public final void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Title, action text and description are passed to TextView.setText as they are.
     */
    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getActionText() {
        return actionText;
    }

    public final void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
    //endregion
}
