package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A RecyclerView that, when lazy, pauses image loading while it flings and resumes it once it
 * settles, so pictures load only for the items that stay on screen.
 */
public class LazyRecyclerView extends RecyclerView {

    private boolean enableLazy;

    public LazyRecyclerView(Context context) {
        super(context);
    }

    public LazyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableLazy(boolean enableLazy) {
        this.enableLazy = enableLazy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (enableLazy && ImageLoader.getInstance().isInited()) {
            if (state == SCROLL_STATE_SETTLING) {
                ImageLoader.getInstance().pause();
            } else if (state == SCROLL_STATE_IDLE) {
                ImageLoader.getInstance().resume();
            }
        }
    }
}
