/* Stand-in for the Taobao API SDK's request-signing hook (not this project's code). */
package android.taobao.common.i;

import java.util.AbstractMap;

public interface ISign {
    String getSign(AbstractMap<String, String> params);
}
