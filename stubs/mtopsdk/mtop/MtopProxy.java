/* Replacement for the mtop gateway client's call (outside SDK, not on a registry): sends api, v and
 * the JSON data with the registered session and device id over HTTP to the gateway named by the
 * system property "mtop.gateway.url" (default on this machine), retries on I/O errors and reads
 * the gateway's JSON reply. The local gateway speaks plain HTTP, so the protocol choice is kept unused. */
package mtopsdk.mtop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.common.MtopNetworkProp;
import mtopsdk.mtop.domain.EntranceEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class MtopProxy {
    public static final String GATEWAY_URL_PROPERTY = "mtop.gateway.url";
    public static final String DEFAULT_GATEWAY_URL = "http://127.0.0.1:7001/gw";

    private final MtopRequest request;
    private final MtopNetworkProp property;
    private EntranceEnum entrance = EntranceEnum.Api4;

    public MtopProxy(MtopRequest request, MtopNetworkProp property, Object context) {
        this.request = request;
        this.property = property != null ? property : new MtopNetworkProp();
    }

    public MtopProxy(MtopRequest request, MtopNetworkProp property, Object context, Object listener) {
        this(request, property, context);
    }

    public void setEntrance(EntranceEnum entrance) {
        this.entrance = entrance;
    }

    public MtopResponse syncApiCall() {
        Mtop mtop = Mtop.instance(null, null);
        String query = "api=" + encode(request.apiName) + "&v=" + encode(request.version) + "&data=" + encode(request.data);
        IOException last = null;
        for (int attempt = 0; attempt <= property.retryTime; attempt++) {
            try {
                return call(mtop, query);
            } catch (IOException e) {
                last = e;
            }
        }
        return new MtopResponse(request.apiName, request.version,
                new String[]{MtopResponse.NETWORK_ERROR + "::" + (last != null ? last.getMessage() : "")}, null, -1);
    }

    /**
     * The mtop SDK signs each request and sends that signature with a timestamp in its headers.
     * This stub sends the call unsigned, with only the ttid, device id, user id and session
     * headers that are set, plus ecode when the request needs it.
     */
    private MtopResponse call(Mtop mtop, String query) throws IOException {
        String base = System.getProperty(GATEWAY_URL_PROPERTY, DEFAULT_GATEWAY_URL);
        boolean post = property.method == MethodEnum.POST;
        HttpURLConnection conn = (HttpURLConnection) new URL(post ? base : base + "?" + query).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(property.autoRedirect);
            setHeader(conn, "x-ttid", mtop.ttid);
            setHeader(conn, "x-devid", mtop.deviceId);
            setHeader(conn, "x-uid", mtop.userId);
            setHeader(conn, "x-sid", mtop.sid);
            if (request.needEcode) {
                setHeader(conn, "x-ecode", mtop.ecode);
            }
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in != null ? readAll(in) : new byte[0];
            try {
                JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                JSONArray ret = json.getJSONArray("ret");
                String[] rets = ret != null ? ret.toArray(new String[0]) : new String[0];
                return new MtopResponse(json.getString("api"), json.getString("v"), rets, body, code);
            } catch (RuntimeException e) {
                return new MtopResponse(request.apiName, request.version,
                        new String[]{"ANDROID_SYS_JSONDATA_PARSE_ERROR::" + code}, body, code);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void setHeader(HttpURLConnection conn, String name, String value) {
        if (value != null) {
            conn.setRequestProperty(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
