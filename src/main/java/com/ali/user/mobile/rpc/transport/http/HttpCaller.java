/*
 * Sends one RPC request over HTTP and returns the response body as a string. call() wraps the
 * request pairs in an HttpUrlRequest and adds headers. It then submits the request to the shared
 * HttpTransport and blocks on the returned future. Transport failures are turned into RpcException
 * codes through transferCode.
 */
package com.ali.user.mobile.rpc.transport.http;

import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.info.AppInfo;
import com.ali.user.mobile.core.log.AliUserLog;
import com.ali.user.mobile.core.net.transport.Response;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.transport.RpcCaller;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class HttpCaller implements RpcCaller {

    private String gwUrl;
    private Object reqData;

    public HttpCaller(String gwUrl, Object reqData){
        this.gwUrl = gwUrl;
        this.reqData = reqData;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object call() throws RpcException {
        HttpUrlRequest request = new HttpUrlRequest(gwUrl);
        // reqData must be an ArrayList, such as the pairs from SecuritySerializer.packet(); any
        // other type fails here with a ClassCastException.
        request.setReqData((ArrayList)reqData);

        addHeader(request);

        AliUserLog.i("HttpCaller", "threadid = " + Thread.currentThread().getId() + "; " + request.toString());
        try {
            Future<Response> future = HttpTransport.getInstance().execute(request);
            // get() blocks the calling thread until the transport finishes.
            Response response = future.get();
            if (response == null) {
                throw new RpcException(9, "response is null");
            }

            // The body bytes are decoded with the platform default charset.
            String value = new String(response.getResData());
            AliUserLog.v("HttpCaller", "threadid = " + Thread.currentThread().getId() + "; rpc response:  " + value);
            return value;
        } catch (InterruptedException e) {
            // An interruption maps to code 13; an HttpException cause keeps its message with a
            // translated code, and any other cause becomes code 9.
            throw new RpcException(13, "" + e);
        } catch (ExecutionException e) {
            Throwable throwable = e.getCause();
            if (throwable != null && throwable instanceof HttpException) {
                HttpException exception = (HttpException)throwable;
                throw new RpcException(transferCode(exception.getCode()), exception.getMsg());
            } else {
                throw new RpcException(9, "" + e);
            }
        }
    }

    /**
     * 将 HTTP 传输层错误码转换为 RPC 错误码
     * 
     * @param code
     * @return
     */
    private int transferCode(int code) {
        // Shifts transport codes 1 through 7 up by one, so 3 becomes 4, for example; every other
        // code, including 0 and 8, is returned unchanged.
        int ret = code;
        switch (code) {
            case 1:
                ret = 2;
                break;
            case 2:
                ret = 3;
                break;
            case 3:
                ret = 4;
                break;
            case 4:
                ret = 5;
                break;
            case 5:
                ret = 6;
                break;
            case 6:
                ret = 7;
                break;
            case 7:
                ret = 8;
                break;
        }
        return ret;
    }

    private void addHeader(HttpUrlRequest request) {
        // The did, clientId and isUnitDeployed headers are added on every call; the boolean is
        // sent as the text "true" or "false".
        String apdid = AppInfo.getInstance().getApdid();
        String clientId = AppInfo.getInstance().getClientId();
        boolean isUnitDeployed = DataProviderFactory.getDataProvider().isUnitDeploy();

        Header didHeader = new BasicHeader("did", apdid);
        request.addHeader(didHeader);
        Header clientIdHeader = new BasicHeader("clientId", clientId);
        request.addHeader(clientIdHeader);
        request.addHeader(new BasicHeader("isUnitDeployed", isUnitDeployed + ""));

    }

}
