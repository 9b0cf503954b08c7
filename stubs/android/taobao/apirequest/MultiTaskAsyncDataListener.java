/* Stand-in for the Taobao API SDK's listener of asynchronous calls (not this project's code). */
package android.taobao.apirequest;

public interface MultiTaskAsyncDataListener {
    void onProgress(Object obj, String msg, int progress, int total);

    void onDataArrive(Object obj, ApiResult result);
}
