/*
 * A RelativeLayout that also carries one label string. All three constructors chain down to the
 * three-argument super constructor, and callers set and read the label through the final
 * accessors.
 */
package com.letv.android.letvlive.bugreport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelatedImageItem extends RelativeLayout {

    /**
     * Null until setLabel is called; this class never reads it itself.
     */
    protected String label;

    public RelatedImageItem(final Context context) {
        this(context, null);
    }

    public RelatedImageItem(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedImageItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * label text
     */
    public final String getLabel() {
        return label;
    }

    /**
     * set the label text to lab
     */
    public final void setLabel(final String lab) {
        this.label = lab;
    }
}
