/* Stand-in for the Taobao API SDK's request manager (not this project's code): start-up only
 * hands it the context. */
package android.taobao.apirequest;

import android.content.Context;

public class ApiRequestMgr {
    private static final ApiRequestMgr instance = new ApiRequestMgr();
    private Context context;

    public static ApiRequestMgr getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
