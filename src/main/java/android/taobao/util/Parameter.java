package android.taobao.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters, kept in key order so that toString() gives a stable cache key part.
 */
public class Parameter {
	private final TreeMap<String, String> params = new TreeMap<String, String>();

	public void putParam(String key, String value) {
		params.put(key, value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
