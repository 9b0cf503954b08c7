/*
 * An IOException that carries only a message. The int constants name failure categories, such as
 * no network, timeout or proxy failure, but they are not stored in the exception.
 */
package com.zenrelin.util;

import java.io.IOException;

public class SpduConnectionFailed extends IOException {
	public static final int NONETWORK = 0;			// 本地无网络
	public static final int CONNECTFAILED = 1;		// spd连接建立失败
	public static final int PROTOCOLERROR = 2;		// 协议错误
	public static final int RETRYFAILED = 3;		// retry失败
	public static final int SOCKETTIMEOUT = 4;		// SOCKET TIMEOUT
	public static final int PROXYFAILED = 5;		// 没有读到消息，代理不可用
	
	public SpduConnectionFailed(String msg) {
		super(msg);
	}
}
