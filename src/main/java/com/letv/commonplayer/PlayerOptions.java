/*
 * Configuration that PlayerManager reads: the screen mode, optional layout params and a set of
 * behaviour flags. Only the layout params and the screen mode have setters. enabled and seeking
 * can only be switched off, and the other flags are read-only and keep the defaults below.
 */
package com.letv.commonplayer;

import android.widget.RelativeLayout;

import com.letv.mobile.core.util.AppContext;
import com.letv.commonplayer.config.ScreenMode;

public final class PlayerOptions {

    /**
     * Height-to-width ratio (0.5625) used for the default layout.
     */
    private final float aspectRatio         = 9f / 16f;
    private boolean     looping             = false;
    private boolean      seeking            = false;
    private boolean     locked              = false;
    private boolean      portraitLocked      = false;
    /**
     * While true, PlayerEventHandler toggles the orientation in landscape instead of calling the
     * host app.
     */
    private boolean     enabled             = true;
    private boolean     showController      = true;
    /**
     * With this default, a plain PlayerOptions gives a small-screen player.
     */
    private ScreenMode  screenMode          = ScreenMode.SMALLSCREEN;
    private RelativeLayout.LayoutParams layoutParams;
    
    public final void setLayoutParams(final RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
    
    public final void setScreenMode(final ScreenMode screenMode) {
        this.screenMode = screenMode;
    }
    
    public final boolean isPortraitLocked() {
        return portraitLocked;
    }
    
    public final ScreenMode getScreenMode() {
        return screenMode;
    }
    
    // Without explicit params, uses the full screen width at a 16:9 ratio
    public final RelativeLayout.LayoutParams getLayoutParams() {
        if(layoutParams != null) {
            return layoutParams;
        } else {
            if(AppContext.getContext()!=null){
                final int widthPixels = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
                // Example: a 1080-pixel-wide display gives 0.5625 * 1080 = 607.5, which truncates
                // to a height of 607.
                return new RelativeLayout.LayoutParams(widthPixels, (int) (aspectRatio * widthPixels));
            }
        }
        
        // Reached only when no params were set and AppContext has no context.
        return null;
    }
    
    public final boolean isEnabled() {
        return enabled;
    }

    public final void disable() {
        this.enabled = false;
    }
    
    public final boolean isLooping() {
        return looping;
    }
    

    public final boolean isSeeking() {
        return seeking;
    }
    
    public final void stopSeeking() {
        this.seeking =  false;
    }
    
    public final boolean isLocked() {
        return locked;
    }
    
    public final boolean isShowController() {
        return showController;
    }
}
