package com.letv.shared.widget;

/**
 * Told when a top toast shows and when it goes.
 */
public interface LeTopSlideToastCallback {
    void onShow();

    void onDismiss();
}
