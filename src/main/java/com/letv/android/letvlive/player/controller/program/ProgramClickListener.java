/*
 * Decides what a tap on a program item does. Items with a usable vid open through the controller's
 * playProgram, and other items show a toast matched to their play type. IN_BACK_PLAY items show a
 * toast whatever their vid.
 */
package com.letv.android.letvlive.player.controller.program;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.model.ProgramItem;
import com.letv.android.letvlive.model.ProgramItem.LivePlayType;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.util.StringUtils2;

final class ProgramClickListener implements ItemClickListener {
    final ProgramListViewController controller;

    ProgramClickListener(final ProgramListViewController programListViewController) {
        this.controller = programListViewController;
    }

    @Override
    public final void onItemClick(final View view, final int position) {
        // When the adapter returns null for the position, the tap does nothing.
        ProgramItem program = this.controller.adapter.getItem2(position);
        if (program != null) {
            LivePlayType type = program.getProgramPlayType();
            // A vid of 0 becomes "0", which passes the isEmpty check, so the getVid() == 0 test is
            // what rejects it.
            String vid = Integer.toString(program.getVid());

            if (type != null) {
                switch (type) {
                    case BACK_PLAY:
                        // BACK_PLAY, NOW_PLAY and FUTURE_PLAY share the same rule and differ only
                        // in the toast message.
                        if (program.getVid() == 0 || StringUtils2.isEmpty(vid)) {
                            LeToast.show(R.string.program_error_text_programback);
                        } else {
                            this.controller.playProgram(program);
                        }
                        break;

                    case NOW_PLAY:
                        if (program.getVid() == 0 || StringUtils2.isEmpty(vid)) {
                            LeToast.show(R.string.program_error_text_playnow);
                        } else {
                            this.controller.playProgram(program);
                        }
                        break;

                    case FUTURE_PLAY:
                        if (program.getVid() == 0 || StringUtils2.isEmpty(vid)) {
                            LeToast.show(R.string.program_error_text_playfuture);
                        } else {
                            this.controller.playProgram(program);
                        }
                        break;

                    case IN_BACK_PLAY:
                        LeToast.show(R.string.program_error_text_liveback);
                        break;
                    // Any other play type is ignored silently.
                    default:
                        break;
                }
            } else if (!StringUtils2.isEmpty(vid)) {
                if (program.getVid() != 0) {
                    this.controller.playProgram(program);
                } else {
                    LeToast.show(R.string.program_error_text_playback);
                }

            } else {
                LeToast.show(R.string.program_error_text_playback);
            }
        }
    }
}
