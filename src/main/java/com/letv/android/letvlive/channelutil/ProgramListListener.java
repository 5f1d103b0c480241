/*
 * Callback for a selected program index and for a loaded list of program items.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ProgramItem;

import java.util.List;

public interface ProgramListListener {
    void onProgramSelected(int i);

    void onProgramsLoaded(List<ProgramItem> list);
}
