/*
 * Runs a subclass's background work on the shared executor and then refreshes the UI on the main
 * thread, with an optional waiting dialog first. show posts a delayed runnable to the main looper,
 * which may create the dialog and then calls start. start posts again and submits handleData to
 * the executor. After the work, a DISMISS message returns to messageHandler, which closes the
 * dialog and calls updateUI. The dialog is created only when initialContent returns null or an
 * empty array.
 */
package com.dorsarix.storephone.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;

public abstract class ProgressDialogHandle {

	private AliDialog mWaitingDialog;
	private static final int UPDATE =1;
	private static final int DISMISS =2;
	private Activity activity;
	public ProgressDialogHandle(Activity activity) {
		this.activity = activity;
	}
	/**
	 * A negative delay is clamped to 0 for posting, but the runnable still tests the original
	 * value, so show(-1) runs the work at once with no dialog.
	 */
	public void show(int seconds){
		int showDelay = seconds;
		if(seconds < 0)showDelay = 0;

		Handler handler = new Handler(DailApplication.mContext.getMainLooper());  
	    handler.postDelayed(new Runnable() {  
	        @Override
	        public void run() {  
	        	if(seconds > -1 && activity != null 
	        			&& !activity.isFinishing() 
	        			&& (initialContent() == null || initialContent().length == 0)){
	                    mWaitingDialog = CreateDialog.waitingDialog(activity, activity.getString(R.string.waiting_hint));
	        	}
	        	// Work begins right after the dialog step, whether or not a dialog was created.
	        	start(0l);
	        }  
	    }, showDelay);

	}

    public void start(long seconds){
    	Handler handler = new Handler(DailApplication.mContext.getMainLooper());  
	    handler.postDelayed(new Runnable() {  
	        @Override
	        public void run() {    		
	        	DailApplication.executorService.submit(new Thread(){
	    			public void run() {
	    				try{
	    					handleData();
	    				}catch(Exception ex){
	    					ex.printStackTrace();
	    				}finally{
	    				// Sent from finally, so the dialog is closed and updateUI runs even when
	    				// handleData throws.
	    				Message.obtain(messageHandler,DISMISS).sendToTarget();
	    				}
	    				super.run();
	    			}
	    		});
	        }  
	    }, seconds);

	}
    
	public abstract String[] initialContent();
	public abstract void handleData();
    public abstract void updateUI();
	
	/**
	 * Does nothing when no dialog was created, because mWaitingDialog then stays null.
	 */
	public void dismiss(){
		if(mWaitingDialog !=null&& mWaitingDialog.isShowing()){
			mWaitingDialog.dismiss();
		}
	}
	
	/**
	 * Bound to the main looper so that dismiss and updateUI run on the UI thread, even though
	 * DISMISS is sent from an executor thread.
	 */
	Handler messageHandler = new Handler(DailApplication.mContext.getMainLooper()){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case DISMISS:
    			try{
    				dismiss();
    			updateUI();
    			}catch(Exception ex){
    				ex.printStackTrace();
    			}
    			break;
    		}
    	}
    };
    

}
