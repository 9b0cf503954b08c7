/*
 * Holds a proxy kind, a target address and a protocol for direct connections, and converts to and
 * from java.net.Proxy. The constructors derive the protocol from a mode bit mask or from a Proxy's
 * type. resolved and isSpdy read all three fields to decide whether the target is known and
 * whether the connection uses SPDY.
 */
package com.zenrelin.util;

import com.zenrelin.client.SpduClient;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class spduProxy {
	private spduProxyType type = spduProxyType.DIRECT;
	private InetSocketAddress sa = new InetSocketAddress("0.0.0.0", 0);
	private spduProxyDirectType directType = spduProxyDirectType.HTTP;//这里默认是HTTP，这样在实现代理时，是非正常代理的时候，就会按http处理

	public spduProxy(spduProxyType myType, InetSocketAddress target, int mode) {
		if (target != null) {
			sa = target;
		}
		type = myType;
		// The HTTP bit is checked first, so mode 3 gives HTTP, mode 2 gives SPDY and mode 0 gives
		// DEFAULT. Types other than DIRECT keep HTTP.
		if (type == spduProxyType.DIRECT) {
			if ((mode & SpduClient.MODE_HTTP) != 0) {
				directType = spduProxyDirectType.HTTP;
			} else if ((mode & SpduClient.MODE_SPDY) != 0) {
				directType = spduProxyDirectType.SPDY;
			} else {
				directType = spduProxyDirectType.DEFAULT;
			}
		}
	}

	public spduProxy(Proxy oriProxy) {
		if (oriProxy.address() != null) {
			sa = (InetSocketAddress)(oriProxy.address());
		}
		// An HTTP or SOCKS Proxy leaves directType at its HTTP default.
		if (oriProxy.type() == Proxy.Type.DIRECT) {
			type = spduProxyType.DIRECT;
			directType = spduProxyDirectType.HTTP;
		} else if (oriProxy.type() == Proxy.Type.HTTP) {
			type = spduProxyType.HTTP;
		} else if (oriProxy.type() == Proxy.Type.SOCKS) {
			type = spduProxyType.SOCKS;
		}
	}

	public void setProxyDirectType(spduProxyDirectType proxyDirectType) {
		directType = proxyDirectType;
	}

	public spduProxyDirectType directType() {
		return directType;
	}

	public void setProxyType(spduProxyType proxyType) {
		type = proxyType;
	}

	public spduProxyType type() {
		return type;
	}

	public InetSocketAddress address() {
		return sa;
	}

	public static Proxy proxyFromSpdu(spduProxy oriProxy) {
		Proxy.Type type = Proxy.Type.DIRECT;

		if (oriProxy.type() == spduProxyType.DIRECT) {
			type = Proxy.Type.DIRECT;
		} else if (oriProxy.type() == spduProxyType.HTTP) {
			type = Proxy.Type.HTTP;
		} else if (oriProxy.type() == spduProxyType.SOCKS) {
			type = Proxy.Type.SOCKS;
		}

		// spduProxyType.SPDY matches no branch, so it keeps DIRECT and yields NO_PROXY.
		return type == Proxy.Type.DIRECT ? Proxy.NO_PROXY : new Proxy(type, oriProxy.sa);
	}

	public boolean resolved() {
		return (directType != spduProxyDirectType.DEFAULT) && (!sa.toString().equals("/0.0.0.0:0"));
	}

	/**
	 * A SOCKS type is never SPDY, and neither is a DIRECT or HTTP type whose directType is HTTP or
	 * DEFAULT.
	 */
	public boolean isSpdy() {
		return (type == spduProxyType.DIRECT && directType == spduProxyDirectType.SPDY) ||
		       (type == spduProxyType.SPDY) ||
		       (type == spduProxyType.HTTP && directType == spduProxyDirectType.SPDY);
	}

	public void resetProxy(spduProxyType t, spduProxyDirectType dt, InetSocketAddress addr) {
		type =  t;
		directType = dt;
		sa = addr;
	}

	/**
	 * Proxy type Enum
	 */
	public enum spduProxyType {
		DIRECT,
		HTTP,
		SOCKS,
		SPDY;
	}

	/**
	 * Proxy DirectType Enum
	 */
	public enum spduProxyDirectType {
		HTTP,
		SPDY,
		DEFAULT;
	}
}
