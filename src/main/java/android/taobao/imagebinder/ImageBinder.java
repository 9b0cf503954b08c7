package android.taobao.imagebinder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * Binds images from their URLs to views. Universal Image Loader (set up by the app) downloads them
 * and keeps the bitmaps in its memory cache, so a released drawable can be found there again.
 */
public class ImageBinder {

	public Drawable getDrawableInMem(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			return null;
		}
		List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
		return bitmaps.isEmpty() ? null : new BitmapDrawable(bitmaps.get(0));
	}

	public void setImageDrawable(String url, ImageView view) {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(url, view);
		}
	}

	public void setBackgroundDrawable(String url, final View view) {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View loaded, Bitmap bitmap) {
					view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
				}
			});
		}
	}

	/**
	 * The bitmap stays in the loader's memory cache, which decides when it is freed.
	 */
	public void releaseDrawable(Drawable drawable) {
	}
}
