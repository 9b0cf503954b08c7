/* Stand-in for the Taobao API SDK's asynchronous call proxy (not this project's code): reads
 * API_NAME, version and NEED_ECODE from the request object, sends the call through the gateway
 * client replacement (mtopsdk MtopProxy) on a worker thread, parses the reply JSON into the
 * given class and hands the result to the listener unless the call was cancelled. */
package android.taobao.apirequest;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class ApiProxy {

    public ApiProxy(Context context) {
    }

    public ApiID asyncApiCall(Object req, final Class<?> outCls, final MultiTaskAsyncDataListener listener) {
        final ApiID id = new ApiID();
        final MtopRequest request = new MtopRequest();
        request.apiName = (String) field(req, "API_NAME");
        request.version = (String) field(req, "version");
        request.needEcode = Boolean.TRUE.equals(field(req, "NEED_ECODE"));
        new Thread("ApiProxy") {
            @Override
            public void run() {
                MtopResponse response = new MtopProxy(request, null, null).syncApiCall();
                ApiResult result = new ApiResult(response.getRetCode());
                if (response.getBytedata() != null) {
                    try {
                        result.data = JSON.parseObject(new String(response.getBytedata(), StandardCharsets.UTF_8), outCls);
                    } catch (RuntimeException e) {
                        result.data = null;
                    }
                }
                if (!id.cancelled) {
                    listener.onDataArrive(id, result);
                }
            }
        }.start();
        return id;
    }

    public void cancelApiCall(ApiID id) {
        id.cancelled = true;
    }

    private static Object field(Object req, String name) {
        try {
            return req.getClass().getField(name).get(req);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
