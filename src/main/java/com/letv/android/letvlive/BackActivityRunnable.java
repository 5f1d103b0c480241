/*
 * Runnable that hides the held back activity's loading dialog when it runs, so that step can be
 * posted or delayed.
 */
package com.letv.android.letvlive;

final class BackActivityRunnable implements Runnable {
    final LetvBackActivity activity;

    BackActivityRunnable(LetvBackActivity letvBackActivity) {
        this.activity = letvBackActivity;
    }

    public final void run() {
        this.activity.hideLoadingDialog();
    }
}
