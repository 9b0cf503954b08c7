/* Replacement for the mtop gateway client's reply (outside SDK, not on a registry): the gateway's
 * JSON {"api","v","ret":["CODE::msg"],"data":{...}} with its HTTP status. */
package mtopsdk.mtop.domain;

import java.util.Arrays;

public class MtopResponse {
    public static final String NETWORK_ERROR = "ANDROID_SYS_NETWORK_ERROR";

    private String api;
    private String v;
    private String[] ret;
    private String retCode;
    private String retMsg;
    private byte[] bytedata;
    private int responseCode;

    public MtopResponse(String api, String v, String[] ret, byte[] bytedata, int responseCode) {
        this.api = api;
        this.v = v;
        this.ret = ret;
        this.bytedata = bytedata;
        this.responseCode = responseCode;
        if (ret != null && ret.length > 0 && ret[0] != null) {
            String[] parts = ret[0].split("::", 2);
            retCode = parts[0];
            retMsg = parts.length > 1 ? parts[1] : "";
        }
    }

    public String getApi() {
        return api;
    }

    public String getV() {
        return v;
    }

    public String[] getRet() {
        return ret;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isApiSuccess() {
        return "SUCCESS".equals(retCode);
    }

    public boolean isSessionInvalid() {
        return "FAIL_SYS_SESSION_EXPIRED".equals(retCode) || "FAIL_SYS_SESSION_INVALID".equals(retCode)
                || "ERR_SID_INVALID".equals(retCode);
    }

    public boolean isNetworkError() {
        return NETWORK_ERROR.equals(retCode);
    }

    @Override
    public String toString() {
        return "MtopResponse[api=" + api + ",v=" + v + ",ret=" + Arrays.toString(ret) + ",responseCode=" + responseCode + "]";
    }
}
