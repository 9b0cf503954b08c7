/*
 * Four plain constants naming network states for the HTTP DNS code.
 */
package com.zenrelin.httpdns;

public enum NetworkType {
	HTTPDNS_NOTCONNECT, HTTPDNS_CONNECTNOTYPE, HTTPDNS_MOBILE, HTTPDNS_WIFI
}
