/*
 * Callback for a tap on a list item, given its view and position.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View itemView, int position);
}
