/*
 * Checks that a proxy drawable can drop its real drawable and get it back. flushImg2Cache releases
 * the drawable, and the next draw takes the bitmap from the image loader's memory cache under the
 * key for its URL and a 40x20 size. When the cache no longer has the bitmap, the draw leaves the
 * proxy empty and recycled. recycle then clears the URL, and obtain hands the same object out
 * again.
 */
package android.taobao.imagebinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawableProxyTest {

    @Test
    public void aReleasedImageIsDrawnAgainFromTheMemoryCacheOrRequestedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader loader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, so it is set up only if an earlier test has not
        // already done so.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(app));
        }
        String url = "http://127.0.0.1:9/pic/shop.png";
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The bitmap is cached before the proxy exists, under the key built from the URL and the
        // 40x20 size.
        loader.getMemoryCache().put(MemoryCacheUtils.generateKey(url, new ImageSize(40, 20)), bitmap);
        ImageView view = new ImageView(app);

        BitmapDrawable original = new BitmapDrawable(app.getResources(), bitmap);
        original.setBounds(0, 0, 40, 20);
        DrawableProxy proxy = DrawableProxy.obtain(original, url, new ImageBinder());
        proxy.setBindedView(view);
        assertEquals(40, proxy.getBitmapWidth());

        proxy.flushImg2Cache();
        assertNull(proxy.getRealDrawable());
        proxy.draw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertNotNull(proxy.getRealDrawable());
        // The very same Bitmap object comes back from the cache.
        assertSame(bitmap, ((BitmapDrawable) proxy.getRealDrawable()).getBitmap());
        assertFalse(proxy.isRecycled());

        // With the entry gone, a redraw has nothing to restore from.
        MemoryCacheUtils.removeFromCache(url, loader.getMemoryCache());
        proxy.flushImg2Cache();
        proxy.draw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertNull(proxy.getRealDrawable());
        assertTrue(proxy.isRecycled());

        proxy.recycle();
        assertNull(proxy.getUrl());
        // obtain hands out the recycled proxy again instead of a new one.
        assertSame(proxy, DrawableProxy.obtain(original, url, new ImageBinder()));
    }
}
