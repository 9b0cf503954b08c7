/*
 * Sampling rule for one monitor point, with an ordered list of dimension-conditioned rules that
 * can override its rate.
 */
package com.alibaba.mtl.appmonitor.sampling;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.verify.Verifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MonitorPointRule extends SamplingRule<JSONObject> {
    private String monitorPoint;
    private List<DimensionSamplingRule> extraRules;

    public MonitorPointRule(String monitorPoint, int defaultSampleRate) {
        super(defaultSampleRate);
        this.monitorPoint = monitorPoint;
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * Rules are tried in config order and the first non-null answer decides, so an earlier rule
     * shadows later ones with overlapping filters. With null dimensions or no rules, the point
     * rate applies.
     */
    public boolean matches(int seed, Map<String, String> dimensions) {
        if (extraRules != null && dimensions != null) {
            for (DimensionSamplingRule rule : extraRules) {
                Boolean result = rule.matchesFilters(seed, dimensions);
                if (result != null) {
                    return result.booleanValue();
                }
            }
        }
        return seed < samplingRate;
    }

    public void load(JSONObject jsonObject) {
        updateSampling(jsonObject);

        JSONArray extraArray = jsonObject.getJSONArray("extra");
        // Each load replaces extraRules with the rules from this config.
        List<DimensionSamplingRule> newRules = null;
        for (int idx = 0; extraArray != null && idx < extraArray.size(); idx++) {
            JSONObject extraObject = extraArray.getJSONObject(idx);
            // Each extra rule starts from the point rate after this load's own "sampling" key and
            // may then replace it with its own.
            DimensionSamplingRule extraRule = new DimensionSamplingRule(samplingRate);
            if (newRules == null) {
                newRules = new ArrayList<DimensionSamplingRule>();
            }
            newRules.add(extraRule);
            extraRule.load(extraObject);
        }
        extraRules = newRules;
    }
}
