package com.letv.mobile.core.imagecache;

import android.graphics.Bitmap;
import android.view.View;

final class FadeInListener extends com.b.a.b.f.c_2 {

    /**
     * 图片加载完成后执行淡入动画
     */
    @Override
    public final void a(final View view, final Bitmap bitmap) {
        // The bitmap is unused. Only the view and 800 are passed on.
        com.b.a.b.c.b_2.a(view, 800);
    }

}
