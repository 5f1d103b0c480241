/*
 * Receives program list results for a load-more request. While the owning controller is not
 * finished, it replaces the adapter data, announces the extra items as inserted at the top, and
 * clears the loadingMore flag.
 */
package com.letv.android.letvlive.player.controller.program;

import com.letv.android.letvlive.channelutil.ProgramListListener;
import com.letv.android.letvlive.model.ProgramItem;

import java.util.List;

final class ProgramListCallback implements ProgramListListener {
    final ProgramScrollListener controller;
    /**
     * Item count before the request. For example, 20 old and 35 loaded gives 15 items inserted at
     * position 0, while 20 or fewer loaded inserts nothing.
     */
    final int oldCount;

    ProgramListCallback(ProgramScrollListener programController, int i) {
        this.controller = programController;
        this.oldCount = i;
    }

    @Override
    public final void onProgramSelected(int i) {
        if (!this.controller.controller.finished) {
            this.controller.controller.loadingMore = false;
        }
    }

    @Override
    public final void onProgramsLoaded(List<ProgramItem> list) {
        if (!this.controller.controller.finished && list != null) {
            if (this.controller.controller.adapter != null) {
                this.controller.controller.adapter.setData(list);
                // the newly loaded items come before the ones already shown
                int size = list.size() - this.oldCount;
                if (size > 0) {
                    this.controller.controller.adapter.notifyItemRangeInserted(0, size);
                }
            }
            this.controller.controller.loadingMore = false;
        }
    }
}
