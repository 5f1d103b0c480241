/*
 * Callback for a long press; returning true consumes the press.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;

public interface ItemLongClickListener {

    boolean onItemLongClick(View itemView, int position);
}
