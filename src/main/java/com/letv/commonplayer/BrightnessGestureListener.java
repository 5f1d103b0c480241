/*
 * Routes gestures into PlayerManager brightness control: a single tap re-reads the window
 * brightness as the new baseline, and each brightness drag shifts it through adjustBrightness.
 */
package com.letv.commonplayer;

final class BrightnessGestureListener extends GestureListener {
    final PlayerManager manager;

    BrightnessGestureListener(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onSingleTap() {
        manager.brightness = manager.getScreenBrightness();

        return super.onSingleTap();
    }

    @Override
    public final boolean onBrightnessDrag(float distance) {
        manager.adjustBrightness(distance);

        return super.onBrightnessDrag(distance);
    }
    
}
