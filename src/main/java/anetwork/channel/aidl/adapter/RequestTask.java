/*
 * Runs a wrapped Callable so other threads can block until it ends. call runs the inner callable,
 * if there is one, and opens the latch in a finally block, so get returns even when that callable
 * throws. cancel also opens the latch and removes the given FutureResponse from
 * RemoteGetterHelper. isCancelled and isDone both report true once the helper no longer holds that
 * response, so the two give the same answer.
 */
package anetwork.channel.aidl.adapter;

import com.taobao.verify.Verifier;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import mtopsdk.common.util.TBSdkLog;

import pnf.this_.object.does.not.Exist;

public class RequestTask implements Callable {

    private static final String TAG = "ANet.RequestTask";

    /**
     * Both call and cancel count it down; once it reaches zero, further countDowns change nothing.
     */
    private CountDownLatch locked = new CountDownLatch(1);
    private Callable<?> mCall;

    public RequestTask(Callable<?> call) {
        this.mCall = call;
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public boolean cancel(FutureResponse futureResponse) {
        Exist.b(Exist.a() ? 1 : 0);
        locked.countDown();
        //移除其对应回调
        return futureResponse != null ? RemoteGetterHelper.removeTask(futureResponse) : false;
    }

    public boolean isCancelled(FutureResponse futureResponse) {
        Exist.b(Exist.a() ? 1 : 0);
        return !RemoteGetterHelper.containsTask(futureResponse);
    }

    public boolean isDone(FutureResponse futureResponse) {
        Exist.b(Exist.a() ? 1 : 0);
        //若仍然存在对应回调，说明没消除， 所以没有done
        return !RemoteGetterHelper.containsTask(futureResponse);
    }

    public void get() throws InterruptedException {
        Exist.b(Exist.a() ? 1 : 0);
        // Waits with no timeout and returns nothing; the inner result is only returned by call.
        locked.await();
    }

    @Override
    public Object call() throws Exception {
        Exist.b(Exist.a() ? 1 : 0);
        TBSdkLog.i(TAG, "[call]");
        Object result = null;
        try {
            if (mCall != null) {
                result = mCall.call();
            }
        } finally {
            locked.countDown();
        }
        return result;
    }
}
