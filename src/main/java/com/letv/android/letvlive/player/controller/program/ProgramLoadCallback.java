/*
 * Receives the first page of programs requested by loadPrograms. On success it stores the list in
 * the controller, finds the now-playing index and sends the now-playing title to
 * programNameListener. On failure it clears programs and chooses the empty text by error code.
 * Either way, a non-silent load posts message 12 so ProgramHandler redraws, and the first load
 * schedules message 7 to hide the overlay five seconds later. Results that arrive after the
 * controller has finished are ignored.
 */
package com.letv.android.letvlive.player.controller.program;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.channelutil.ProgramListListener;
import com.letv.android.letvlive.model.ProgramItem;
import com.letv.android.letvlive.model.ProgramItem.LivePlayType;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;

import java.util.Iterator;
import java.util.List;

final class ProgramLoadCallback implements ProgramListListener {
    final ProgramListViewController controller;
    final boolean silent;

    ProgramLoadCallback(final ProgramListViewController programListViewController, final boolean z) {
        this.controller = programListViewController;
        this.silent = z;
    }

    @Override
    public final void onProgramSelected(final int error) {
        if (!this.controller.finished) {
            // Null programs make ProgramHandler take its empty-or-retry branch.
            this.controller.programs = null;
            // Error code 5 gets the empty-list text; any other code gets the request-error text,
            // formatted with the same code that is reported to the tracker below.
            if (error == 5) {
                this.controller.emptyText.setText(this.controller.context.getResources().getString(
                        R.string.player_program_list_empty));
            } else {
                this.controller.emptyText.setText(this.controller.context.getResources().getString(
                        R.string.live_program_request_error_text));
                this.controller.emptyText.setText(String.format(this.controller.context
                        .getResources()
                        .getString(R.string.live_program_request_error_text),
                        "1419"));
            }

            if (!this.silent) {
                this.controller.handler.sendEmptyMessage(12);
            }

            if (ChannelHelper.isSpecialType(
                    this.controller.channel)) {
                AgnesUtil.reportEventWithProp("MA.6.4", EventType.Exception,
                        Key.FailType, "1419");
            }

            if (this.controller.firstLoad) {
                this.controller.handler.sendEmptyMessageDelayed(7, 5000L);
                controller.firstLoad = false;
            }
        }
    }

    @Override
    public final void onProgramsLoaded(final List<ProgramItem> programs) {
        if (!this.controller.finished) {
            if ((programs == null) || (programs.size() == 0)) {

                // An empty result only sets noData; programs is not changed here.
                controller.noData = true;
                if (!this.silent) {
                    this.controller.handler.sendEmptyMessage(12);
                }

            } else {
                this.controller.pendingScroll = 0;
                ProgramItem targetProgram = null;
                if ((programs != null) && (programs.size() != 0)) {
                    // The loop keeps the last NOW_PLAY index. For example, types [BACK_PLAY,
                    // NOW_PLAY, FUTURE_PLAY] give 1; with no NOW_PLAY item the index stays 0 and
                    // the first item is the target.
                    controller.nowPlayingIndex = 0;
                    for (int i = 0; i < programs.size(); i += 1) {
                        ProgramItem program = programs
                                .get(i);
                        LivePlayType playType = program
                                .getProgramPlayType();
                        if ((playType != null) && (playType.equals(LivePlayType.NOW_PLAY))) {
                            controller.nowPlayingIndex = i;
                        }
                    }
                    targetProgram = programs
                            .get(controller.nowPlayingIndex);
                }

                this.controller.programs = programs;
                // The title loop stops at the first NOW_PLAY item with a non-blank title, while
                // the index loop above keeps the last NOW_PLAY item.
                Iterator<ProgramItem> iterator = programs.iterator();
                while (iterator.hasNext()) {
                    ProgramItem item = iterator.next();
                    if (item.getProgramPlayType() == LivePlayType.NOW_PLAY) {
                        if (!StringUtils2.isBlank(item.getTitle())) {

                            controller.programNameListener.onResult(item.getTitle());
                            break;
                        }
                    }
                }

                if (!this.silent) {
                    this.controller.handler.sendEmptyMessage(12);
                }

                // Auto-hide is scheduled once per controller, after the first load of either
                // outcome.
                if (this.controller.firstLoad) {
                    this.controller.handler.sendEmptyMessageDelayed(7, 5000L);
                    this.controller.firstLoad = false;
                }
            }
        }
    }
}
