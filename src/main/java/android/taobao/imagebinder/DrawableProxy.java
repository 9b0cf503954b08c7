/*
 * Wraps the Drawable for one image URL and forwards each Drawable call to it when present, falling
 * back to the base Drawable behaviour otherwise. Instances come from a pooled linked list through
 * obtain and return to it through recycle, which first hands the real drawable back to the owning
 * ImageBinder. When draw finds no real drawable, it looks up the URL in the owner's memory cache.
 * On a miss with a bound view, it asks the owner to rebind the URL to that view's background or
 * image. Callers are expected to set the bound view after obtain and to call recycle when the
 * proxy is finished.
 */
package android.taobao.imagebinder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.taobao.util.TaoLog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.taobao.verify.Verifier;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pnf.this_.object.does.not.Exist;

/**
 * DrawableProxy代理需要显示到UI上的Drawable，有两个作用：
 *     1.在加载图片过程中，做为一个空白的占位符，大小同图片
 *     2.在加载图片失败或因为内存不足释放了Drawable时，显示重新加载的图片，避免频繁访问网络
 */
public class DrawableProxy extends Drawable{
	
	/**
	 * Cap on pooled instances; recycle leaves any proxy beyond the fiftieth unlinked so the
	 * garbage collector can take it.
	 */
	private static final int MAX_POOL_SIZE = 50;

	private String mUrl;			//图片全路径，根据这个路径下载图片
	private View mBindedView;		//绑定了本DrawableProxy的View，用于绘图时优化ImageView
	private ImageBinder mOwner;		//本DrawableProxy的持有者

	protected Drawable mRealDrawable;	//代理的Drawable
	/**
	 * Link to the next free proxy; non-null only while this instance sits in the pool, and obtain
	 * clears it on removal.
	 */
	protected DrawableProxy mNext;   //用于实现Drawable对象池
	/**
	 * Set by recycle and by draw once a reload has been requested; while true, draw never reloads,
	 * so one proxy issues at most one reload request until obtain resets it.
	 */
	private boolean mIsRecycled;	//mRealDrawable引用失效时设置为TRUE

    //用于构建Drawable对象池
    private static Object sPoolSync = new Object();
    /**
     * Head of the free list; it and sPoolSize are read and written only under sPoolSync.
     */
    private static DrawableProxy sPool;
    private static int sPoolSize = 0;

	@Override
	protected void finalize() throws Throwable {
		Exist.b(Exist.a() ? 1 : 0);
		// Hands any still-held real drawable back to the owner when the proxy is collected; after
		// recycle the field is already null, so no owner is needed.
		flushImg2Cache();
		super.finalize();
	}
	
	/**
	 * 从Drawable对象池中取得DrawableProxy对象，然后初始化参数
	 */
	public static DrawableProxy obtain(Drawable orgDrawable, String url, ImageBinder owner) {
        // Pops the head of the pool and reinitialises it; a pooled instance keeps the 0,0,0,0
        // bounds left by recycle, whereas the constructor copies orgDrawable's bounds.
        synchronized (sPoolSync) {
            if (sPool != null) {
            	DrawableProxy drawable = sPool;
            	sPool = drawable.mNext;
            	drawable.mNext = null;
            	drawable.mIsRecycled = false;
            	drawable.mUrl = url;
            	drawable.mOwner = owner;
            	drawable.mRealDrawable = orgDrawable;
                sPoolSize--;
                return drawable;
            }
        }
        // Pool empty, so a new proxy is allocated outside the lock.
        return new DrawableProxy(orgDrawable, url, owner);
	}

