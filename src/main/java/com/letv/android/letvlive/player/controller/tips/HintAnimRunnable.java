/*
 * SwitchHintController.isActive posts this on the main handler, and when it runs the hint view
 * fades out.
 */
package com.letv.android.letvlive.player.controller.tips;

final class HintAnimRunnable implements Runnable {

    final SwitchHintController owner;

    HintAnimRunnable(SwitchHintController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hintView.startAnimation(owner.fadeOutAnim);
    }

}
