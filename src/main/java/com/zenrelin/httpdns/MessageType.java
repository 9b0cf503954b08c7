/*
 * Plain constants for HTTP DNS message kinds, with no fields or methods.
 */
package com.zenrelin.httpdns;

public enum MessageType {
	DNSNONE, DNSFAIL, RESLOVERROR, IPERROR, DNSTIME
}
