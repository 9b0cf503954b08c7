/*
 * Chooses the dispatch server address and builds the request URL from it. The host comes from a
 * refreshable IP list that has an expiry time, from a fixed IP list, or from the domain name as a
 * fallback. Setters take the write lock and getUrl takes the read lock, so each URL is built from
 * one consistent list and TTL. Callers check isNeedUpdateServerIp, supply fresh IPs through
 * setServerIp, and drop failing IPs with clearServerIp.
 */
package anet.channel.strategy.dispatch;

import anet.channel.util.ALog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class DispatchServer {

    private List<String> fixedServerIpList = new ArrayList<String>(); // fixed fallback server IPs
    private List<String> serverIpList = new ArrayList<String>();
    /**
     * Absolute expiry time in epoch milliseconds; the value 0 makes the next isNeedUpdateServerIp
     * call return true.
     */
    private volatile long serverIpTTL = 0;
    private volatile String serverDomain = "amdc.m.taobao.com";
    private String serverPath = "/amdc/mobileDispatch";
    private String scheme = "http://";
    /**
     * Integer.getInteger reads the system property dispatch.port and uses 80 when it is unset or
     * not a number.
     */
    private int serverPort = Integer.getInteger("dispatch.port", 80); // the setting dispatch.port
    private Random rand = new Random();
    /**
     * Random offset in 0..99, fixed for the life of the instance. Different processes start at
     * different IPs, while retries within one process step through the list.
     */
    private int randNum = rand.nextInt(100);

    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    private ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

    private DispatchServer() {
    }

    public static DispatchServer getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static DispatchServer instance = new DispatchServer();
    }

    public boolean isNeedUpdateServerIp() {
        return System.currentTimeMillis() > this.serverIpTTL;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setServerDomain(String serverDomain) {
        writeLock.lock();
        try {
            this.serverDomain = serverDomain;
            // Cached IPs belong to the old domain, so they are dropped and the TTL is zeroed,
            // which makes isNeedUpdateServerIp return true.
            serverIpList.clear();
            serverIpTTL = 0;
            ALog.i("set server domain", null, "domain", serverDomain);
        } finally {
            writeLock.unlock();
        }

    }

    public void setServerIp(List<String> serverIpList, long ttl) {
        writeLock.lock();
        try {
            // Stores the caller's list itself, so clearServerIp later removes entries from that
            // same list object.
            this.serverIpList = serverIpList;
            serverIpTTL = ttl;
            ALog.i("set server domain", null, "serverIpList", serverIpList, "ttl", ttl);
        } finally {
            writeLock.unlock();
        }
    }

    public void clearServerIp(String ip) {
        writeLock.lock();
        try {
            serverIpList.remove(ip);
            // Once the last IP is removed, zeroing the TTL asks for a fresh list; until one
            // arrives, getUrl falls back to the domain.
            if (serverIpList.isEmpty()) {
                serverIpTTL = 0;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Builds the dispatch request URL; the query keys domain, sign, t and appkey
     * are moved from params into the query string.
     */
    public String getUrl(boolean isConnectByFixedServerIp, int retryTime, Map<String, String> params) {
        readLock.lock();
        StringBuilder url = new StringBuilder(128);
        try {
            url.append(scheme);
            if(isConnectByFixedServerIp){
                if(!fixedServerIpList.isEmpty()){
                    url.append(fixedServerIpList.get((this.randNum + retryTime) % fixedServerIpList.size()));
                } else {
                    url.append(serverDomain);
                }
            }else if (serverIpList.isEmpty()) {
                url.append(serverDomain);
            } else{
                // Example: randNum 37, retryTime 2 and three IPs give (37+2)%3 = 0, and retryTime
                // 3 gives index 1, so each retry moves to the next IP.
                int index = (randNum + retryTime) % serverIpList.size();
                url.append(serverIpList.get(index));
            }
            url.append(":");
            url.append(serverPort);
            url.append(serverPath);
            if (null != params) {
                try {
                    StringBuilder queryString = new StringBuilder();
                    queryString.append("?");
                    Set<Entry<String, String>> entrySet = params.entrySet();
                    Iterator<Entry<String, String>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Entry<String, String> entry = iterator.next();
                        String key = entry.getKey();
                        // Only these four keys go into the query string. They are removed from the
                        // caller's map, and every other entry stays there.
                        if (key.equals("domain") || key.equals("sign") || key.equals("t") || key.equals("appkey")) {
                            // URLEncoder turns spaces into "+". Replacing "+" with "%20" affects
                            // only spaces, because a literal plus is already encoded as "%2B".
                            queryString.append(URLEncoder.encode(entry.getKey(), "utf-8")).append("=")
                                    .append(URLEncoder.encode(entry.getValue(), "utf-8").replace("+", "%20"))
                                    .append("&");
                            iterator.remove();
                        }
                    }
                    // Drops the trailing "&", or the lone "?" when none of the four keys was
                    // present.
                    queryString.deleteCharAt(queryString.length() - 1);
                    url.append(queryString.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            readLock.unlock();
        }
        ALog.d("generate request url", null, "url", url);
        return url.toString();
    }
}
