/*
 * Resolves host names through an HTTP DNS service and caches the answers, so callers can get an IP
 * for a host without using system DNS. A lookup through getOriginByHttpDns reads the cache; on a
 * miss it queues the host in nocachehosts, and httpDnsRequest submits a pool task. That task runs
 * sendRequest, which POSTs the pending hosts to the URL from selectUrl and passes a 200 reply to
 * httpdnsreslove, which fills cache and support. Three locks split the shared state: lock guards
 * the host collections and cache, othlock guards failCount and the service IP list, and netlock
 * guards currentType. Failed requests raise failCount, which moves selectUrl from IP to domain and
 * stops requests at three, while a change of network type clears everything and asks again.
 */
package com.zenrelin.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One process-wide instance, reached through getInstance; the constructor is private.
 */
public class HttpDns {
	public final String schema = "http://";
	public final String httpdns_LR = "\n";
	/**
	 * Capacity of httpdns_ip; both the configured list and server-supplied lists are cut to this
	 * many entries.
	 */
	public final int maxn = 4;
	public final int max_timer = 2;  
	public final int queueDeep = 4;
    public final int corePoolSize = 1;
    public final int maximumPoolSize = 3;
    /**
     * sendRequest leaves its retry loop once failCount reaches this, the same limit of 3 that
     * httpDnsRequest hard-codes.
     */
    public final int maxnumTryTime = 3;
    public final int maxCheckNum = 20;    
	/**
	 * Guards cache, support, hosts, nocachehosts and emptyDomain; setPort also takes it.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock();
	private final ReadWriteLock netlock = new ReentrantReadWriteLock();
    /**
     * Read timeout in milliseconds for the service request; httpdnsconntimeout is the connect
     * timeout.
     */
    public int httpdnstimeout = 15000;
    public int httpdnsconntimeout = 15000;
    private String httpdns_domain = "httpdns.resolver.example";
    private String path = "/multi_dns_resolve";
    private int httpdns_port = 80;
    /**
     * Service IPs; only the first numofip slots are meaningful, and selectUrl picks among them.
     */
    private String[] httpdns_ip = new String[maxn];
    private int numofip = 0;
    /**
     * Number of failed requests since the last cacheClean; any nonzero value switches selectUrl to
     * the domain and adds that domain to the request body.
     */
    private int failCount = 0;
    private final ReadWriteLock othlock = new ReentrantReadWriteLock();
    private int port = 80;
    private Context context;
    private BroadcastReceiver bcReceiver;
    /**
     * Chosen once per instance in 0..99, so selectUrl keeps hitting the same service IP, and the
     * same value is sent in the hdns header.
     */
    private int rand = 0;
    /**
     * Stays null until addListener or setManagerListener runs; every event is fired only after a
     * null check.
     */
    public ManagerListener manager= null;
    /**
     * Holder class: the JVM creates instance once, thread-safely, when getInstance first touches
     * it.
     */
    private static class Singleton {
		static HttpDns instance = new HttpDns();
	}

	public static HttpDns getInstance() {
		return Singleton.instance;
	}

	private HttpDns() {
		this.httpdnstimeout = 15000;
		this.httpdnsconntimeout = 15000;
		// The server IPs and port come from the settings httpdns.ips (comma separated) and httpdns.port.
		String[] ips = System.getProperty("httpdns.ips", "203.0.113.10,203.0.113.11").split(",");
		// Extra entries are dropped; six configured IPs give numofip = 4 and leave the last two
		// unused.
		numofip = Math.min(ips.length, maxn);
		System.arraycopy(ips, 0, httpdns_ip, 0, numofip);
		// Falls back to 80 when the property is absent or not an integer.
		httpdns_port = Integer.getInteger("httpdns.port", 80);
		failCount = 0;
		this.port = 80;
		this.httpdnstimeout = 15000;
		this.httpdnsconntimeout = 15000;
		rand = new Random().nextInt(100);
		manager = null;
	}
	
