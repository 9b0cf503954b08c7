/* Stand-in for the login SDK's gateways (the account/"taobao" gateway and the mobile gateway, not reachable here):
 * a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) answering the facades the tree calls from what it
 * was given (accounts, bound outside ids, pending email activations). Requests are the SDK's form: operationType,
 * id, requestData (the JSON array of the arguments); on /tbgw.htm requestData is "%08X<rsa(3des key)>%08X<3des(json)>"
 * and the reply is 3DES-encrypted with the same key. Replies: {"resultStatus":1000,"result":...} or a failing
 * status with "tips". start() points GWUrlConfig (system property aliuser.gw.url) at it. It also takes the
 * monitor's log uploads on /loggw/log.do (the monitor log server). */
package accountgw;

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
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LocalAccountGateway {
    public static final String URL_PROPERTY = "aliuser.gw.url";
    public static final int BIZ_FAIL = 3001;

    private HttpServer server;
    /** one key pair for the process, as the real gateway's key outlives a client's cached copy */
    private static KeyPair keyPair;
    /** loginId → {password, nick} */
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    /** outside account id → loginId */
    private final Map<String, String> bindings = new HashMap<String, String>();
    /** sid → loginId */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** email activation token → {email, activated} */
    private final Map<String, JSONObject> activations = new HashMap<String, JSONObject>();
    /** tokens that may set a pay password → the pay password once set */
    private final Map<String, String> payTokens = new HashMap<String, String>();
    private final List<JSONObject> calls = new ArrayList<JSONObject>();
    private String reportConfig;
    private final StringBuilder monitorLog = new StringBuilder();

    public static synchronized LocalAccountGateway start() throws Exception {
        LocalAccountGateway gateway = new LocalAccountGateway();
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        }
        gateway.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.server.createContext("/", gateway::handle);
        gateway.server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + gateway.server.getAddress().getPort());
        return gateway;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    public synchronized void addAccount(String loginId, String password, String nick) {
        JSONObject account = new JSONObject();
        account.put("password", password);
        account.put("nick", nick);
        accounts.put(loginId, account);
    }

    public synchronized void bind(String accountId, String loginId) {
        bindings.put(accountId, loginId);
    }

    public synchronized void addEmailActivation(String token, String email) {
        JSONObject activation = new JSONObject();
        activation.put("email", email);
        activations.put(token, activation);
    }

    public synchronized void addPayToken(String token) {
        payTokens.put(token, null);
    }

    /** the "offset:duration" the device report answers with */
    public synchronized void setReportConfig(String config) {
        reportConfig = config;
    }

    public synchronized String login(String loginId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, loginId);
        return sid;
    }

    public synchronized boolean payTokenIssued(String token) {
        return payTokens.containsKey(token);
    }

    public synchronized String payPassword(String token) {
        return payTokens.get(token);
    }

    public synchronized String boundLoginId(String accountId) {
        return bindings.get(accountId);
    }

    /** the monitor log lines uploaded so far */
    public synchronized String monitorLog() {
        return monitorLog.toString();
    }

    public String monitorServer() {
        return System.getProperty(URL_PROPERTY) + "/loggw/log.do";
    }

    /** each call received: operationType, id, path, headers did/clientId and the arguments */
    public synchronized List<JSONObject> calls() {
        return new ArrayList<JSONObject>(calls);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        if (exchange.getRequestURI().getPath().startsWith("/loggw")) {
            String log = readAll(exchange.getRequestBody());
            synchronized (this) {
                monitorLog.append(log);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        try {
            Map<String, String> form = form(readAll(exchange.getRequestBody()));
            boolean secure = exchange.getRequestURI().getPath().startsWith("/tbgw");
            String requestData = form.get("requestData");
            String key = null;
            if (secure && requestData != null && !requestData.startsWith("[")) {
                int keyLength = Integer.parseInt(requestData.substring(0, 8), 16);
                String encryptedKey = requestData.substring(8, 8 + keyLength);
                int contentLength = Integer.parseInt(requestData.substring(8 + keyLength, 16 + keyLength), 16);
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                key = new String(rsa.doFinal(Base64.getDecoder().decode(encryptedKey)), StandardCharsets.UTF_8);
                requestData = des(Cipher.DECRYPT_MODE, key, requestData.substring(16 + keyLength, 16 + keyLength + contentLength));
            }
            JSONArray args = requestData == null ? new JSONArray() : JSON.parseArray(requestData);
            JSONObject call = new JSONObject();
            call.put("operationType", form.get("operationType"));
            call.put("id", form.get("id"));
            call.put("extParam", form.get("extParam"));
            call.put("secure", key != null);
            call.put("did", exchange.getRequestHeaders().getFirst("did"));
            call.put("clientId", exchange.getRequestHeaders().getFirst("clientId"));
            call.put("args", args);
            JSONObject response = new JSONObject();
            try {
                response.put("result", answer(form.get("operationType"), args, call));
                response.put("resultStatus", 1000);
            } catch (BizException e) {
                response.put("resultStatus", e.status);
                response.put("tips", e.getMessage());
            }
            reply = response.toJSONString();
            if (key != null) {
                reply = des(Cipher.ENCRYPT_MODE, key, reply);
            }
        } catch (Exception e) {
            byte[] body = ("" + e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            return;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        exchange.close();
    }

    private synchronized Object answer(String operationType, JSONArray args, JSONObject call) throws BizException {
        calls.add(call);
        if ("com.alipay.aliusergw.rsa.getRsaKey".equals(operationType)) {
            JSONObject key = new JSONObject();
            key.put("rsaPK", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
            key.put("rsaTS", String.valueOf(System.currentTimeMillis()));
            return key;
        } else if ("alipay.mobile.alideviceinfo.reportDeviceInfo".equals(operationType)) {
            JSONObject res = new JSONObject();
            res.put("clientReportConfig", reportConfig);
            return res;
        } else if ("alipay.mobile.alideviceinfo.reportDeviceLocation".equals(operationType)) {
            return null;
        } else if ("com.alipay.aliusergw.bind.asoLogin".equals(operationType)) {
            String loginId = bindings.get(args.getString(0));
            JSONObject result = new JSONObject();
            if (loginId == null) {
                result.put("success", false);
                result.put("code", 13034);
                result.put("message", "没有绑定的账号");
            } else {
                JSONObject session = new JSONObject();
                session.put("sid", login(loginId));
                session.put("havanaSsoToken", UUID.randomUUID().toString());
                session.put("autoLoginToken", UUID.randomUUID().toString());
                JSONObject value = new JSONObject();
                value.put("data", session.toJSONString());
                value.put("taobaoNick", accounts.get(loginId).getString("nick"));
                result.put("success", true);
                result.put("returnValue", value);
            }
            return result;
        } else if ("com.alipay.aliusergw.bind.bindAndLogin".equals(operationType)) {
            JSONObject req = args.getJSONObject(0);
            JSONObject account = accounts.get(req.getString("loginId"));
            if (account == null || !account.getString("password").equals(req.getString("password"))) {
                throw new BizException(BIZ_FAIL, "账户名或登录密码不正确");
            }
            if (req.getString("externalAccount") != null) {
                bindings.put(req.getString("externalAccount"), req.getString("loginId"));
            }
            JSONObject login = new JSONObject();
            login.put("sid", login(req.getString("loginId")));
            login.put("taobaoNick", account.getString("nick"));
            JSONObject res = new JSONObject();
            res.put("loginResponse", login);
            return res;
        } else if ("com.alipay.aliusergw.login.applyToken".equals(operationType)) {
            JSONObject result = new JSONObject();
            boolean known = sessions.containsKey(args.getString(0));
            result.put("success", known);
            result.put("code", known ? "SUCCESS" : "SESSION_INVALID");
            if (known) {
                result.put("data", UUID.randomUUID().toString());
            }
            return result;
        } else if ("com.alipay.aliusergw.register.verifyEmail".equals(operationType)) {
            String url = args.getString(1);
            String token = url.replaceAll(".*[?&]activeToken=([^&]*).*", "$1");
            JSONObject activation = activations.get(token);
            JSONObject res = new JSONObject();
            if (activation == null) {
                res.put("resultStatus", 3010);
                res.put("memo", "激活链接已失效，请重新注册");
            } else if (activation.getBooleanValue("activated")) {
                res.put("resultStatus", 3011);
                res.put("email", activation.getString("email"));
                res.put("memo", "该邮箱已激活，请直接登录");
            } else {
                activation.put("activated", true);
                String next = UUID.randomUUID().toString();
                payTokens.put(next, null);
                res.put("resultStatus", 200);
                res.put("email", activation.getString("email"));
                res.put("token", next);
            }
            return res;
        } else if ("com.alipay.aliusergw.register.setPayPassword".equals(operationType)) {
            String token = args.getString(0);
            if (!payTokens.containsKey(token)) {
                throw new BizException(BIZ_FAIL, "操作超时，请重新验证");
            }
            payTokens.put(token, args.getString(2));
            JSONObject result = new JSONObject();
            result.put("success", true);
            result.put("code", "SUCCESS");
            result.put("message", "支付密码设置成功");
            return result;
        }
        throw new BizException(BIZ_FAIL, "unknown operationType " + operationType);
    }

    private static String des(int mode, String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static class BizException extends Exception {
        final int status;

        BizException(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }
}
