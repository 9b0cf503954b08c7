/*
 * Sampling rule for one module, holding per-monitor-point rules keyed by name. matches delegates
 * to the point's rule when one exists and otherwise compares the seed with the module rate.
 */
package com.alibaba.mtl.appmonitor.sampling;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.util.StringUtils2;
import com.taobao.verify.Verifier;

import java.util.HashMap;
import java.util.Map;

class ModuleRule extends SamplingRule<JSONObject> {
    private String module;
    private Map<String, MonitorPointRule> monitorPointRules;

    public ModuleRule(String module, int defaultSampleRate) {
        super(defaultSampleRate);
        this.module = module;
        monitorPointRules = new HashMap<String, MonitorPointRule>();
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public boolean matches(int seed, String monitorPoint, Map<String, String> dimensions) {
        if (monitorPointRules != null) {
            MonitorPointRule monitorPointRule = monitorPointRules.get(monitorPoint);
            if (monitorPointRule != null) {
                return monitorPointRule.matches(seed, dimensions);
            }
        }
        return seed < samplingRate;
    }

    /**
     * The module's own "sampling" key is applied first, so points created during this load default
     * to it. Points missing from a reload keep their old rules, and nothing below the module
     * changes when "monitorPoints" is absent.
     */
    public void load(JSONObject jsonObject) {
        updateSampling(jsonObject);

        JSONArray monitorPoints = jsonObject.getJSONArray("monitorPoints");
        if (monitorPoints == null) {
            return;
        }
        for (int idx = 0; idx < monitorPoints.size(); idx++) {
            JSONObject monitorPointObj = monitorPoints.getJSONObject(idx);
            String monitorPoint = monitorPointObj.getString("monitorPoint");
            if (!StringUtils2.isNotEmpty(monitorPoint)) {
                continue;
            }

            // An existing rule is reused, so a point whose new config omits "sampling" keeps its
            // previous rate rather than taking the module's current one. A newly created point
            // copies the module rate, so module 2000 gives a new point with no sampling key the
            // rate 2000.
            MonitorPointRule monitorPointRule = monitorPointRules.get(monitorPoint);
            if (monitorPointRule == null) {
                monitorPointRule = new MonitorPointRule(monitorPoint, samplingRate);
                monitorPointRules.put(monitorPoint, monitorPointRule);
            }

            monitorPointRule.load(monitorPointObj);
        }
    }
}
