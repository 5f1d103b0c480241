/*
 * Loads a small PNG from the app cache directory through ImageCacheManager and checks that it
 * reaches an ImageView, both plainly and with the fade variant. AppContext is set before
 * ImageCacheConfig.init, and both come before any display call. Loading finishes off the test
 * thread, so each wait loop sleeps and then drains the main looper until the result shows.
 */
package com.letv.mobile.core.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.letv.mobile.core.util.AppContext;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheManagerTest {

    @Test
    public void displaysLocalImageInImageView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        File png = new File(context.getCacheDir(), "logo.png");
        // A 4 by 3 RGB image, so the width of 4 read back from the displayed bitmap proves this
        // file was decoded.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageCacheConfig.init(context);

        ImageView view = new ImageView(context);
        ImageCacheManager.displayImage("file://" + png.getAbsolutePath(), view);
        // Up to 200 rounds of 20 ms, about 4 s, stopping as soon as a drawable is set.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // The fade variant runs FadeInListener.onLoadingComplete, which starts the fade-in.
        ImageView faded = new ImageView(context);
        ImageCacheManager.displayImageWithFade("file://" + png.getAbsolutePath(), faded, null);
        for (int i = 0; i < 200 && faded.getAnimation() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(faded.getAnimation());
    }
}
