/*
 * Maps each SharePlatform to a new executor, passing the matching controller to the Laiwang,
 * Weixin and Wangxin executors.
 */
package com.ut.share.executor;

import android.app.Activity;

import com.ut.share.SharePlatform;
import com.ut.share.sdk.ShareLaiwangController;
import com.ut.share.sdk.ShareWangxinController;
import com.ut.share.sdk.ShareWeixinController;

public class ExecutorFactory {

	/*
	 * Creates the executor for the given share platform, or null if unsupported.
	 */
	public static Executor makeExecutor(Activity context, SharePlatform spt,
			ShareWeixinController weixin, ShareWangxinController wangxin,
			ShareLaiwangController laiwang) {

		Executor exe = null;
		switch (spt) {
		case LaiwangChat:
			// Only LaiwangChat sets isChat, which picks the "SMS" share type; LaiwangShare and
			// LaiwangActivity both get "DYNAMIC2".
			exe = new LaiwangExecutor(context, spt, laiwang, true);
			break;
		case LaiwangShare:
			exe = new LaiwangExecutor(context, spt, laiwang, false);
			break;
		case LaiwangActivity:
			exe = new LaiwangExecutor(context, spt, laiwang, false);
			break;
		case Copy:
			exe = new CopyExecutor(context, spt);
			break;
		case SMS:
			exe = new MessageExecutor(context, spt);
			break;
		case Weixin:
			exe = new WeixinExecutor(context, spt, weixin);
			break;
		case WeixinPengyouquan:
			exe = new WeixinPengyouExecutor(context, spt, weixin);
			break;
		case Wangxin:
			exe = new WangxinExecutor(context, spt, wangxin);
			break;
		// Three platforms share one intent-based executor; the caller must give it a
		// ThirdPartsInfo before sharing.
		case SinaWeibo:
		case TencentWeibo:
		case QZone:
			exe = new ThirdpartsExecutor(context, spt);
			break;
		// Platforms without a case get null, so callers must check the result.
		default:
			break;
		}

		return exe;

	}

}
