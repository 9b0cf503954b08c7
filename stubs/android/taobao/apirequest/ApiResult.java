/* Stand-in for the Taobao API SDK's call result (not this project's code): the gateway's return
 * code and the parsed reply object. */
package android.taobao.apirequest;

public class ApiResult {
    public final String errCode;
    public Object data;

    public ApiResult(String errCode) {
        this.errCode = errCode;
    }

    public boolean isApiSuccess() {
        return "SUCCESS".equals(errCode);
    }
}
