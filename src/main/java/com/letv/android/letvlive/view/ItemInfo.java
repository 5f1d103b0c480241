/*
 * Per-page bookkeeping record: page object, adapter position, scrolled flag, width factor and
 * offset.
 */
package com.letv.android.letvlive.view;

final class ItemInfo {
    Object pageObject;
    int position;
    boolean scrolled;
    float widthFactor;
    float offset;
}
