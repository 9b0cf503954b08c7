/*
 * Sets OkHttpClient's static property and status flags and the app credentials, then, when
 * property flag 8 is set, looks up a proxy address over HTTP DNS and installs it on port 8108. The
 * lookup runs at construction, on a new thread after each connectivity broadcast that reports a
 * usable network, and from a timer task every ten minutes. proxyRequest compares the looked-up
 * address with the current proxy IP and, when it changes, installs it and opens a warm-up
 * connection. The constructor's context is kept in a static field that getContext returns.
 */
package com.lanrevel.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrelin.client.SpduClient;
import com.zenrelin.httpdns.HttpDns;
import com.zenrelin.util.spduLog;
import com.squareup.okhttp.OkHttpClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class SpdcClient extends SpduClient {

	/**
	 * Static and shared by every instance, so each new client overwrites it and getContext returns
	 * the context passed last.
	 */
	private static Context context = null;
	/*
	 * BroadcastReceiver
	 */
	private BroadcastReceiver bcReceiver;
	private Timer spdyCheckTimer = new Timer();
	private spdyCheck spdyCheckFunc = new spdyCheck();

	public SpdcClient(Context srcContext, String AppKey, String AppSecret)
			throws IllegalArgumentException {
		if (srcContext == null) {
			throw new IllegalArgumentException("Context == null");
		}
		// These calls run after the implicit SpduClient constructor, which has already made the
		// same three calls with the values 2, 2 and 2.
		OkHttpClient.Property.setPropery(8 | 16);
		// Because the status starts at 2|1, the first proxyRequest takes the branch that installs
		// the proxy only when the looked-up address differs from getSpdyProxyIP().
		OkHttpClient.Status.setStatus(2 | 1);
		context = srcContext;
		OkHttpClient.Property.authenticationToken(AppKey, AppSecret);
		setSpdyRetryConnectionTime(3);

		// 开启spdy代理，并开启http dns
		if (OkHttpClient.Property.getProperty(8)) { 
			// 600000 ms is ten minutes, for both the first delay and the period.
			spdyCheckTimer.schedule(spdyCheckFunc, 600000, 600000);
			 // Runs on the constructor's thread, so the constructor waits for the DNS lookup and
			 // any warm-up connection.
			 proxyRequest();
			bcReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {

					if (intent.getAction().equals(
							ConnectivityManager.CONNECTIVITY_ACTION)) {
						spduLog.Logd(SpduClient.TAG,
								"[BroadcastReceiver.onReceive] - "
										+ "Network state changed.");
						ConnectivityManager connectivityManager = (ConnectivityManager) context
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo activeNetInfo = connectivityManager
								.getActiveNetworkInfo();
						String typeName = null;
						if (activeNetInfo != null && activeNetInfo.isAvailable()) {

							typeName = activeNetInfo.getTypeName();
							spduLog.Logd(SpduClient.TAG,
									"[BroadcastReceiver.onReceive] - "
											+ "Network name:" + typeName);
							
							// Receivers run on the main thread, so the lookup and warm-up
							// connection are moved to a new thread, one per broadcast.
							new Thread(networkChanged).start();
						} else {
							spduLog.Logd(SpduClient.TAG,
									"[BroadcastReceiver.onReceive] - "
											+ "No valid network.");
						}
					}
				}
			};

			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.getApplicationContext().registerReceiver(bcReceiver, mFilter);
		}
	}

	/**
	 * Opens and connects one request through the current client settings. Any failure is logged
	 * and swallowed, so proxyRequest finishes normally either way.
	 */
	private void initProxyConnnection() {
		try {
			if (OkHttpClient.Property.getProperty(8)) {
				String uu = "http://m.taobao.com/";
				URL url = new URL(uu);
				HttpURLConnection iniconn = open(url);
				iniconn.connect();
				spduLog.Logd(SpduClient.TAG,
						"[initProxyConnnection] - init connection success");
			}
		} catch (Exception e) {
			spduLog.Logw(SpduClient.TAG,
					"[initProxyConnnection] - init connection failed");
			e.printStackTrace();
		}

	}

	/**
	 * Registers the fixed host with the HttpDns singleton and then looks it up. Returns null if
	 * either call throws.
	 */
	public String doProxyRequest() {
		String result = null;
		try {

			HttpDns hd = HttpDns.getInstance();
			String domain = "server.spdu.force";
			hd.setHosts(domain);
			result = hd.getIpByHttpDns(domain);

		} catch (Exception e) {
			spduLog.Loge(SpduClient.TAG, "[OkHttpClient] - Unknown Host");
		}

		return result;
	}

	// 通过http dns获取并设置spdy代理
	public void proxyRequest() {

		try {

			// Holds the looked-up IP address, not a domain name. When it is null, nothing changes.
			String domain = doProxyRequest();
			int port = 8108;
			if (domain != null) {
				if (OkHttpClient.Status.getStatus() == (2 | 1)) {
					if (!domain.equals(OkHttpClient.Property.getSpdyProxyIP())) {
						OkHttpClient.Property.setSpdyProxy(domain, port);
						spduLog.Logd(SpduClient.TAG,
								"[proxyRequest] - spdy proxy changed.");
						initProxyConnnection();
					}
				} else {
					OkHttpClient.Property.setSpdyProxy(domain, port);
					OkHttpClient.Status.setStatus(2 | 1);
					spduLog.Logd(SpduClient.TAG,
							"[proxyRequest] - spdy proxy enabled.");
					initProxyConnnection();
				}
			}
		} catch (Exception e) {

		}
	}

	private Runnable networkChanged = new Runnable() {

		@Override
		public void run() {
			proxyRequest();

		}
	};

	public static Context getContext() {
		return context;
	}
	
	/**
	 * While the status stays at 2|1, as the constructor leaves it, each run only logs. It calls
	 * proxyRequest only after the status has changed.
	 */
	public class spdyCheck extends TimerTask {

		@Override
		public void run() {
			spduLog.Logf(SpduClient.TAG, "[spdyCheck] - ");
			if (OkHttpClient.Status.getStatus() != (2 | 1)) {

				proxyRequest();
			}
		}

	}

}
