/*
 * Applies the overlay's view changes for the message codes the controller's callbacks post: 7
 * hides the overlay, 11 shows the loading layout alone, and 12 ends loading. On 12 it shows either
 * the empty or retry state, or binds the programs and schedules a scroll to the now-playing item.
 */
package com.letv.android.letvlive.player.controller.program;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.R;

final class ProgramHandler extends Handler {
    final ProgramListViewController controller;

    ProgramHandler(final ProgramListViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 7:
                this.controller.hideProgramView();
                break;
            case 11:
                this.controller.logger.debug("START_LOADING");
                this.controller.retryButton.setVisibility(View.INVISIBLE);
                this.controller.emptyText.setVisibility(View.INVISIBLE);
                this.controller.listView.setVisibility(View.INVISIBLE);
                this.controller.loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 12:
                this.controller.logger.debug("STOP_LOADING");
                this.controller.logger.debug("showProgramData");
                // noData is set when a load returned no programs; it switches to the empty message
                // and hides retry. After an error, the text set by ProgramLoadCallback stays and
                // retry is shown.
                if (this.controller.programs == null || this.controller.programs.size() <= 0) {
                    if (this.controller.noData) {
                        this.controller.emptyText.setText(this.controller.context.getResources().getString(R.string.live_program_empty_text));
                        this.controller.retryButton.setVisibility(View.INVISIBLE);
                    } else {
                        this.controller.retryButton.setVisibility(View.VISIBLE);
                    }
                    this.controller.emptyText.setVisibility(View.VISIBLE);
                    this.controller.listView.setVisibility(View.INVISIBLE);
                } else if (this.controller.adapter != null) {
                    this.controller.adapter.setData(this.controller.programs);
                    this.controller.adapter.notifyDataSetChanged();
                    // Scroll so that the now-playing item ends up centered on screen
                    int localTag = this.controller.nowPlayingIndex;
                    // Each item takes itemWidth plus itemSpacing, and the offset then moves back
                    // half the screen and forward half an item to centre it. For example, index 4,
                    // width 200, spacing 10 and screen 1080 give 840 - 540 + 100 = 400.
                    int nowPlayingLeft = localTag * this.controller.adapter.itemWidth + localTag * this.controller.itemSpacing;
                    nowPlayingLeft = nowPlayingLeft - ((WindowManager) LiveApplication.getInstance()
                            .getApplicationContext().getSystemService(
                                    "window")).getDefaultDisplay()
                            .getWidth() / 2 + this.controller.adapter.itemWidth / 2;
                    // The scroll runs 200 ms later in ScrollToNowPlayingTask, which applies it
                    // only if its visibility checks still hold.
                    this.controller.handler.postDelayed(new ScrollToNowPlayingTask(this.controller, nowPlayingLeft), 200L);
                }

                this.controller.loadingView.setVisibility(View.GONE);
                this.controller.showProgramView();
                break;
            default:
                break;
        }
    }
}