	/**
	 * Used after a network change: every resolved host goes back to nocachehosts so it is resolved
	 * again, while emptyDomain is kept. Resetting failCount returns selectUrl to direct-IP mode.
	 */
	private void cacheClean()
	{
		lock.writeLock().lock();
		cache.clear();
		support.clear();
		nocachehosts.addAll(hosts);
		hosts.clear();
		lock.writeLock().unlock();
		othlock.writeLock().lock();
		failCount = 0;
		othlock.writeLock().unlock();
	}
	
	/**
	 * Records the current network type and registers a connectivity receiver; each call registers
	 * another receiver.
	 */
	public void setHttpDnsContext(Context context)
	{
		this.context = context;
		if(this.context != null)
		{
			this.currentType = getNetWorkType();
			bcReceiver = new BroadcastReceiver() {	
			    @Override
			    public void onReceive(Context context, Intent intent) {
			    	if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
			    	{
			    		ConnectivityManager conn = (ConnectivityManager)
			    				context.getSystemService(Context.CONNECTIVITY_SERVICE);
				        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
				        if(networkInfo != null && networkInfo.isAvailable())
				        {
				        	 NetworkType type = getNetWorkType();
				            // 切网络重新请求
				        	boolean flags = false;
				        	// currentType is compared and replaced under netlock; the cleanup and
				        	// new request run only after the lock is released.
				        	netlock.writeLock().lock();
				        	try
				        	{
					        	// Only a change of type counts, so moving between two Wi-Fi
					        	// networks keeps HTTPDNS_WIFI and keeps the cache.
					        	if(type != currentType)
					        	{
					        		currentType = type;
					        		flags = true;
					        	}
				        	}
				        	finally
				        	{
				        		netlock.writeLock().unlock();
					        	if(flags)
					        	{
					        		System.out.println("httpdns network change");
					        		cacheClean();
					            	httpDnsRequest();
					        	} 
				        	}
				        }
			    	}
			        
			    }
			};
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			this.context.registerReceiver(bcReceiver, mFilter);
		}
 
	}
	
	public synchronized void setManagerListener()
	{
		if(manager == null)
			manager = new ManagerListener();
	}
	
	/**
	 * Creates the manager on first use, so events start flowing once any listener is added.
	 */
	public synchronized void addListener(HttpDnsEventListener listener)
	{
		if( manager == null )
			setManagerListener();
		manager.addHttpDnsEventListener(listener);
	}
	
	public void failCountInc()
	{
		othlock.writeLock().lock();
		failCount++;
		othlock.writeLock().unlock();
	}

	/**
	 * Builds schema, host, ":", port and path. With failCount 0, numofip 2 and rand 37, n = 37 % 2
	 * = 1, so httpdns_ip[1] is used; after any failure the service domain is used instead.
	 */
	public String selectUrl() 
	{
		int n =0;
		String url = schema;
		othlock.readLock().lock();
		// 未失败时直接用IP访问，失败后改用域名
		if (failCount == 0) 
		{
			if (numofip == 1) 
				n = 0;
			else 
				n = rand % numofip;
			if (n < 0 || n > numofip) 
				n = 0;
			url += httpdns_ip[n];
		} 
		else 
			url += this.httpdns_domain;
		othlock.readLock().unlock();
		url += ":";
		url += String.valueOf(this.httpdns_port);
		return url + this.path; 
	}

	/**
	 * True only for a non-empty string of ASCII letters, digits, dots and hyphens. Null and ""
	 * give false, "a_b.com" fails on the underscore, and the order of dots is not checked.
	 */
	public boolean isLogicHost(String host) 
	{
		boolean test = false;
		if (host == null)
			return test;
		char[] ch = host.toCharArray();
		if (ch.length > 0) 
		{
			for (int i = 0; i < ch.length; i++)
				if (!(ch[i] >= 'A'	&& ch[i] <= 'Z' || ch[i] >= 'a'	&& ch[i] <= 'z' || ch[i] >= '0' && ch[i] <= '9' 
				|| ch[i] == '.' || ch[i] == '-')) 
					return test;
			test = true;
		}
		return test;
	}
	
