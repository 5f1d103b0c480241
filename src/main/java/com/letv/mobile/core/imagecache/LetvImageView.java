/*
 * Image view that listens to one Observable and shows the value it publishes, and drops that link
 * whenever an image is set on it directly.
 */
package com.letv.mobile.core.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

public class LetvImageView extends ImageView implements Observer {
    private Observable observable;

    public LetvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void requestLayout() {
    }
    // 以下3个方法，在view重用的时候，要把observable删除掉，避免被其它的图片覆盖
    @Override
    public final void setImageBitmap(Bitmap bitmap) {
        if (observable != null) {
            observable.deleteObserver(this);
            observable = null;
        }
        super.setImageBitmap(bitmap);
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        if (observable != null) {
            observable.deleteObserver(this);
            observable = null;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public final void setImageResource(int resId) {
        if (observable != null) {
            observable.deleteObserver(this);
            observable = null;
        }
        super.setImageResource(resId);
    }

    @Override
    public final void update(final Observable source, final Object param) {
        // Notifications from any observable other than the current one are ignored.
        if (observable == source) {
            // 比对成功才进行设置
            if (param != null) {
                // 设置图片
                this.post(new DrawableSetter(this, param));
            } else {
                // A null value means there is no image: the view unsubscribes and keeps whatever
                // it already shows.
                if (observable != null) {
                    observable.deleteObserver(this);
                    observable = null;
                }
            }
        }
    }
}
