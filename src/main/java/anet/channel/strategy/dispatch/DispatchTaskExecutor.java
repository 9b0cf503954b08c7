/*
 * Runs dispatch requests on a single background thread with a queue of ten. When the thread is
 * busy and the queue is full, DiscardPolicy drops new tasks silently.
 */
package anet.channel.strategy.dispatch;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DispatchTaskExecutor {
	
	public final int queueDeep = 10;
	public final int corePoolSize = 1;
	public final int maximumPoolSize = 1;
	
	private ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueDeep), new ThreadPoolExecutor.DiscardPolicy());
	
	public void addTask(final Object params){
		if(pool != null){
			pool.execute(new Runnable() {
				
				@Override
				public void run() {
					// params must be a Map<String, String>; any other type makes the cast throw
					// ClassCastException on the worker thread.
					DispatchCore.sendRequest((Map<String, String>) params);
				}
			});
		}
	}
}
