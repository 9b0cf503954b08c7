/*
 * Turns numeric event IDs into short action strings and adds them to the inherited ActionBuffer,
 * which the constructor sets to capacity 1024 and max count 50; getActionSummary joins buffered
 * actions with commas, passing the same limit of 50.
 */
package com.taobao.statistic.action;

import com.taobao.statistic.data.buffer.ActionBuffer;
import com.taobao.verify.Verifier;

public class ActionRecorder extends ActionBuffer{
	private final String separator = ",";
	private final int limit = 50;
	
	public ActionRecorder(){
		setCapacity(1024);
		setMaxCount(limit);
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	
	public void recordEvent(String currentPage, int eventId, String arg1, String arg2, String label, String ... args){
		String action = "";
		switch(eventId){
		case 1010:
			action = "ToBackground";
			break;
		case 2001: //页面
			action = "EnterPage:"+currentPage;
			break;
		case 2101: //控件点击
			action = "-:"+arg1;
			break;
		case 2102: //控件选中
			action = "Selected:"+arg1+" index:"+label;
			break;
		}
		// An event ID not listed above leaves action as the empty string, and that empty string is
		// still added.
		addAction(action);
	}
	
	public String getActionSummary(){
		return join(limit, separator);
	}
}
