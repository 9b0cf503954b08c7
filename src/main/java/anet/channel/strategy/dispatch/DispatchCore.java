/*
 * update copies the caller's map and queues it on the dispatch executor. sendRequest then signs
 * the copy and tries two server addresses. Each try posts a fresh copy of the signed parameters,
 * so anything getUrl takes out of the form on one try is back for the next. Listeners hear
 * DNSSUCCESS with the parsed JSON, or a single DNSFAIL after both tries fail.
 */
package anet.channel.strategy.dispatch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the dispatch server for the network strategy: the parameters are signed, the signed keys
 * go in the URL and the rest is posted as a form, and the server's JSON reply reaches the
 * listeners. A server address that fails is dropped and the request is tried once more.
 */
public class DispatchCore {
	/**
	 * Two tries in all: the first address, then one more after the failed host has been cleared.
	 */
	private static final int MAX_TRY = 2;
	private static final DispatchTaskExecutor executor = new DispatchTaskExecutor();

	public static void addListener(IDispatchEventListener listener) {
		DispatchListenerManager.getInstance().addListener(listener);
	}

	/** Sends the request on the dispatch thread. */
	public static void update(Map<String, String> params) {
		// Copied so that later changes to the caller's map can't reach the request while it waits
		// on the executor, and so that signing works on the copy.
		executor.addTask(new HashMap<String, String>(params));
	}

	static void sendRequest(Map<String, String> params) {
		// Signing happens once, before the loop, so both tries carry the same signature.
		DispatchSecurityUtil.getInstance().sign(params);
		// retry is passed to getUrl as the try number, 0 and then 1.
		for (int retry = 0; retry < MAX_TRY; retry++) {
			Map<String, String> form = new HashMap<String, String>(params);
			String url = DispatchServer.getInstance().getUrl(false, retry, form);
			try {
				JSONObject reply = post(url, form);
				// Each request ends in exactly one event: this success, or the DNSFAIL below once
				// both tries have failed.
				DispatchListenerManager.getInstance().fireEvent(new DispatchEvent(DispatchEvent.DNSSUCCESS, reply));
				return;
			} catch (Exception e) {
				// The failed URL's host is cleared so the next try can get another address. A URL
				// that won't parse is skipped without notice.
				try {
					DispatchServer.getInstance().clearServerIp(new URL(url).getHost());
				} catch (Exception ignored) {
				}
			}
		}
		DispatchListenerManager.getInstance().fireEvent(new DispatchEvent(DispatchEvent.DNSFAIL, null));
	}

	/**
	 * Builds the form body, posts it with 10-second connect and read timeouts, and returns the
	 * parsed reply. Every failure is thrown for sendRequest to handle.
	 */
	private static JSONObject post(String url, Map<String, String> form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : form.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Keys and values are URL-encoded as UTF-8, and a null value is sent as an empty
			// string. For example, a=1 and b="x y" give a=1&b=x+y, in whatever order the map
			// iterates.
			body.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("utf-8"));
			out.close();
			// Any status other than 200 counts as a failure and sends control back to the retry
			// loop.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("dispatch server answered " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// The loop ends when read returns -1 at end of stream; it also stops on 0.
			for (int n; (n = in.read(buf)) > 0; ) {
				reply.write(buf, 0, n);
			}
			in.close();
			// A null parse result is turned into a failure, the same as a bad status.
			JSONObject json = JSON.parseObject(reply.toString("utf-8"));
			if (json == null) {
				throw new IllegalStateException("empty dispatch reply");
			}
			return json;
		} finally {
			// The connection is closed whether the post succeeds or throws.
			conn.disconnect();
		}
	}
}