	/**
	 * Only hosts that pass isLogicHost and contain one of three fixed substrings may be queued
	 * through addHost.
	 */
	public boolean lawDomain(String host) 
	{
		return isLogicHost(host) && (host.contains("alicdn")
			|| host.contains("taobaocdn") || host.contains("tb.cn"));
	}

	/**
	 * Splits a comma list and appends each valid name to nocachehosts, skipping the lawDomain and
	 * duplicate checks that addHost applies; a request is sent only if at least one name was
	 * added.
	 */
	public void setHosts(String mutli_host) 
	{
		boolean flags = false;
		if (mutli_host != null) 
		{
			lock.readLock().lock();
			if(this.hosts == null || this.nocachehosts == null)
				return;
			lock.readLock().unlock();
			String arr_host[] = mutli_host.split(",");
			lock.writeLock().lock();
			if (arr_host != null) 
			{
				for(int i=0;i<arr_host.length;i++) 
				{
					if (isLogicHost(arr_host[i])) 
					{
						flags = true;
						this.nocachehosts.add(arr_host[i]);
					}
				}
			}
			lock.writeLock().unlock();
			if (flags) {
				if(this.httpdns_debug) System.out.println("httpdns it has host to check");
				httpDnsRequest();
			}
		}
	}

	/**
	 * Check and insert happen under one write lock, so two threads cannot queue the same host.
	 * Returns true only for a newly queued host; it refuses names that fail lawDomain, already got
	 * an empty answer, are pending, or are cached.
	 */
	public boolean addHost(String host) 
	{
		boolean flags = false;
		lock.writeLock().lock();
		if (!lawDomain(host))
			;
		else if (emptyDomain.contains(host))
			;
		else if (nocachehosts.contains(host))
			;
		else if (hosts.contains(host))
			;
		else 
		{
			flags = true;
			nocachehosts.add(host);
		}
		lock.writeLock().unlock();
		return flags;
	}

	/**
	 * Sends a request only when addHost really queued something, so repeated misses for the same
	 * host trigger no new work.
	 */
	public void setHost(String host) 
	{
		if(this.hosts == null || this.nocachehosts == null)
			return;
		if(addHost(host))
		{
			if(this.httpdns_debug) 
				System.out.println("add host to nocachedomain!" + host);
			httpDnsRequest();
		}
	}

	/**
	 * Request body: pending hosts joined by "\n", plus the service's own domain while failCount >
	 * 0 so the reply refreshes httpdns_ip. Pending ["a","b"] with failCount 1 gives "a\nb\n" and
	 * then the domain; with nothing to send it returns null.
	 */
	public String getArgOfString() 
	{
		String args = "";
		lock.readLock().lock();
		for (int i = 0; i < nocachehosts.size(); i++) {
			if (i != 0)
				args += httpdns_LR;
			args += nocachehosts.get(i);
		}
		lock.readLock().unlock();
		othlock.readLock().lock();
		if (failCount > 0) 
		{
			args += httpdns_LR;
			args += this.httpdns_domain;
		}
		othlock.readLock().unlock();
		if (args.equals(""))
			args = null;
		return args;
	}

	/**
	 * Submits only when hosts are pending and fewer than three failures are recorded; the network
	 * call runs on a pool thread.
	 */
	public void httpDnsRequest() 
	{
		boolean flags = false;
		lock.readLock().lock();
		if (nocachehosts.size() > 0) flags = true;
		lock.readLock().unlock();
		
		othlock.readLock().lock();
		if (failCount >= 3) flags = false;
		othlock.readLock().unlock();
		
		if (flags) addTaskToPool( ThreadType.HTTPDNSREQUEST,null );
	}

