/*
 * Holds an origin's IP, port and TTL. The no-argument form leaves them null, 0 and 0, and the TTL
 * has no getter.
 */
package com.zenrelin.httpdns;

public class HttpDnsOrigin {
	
	private String ip;
	private int port;
	private long ttl;
	
	public HttpDnsOrigin(){
		ip = null;
		port = 0;
		ttl = 0;
	}

	public HttpDnsOrigin(String dIP, int dPort, long dTTL){
		ip = dIP;
		port = dPort;
		ttl = dTTL;
	}
	
	public String getOriginIP() {
		return ip;
	}

	public int getOriginPort() {
		return port;
	}
}
