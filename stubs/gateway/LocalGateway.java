/* Stand-in for the app's API gateway (the mtop server, not reachable here): a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that answers the APIs the app calls from the state it keeps.
 * It starts empty; a test, the start runner or a JSON file (load) gives it users, shop numbers, call
 * records, config and number locations. Requests: api, v, data (JSON) as query or form fields, the
 * session in the x-sid header; replies {"api","v","ret":["CODE::msg"],"data":{...}}. */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalGateway {
    /** the system property the gateway client (mtopsdk.mtop.MtopProxy) reads its base URL from */
    public static final String URL_PROPERTY = "mtop.gateway.url";

    private static final String SUCCESS = "SUCCESS::调用成功";
    private static final String SESSION_EXPIRED = "FAIL_SYS_SESSION_EXPIRED::Session过期";
    /** api → version; APIs in SESSION_APIS need a session the gateway issued */
    private static final Map<String, String> APIS = new HashMap<String, String>();
    private static final List<String> SESSION_APIS = new ArrayList<String>();

    static {
        String[][] apis = {
                {"mtop.secret.shop.operate.no", "1.0", "s"}, {"mtop.secret.shop.records.get", "1.0", "s"},
                {"mtop.secret.shop.called.get", "1.0", "s"}, {"mtop.secret.shop.push.call", "1.0", "s"},
                {"mtop.secret.shop.switch", "1.0", "s"}, {"mtop.secret.shop.time.shutdown", "1.0", "s"},
                {"mtop.dorsarix.secret.exsit", "1.0", ""}, {"mtop.dorsarix.secret.code.send", "1.0", "s"},
                {"mtop.dorsarix.secret.code.verify", "1.0", "s"}, {"mtop.dorsarix.secret.bind.device.send", "1.0", "s"},
                {"mtop.dorsarix.secret.config.get", "1.0", ""}, {"mtop.dorsarix.slot.alert.set", "1.0", "s"},
                {"mtop.dorsarix.slot.ussd.set", "1.0", "s"}, {"com.taobao.client.user.feedback2", "1.0", "s"},
                {"mtop.chongzhimobile.getMtsInfo", "1.0", ""}, {"com.taobao.mtop.login.autoLogin", "1.0", ""},
                {"com.taobao.mtop.login.logout", "2.0", "s"}, {"mtop.sys.newDeviceId", "1.0", ""},
                {"com.taobao.client.sys.login", "v3", ""}};
        for (String[] api : apis) {
            APIS.put(api[0], api[1]);
            if (api[2].length() > 0) {
                SESSION_APIS.add(api[0]);
            }
        }
    }

    private HttpServer server;
    private ExecutorService pool;
    private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    private final Map<String, List<JSONObject>> shopNos = new HashMap<String, List<JSONObject>>();
    private final List<JSONObject> records = new ArrayList<JSONObject>();
    private final JSONObject config = new JSONObject();
    private final JSONObject mts = new JSONObject();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, String> deviceIds = new HashMap<String, String>();
    private final List<JSONObject> requests = new ArrayList<JSONObject>();
    private final List<JSONObject> feedback = new ArrayList<JSONObject>();
    private final List<JSONObject> pushCalls = new ArrayList<JSONObject>();
    private final List<JSONObject> devices = new ArrayList<JSONObject>();
    private final Random random = new Random();
    private long nextId = 1;

    /** starts on a free port of 127.0.0.1 and points the gateway client at it */
    public static LocalGateway start() throws IOException {
        LocalGateway gateway = new LocalGateway();
        gateway.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.server.createContext("/gw", exchange -> gateway.handle(exchange));
        gateway.pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "LocalGateway");
            thread.setDaemon(true);
            return thread;
        });
        gateway.server.setExecutor(gateway.pool);
        gateway.server.start();
        System.setProperty(URL_PROPERTY, gateway.url());
        return gateway;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/gw";
    }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    /** adds the data of a JSON text: {"users":[{"userId","nick","password","shopNos":[ShopNoDTO..]}],
     *  "records":[ShopCallDTO..], "config":{"androidConstant":{..},..}, "mts":{"1380013":{"areaName",..}}} */
    public synchronized void load(String json) {
        JSONObject data = JSON.parseObject(json);
        JSONArray userList = data.getJSONArray("users");
        for (int i = 0; userList != null && i < userList.size(); i++) {
            JSONObject user = userList.getJSONObject(i);
            addUser(user.getString("userId"), user.getString("nick"), user.getString("password"));
            JSONArray shops = user.getJSONArray("shopNos");
            for (int j = 0; shops != null && j < shops.size(); j++) {
                addShopNo(user.getString("userId"), shops.getJSONObject(j));
            }
        }
        JSONArray recordList = data.getJSONArray("records");
        for (int i = 0; recordList != null && i < recordList.size(); i++) {
            addRecord(recordList.getJSONObject(i));
        }
        if (data.getJSONObject("config") != null) {
            config.putAll(data.getJSONObject("config"));
        }
        if (data.getJSONObject("mts") != null) {
            mts.putAll(data.getJSONObject("mts"));
        }
    }

    public synchronized void addUser(String userId, String nick, String password) {
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("nick", nick);
        user.put("password", password);
        users.put(userId, user);
        shopNos.put(userId, new ArrayList<JSONObject>());
    }

    /** a shop number (ShopNoDTO fields) of the user; a missing subsId is given one */
    public synchronized JSONObject addShopNo(String userId, JSONObject shopNo) {
        if (shopNo.get("subsId") == null) {
            shopNo.put("subsId", nextId++);
        }
        shopNos.get(userId).add(shopNo);
        return shopNo;
    }

    /** a call record (ShopCallDTO fields) of a shop number, named by subsId or secretNo; a missing id is given one */
    public synchronized JSONObject addRecord(JSONObject record) {
        if (record.get("id") == null) {
            record.put("id", nextId++);
        }
        // the app reads gmtCreate/gmtModified of every stored record back: a record gets its call time
        record.putIfAbsent("gmtCreate", record.get("callTime"));
        record.putIfAbsent("gmtModified", record.get("callTime"));
        if (record.get("subsId") == null) {
            JSONObject shop = shopBySecretNo(null, record.getString("secretNo"));
            record.put("subsId", shop != null ? shop.get("subsId") : null);
        }
        records.add(record);
        return record;
    }

    /** one config entry that config.get returns under its key (androidConstant, shopNoAndroidConstant, slotAlias…) */
    public synchronized void putConfig(String key, Object value) {
        config.put(key, value);
    }

    /** the location of a 7-digit mobile prefix: {"areaName","city","catName","showCatName"} */
    public synchronized void putMts(String prefix, JSONObject location) {
        mts.put(prefix, location);
    }

    /** signs a user in as the account service would: the LoginResponseData fields with a new session */
    public synchronized JSONObject login(String userId) {
        JSONObject user = users.get(userId);
        user.put("autoLoginToken", UUID.randomUUID().toString());
        user.put("ecode", UUID.randomUUID().toString());
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        JSONObject session = new JSONObject();
        session.put("sid", sid);
        session.put("userId", userId);
        session.put("nick", user.getString("nick"));
        session.put("ecode", user.getString("ecode"));
        session.put("autoLoginToken", user.getString("autoLoginToken"));
        session.put("ssoToken", UUID.randomUUID().toString());
        session.put("cookies", new String[]{"_nk_=" + userId + "; Domain=.gateway.localhost; Path=/"});
        session.put("expires", System.currentTimeMillis() / 1000 + 86400);
        return session;
    }

    /** forgets every session, as after a timeout; the auto-login tokens stay valid */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized List<JSONObject> shopNos(String userId) {
        return new ArrayList<JSONObject>(shopNos.get(userId));
    }

    /** every request received: {"api","v","data":{..},"sid","deviceId"} */
    public synchronized List<JSONObject> requests() {
        return new ArrayList<JSONObject>(requests);
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<JSONObject>(feedback);
    }

    public synchronized List<JSONObject> pushCalls() {
        return new ArrayList<JSONObject>(pushCalls);
    }

    public synchronized List<JSONObject> devices() {
        return new ArrayList<JSONObject>(devices);
    }

    /** the SMS code last sent to a phone, as the seller would read it */
    public synchronized String smsCode(String phoneNo) {
        return smsCodes.get(phoneNo);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String api = params.get("api");
        String v = params.get("v");
        JSONObject reply = new JSONObject(true);
        reply.put("api", api);
        reply.put("v", v);
        JSONObject data = new JSONObject();
        String ret;
        try {
            ret = answer(api, v, JSON.parseObject(params.containsKey("data") ? params.get("data") : "{}"),
                    exchange.getRequestHeaders().getFirst("x-sid"), exchange.getRequestHeaders().getFirst("x-devid"), data);
        } catch (RuntimeException e) {
            ret = "FAIL_SYS_PARAM_ERROR::" + e;
        }
        reply.put("ret", new String[]{ret});
        reply.put("data", data);
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized String answer(String api, String v, JSONObject in, String sid, String deviceId, JSONObject out) {
        JSONObject request = new JSONObject(true);
        request.put("api", api);
        request.put("v", v);
        request.put("data", in);
        request.put("sid", sid);
        request.put("deviceId", deviceId);
        requests.add(request);
        // Requests are matched here only by api, v and the x-sid session. No appKey, timestamp or
        // request signature is read, whereas the mtop gateway checks a signature on each call, so
        // an unsigned request is answered here.
        if (api == null || !APIS.containsKey(api) || !APIS.get(api).equals(v)) {
            return "FAIL_SYS_API_NOT_FOUNDED::API不存在";
        }
        String userId = sid != null ? sessions.get(sid) : null;
        if (SESSION_APIS.contains(api) && userId == null) {
            return SESSION_EXPIRED;
        }
        List<JSONObject> shops = userId != null ? shopNos.get(userId) : null;
        JSONObject shop;
        switch (api) {
            case "mtop.secret.shop.operate.no":
                for (JSONObject s : shops) {
                    if (in.getString("phoneNo") != null && s.getString("phoneNo") == null) {
                        s.put("phoneNo", in.getString("phoneNo"));
                    }
                }
                out.put("result", shops);
                return SUCCESS;
            case "mtop.secret.shop.records.get":
                out.put("result", records(shops, in));
                return SUCCESS;
            case "mtop.secret.shop.called.get":
                JSONObject last = null;
                for (JSONObject r : records) {
                    JSONObject s = shopBySubsId(shops, r.getLong("subsId"));
                    if (s != null && in.getString("phoneNo").equals(s.getString("phoneNo"))
                            && in.getString("peerNo").equals(r.getString("peerNo"))
                            && (last == null || r.getLongValue("id") > last.getLongValue("id"))) {
                        last = r;
                    }
                }
                if (last != null) {
                    out.putAll(last);
                }
                return SUCCESS;
            case "mtop.secret.shop.push.call":
                shop = shopBySecretNo(shops, in.getString("secretNo"));
                if (shop == null) {
                    return "FAIL_BIZ_SECRET_NO_NOT_EXIST::店号不存在";
                }
                boolean callable = "USED".equals(shop.getString("status")) && !"CLOSED".equals(shop.getString("switchStatus"));
                if (callable) {
                    JSONObject call = new JSONObject();
                    call.put("secretNo", shop.getString("secretNo"));
                    call.put("phoneNo", shop.getString("phoneNo"));
                    call.put("peerNo", in.getString("peerNo"));
                    pushCalls.add(call);
                }
                out.put("result", String.valueOf(callable));
                return SUCCESS;
            case "mtop.secret.shop.switch":
            case "mtop.secret.shop.time.shutdown":
            case "mtop.dorsarix.slot.alert.set":
                shop = shopBySecretNo(shops, in.getString("secretNo"));
                if (shop == null) {
                    return "FAIL_BIZ_SECRET_NO_NOT_EXIST::店号不存在";
                }
                if (api.endsWith("switch")) {
                    shop.put("switchStatus", status(in.getString("switchStatus")));
                } else if (api.endsWith("shutdown")) {
                    shop.put("autoShutStatus", status(in.getString("autoShutStatus")));
                    shop.put("undisturbBeg", in.getString("beg"));
                    shop.put("undisturbEnd", in.getString("end"));
                } else {
                    shop.put("ussdSwitch", in.getBooleanValue("alert") ? "OPENED" : "CLOSED");
                }
                out.put("result", "true");
                return SUCCESS;
            case "mtop.dorsarix.slot.ussd.set":
                boolean found = false;
                for (JSONObject s : shops) {
                    if (s.getString("phoneNo") != null && s.getString("phoneNo").equals(in.getString("phoneNo"))) {
                        s.put("ussdSwitch", in.getBooleanValue("alert") ? "OPENED" : "CLOSED");
                        found = true;
                    }
                }
                out.put("result", String.valueOf(found));
                return SUCCESS;
            case "mtop.dorsarix.secret.exsit":
                boolean bound = false;
                for (List<JSONObject> list : shopNos.values()) {
                    for (JSONObject s : list) {
                        bound |= in.getString("phoneNo") != null && in.getString("phoneNo").equals(s.getString("phoneNo"));
                    }
                }
                out.put("result", String.valueOf(bound));
                return SUCCESS;
            case "mtop.dorsarix.secret.code.send":
                smsCodes.put(in.getString("phoneNo"), String.format("%04d", random.nextInt(10000)));
                out.put("result", "true");
                return SUCCESS;
            case "mtop.dorsarix.secret.code.verify":
                String code = smsCodes.get(in.getString("phoneNo"));
                boolean verified = code != null && code.equals(in.getString("ackCode"));
                if (verified) {
                    smsCodes.remove(in.getString("phoneNo"));
                    // the seller has proved the phone: the seller's numbers are bound to it (a correction)
                    for (JSONObject s : shops) {
                        s.put("phoneNo", in.getString("phoneNo"));
                    }
                }
                out.put("result", String.valueOf(verified));
                return SUCCESS;
            case "mtop.dorsarix.secret.bind.device.send":
                JSONObject device = new JSONObject(in);
                device.put("userId", userId);
                devices.add(device);
                return SUCCESS;
            case "mtop.dorsarix.secret.config.get":
                for (String key : in.getString("keys").split(",")) {
                    if (config.containsKey(key.trim())) {
                        out.put(key.trim(), config.get(key.trim()));
                    }
                }
                return SUCCESS;
            case "com.taobao.client.user.feedback2":
                JSONObject item = new JSONObject(in);
                item.put("userId", userId);
                item.put("id", nextId++);
                feedback.add(item);
                out.put("id", item.get("id"));
                return SUCCESS;
            case "mtop.chongzhimobile.getMtsInfo":
                String mobile = in.getString("mobile");
                JSONObject location = mobile != null && mobile.length() >= 7 ? mts.getJSONObject(mobile.substring(0, 7)) : null;
                if (location == null) {
                    out.put("result", 0);
                    out.put("desc", "未知号码");
                } else {
                    JSONObject cat = new JSONObject(location);
                    cat.put("success", true);
                    out.put("result", 1);
                    out.put("desc", "成功");
                    out.put("catList", new String[]{cat.toJSONString()});
                }
                return SUCCESS;
            case "com.taobao.mtop.login.autoLogin":
                JSONObject user = users.get(String.valueOf(in.getLongValue("userId")));
                if (user == null || in.getString("autoLoginToken") == null
                        || !in.getString("autoLoginToken").equals(user.getString("autoLoginToken"))) {
                    return "FAIL_AUTO_LOGIN_TOKEN_INVALID::自动登录失败，请重新登录";
                }
                out.put("model", login(user.getString("userId")));
                return SUCCESS;
            case "com.taobao.mtop.login.logout":
                sessions.remove(sid);
                return SUCCESS;
            case "mtop.sys.newDeviceId":
                String globalId = in.getString("device_global_id");
                if (!deviceIds.containsKey(globalId)) {
                    deviceIds.put(globalId, "dev" + (nextId++));
                }
                out.put("device_id", deviceIds.get(globalId));
                return SUCCESS;
            default: // com.taobao.client.sys.login
                for (JSONObject u : users.values()) {
                    if (u.getString("nick") != null && u.getString("nick").equals(in.getString("username"))
                            && u.getString("password") != null && u.getString("password").equals(in.getString("password"))) {
                        out.putAll(login(u.getString("userId")));
                        return SUCCESS;
                    }
                }
                return "FAIL_LOGIN_ACCOUNT_OR_PASSWORD::账户名或登录密码不正确";
        }
    }

    /** the user's records bound to phoneNo: minRecordId < id < maxRecordId, callTime < beforeTime,
     *  of subsId when given; newest id first, at most num */
    private List<JSONObject> records(List<JSONObject> shops, JSONObject in) {
        long min = in.getString("minRecordId") != null ? in.getLongValue("minRecordId") : Long.MIN_VALUE;
        long max = in.getString("maxRecordId") != null ? in.getLongValue("maxRecordId") : Long.MAX_VALUE;
        String beforeTime = in.getString("beforeTime");
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject r : records) {
            JSONObject s = shopBySubsId(shops, r.getLong("subsId"));
            long id = r.getLongValue("id");
            if (s != null && in.getString("phoneNo").equals(s.getString("phoneNo")) && id > min && id < max
                    && (in.getString("subsId") == null || in.getString("subsId").equals(r.getString("subsId")))
                    && (beforeTime == null || r.getString("callTime").compareTo(beforeTime) < 0)) {
                result.add(r);
            }
        }
        Collections.sort(result, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
            }
        });
        int num = in.getIntValue("num");
        return result.size() > num ? result.subList(0, num) : result;
    }

    /** the app sends a switch state as "0" (off) or "1" (on); the enum names are kept as given */
    private static String status(String value) {
        return "0".equals(value) ? "CLOSED" : "1".equals(value) ? "OPENED" : value;
    }

    /** in the given shop list, or in every user's when it is null */
    private JSONObject shopBySecretNo(List<JSONObject> shops, String secretNo) {
        List<List<JSONObject>> lists = shops != null ? Collections.singletonList(shops) : new ArrayList<List<JSONObject>>(shopNos.values());
        for (List<JSONObject> list : lists) {
            for (JSONObject s : list) {
                if (secretNo != null && secretNo.equals(s.getString("secretNo"))) {
                    return s;
                }
            }
        }
        return null;
    }

    private static JSONObject shopBySubsId(List<JSONObject> shops, Long subsId) {
        for (JSONObject s : shops) {
            if (subsId != null && subsId.equals(s.getLong("subsId"))) {
                return s;
            }
        }
        return null;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