	/* 请求httpdns解析未缓存的域名 */
	public void sendRequest() 
	{
		// The body is taken once; hosts queued during the attempts wait for a later request.
		String args = getArgOfString();
		if (args != null) 
		{
			if(this.httpdns_debug) System.out.println("Args is " + args);
			// One event object is reused across both attempts, and only its type and data are
			// rewritten.
			DnsEvent event = new DnsEvent(this,MessageType.DNSNONE,0);
			if(this.httpdns_debug) System.out.println("httpdns sendRequest");
			// At most two attempts. Any HTTP reply returns after the first, so only exceptions or
			// a null connection lead to a second try, and that try goes to the domain because
			// failCount is now above zero.
			for (int i = 0; i < 2; i++) 
			{
	            othlock.readLock().lock();
	            if( this.failCount >= maxnumTryTime  )
	            {
	            	othlock.readLock().unlock();
	            	return;
	            }
	            othlock.readLock().unlock();
				try 
				{
					if( manager != null )	
						getmistime();
					URL url = new URL(selectUrl());
					if(this.httpdns_debug) System.out.println("httpdns url : " + url.toString());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					if (conn != null) 
					{
						conn.setRequestMethod("POST");
						conn.setConnectTimeout(httpdnsconntimeout);
						conn.setReadTimeout(this.httpdnstimeout);
						// The hdns header carries the version, rand and, in SPDY test mode, a test
						// flag.
						if(this.httpdns_test)
							conn.setRequestProperty("hdns","v=1.0&rand="+String.valueOf(rand)+"&test=1");
						else
							conn.setRequestProperty("hdns","v=1.0&rand="+String.valueOf(rand));
						conn.setDoOutput(true);
						OutputStreamWriter writer = null;
						BufferedReader reader = null;
						try
						{
						writer = new OutputStreamWriter(conn.getOutputStream());
						if (writer != null)
						{
							writer.write(args);
							writer.flush();
						}
						StringBuffer answer = new StringBuffer();
						// For status 400 and above, HttpURLConnection.getInputStream throws, so
						// such replies end in the IOException branch and count as failures.
						reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
						String line;
						while ((line = reader.readLine()) != null) 
							answer.append(line);
						writer.close();
						reader.close();
						int responseCode = conn.getResponseCode();
						if (responseCode == 200) 
						{
							httpdnsreslove(answer.toString());
						} 
						else 
						{
							if(this.httpdns_debug) System.out.println("httpdns error with response code :" + responseCode);
						}
						// Returning after any reply means a non-200 status neither raises
						// failCount nor causes a retry.
						return;
						}
						finally
						{
							// Also runs when an exception escapes before the explicit closes
							// above, so the streams and the connection are released on every path.
							closeQuietly(writer);
							closeQuietly(reader);
							conn.disconnect();
						}
					} 
					else 
					{
						if(this.httpdns_debug) System.out.println("httpdns error while request httpdns");
						failCountInc();
						if( manager != null )
						{
							event.setMessageType(MessageType.DNSFAIL);
							event.setUserData("conn_is_null");
							manager.fireHttpDnsEventListener(event);
						}
					}
				} 
				catch (MalformedURLException ex) 
				{
					if(this.httpdns_debug) ex.printStackTrace();
					failCountInc();
					if( manager != null )
					{
						event.setMessageType(MessageType.DNSFAIL);
						event.setUserData("MalformedURLException:" + ex.getMessage());
						manager.fireHttpDnsEventListener(event);
					}
				} 
				catch (IOException ex) 
				{
					if(this.httpdns_debug) ex.printStackTrace();
					failCountInc();
					if( manager != null )
					{
						// The message text picks a diagnostic: "Unable to resolve host" queues a
						// system DNS lookup, "failed to connect to" queues a TCP probe. Those
						// tasks append their result and fire the event themselves, so the event is
						// fired here only when no task was queued.
						String result = ex.getMessage();
						event.setMessageType(MessageType.DNSFAIL);
						event.setUserData("IOException:" + result );
						boolean testMode = false;
						if(result != null)
						{
							if(result.contains("Unable to resolve host"))
							{
								if(this.httpdns_error_moreinfo)
								{
									testMode = true;
								    addTaskToPool(ThreadType.SYSTEMDNSTEST,event);
								}
							}
							else if(result.contains("failed to connect to"))
							{
								if(this.httpdns_error_moreinfo)
								{
									testMode = true;
									addTaskToPool(ThreadType.SYSTEMHTTPTEST,event);
								}
							}
						}
						if(testMode == false)
							manager.fireHttpDnsEventListener(event);
					}
				}
				catch (Exception e) 
				{ 
					if(this.httpdns_debug) e.printStackTrace();
					failCountInc();
					if( manager != null )
					{
						event.setMessageType(MessageType.DNSFAIL);
						event.setUserData("Exception:" + e.getMessage());
						manager.fireHttpDnsEventListener(event);
					}
				} 
			}
		}
	}
	
