/*
 * Sorts ItemInfo by position, smallest first, by subtraction: 3 against 5 gives -2.
 */
package com.letv.android.letvlive.view;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<ItemInfo> {
    @Override
    public final int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
