/*
 * Times named measures for one page and monitor point, using the metric that MetricRepo holds for
 * them. beginMeasure stores each start time, and endMeasure turns it into a duration and writes it
 * into measureValueSet. isTimeout reports measures that were begun but not ended in time, and
 * dimensions are collected separately through addDimensionValues.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureValue;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.mtl.appmonitor.model.Metric;
import com.alibaba.mtl.appmonitor.model.MetricRepo;
import com.alibaba.mtl.appmonitor.util.Logger2;
import com.taobao.verify.Verifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureEvent extends BaseEvent {

    private static final Long DEFAULT_TIMEOUT = 5 * 60 * 1000l;
    private final Metric metric;
    private Map<String, MeasureValue> measureValues = new HashMap<String, MeasureValue>();
    private Long startTime;
    private MeasureValueSet measureValueSet;
    private DimensionValueSet dimensionValueSet;

    public MeasureEvent(int eventId, String module, String monitorPoint) {
        super(eventId, module, monitorPoint);
        // The repo must return a metric here; its measure set, when present, first fills
        // measureValueSet with its constant values.
        this.metric = MetricRepo.getRepo().getMetric(module, monitorPoint);
        this.measureValueSet = MeasureValueSet.create();
        if (this.metric.getMeasureSet() != null) {
            this.metric.getMeasureSet().setConstantValue(this.measureValueSet);
        }
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * Each measure's limit is its max if set, otherwise five minutes, compared in milliseconds
     * against the time since its begin. Measures never begun or already ended are skipped, and the
     * do-while(false) only lets a null measure set break out to false.
     */
    public boolean isTimeout() {
        long now = System.currentTimeMillis();
        do {
            if (metric.getMeasureSet() == null) {
                break;
            }
            List<Measure> measures = metric.getMeasureSet().getMeasures();
            for (Measure measure : measures) {
                double timeout = DEFAULT_TIMEOUT;

                if (measure.getMax() != null) {
                    timeout = measure.getMax();
                }

                MeasureValue measureValue = measureValues.get(measure.getName());
                if (measureValue != null && !measureValue.isFinish()) {
                    if (now - measureValue.getValue() > timeout) {
                        return true;
                    }
                }
            }
        } while (false);

        return false;
    }

    /**
     * The first begin while no values exist fixes startTime, and each MeasureValue holds the start
     * timestamp plus the offset from startTime: begins at 1000 and 1300 give offsets 0 and 300.
     * Beginning the same name again replaces its value.
     */
    public void beginMeasure(String measure) {
        long now = System.currentTimeMillis();
        MeasureValue measureValue = null;
        if (measureValues.isEmpty()) {
            this.startTime = now;
        }
        measureValue = new MeasureValue(Double.valueOf(now), Double.valueOf(now - this.startTime));
        measureValues.put(measure, measureValue);
    }

    /**
     * Replaces the stored start with the elapsed time, so a begin at 1000 and an end at 1250 store
     * 250. It returns true only when the measure set accepts the whole value set; it returns false
     * otherwise, including for an unknown name or a second end.
     */
    public boolean endMeasure(String measure) {
        MeasureValue measureValue = measureValues.get(measure);
        if (measureValue != null && !measureValue.isFinish()) {
            long now = System.currentTimeMillis();
            Logger2.log("statEvent consumeTime. module:" + this.page + " monitorPoint:" + this.monitorPoint + " measureName:" + measure + " time:" + (now - measureValue.getValue()));
            measureValue.setValue(now - measureValue.getValue());
            measureValue.setFinish(true);
            measureValueSet.setValue(measure, measureValue);
            if (metric.getMeasureSet() != null && metric.getMeasureSet().valid(measureValueSet)) {
                return true;
            }
        }

        return false;
    }

    public void addDimensionValues(DimensionValueSet dimensionValueSet) {
        if (this.dimensionValueSet == null) {
            this.dimensionValueSet = dimensionValueSet;
        } else {
            this.dimensionValueSet.addValues(dimensionValueSet);
        }
    }

    public MeasureValueSet getMeasureValueSet() {
        return measureValueSet;
    }

    public DimensionValueSet getDimensionValueSet() {
        return dimensionValueSet;
    }
}
