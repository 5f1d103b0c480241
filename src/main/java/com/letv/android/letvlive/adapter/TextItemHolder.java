/*
 * The tag object holding the label of a StringGridAdapter cell, so a recycled cell's TextView can
 * be reached directly.
 */
package com.letv.android.letvlive.adapter;

import android.widget.TextView;

final class TextItemHolder {
    TextView label;
}