	/**
	 * 检查IP地址是否合理
	 */
	public boolean IsLogicIP(String ip) {
		if (null == ip) {
			return false;
		} else {
			String rex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
			Pattern p = Pattern.compile(rex);
			Matcher m = p.matcher(ip);
			return m.matches();
		}
	}

	/**
	 * True when the string consists only of ASCII digits.
	 */
	public boolean isNumeric(String sttl) 
	{
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(sttl);
		return isNum.matches();
	}
	
	/**
	 * Hosts the service answered with no IPs; addHost refuses them afterwards, and cacheClean
	 * keeps them.
	 */
	private Set<String> emptyDomain = new HashSet<String>();
	/**
	 * hosts lists resolved names present in cache, and nocachehosts lists names still waiting for
	 * an answer.
	 */
	private ArrayList<String> hosts = new ArrayList<String>();
	private ArrayList<String> nocachehosts = new ArrayList<String>();
	
	/**
	 * cache maps a host to its answer, and support holds the IPs whose answer carried spdy = 1.
	 */
	private Map<String, HttpDnsOrigin> cache = new HashMap<String, HttpDnsOrigin>();
	private Set<String> support = new HashSet<String>();
		
	/**
	 * Stores or overwrites the answer and moves the host from pending to resolved in one locked
	 * step; ttl arrives already offset by getmistime.
	 */
	public void addToCache(String host, String ip, int port, long ttl,
			boolean spdyflags) 
	{
		lock.writeLock().lock();
		cache.put(host, new HttpDnsOrigin(ip, port, ttl));
		if (spdyflags)
			support.add(ip);
		nocachehosts.remove(host);
		hosts.add(host);
		lock.writeLock().unlock();
	}
	
	/**
	 * The host stops being requested and is refused by addHost from then on.
	 */
	public void removeFromNoCache(String host) 
	{
		lock.writeLock().lock();
		nocachehosts.remove(host);
		emptyDomain.add(host);
		lock.writeLock().unlock();
	}
	
	/**
	 * Moves a cached host back to pending so the next request resolves it again; an unknown host
	 * changes nothing and returns false.
	 */
	public boolean removeFromCache(String host) 
	{
		boolean has = false;
		lock.writeLock().lock();
		if(cache.containsKey(host))
		{
			has = true;
			cache.remove(host);
			hosts.remove(host);
			nocachehosts.add(host);
		}
		lock.writeLock().unlock();
		return has;
	}
	
	public void setPort(int port) 
	{
		lock.writeLock().lock();
		this.port = port;
		lock.writeLock().unlock();
	}

