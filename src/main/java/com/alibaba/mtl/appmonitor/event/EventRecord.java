/*
 * Plain data holder for one monitor event in flat form: a numeric id, module and monitor point
 * names, dimensions and measures as strings, and an optional string map of extras.
 */
package com.alibaba.mtl.appmonitor.event;

import com.taobao.verify.Verifier;

import java.util.Map;

public class EventRecord {

	/**
	 * 事件ID
	 */
	public int eventId;

	/**
	 * 事件模型
	 */
	public String module;

	/**
	 * 事件监控项
	 */
	public String monitorPoint;

	/**
	 * 事件维度值集合
	 */
	public String dimensions;

	/**
	 * 事件度量集合
	 */
	public String measures;

	public Map<String,String> extras;

	public EventRecord() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

}
