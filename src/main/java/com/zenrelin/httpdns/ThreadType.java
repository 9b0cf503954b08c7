/*
 * Three plain constants used as thread kinds in the HTTP DNS package.
 */
package com.zenrelin.httpdns;

public enum ThreadType {
	HTTPDNSREQUEST, SYSTEMDNSTEST, SYSTEMHTTPTEST
}
