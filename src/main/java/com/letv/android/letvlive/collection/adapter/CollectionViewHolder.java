/*
 * Holds the card views that CollectionAdapter fills in, found once by id in the constructor so
 * each bind reuses them. The click, touch and long-click listeners are passed unchanged to the
 * base holder. The adapter creates this holder for footer views too, but never reads these fields
 * for them.
 */
package com.letv.android.letvlive.collection.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

final class CollectionViewHolder extends BaseItemViewHolder {
    ImageView posterImage;
    /**
     * payIcon is looked up by the id letvlive_collection_status. The adapter puts the pay and
     * unpayable icons here, while the text badge is statusText.
     */
    ImageView payIcon;
    TextView channelName;
    TextView programTitle;
    CheckBox checkBox;
    /**
     * Shown and hidden together with checkBox, depending on edit mode.
     */
    View checkBoxContainer;
    /**
     * The adapter makes timeContainer visible only in current-program mode and nameContainer only
     * otherwise.
     */
    View timeContainer;
    View nameContainer;
    /**
     * Filled only in current-program mode, together with currentProgramText and nextProgramText.
     */
    TextView channelNameLabel;
    TextView currentProgramText;
    TextView nextProgramText;
    TextView statusText;

    public CollectionViewHolder(final View itemView,
            final ItemClickListener itemClickListener,
            final ItemTouchListener itemTrackListener,
            final ItemLongClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemTrackListener,
                itemLongClickListener);
        posterImage = (ImageView) itemView
                .findViewById(R.id.letvlive_collection_image);
        payIcon = (ImageView) itemView
                .findViewById(R.id.letvlive_collection_status);
        channelName = (TextView) itemView
                .findViewById(R.id.letvlive_collection_name);
        programTitle = (TextView) itemView
                .findViewById(R.id.letvlive_collection_program_title);
        checkBox = (CheckBox) itemView
                .findViewById(R.id.letvlive_collection_select);
        checkBoxContainer = itemView
                .findViewById(R.id.letvlive_collection_select_container);
        timeContainer = itemView
                .findViewById(R.id.letvlive_collection_program_container);
        nameContainer = itemView
                .findViewById(R.id.letvlive_collection_name_container);
        channelNameLabel = (TextView) itemView
                .findViewById(R.id.letvlive_collection_channel_name);
        currentProgramText = (TextView) itemView
                .findViewById(R.id.letvlive_collection_current_program);
        nextProgramText = (TextView) itemView
                .findViewById(R.id.letvlive_collection_next_program);
        statusText = (TextView) itemView
                .findViewById(R.id.letvlive_collection_status_text);
    }

}
