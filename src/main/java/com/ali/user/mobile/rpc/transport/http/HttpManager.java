/*
 * Performs gateway HTTP calls off the caller's thread: execute submits each request to a cached
 * thread pool and returns a Future whose get yields the Response, or the HttpException wrapped in
 * an ExecutionException. The worker encodes the request's pairs as a form body, posts it with the
 * request's headers, and reads the whole 200 body into memory. A non-200 status becomes
 * SERVER_ERROR and any I/O failure becomes NETWORK_ERROR.
 */
package com.ali.user.mobile.rpc.transport.http;

import com.ali.user.mobile.core.net.transport.Request;
import com.ali.user.mobile.core.net.transport.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends each request as a UTF-8 form POST on its own worker pool.
 */
public class HttpManager {
    private ExecutorService mExecutor = Executors.newCachedThreadPool();

    public Future<Response> execute(final Request request) {
        return mExecutor.submit(new Callable<Response>() {
            @Override
            public Response call() throws HttpException {
                // The request must be an HttpUrlRequest; any other Request fails here with a
                // ClassCastException inside the Future.
                return post((HttpUrlRequest) request);
            }
        });
    }

    private Response post(HttpUrlRequest request) throws HttpException {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            if (request.getReqData() != null) {
                for (BasicNameValuePair pair : request.getReqData()) {
                    // Pairs are joined in list order and a null value is sent empty, so the pairs
                    // (a, "x y") and (b, null) become a=x+y&b=.
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            for (Header header : request.getHeaders()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // This HttpException is not an IOException, so it passes the catch below unchanged
                // and keeps SERVER_ERROR.
                throw new HttpException(HttpException.SERVER_ERROR, "http status " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new Response(body.toByteArray());
        } catch (IOException e) {
            throw new HttpException(HttpException.NETWORK_ERROR, "" + e);
        } finally {
            if (connection != null) {
                // Runs on success and on failure alike, releasing the connection after the body
                // has been copied.
                connection.disconnect();
            }
        }
    }
}
