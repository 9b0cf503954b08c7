/*
 * Base for all share executors: holds the activity, platform and share data, and wraps each
 * subclass's doShare in share(). Callers must call setData before share(), since every doShare
 * reads mShareData.
 */
package com.ut.share.executor;

import android.app.Activity;
import android.util.Log;

import com.ut.share.SharePlatform;
import com.ut.share.data.ShareData;

public abstract class Executor {

	protected Activity mContext;
	protected SharePlatform mSpt;
	protected ShareData mShareData;

	public Executor(Activity context, SharePlatform spt) {
		this.mContext = context;
		this.mSpt = spt;
	}

	/*
	 * 属于哪种类型的分享平台
	 */
	public SharePlatform getSharePlatform() {
		return this.mSpt;
	}

	/*
	 * 该分享对象属于直接分享还是不直接分享的，有的需要from-picker界面，有的直接进行分享
	 */
	public abstract boolean isDirectly();

	/*
	 * 分享数据
	 */
	public void setData(ShareData data) {
		mShareData = data;
	}

	/*
	 * 分享之前调用
	 */
	private void beforeShare() {

	}

	/*
	 * 真正的分享实现
	 */
	protected abstract boolean doShare();

	/*
	 * description: 分享.</br>
	 */
	public boolean share() {

		boolean bret = true;

		// share() returns false when doShare returns false or throws; the exception is logged, not
		// rethrown.
		beforeShare();

		try {
			// 分享
			if (!doShare()) {
				bret = false;
			}
			// 不保留引用
			mContext = null;
		} catch (Exception e) {
			bret = false;
			Log.e("Executor", "doShare fail", e);
			mContext = null;
		}

		return bret;
	}

}
