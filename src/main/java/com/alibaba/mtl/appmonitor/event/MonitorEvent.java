/*
 * Converts monitor events between a flat string map, a typed event and an EventRecord. fromMap
 * looks up the Metric registered for the module and monitor point, parses the dimension and
 * measure JSON, and keeps only the names that Metric declares. toRecord goes the other way and
 * serialises those value sets back to JSON strings. When an event is built from a map, its extras
 * carry at most the raw "arg" entry.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.mtl.appmonitor.model.Dimension;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValue;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.mtl.appmonitor.model.Metric;
import com.alibaba.mtl.appmonitor.model.MetricRepo;
import com.taobao.verify.Verifier;
import com.ut.mini.base.UTLogFieldsScheme;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控点数据
 */
public class MonitorEvent extends BaseEvent implements RecordConvertible {

	/**
	 * Both value sets stay null when fromMap finds no usable JSON or the metric declares no names;
	 * toRecord then leaves the matching record fields null.
	 */
	private DimensionValueSet dimensionValues;
	private MeasureValueSet measureValues;

	/**
	 * 构造方法
	 *
	 * @param eventId 事件类型
	 * @param module 监控模型
	 * @param measure 监控点
	 */
	public MonitorEvent(int eventId, String module, String measure) {
		super(eventId, module, measure);
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	public MonitorEvent(int eventId, String module, String measure, Map<String,String> extras) {
	    super(eventId, module, measure, extras);
	}

	public DimensionValueSet getDimensionValues() {
		return dimensionValues;
	}

	public void setDimensionValues(DimensionValueSet dimensionValues) {
		this.dimensionValues = dimensionValues;
	}

	public MeasureValueSet getMeasureValues() {
		return measureValues;
	}

	public void setMeasureValues(MeasureValueSet measureValues) {
		this.measureValues = measureValues;
	}

	/**
	 * Builds a detached EventRecord. Type and page come from inherited fields, and each value set
	 * that is present is serialised from its map to a JSON object string. Extras are copied entry
	 * by entry into a new HashMap, so later changes to the record's map do not reach this event's
	 * map.
	 */
	@Override
	public EventRecord toRecord() {
		EventRecord record = new EventRecord();
		record.eventId = this.type;
		record.module = this.page;
		record.monitorPoint = this.monitorPoint;
		if(this.dimensionValues != null) {
			record.dimensions = JSON.toJSONString(this.dimensionValues.getMap());
		}

		if(this.measureValues != null) {
			record.measures = JSON.toJSONString(this.measureValues.getMap());
		}

		if(extras != null) {
			Map<String,String> extraMap = new HashMap<String,String>();
			for(Map.Entry<String,String> entry : extras.entrySet()){
				extraMap.put(entry.getKey(), entry.getValue());
			}
			record.extras = extraMap;
		}
		return record;
	}

	/**
	 * Returns null when no Metric is registered for the module (PAGE) and monitor point (ARG1), so
	 * callers must check the result. ARG2 holds the dimension JSON and ARG3 the measure JSON, each
	 * a JSON object keyed by name.
	 */
	public static MonitorEvent fromMap(Map<String,String> data){
		MonitorEvent monitorEvent = null;

		Integer eventId = com.alibaba.mtl.appmonitor.util.NumberParser.parseInteger(data.get(UTLogFieldsScheme.EVENTID.toString()));
		String module = data.get(UTLogFieldsScheme.PAGE.toString());
		String monitorPoint = data.get(UTLogFieldsScheme.ARG1.toString());

		Metric metric = MetricRepo.getRepo().getMetric(module, monitorPoint);
		if(metric != null) {
			// When present, the "arg" key is the only entry carried into extras; other map entries
			// outside the known fields are dropped.
			String arg = data.get("arg");
			if(arg != null){
				Map<String,String> extras = new HashMap<String,String>();
				extras.put("arg", arg);
				monitorEvent = new MonitorEvent(eventId.intValue(), module, monitorPoint, extras);
			}else{
				monitorEvent = new MonitorEvent(eventId.intValue(), module, monitorPoint);
			}

			DimensionValueSet dimensionValueSet = null;
			MeasureValueSet measureValueSet = null;
			String dimensionJsonStr = data.get(UTLogFieldsScheme.ARG2.toString());
			// A blank or missing ARG2 leaves the dimension set null rather than empty.
			if(com.alibaba.mtl.appmonitor.util.StringUtils2.isNotBlank(dimensionJsonStr)){
				Map<String,String> dimensionMap = JSON.parseObject(dimensionJsonStr,new TypeReference<HashMap<String,String>>(){
					{
						if (Boolean.FALSE) {
							System.out.println(Verifier.class);
						}
					}
				});
				DimensionSet dimensionSet = metric.getDimensionSet();
				if(dimensionSet!=null){
					List<Dimension> dimensions = dimensionSet.getDimensions();
					if(dimensions!=null){
						// The set is sized from the metric's declared dimensions, and only
						// declared names are copied, so undeclared JSON keys are ignored. For
						// example, declared [os, net] with JSON {"os":"a","x":"b"} yields {os=a}.
						dimensionValueSet = DimensionValueSet.create(dimensions.size());
						for(Dimension dimension : dimensions){
							if(dimensionMap.containsKey(dimension.getName())){
								dimensionValueSet.setValue(dimension.getName(), dimensionMap.get(dimension.getName()));
							}
						}
					}
				}
			}


			// fastjson parses measure values straight into MeasureValue objects, which are then
			// filtered against the metric's declared measures in the same way as dimensions.
			String measureJsonStr = data.get(UTLogFieldsScheme.ARG3.toString());

			if(com.alibaba.mtl.appmonitor.util.StringUtils2.isNotBlank(measureJsonStr)) {
				Map<String, MeasureValue> measureMap = JSON.parseObject(measureJsonStr, new TypeReference<HashMap<String, MeasureValue>>() {
					{
						if (Boolean.FALSE) {
							System.out.println(Verifier.class);
						}
					}
				});
				MeasureSet measureSet = metric.getMeasureSet();
				if(measureSet!=null){
					List<Measure> measures = measureSet.getMeasures();
					if(measures!=null){
						measureValueSet = MeasureValueSet.create(measures.size());
						for(Measure measure : measures){
							if(measureMap.containsKey(measure.getName())){
								measureValueSet.setValue(measure.getName(), measureMap.get(measure.getName()));
							}
						}
					}
				}
			}

			monitorEvent.setDimensionValues(dimensionValueSet);
			monitorEvent.setMeasureValues(measureValueSet);
		}

		return monitorEvent;
	}
}
