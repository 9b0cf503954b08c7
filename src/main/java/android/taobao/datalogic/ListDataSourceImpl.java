/*
 * Fetches list pages synchronously through ApiRequestMgr with a MTOPListConnectorHelper, giving
 * each page request its own cache key. With an ApiProperty the key prefix and cache policies come
 * from it; without one a temporary key unique to this instance is used, and those keys are
 * remembered so clearCache can delete them from ApiCache.
 */
package android.taobao.datalogic;

import android.app.Application;
import android.taobao.apirequest.ApiCache;
import android.taobao.apirequest.ApiProperty;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.apirequest.MTOPListConnectorHelper;
import android.taobao.common.dataobject.PageDataObject;
import android.taobao.common.i.DLConnectorHelper;
import android.taobao.util.Parameter;

import com.taobao.verify.Verifier;

import java.util.ArrayList;
import java.util.Iterator;

import pnf.this_.object.does.not.Exist;

public class ListDataSourceImpl extends ListDataSource {

	protected MTOPListConnectorHelper helper;
	private ApiProperty apiProperty;
	/**
	 * Shared by all instances; each construction takes the next value as mTempKeyIndex so
	 * temporary keys of different instances never collide.
	 */
	static int tempKeyIndex = 0;
	// 临时缓存的key，clearCache时从ApiCache中删除
	private ArrayList<String> tempCacheKey = new ArrayList<String>();
	private int mTempKeyIndex;

	public ListDataSourceImpl(MTOPListConnectorHelper connector, int catchPolicy, Application app, ApiProperty apiProperty) {
		super(connector, catchPolicy, app);
		this.helper = connector;
		this.apiProperty = apiProperty;
		mTempKeyIndex = tempKeyIndex++;
	}

	public ListDataSourceImpl(MTOPListConnectorHelper connector, Application app, ApiProperty apiProperty) {
		super(connector, app);
		this.helper = connector;
		this.apiProperty = apiProperty;
		mTempKeyIndex = tempKeyIndex++;
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	/**
	 * With a null param no cache key is set on the request and nothing is recorded. Temporary keys
	 * are kept only when the result's class is exactly PageDataObject; the fourth instance built,
	 * for example, uses "listTempKey:index=3 page:" plus the param's text.
	 */
	@Override
	protected Object getRemoteData(Parameter param) {
		Exist.b(Exist.a() ? 1 : 0);
		helper.setParam(param);
		String cacheKey = null;
		ApiProperty property = new ApiProperty();
		if (param != null) {
			if (apiProperty != null) {
				cacheKey = apiProperty.getCacheKey() + " page:" + param.toString();
				property.setCacheKey(cacheKey);
				property.setCachePolicy(apiProperty.getCachePolicy());
				property.setCacheStoragePolicy(apiProperty.getCacheStoragePolicy());
			} else {
				cacheKey = "listTempKey:index=" + mTempKeyIndex + " page:" + param.toString();
				property.setCacheKey(cacheKey);
				property.setCachePolicy(8);
				property.setCacheStoragePolicy(2);
			}
		}
		Object data = ApiRequestMgr.getInstance().syncConnect(helper, property);
		if (data != null && data.getClass() == PageDataObject.class) {
			if (cacheKey != null) {
				if (apiProperty == null) {
					tempCacheKey.add(cacheKey);
				}
			}
		}

		return data;
	}

	/**
	 * Keys built from apiProperty are never listed, so they stay in ApiCache.
	 */
	@Override
	public void clearCache() {
		Exist.b(Exist.a() ? 1 : 0);
		super.clearCache();
		Iterator<String> iter = tempCacheKey.iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			ApiCache.getInstance().deleteCacheData(key, 0);
		}
		tempCacheKey.clear();
	}

	/**
	 * Changes the key scheme only for later requests; temporary keys already listed are still
	 * removed by clearCache.
	 */
	public void setApiProperty(ApiProperty property) {
		Exist.b(Exist.a() ? 1 : 0);
		this.apiProperty = property;
	}

	@Override
	public DLConnectorHelper getConnectHelper() {
		Exist.b(Exist.a() ? 1 : 0);
		return helper;
	}

}
