/*
 * A DataSource that answers both getData and getCacheData with a synchronous request through
 * ApiRequestMgr, keying each page in the cache and recording the key in a cache group. The
 * caller's ApiCacheGroup and ApiProperty are used only when both are given; otherwise keys go to
 * an internal group, the only group clearCache invalidates. Cache writes are ignored, the policy
 * flag is fixed at 0 and the cache type at -1.
 */
package android.taobao.datalogic;

import android.app.Application;
import android.taobao.apirequest.ApiCacheGroup;
import android.taobao.apirequest.ApiProperty;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.apirequest.MTOPListConnectorHelper;
import android.taobao.cache.Cache;
import android.taobao.common.dataobject.PageDataObject;
import android.taobao.util.Parameter;

import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

public class MtopDataSourceImpl implements DataSource {

	protected MTOPListConnectorHelper helper;
	private ApiCacheGroup apiCacheGroup;
	private ApiProperty apiProxy;
	/**
	 * Shared by all instances so each one's temporary keys carry a distinct index.
	 */
	static int tempKeyIndex = 0;
	private ApiCacheGroup mApiCacheGroup;
	private int mTempKeyIndex;

	public MtopDataSourceImpl(MTOPListConnectorHelper connector, Application app, ApiCacheGroup apiCacheGroup, ApiProperty apiProxy) {
		this.helper = connector;
		// Passes the application to Cache.init before any request can run.
		Cache.init(app);
		this.apiCacheGroup = apiCacheGroup;
		this.apiProxy = apiProxy;
		mApiCacheGroup = new ApiCacheGroup("");
		mTempKeyIndex = tempKeyIndex++;
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	// 供MtopDataSourceImpl$1InnerListener访问私有字段
	static ApiCacheGroup getApiCacheGroup(MtopDataSourceImpl source) {
		return source.apiCacheGroup;
	}

	static ApiProperty getApiProxy(MtopDataSourceImpl source) {
		return source.apiProxy;
	}

	static ApiCacheGroup getTempApiCacheGroup(MtopDataSourceImpl source) {
		return source.mApiCacheGroup;
	}

	/**
	 * Unlike ListDataSourceImpl this sets no cache storage policy. A key is recorded only for a
	 * non-null param and an exact PageDataObject result; the first instance built without a proxy,
	 * for example, uses "listTempKey:index=0 page:" plus the param's text.
	 */
	@Deprecated
	protected Object getRemoteData(Parameter param) {
		Exist.b(Exist.a() ? 1 : 0);
		helper.setParam(param);
		String cacheKey = null;
		ApiProperty property = new ApiProperty();
		if (param != null) {
			if (apiCacheGroup != null && apiProxy != null) {
				cacheKey = apiProxy.getCacheKey() + " page:" + param.toString();
				property.setCacheKey(cacheKey);
				property.setCachePolicy(apiProxy.getCachePolicy());
			} else {
				cacheKey = "listTempKey:index=" + mTempKeyIndex + " page:" + param.toString();
				property.setCacheKey(cacheKey);
				property.setCachePolicy(8);
			}
		}
		Object data = ApiRequestMgr.getInstance().syncConnect(helper, property);
		if (data != null && data.getClass() == PageDataObject.class) {
			if (cacheKey != null) {
				if (apiCacheGroup != null && apiProxy != null) {
					apiCacheGroup.addApiCache(cacheKey);
				} else {
					mApiCacheGroup.addApiCache(cacheKey);
				}
			}
		}

		return data;
	}

	@Override
	public void clearCache() {
		Exist.b(Exist.a() ? 1 : 0);
		mApiCacheGroup.invalidAllCache();
	}

	@Override
	public Object getData(Parameter param) {
		Exist.b(Exist.a() ? 1 : 0);
		return getRemoteData(param);
	}

	/**
	 * A null param yields null without a request; any other param triggers a full remote fetch,
	 * the same as getData.
	 */
	@Override
	public Object getCacheData(Parameter param) {
		Exist.b(Exist.a() ? 1 : 0);
		if (param == null) {
			return null;
		}
		return getRemoteData(param);
	}

	/**
	 * Stores nothing and always reports success.
	 */
	@Override
	public boolean putCacheData(Parameter param, Object result) {
		Exist.b(Exist.a() ? 1 : 0);
		return true;
	}

	@Override
	public int getCachePolicyFlag() {
		Exist.b(Exist.a() ? 1 : 0);
		return 0;
	}

	@Override
	public void setCachePolicyFlag(int policy) {
		Exist.b(Exist.a() ? 1 : 0);
	}

	@Override
	public int getCacheType() {
		Exist.b(Exist.a() ? 1 : 0);
		return -1;
	}
}
