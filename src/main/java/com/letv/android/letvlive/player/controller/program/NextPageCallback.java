/*
 * Receives the result of a next-page program load started by ProgramScrollListener. Unless the
 * controller has finished, it replaces the adapter's data with the returned list and clears
 * loadingMore so another page can be requested.
 */
package com.letv.android.letvlive.player.controller.program;

import com.letv.android.letvlive.channelutil.ProgramListListener;
import com.letv.android.letvlive.model.ProgramItem;

import java.util.List;

final class NextPageCallback implements ProgramListListener {
    final ProgramScrollListener scrollListener;

    NextPageCallback(final ProgramScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onProgramSelected(final int error) {
        // On an error the flag is still cleared so further scrolling can try again; the list is
        // left unchanged.
        if (!this.scrollListener.controller.finished) {
            this.scrollListener.controller.loadingMore = false;
        }
    }

    @Override
    public final void onProgramsLoaded(final List<ProgramItem> programs) {
        if ((!this.scrollListener.controller.finished) && (programs != null)) {
            if (this.scrollListener.controller.adapter != null) {
                this.scrollListener.controller.adapter.setData(programs);
                this.scrollListener.controller.adapter.notifyDataSetChanged();
            }

            this.scrollListener.controller.loadingMore = false;
        }
    }
}
