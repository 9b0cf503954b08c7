/*
 * Broadcast receiver that reacts to app installs and removals by starting a new AppinfoThread for
 * the affected package name. Other actions only produce a log line.
 */
package com.alipay.mobilesecuritysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alipay.mobilesecuritysdk.model.AppinfoThread;
import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

public class PackageChangeReceiver extends BroadcastReceiver {

	public PackageChangeReceiver() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Exist.b(Exist.a() ? 1 : 0);
		// substring(8) drops the "package:" scheme prefix of the data URI, which leaves only the
		// package name.
		Log.d("onReceive", intent.getDataString().substring(8)
				+ intent.getPackage());
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
				|| Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			// Each qualifying broadcast starts its own thread. Any Throwable from creating or
			// starting it is only logged, so onReceive does not throw from this block.
			try {
				Thread thread = new AppinfoThread(context,
						intent.getDataString().substring(8));
				thread.start();
			} catch (Throwable e1) {
				Log.d("onReceive : thread", e1.getLocalizedMessage());
				e1.printStackTrace();
			}
		}

	}
}
