/* Stand-in for the Taobao API SDK's handle of an asynchronous call (not this project's code). */
package android.taobao.apirequest;

public class ApiID {
    volatile boolean cancelled;
}
