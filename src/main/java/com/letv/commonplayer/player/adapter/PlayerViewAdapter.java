/*
 * Adapts PlayerOverlay onto a PlayerController panel that the constructor sets once. Commands
 * forward to one panel method when the panel is non-null. Getters return the panel's views, or
 * null when there is no panel, so callers must handle null layouts.
 */
package com.letv.commonplayer.player.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.commonplayer.player.api.PlayerOverlay;
import com.letv.commonplayer.player.control.PlayerController;

/**
 * Forwards {@link PlayerOverlay} calls to {@link PlayerController}, ignoring them while no panel is set.
 */
public final class PlayerViewAdapter implements PlayerOverlay {

    /**
     * May be null; every method checks it first.
     */
    private final PlayerController ui;

    public PlayerViewAdapter(PlayerController ui) {
        this.ui = ui;
    }

    @Override
    public RelativeLayout getControlLayer() {
        return ui == null? null : ui.getRootLayout();
    }

    @Override
    public void setTitle(String title) {
        if (ui != null) {
            ui.setPlayTitle(title);
        }
    }

    @Override
    public void update() {
        if (ui != null) {
            // update re-shows the panel by calling show(true).
            ui.show(true);
        }
    }

    @Override
    public void show() {
        if (ui != null) {
            // show and update reach the panel through different calls: showPanel here, show(true)
            // there.
            ui.showPanel();
        }
    }

    @Override
    public void hide() {
        if (ui != null) {
            // hide calls hideAll, so it is not just the panel that is hidden.
            ui.hideAll();
        }
    }

    @Override
    public ViewGroup getContainer() {
        return ui == null? null : ui.getOverlayLayout();
    }

    @Override
    public void reset() {
        if (ui != null) {
            // reset only hides the seek preview and leaves the panel's visibility as it is.
            ui.hideSeekPreview();
        }
    }

    @Override
    public boolean isShowing() {
        return ui != null && ui.isPanelShowing();
    }

    @Override
    public ViewGroup getTopBar() {
        // The top bar maps to the panel overlay and the bottom bar to the panel view.
        return ui == null? null : ui.getPanelOverlay();
    }

    @Override
    public ViewGroup getBottomBar() {
        return ui == null? null : ui.getPanelView();
    }

}
