/*
 * Callback interface: implementers receive an SpduEvent through eventFromSpdu.
 */
package com.zenrelin.util;

import java.util.EventListener;

public interface SpduEventListener extends EventListener {
	void eventFromSpdu(SpduEvent event);
}
