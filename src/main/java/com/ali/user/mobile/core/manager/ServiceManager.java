package com.ali.user.mobile.core.manager;

/**
 * The factory field is volatile, so any reassignment of it is seen by every thread.
 */
public class ServiceManager {

    /**
     * The factory instance for feature.
     */
    protected static volatile ServiceFactory factory = new DefaultServiceFactory();

}
