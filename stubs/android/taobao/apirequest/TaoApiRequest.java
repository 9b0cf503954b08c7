/* Stand-in for the Taobao API SDK's request class (not this project's code): only the signer
 * that start-up sets is kept. */
package android.taobao.apirequest;

import android.taobao.common.i.ISign;

public class TaoApiRequest {
    private static ISign sign;

    public static void setISign(ISign iSign) {
        sign = iSign;
    }
}
