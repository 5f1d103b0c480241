/*
 * Exit shared-element callback that SecondCategoryActivity registers in onCreate only when the
 * application reports that it is initialized. Both overrides simply call SharedElementCallback's
 * own implementation, so the transition keeps the default start and end handling. The activity
 * passed in is stored in a field.
 */
package com.letv.android.letvlive.secondcategory;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.List;

final class SharedElementListener extends SharedElementCallback
{
    final SecondCategoryActivity activity;

    SharedElementListener(SecondCategoryActivity activity1)
    {
        super();
        activity = activity1;
    }

    /* 共享元素动画结束回调*/
    @Override
    public final void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements,
            List<View> sharedElementSnapshots)
    {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
    }

    /* 共享元素动画开始回调*/
    @Override
    public final void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements,
            List<View> sharedElementSnapshots)
    {
        super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
    }
}
