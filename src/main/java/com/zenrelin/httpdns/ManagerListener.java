/*
 * Keeps HttpDnsEventListener objects in an ArrayList and passes each DnsEvent to them in the order
 * they were added. Duplicates are allowed, and a listener that throws stops delivery to those
 * after it.
 */
package com.zenrelin.httpdns;

import java.util.ArrayList;
import java.util.List;

public class ManagerListener {

	private List<HttpDnsEventListener> listeners = null;

	public ManagerListener() {
		listeners = new ArrayList<HttpDnsEventListener>();
	}

	public void addHttpDnsEventListener(HttpDnsEventListener e) {
		listeners.add(e);
	}

	public void deleteHttpDnsEventListener(HttpDnsEventListener e) {
		listeners.remove(e);
	}

	public void fireHttpDnsEventListener(DnsEvent event) {

		for (HttpDnsEventListener hddel : listeners)
			hddel.getMessageFromHttpDns(event);
	}
}
