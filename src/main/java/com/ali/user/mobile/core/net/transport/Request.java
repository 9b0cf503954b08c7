package com.ali.user.mobile.core.net.transport;

/**
 * What a Transport sends.
 */
public abstract class Request {
}
