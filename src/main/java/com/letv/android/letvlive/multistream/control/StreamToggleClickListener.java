/*
 * Reads the stream index tagged on the tapped sound button and passes it to the shared volume
 * controller's selectStream.
 */
package com.letv.android.letvlive.multistream.control;

import android.view.View;

import com.letv.android.letvlive.R;

public final class StreamToggleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Integer index = (Integer) v.getTag(R.id.tag_index);
        StreamControllerHolder.instance.selectStream(index.intValue());
    }
}
