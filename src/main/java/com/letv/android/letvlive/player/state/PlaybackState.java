package com.letv.android.letvlive.player.state;

/**
 * Overlay settings of the player.
 */
public final class PlaybackState {
    /**
     * The overlay corner.
     */
    private CornerPosition corner;
    /**
     * The overlay type.
     */
    private OverlayType overlayType;
    /**
     * The overlay URL to display.
     */
    private String imageUrl;
    /**
     * The overlay text.
     */
    private String text;
    /**
     * The alpha for overlay image.
     */
    private int alpha;

    /**
     * The left position of the overlay.
     */
    private int left;
    /**
     * The top position of the overlay.
     */
    private int top;
    /**
     * The width of the overlay.
     */
    private int width;
    /**
     * The height of the overlay.
     */
    private int height;

    /**
     * left and top have no setters here, so they stay 0.
     */
    public int getLeft() {
        return left;
    }

    /**
     * text has no setter here, so it is always null.
     */
    public String getText() {
        return text;
    }

    /**
     * width and height are stored as given, with no range or sign check.
     */
    public void setWidth(final int pWidth) {
        width = pWidth;
    }

    public void setCorner(final CornerPosition pCorner) {
        corner = pCorner;
    }

    public void setOverlayType(final OverlayType pOverlayType) {
        overlayType = pOverlayType;
    }

    public void setImageUrl(final String pImageUrl) {
        imageUrl = pImageUrl;
    }

    public int getTop() {
        return top;
    }

    public void setHeight(final int pHeight) {
        height = pHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Stored as given. No range is enforced here, so callers must keep it within what the renderer
     * accepts.
     */
    public void setAlpha(final int pAlpha) {
        alpha = pAlpha;
    }

    public int getHeight() {
        return height;
    }

    public CornerPosition getCorner() {
        return corner;
    }

    public OverlayType getOverlayType() {
        return overlayType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
