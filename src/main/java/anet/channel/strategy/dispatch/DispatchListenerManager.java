/*
 * Keeps a process-wide list of dispatch event listeners and delivers each fired event to every
 * registered listener in turn, on the thread that calls fireEvent.
 */
package anet.channel.strategy.dispatch;

import java.util.concurrent.CopyOnWriteArrayList;

 class DispatchListenerManager {
	
	/**
	 * The copy-on-write list lets fireEvent loop over a snapshot, so listeners added or removed
	 * during delivery do not disturb the loop in progress.
	 */
	private CopyOnWriteArrayList<IDispatchEventListener> listeners;
	
	public static DispatchListenerManager getInstance(){
		return Singleton.instance;
	}
	
	private DispatchListenerManager(){
		listeners = new CopyOnWriteArrayList<IDispatchEventListener>();
	}
	
	private static class Singleton{
		static DispatchListenerManager instance = new DispatchListenerManager();
	}

	public void addListener(IDispatchEventListener listener){
		listeners.add(listener);
	}
	
	public void removeListener(IDispatchEventListener listener){
		listeners.remove(listener);
	}
	
	public void fireEvent(DispatchEvent event){
		for(IDispatchEventListener listener : listeners){
			listener.onEvent(event);
		}
	}
}
