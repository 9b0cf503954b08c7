package com.zenrelin.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers of one size kept for reuse, at most maxBytes in all; starts with initCount of them.
 */
public class ByteArrayPool {
	private final List<byte[]> buffers = new ArrayList<byte[]>();

	public ByteArrayPool(int maxBytes, int initCount, int bufSize) {
		for (int i = 0; i < initCount && (i + 1) * bufSize <= maxBytes; i++) {
			buffers.add(new byte[bufSize]);
		}
	}
}
