/*
 * Looks up a service implementation by its interface class.
 */
package com.ali.user.mobile.core.manager;

public interface ServiceFactory {
    <T> T getService(Class<T> cls);
}
