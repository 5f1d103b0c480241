/*
 * Orders VoteOption items by descending vote count for the adapter's sort. For counts 5 and 8,
 * compare returns 8 - 5 = 3, so the option with 8 comes first.
 */
package com.letv.android.letvlive.vote.a;

import com.letv.android.letvlive.vote.model.VoteOption;

import java.util.Comparator;

final class OptionNumComparator implements Comparator {
    final VoteOptionAdapter adapter;

    OptionNumComparator(VoteOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        VoteOption option1 = (VoteOption)object1;
        VoteOption option2 = (VoteOption)object2;
        
        return option2.getOptNum() - option1.getOptNum();
    }
    
}