	/**
	 * 初始化代理对象
	 */
	private DrawableProxy(Drawable orgDrawable, String url, ImageBinder owner){
		TaoLog.Logd("DrawableProxy", "create DrawableProxy:" + url);
		mRealDrawable = orgDrawable;
		mUrl = url;
		mIsRecycled = false;
		mOwner = owner;
		// orgDrawable must be non-null here; the base setBounds is called so the override does not
		// push the same bounds back onto orgDrawable.
		super.setBounds(mRealDrawable.getBounds());
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	
	/**
	 * 返回原图的宽度
	 */
	public int getBitmapWidth(){
		Exist.b(Exist.a() ? 1 : 0);
		// Stays -1 unless the real drawable is a BitmapDrawable holding a bitmap.
		int width = -1;
        if (mRealDrawable != null && mRealDrawable instanceof BitmapDrawable) {
            BitmapDrawable drawableBm = (BitmapDrawable)mRealDrawable;
            Bitmap bitmap = drawableBm.getBitmap();
            if (bitmap != null)
                width = bitmap.getWidth();
        }
        return width;
	}

	
	@Override
	public void draw(Canvas canvas) {
		Exist.b(Exist.a() ? 1 : 0);
		// A null real drawable on a live proxy means flushImg2Cache released it, so it is fetched
		// again by URL before drawing.
		if(!mIsRecycled && mRealDrawable == null) {
			TaoLog.Logd("DrawableProxy", "reload:" + mUrl);
			//原DrawableProxy要显示到UI上，从缓存中获取图片
			mRealDrawable = mOwner.getDrawableInMem(mUrl);
			if(mRealDrawable == null){
				//未从缓存中获取到
				if(mBindedView != null){
					//重新向下载管理器请求下载
					mIsRecycled = true;
					if(mBindedView.getBackground() == this)
						mOwner.setBackgroundDrawable(mUrl, mBindedView);
					else
						mOwner.setImageDrawable(mUrl, (ImageView)mBindedView);
				}
			}
			//如果未设置Bounds则使用原来的Bounds
			else if(mRealDrawable.getBounds().left==0 && mRealDrawable.getBounds().right==0
					&& mRealDrawable.getBounds().top==0 && mRealDrawable.getBounds().bottom==0){
				// A cached drawable with all-zero bounds takes this proxy's bounds. With a bound
				// view, layout is requested and drawing is skipped this pass, so the next pass
				// measures and draws with the new size.
				mRealDrawable.setBounds(getBounds());
				if(mBindedView != null){
					mBindedView.requestLayout();
					mBindedView.invalidate();
					
					return;
				}
			}
		}
		if(mRealDrawable != null){
			// Bounds are copied on every draw because the real drawable may have been swapped in
			// since the last setBounds.
			mRealDrawable.setBounds(getBounds());
			//绘制Drawable
			mRealDrawable.draw(canvas);
		}
		
	}
	/**
	 * 获取本Proxy的Url
	 */
	protected String getUrl(){
		Exist.b(Exist.a() ? 1 : 0);
		return mUrl;
	}

	/**
	 * 返回本DrawableProxy是否失效
	 */
	protected boolean isRecycled(){
		Exist.b(Exist.a() ? 1 : 0);
		return mIsRecycled;
	}

    /**
     * 释放DrawableProxy中持有的Drawable
     */
	protected void flushImg2Cache(){
		Exist.b(Exist.a() ? 1 : 0);
		TaoLog.Logd("DrawableProxy", "cache img:" + mUrl);
		if(mRealDrawable != null){
			Drawable tmpDrawable = mRealDrawable;
			// The field is cleared before release, so a later draw sees null and goes through the
			// reload path.
			mRealDrawable = null;

			mOwner.releaseDrawable(tmpDrawable);
			if(mBindedView != null)
				mBindedView.invalidate();
		}
	}

	/**
	 * 返回绑定本DrawableProxy的View
	 */
	protected View getBindedView(){
		Exist.b(Exist.a() ? 1 : 0);
		return mBindedView;
	}

    /**
     * 释放并回收DrawableProxy
     */
	protected void recycle(){
		TaoLog.Logd("DrawableProxy", "recycle:" + mUrl);
		// Must run before mOwner is cleared, because flushing hands the drawable to the owner.
		flushImg2Cache();

		mIsRecycled = true;
		mUrl = null;
		mBindedView = null;
		mOwner = null;
		// The real drawable is already null here, so only the proxy's own bounds are reset.
		setBounds(0,0,0,0);

		synchronized (sPoolSync){
			// When the pool is full, this instance is simply not linked back in.
			if(sPoolSize < MAX_POOL_SIZE){
				mNext = sPool;
				sPool = this;
				sPoolSize++;
			}
		}
	}

	/**
	 * 设置绑定的View
	 */
	protected void setBindedView(View bindedView){
		Exist.b(Exist.a() ? 1 : 0);
		mBindedView = bindedView;
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public void setFilterBitmap(boolean filter) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.setFilterBitmap(filter);
	}

	@Override
	public void setDither(boolean dither) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.setDither(dither);
	}

	@Override
	public int getChangingConfigurations() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getChangingConfigurations();
		else
			return super.getChangingConfigurations();
	}

	@Override
	public void setAlpha(int alpha) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.setColorFilter(cf);
	}

	@Override
	public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.inflate(r, parser, attrs);
	}

	@Override
	public int getIntrinsicWidth() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getIntrinsicWidth();
		else
			return super.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getIntrinsicHeight();
		else
			return super.getIntrinsicHeight();
	}

	@Override
	public int getOpacity() {
		Exist.b(Exist.a() ? 1 : 0);
		// Returns 0, which is PixelFormat.UNKNOWN, when no real drawable is held.
		return mRealDrawable != null ? mRealDrawable.getOpacity() : 0;
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		Exist.b(Exist.a() ? 1 : 0);
		// Bounds are also kept on the proxy so draw can apply them to a drawable reloaded later.
		super.setBounds(left, top, right, bottom);
		if(mRealDrawable != null)
			mRealDrawable.setBounds(left, top, right, bottom);
	}

	@Override
	public void setBounds(Rect bounds) {
		Exist.b(Exist.a() ? 1 : 0);
		super.setBounds(bounds);
		if(mRealDrawable != null)
			mRealDrawable.setBounds(bounds);
	}

	@Override
	public void setChangingConfigurations(int configs) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.setChangingConfigurations(configs);
	}

	@Override
	public void setColorFilter(int color, PorterDuff.Mode mode) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.setColorFilter(color, mode);
	}

	@Override
	public void clearColorFilter() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			mRealDrawable.clearColorFilter();
	}

	@Override
	public boolean isStateful() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.isStateful();
		else
			return super.isStateful();
	}

	@Override
	public boolean setState(int[] stateSet) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.setState(stateSet);
		else
			return super.setState(stateSet);
	}

	@Override
	public int[] getState() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getState();
		else
			return super.getState();
	}

	
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.setVisible(visible, restart);
		else
			return super.setVisible(visible, restart);
	}

	@Override
	public Region getTransparentRegion() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getTransparentRegion();
		else
			return super.getTransparentRegion();
	}

	@Override
	public int getMinimumWidth() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getMinimumWidth();
		else
			return super.getMinimumWidth();
	}

	@Override
	public int getMinimumHeight() {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getMinimumHeight();
		else
			return super.getMinimumHeight();
	}

	@Override
	public boolean getPadding(Rect padding) {
		Exist.b(Exist.a() ? 1 : 0);
		if(mRealDrawable != null)
			return mRealDrawable.getPadding(padding);
		else
			return super.getPadding(padding);
	}
	
	/**
	 * Returns null after the drawable has been flushed, recycled or not yet reloaded.
	 */
	public Drawable getRealDrawable(){
		Exist.b(Exist.a() ? 1 : 0);
		return mRealDrawable;
	}
}