	/**
	 * Expects an object with "dns", a JSON array carried as a string, and "port". Each entry has
	 * host, ips, ttl and port, and each ip entry has ip and spdy. Unparseable input fires
	 * RESLOVERROR and does not raise failCount.
	 */
	public void httpdnsreslove(String answer) throws IOException 
	{
		if (answer == null) return;
		if (cache == null || support == null) return;
		long tim = getmistime();
		if(this.httpdns_debug) System.out.println("httpdns answer is : " + answer);
		try 
		{
			JSONObject jsonhosts = JSONObject.parseObject(answer);
			if( jsonhosts == null )
			{
				if( manager != null )
				{
					DnsEvent event = new DnsEvent(this,MessageType.RESLOVERROR,0);
					event.setUserData(answer);
					manager.fireHttpDnsEventListener(event);
				}
				return;
			}
			String jsondns = jsonhosts.getString("dns");
			int port = jsonhosts.getIntValue("port");
			JSONArray dnsarr = JSONArray.parseArray(jsondns);
			if (dnsarr != null)
			{
				for (int i = 0; i < dnsarr.size(); i++) 
				{
					JSONObject dns = dnsarr.getJSONObject(i);
					String host = dns.getString("host");
					String ips = dns.getString("ips");
					long ttl = dns.getLong("ttl");
					int t_port = dns.getIntValue("port");
					JSONArray ipsarr = JSONArray.parseArray(ips);
					if (ipsarr == null || ipsarr.isEmpty()) 
					{
						// 切换为本地解析
						removeFromNoCache(host);
						continue;
					}
					// Only the first IP is validated; if it fails IsLogicIP the whole entry is
					// skipped and the host stays pending.
					JSONObject jsonip = ipsarr.getJSONObject(0);
					String ip = jsonip.getString("ip");
					int spdy = jsonip.getIntValue("spdy");
					if (IsLogicIP(ip)) 
					{
						// ttl becomes an absolute value on the getmistime clock, taken once before
						// the loop.
						ttl += tim;
						// The answer for the service's own domain replaces the server list. Six
						// IPs give nl = 4: slot 0 takes the first, slots 1 to 3 the next three,
						// and an invalid IP leaves that slot's old value while numofip still
						// counts it.
						if (host.equals(this.httpdns_domain)) 
						{
							// 更新httpdns服务自身的IP列表
							int nl = ipsarr.size();
							if (nl > maxn)
								nl = maxn;
							othlock.writeLock().lock();
							numofip = nl;
							httpdns_ip[0] = ip;
							for (int j = 1; j < nl; j++) {
								jsonip = ipsarr.getJSONObject(j);
								ip = jsonip.getString("ip");
								if(IsLogicIP(ip))
									httpdns_ip[j] = ip;
							}
							othlock.writeLock().unlock();
						} 
						else 
						{
							// 首个IP不支持spdy时，优先选用支持spdy的IP
							if (spdy == 0) 
							{
								// Example: A with spdy 0, B with spdy 0 and C with spdy 1 gives C
								// with spdy 1; if no entry has spdy 1, the first IP is kept.
								for (int j = 1; j < ipsarr.size(); j++) {
									JSONObject jsonip1 = ipsarr.getJSONObject(j);
									int t_spdy = jsonip1.getIntValue("spdy");
									if (t_spdy == 1) 
									{
										spdy = t_spdy;
										ip = jsonip1.getString("ip");
										break;
									}
								}
							}
							if(this.httpdns_debug) System.out.println("httpdns add host in httpdns " + host + " " + ip + " "+ ttl);
							boolean spdyflags = false;
							if (spdy == 1)
								spdyflags = true;
							addToCache(host, ip, t_port, ttl, spdyflags);
						}
					}
				}
				// A positive top-level port replaces the stored port, and getPort maps 0 to 80.
				if (port > 0)
					setPort(port);
			}
		} 
		catch (JSONException e) 
		{
			if( manager != null )
			{
				DnsEvent event = new DnsEvent(this,MessageType.RESLOVERROR,0);	
				event.setUserData("ex:" + e.getMessage() + "," + answer);
				manager.fireHttpDnsEventListener(event);
			}
		}
	}

