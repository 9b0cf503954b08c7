/* Stand-in for the share SDK's processor (outside code): lists the share targets on this device
 * (copy and SMS always; the other platforms when their app takes ACTION_SEND text), less the
 * disabled ones, and runs the in-tree executor of the chosen one. */
package com.ut.share.component;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ut.share.SharePlatform;
import com.ut.share.data.ShareAppInfo;
import com.ut.share.data.ShareData;
import com.ut.share.executor.Executor;
import com.ut.share.executor.ExecutorFactory;
import com.ut.share.executor.ThirdpartsExecutor;
import com.ut.share.sdk.ShareLaiwangController;
import com.ut.share.sdk.ShareWangxinController;
import com.ut.share.sdk.ShareWeixinController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareProcessor {
	private static final String[] PACKAGES = {ShareWeixinController.PACKAGE, ShareWeixinController.PACKAGE,
			ShareLaiwangController.PACKAGE, ShareLaiwangController.PACKAGE, ShareLaiwangController.PACKAGE,
			ShareWangxinController.PACKAGE, "com.sina.weibo", "com.tencent.WBlog", "com.qzone", null, null};
	private static final String[] NAMES = {"微信", "朋友圈", "来往", "来往动态", "来往活动", "旺信", "新浪微博", "腾讯微博", "QQ空间", "短信", "复制"};

	private final Activity mActivity;
	private final ShareData mShareData;
	private Set<SharePlatform> mDisabled = new HashSet<SharePlatform>();

	public ShareProcessor(Activity activity, ShareData data) {
		mActivity = activity;
		mShareData = data;
	}

	/* The intent-based controllers need no app ids, app name or package. */
	public void setLaiwangAppID(String id) {
	}

	public void setLaiwangSecretID(String id) {
	}

	public void setWeixinAppID(String id) {
	}

	public void setAppName(String name) {
	}

	public void setPakageName(String name) {
	}

	public void setDisableSharePlatforms(Set<SharePlatform> platforms) {
		mDisabled = platforms;
	}

	public List<ShareAppInfo> nativeShareAppList() {
		List<ShareAppInfo> list = new ArrayList<ShareAppInfo>();
		for (SharePlatform spt : SharePlatform.values()) {
			String pkg = PACKAGES[spt.ordinal()];
			if (!mDisabled.contains(spt) && (pkg == null || findSendActivity(pkg) != null)) {
				list.add(new ShareAppInfo(spt, NAMES[spt.ordinal()]));
			}
		}
		return list;
	}

	public boolean share(ShareAppInfo appInfo) {
		Executor executor = ExecutorFactory.makeExecutor(mActivity, appInfo.getSpt(), new ShareWeixinController(mActivity),
				new ShareWangxinController(mActivity), new ShareLaiwangController(mActivity));
		if (executor == null) {
			return false;
		}
		if (executor instanceof ThirdpartsExecutor) {
			ResolveInfo target = findSendActivity(PACKAGES[appInfo.getSpt().ordinal()]);
			if (target == null) {
				return false;
			}
			ThirdpartsExecutor.ThirdPartsInfo info = new ThirdpartsExecutor.ThirdPartsInfo();
			info.packageName = target.activityInfo.packageName;
			info.activityName = target.activityInfo.name;
			((ThirdpartsExecutor) executor).setThirdPartsInfo(info);
		}
		executor.setData(mShareData);
		return executor.share();
	}

	private ResolveInfo findSendActivity(String pkg) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(pkg);
		List<ResolveInfo> found = mActivity.getPackageManager().queryIntentActivities(intent, 0);
		return found == null || found.isEmpty() ? null : found.get(0);
	}
}
