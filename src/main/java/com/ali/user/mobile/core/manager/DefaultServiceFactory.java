/*
 * Creates services by reflection through their public no-argument constructor and caches each
 * instance under its class name, so later requests for the same class return the cached object.
 * Any construction failure makes getService return null and leaves nothing cached.
 */
package com.ali.user.mobile.core.manager;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultServiceFactory implements ServiceFactory {

	// service instances cached by class name
	private Map<String, Object> instances = new ConcurrentHashMap<String, Object>();

	@Override
	public <T> T getService(Class<T> cls) {

		String key = cls.getName();
		Object serviceImpl = instances.get(key);
		T serviceInstance = null;
		if (serviceImpl != null) {
			return cls.cast(serviceImpl);
		}

		try {
			Constructor<?> con = cls.getConstructor();
			Object instance = con.newInstance();
			instances.put(key, instance);
			serviceInstance = cls.cast(instance);
		} catch (Exception e) {
			return null;
		}

		return serviceInstance;
	}
}