	/**
	 * True only for a well-formed IPv4 that some cached answer marked spdy; cacheClean empties the
	 * set.
	 */
	public boolean isSupportSpdy(String ip) 
	{
		return IsLogicIP(ip) && support.contains(ip);
	}

	public String getIpByHttpDns(String host)
	{
		String ip = null;
		HttpDnsOrigin origin = getOriginByHttpDns(host);
		if(origin != null)
		{
			ip = origin.getOriginIP();
		}
		return ip;
	}
	
	/**
	 * Returns the cached answer without checking its ttl. On a miss the host is queued and a
	 * background request starts, so this call returns null and a later one may find the answer.
	 */
	public HttpDnsOrigin getOriginByHttpDns(String host) 
	{
		HttpDnsOrigin origin = null;
		lock.readLock().lock();;
		if (cache != null && cache.containsKey(host)) 
			origin = cache.get(host);
		lock.readLock().unlock();;
		if(origin == null) setHost(host);
		if(this.httpdns_debug && origin != null) System.out.println("httpdns :host " + host +" ip " + origin.getOriginIP());
		return origin;
	}

	public int getPort() 
	{
		if(this.port == 0)
			return 80;
		return this.port;
	}

	/**
	 * Called when a cached IP proved bad: the host goes back to pending, IPERROR is fired with the
	 * host name, and a new request is made.
	 */
	public void SetErrorByHost(String host) 
	{
		if (removeFromCache(host)) 
		{
			if( manager != null )
			{
				DnsEvent event = new DnsEvent(this,MessageType.IPERROR,0);
				event.setUserData(host);
				manager.fireHttpDnsEventListener(event);
			}
			if(this.httpdns_debug) System.out.print("get result error while ip from httpdns " + host);
			httpDnsRequest();
		}
	}
	
	/**
	 * Pins the service to one IP, so selectUrl always uses slot 0; an invalid IP leaves the list
	 * unchanged.
	 */
	public void setHttpDnsIP(String IP)
	{
		othlock.writeLock().lock();
		if(IsLogicIP(IP) && httpdns_ip != null)
		{
			httpdns_ip[0] = IP;
			numofip = 1;
		}
		othlock.writeLock().unlock();
	}
	public void setDnsRequestTimeout(int tim)
	{
		this.httpdnstimeout = tim;
	}

	private NetworkType currentType = NetworkType.HTTPDNS_CONNECTNOTYPE;;
	private boolean httpdns_debug = false;
	private boolean httpdns_test = false;
	private boolean httpdns_error_moreinfo = false;
	public int keepAliveTime = 60;
	/**
	 * One core thread and up to three threads, with a queue of four. When full,
	 * DiscardOldestPolicy drops the oldest queued task; a dropped request task loses no hosts,
	 * because each request reads the pending list when it runs.
	 */
	public ThreadPoolExecutor pool = new ThreadPoolExecutor(
    		corePoolSize,
            maximumPoolSize,
            keepAliveTime, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(queueDeep),
            new ThreadPoolExecutor.DiscardOldestPolicy()
            );

