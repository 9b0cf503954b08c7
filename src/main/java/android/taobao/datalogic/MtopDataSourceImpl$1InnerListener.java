/*
 * Wraps a caller's AsyncDataListener so that a result whose class is exactly PageDataObject, with
 * a non-null key, registers that key in the data source's supplied cache group when both group and
 * proxy are set, otherwise in its temporary group, before the result is passed on.
 */
package android.taobao.datalogic;

import android.taobao.apirequest.ApiResult;
import android.taobao.apirequest.AsyncDataListener;
import android.taobao.common.dataobject.PageDataObject;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

class MtopDataSourceImpl$1InnerListener implements AsyncDataListener {

	final MtopDataSourceImpl dataSource;
	AsyncDataListener listener;
	String key;

	MtopDataSourceImpl$1InnerListener(MtopDataSourceImpl dataSource, AsyncDataListener listener, String key) {
		this.dataSource = dataSource;
		this.listener = listener;
		this.key = key;
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	/**
	 * Progress is dropped, not passed to the wrapped listener.
	 */
	@Override
	public void onProgress(String url, int total, int finish) {
		Exist.b(Exist.a() ? 1 : 0);
	}

	@Override
	public void onDataArrive(ApiResult result) {
		Exist.b(Exist.a() ? 1 : 0);
		Object data = result.data;
		if (data != null && data.getClass() == PageDataObject.class) {
			if (key != null) {
				if (MtopDataSourceImpl.getApiCacheGroup(dataSource) != null && MtopDataSourceImpl.getApiProxy(dataSource) != null) {
					MtopDataSourceImpl.getApiCacheGroup(dataSource).addApiCache(key);
				} else {
					MtopDataSourceImpl.getTempApiCacheGroup(dataSource).addApiCache(key);
				}
			}
		}
		// Forwarding happens whether or not the key was registered.
		if (listener != null) {
			listener.onDataArrive(result);
		}
	}

}
