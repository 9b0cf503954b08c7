/*
 * Turns monitoring data into EventRecord objects and sends them one of two ways. uploadStatistics
 * builds one record per dimension set from its aggregated events and passes it to upload with
 * flowback false, so it reaches the SDK through FlowbackPlugin. uploadFromRecord converts a single
 * object and uses flowback true, so it is sent as a hit on the UT default tracker.
 */
package com.alibaba.mtl.appmonitor.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.mtl.appmonitor.SdkMeta;
import com.alibaba.mtl.appmonitor.event.BaseEvent;
import com.alibaba.mtl.appmonitor.event.EventRecord;
import com.alibaba.mtl.appmonitor.event.MonitorType;
import com.alibaba.mtl.appmonitor.event.RecordConvertible;
import com.alibaba.mtl.appmonitor.model.UTDimensionValueSet;
import com.alibaba.mtl.appmonitor.plugin.FlowbackPlugin;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTFields;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventUploader {
	public static void uploadStatistics(Map<UTDimensionValueSet, List<BaseEvent>> aggregationData) {
		Set<Map.Entry<UTDimensionValueSet, List<BaseEvent>>> entries = aggregationData.entrySet();
		for(Map.Entry<UTDimensionValueSet, List<BaseEvent>> entry : entries) {
			UTDimensionValueSet dimensionValue = entry.getKey(); 
			List<BaseEvent> events = entry.getValue();
			// Dimension sets with no events, or with no event id, produce no record.
			if( events.size() == 0 ) {
				continue;
			}
			
			Integer eventIdInteger = dimensionValue.getEventId();
			
			if( eventIdInteger == null ) {
				continue;
			}
						
			// 把各个维度值 转换为 合作字段
			MonitorType monitorType = MonitorType.fromId(eventIdInteger);
			EventRecord eventRecord = new EventRecord();
			eventRecord.eventId = eventIdInteger;
			Map<String, String> args = new HashMap<String, String>();
			// Raw message entries go in first, so an entry with the same name as the monitor type
			// is replaced by the statistics JSON below.
			if( dimensionValue.getRawMessage() != null ) {
				args.putAll(dimensionValue.getRawMessage());
			}
			
			// 把统计数据放入 
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("meta", SdkMeta.getSDKMetaData());
			JSONArray array = new JSONArray();
			for(BaseEvent event : events) {
				array.add(event.toJson());
			}
			
			data.put("data", array);
			
			// The value is one JSON string shaped like {"meta":{...},"data":[event1, event2]},
			// keyed by the monitor type's name.
			args.put(monitorType.getName(), JSON.toJSONString(data));
			
			eventRecord.extras = args;
			
			// 把统计数据上报
			upload(eventRecord, false);
		}
	}

	/**
	 * 回流原始数据
	 * @param recordHit
	 */
	public static void uploadFromRecord(RecordConvertible recordHit) {
		EventRecord eventRecord = recordHit.toRecord();
		upload(eventRecord, true);
	}

	/**
	 * 上报数据
	 * @param eventRecord 要上报的记录
	 * @param flowback true代表通过UT直接发送，false代表通过插件消息交给SDK
	 */
	public static void upload(EventRecord eventRecord, boolean flowback) {
		if( flowback ) {
			Logger2.debug("upload with flowback. page: " + eventRecord.module + " eventId: " + eventRecord.eventId + " arg1:" + eventRecord.monitorPoint + " arg2:" + eventRecord.dimensions + " arg3:" + eventRecord.measures + " args:" + (eventRecord.extras != null? eventRecord.extras.toString() : ""));
			
			// 回流eventId的原始数据
			UTOriginalCustomHitBuilder hitBuilder = new UTOriginalCustomHitBuilder(eventRecord.module, eventRecord.eventId, eventRecord.monitorPoint, eventRecord.dimensions, eventRecord.measures, eventRecord.extras);
			// Every flowback hit carries UTFields.AGGREGATION_LOG set to "yes".
			hitBuilder.setProperty(UTFields.AGGREGATION_LOG, "yes");
			// With no UTAnalytics instance or no default tracker, the hit is built but nothing is
			// sent.
			if( UTAnalytics.getInstance() != null && UTAnalytics.getInstance().getDefaultTracker() != null ) {
				UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
			}
			
		} else {
			// extras is dereferenced here, so records sent without flowback need non-null extras;
			// uploadStatistics always sets them.
			Logger2.debug("upload without flowback. args:" + eventRecord.extras.toString());
			FlowbackPlugin.getInstance().deliverToSdk(eventRecord.extras);
		}
		
	}
}