	/**
	 * Returns NOTCONNECT without a context or active network; otherwise MOBILE or WIFI by type,
	 * CONNECTNOTYPE for other types that are available, and NOTCONNECT for the rest.
	 */
	private NetworkType getNetWorkType()
	{
		NetworkType netType = NetworkType.HTTPDNS_NOTCONNECT;
		if(this.context != null)
		{
			ConnectivityManager connMgr = (ConnectivityManager) 
					this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if( networkInfo != null)
			{
				int nType = networkInfo.getType();
				if (nType == ConnectivityManager.TYPE_MOBILE) {
					netType = NetworkType.HTTPDNS_MOBILE;
				} else if (nType == ConnectivityManager.TYPE_WIFI) {
					netType = NetworkType.HTTPDNS_WIFI;
				} else if(networkInfo.isAvailable())
					netType = NetworkType.HTTPDNS_CONNECTNOTYPE;
			}
		}
		return netType;
	}
	   /**
	    * Pool task: runs a service request, or one of the two diagnostics against a fixed host
	    * that then fills and fires the given event.
	    */
	   class TaskThreadPool implements Runnable {
		   ThreadType type; DnsEvent event;
	        public TaskThreadPool( ThreadType type, DnsEvent event) {
	        	this.type  = type;
	        	this.event = event;
	        }
	        @Override
	        public void run() { 
	        	if(type == ThreadType.HTTPDNSREQUEST)
	        	   sendRequest();
	        	else if( type == ThreadType.SYSTEMDNSTEST)
	        		getIpBySystemDns("gw.cdn.example",event);
	        	else if( type == ThreadType.SYSTEMHTTPTEST)
	        		getHttpByTestMode("gw.cdn.example",event);
	        }
	    }
	   
	/**
	 * Monotonic nanoseconds from an arbitrary origin, so only differences between values mean
	 * anything.
	 */
	public long getmistime()
	{
		return System.nanoTime();
	}

	/**
	 * Swallows close failures so cleanup in finally blocks cannot replace the original exception.
	 */
	private void closeQuietly(Closeable c)
	{
		if (c == null) return;
		try { c.close(); } catch (IOException e) { }
	}
	
	public void debug()
	{
		for(int i=0;i<hosts.size();i++)
		{
			  System.out.println("httdns" + hosts.get(i));
		}
	}
	
    /**
     * Runs the work on the pool thread instead of the caller's thread; the pool's discard policy
     * decides what happens when it is saturated.
     */
    public void addTaskToPool( ThreadType type, DnsEvent event )
    {
    	if(pool != null )
    	{
	    	TaskThreadPool task = new TaskThreadPool(type,event);
	        pool.execute( task );
    	}
    }
    
    public synchronized void enableHttpdnsLog(boolean log)
    {
    	this.httpdns_debug = log;
    }
    
    public synchronized void enableSpdyTestMode(boolean spdytest)
    { 
    	this.httpdns_test = spdytest;
    }
    
    /**
     * Appends either the resolved address or the failure message to the event data, then fires it;
     * runs on a pool thread.
     */
    public void getIpBySystemDns(String host,DnsEvent event)
    {
    	if( manager != null )
    	{
    		InetAddress ip = null;
    		String result  = null;
    		try
    		{
	    		ip = InetAddress.getByName(host);
    		} catch (UnknownHostException ex)
    		{
    			result = ex.getMessage();
    		}
    		if( ip != null)
    		{
    			result = ip.toString();
    		}
    		event.appendUserData( result );
			manager.fireHttpDnsEventListener(event);
    	}
    }
    
    
    /**
     * Opens a TCP connection to port 80 of the resolved host. On success result stays null and
     * null is appended; on failure the exception message is appended.
     */
    public void getHttpByTestMode(String host,DnsEvent event)
    {
    	if( manager != null )
    	{
    		Socket socket = null;
    		String result = null;
    		boolean isOpen = false;
			try {
				InetAddress ip = InetAddress.getByName(host);
	    		// A constructor never returns null, so isOpen is true whenever this line
	    		// completes.
	    		socket = new Socket(ip,80);
				if (socket != null) 
				{				
					isOpen = true;
				}
			} catch (UnknownHostException ex) {
				result = ex.getMessage();
			} catch (IOException  ex) {
				result = ex.getMessage();
			} finally{
				if( isOpen )
				{
					try {
						socket.close();
					} catch (IOException ex) {
						result = ex.getMessage();
					}
				}
			}
			event.appendUserData(result);
			manager.fireHttpDnsEventListener(event);
    	}
    }
}
