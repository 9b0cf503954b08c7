/*
 * Keeps SpduEventListener objects in a Vector and skips duplicates on add. Fire passes the event
 * to each listener in order, printing any listener's exception so that later listeners still
 * receive it.
 */
package com.zenrelin.util;

import java.util.Vector;

public class SpduListenerManager {

	private Vector<SpduEventListener> listeners = null;

	public SpduListenerManager() {
		listeners = new Vector<SpduEventListener>();
	}

	public void addSpduEventListener(SpduEventListener e) {
		if (!listeners.contains(e))
			listeners.add(e);
	}

	public void deleteSpduEventListener(SpduEventListener e) {
		listeners.remove(e);
	}

	public void fireSpduEventListener(SpduEvent event) {
		for (SpduEventListener HddListener : listeners) {
			try {
				HddListener.eventFromSpdu(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
