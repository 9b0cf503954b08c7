/*
 * Callback interface: implementers receive a DnsEvent through getMessageFromHttpDns.
 */
package com.zenrelin.httpdns;

import java.util.EventListener;

public interface HttpDnsEventListener extends EventListener {
	void getMessageFromHttpDns(DnsEvent event);
}
