/*
 * Top sampling level for one monitor type, holding module rules keyed by module name. A lookup
 * descends through type, module, monitor point and dimension rules, and the most specific rule
 * present decides.
 */
package com.alibaba.mtl.appmonitor.sampling;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.event.MonitorType;
import com.alibaba.mtl.appmonitor.util.StringUtils2;
import com.taobao.verify.Verifier;

import java.util.HashMap;
import java.util.Map;

class ModuleRules extends SamplingRule<JSONObject> {
    private MonitorType monitorType;
    private Map<String, ModuleRule> moduleRules;

    public ModuleRules(MonitorType monitorType, int defaultSampleRate) {
        super(defaultSampleRate);
        this.monitorType = monitorType;
        moduleRules = new HashMap<String, ModuleRule>();
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * An unknown module falls back to the type-level rate.
     */
    public boolean matches(int seed, String module, String monitorPoint, Map<String, String> dimensions) {
        if (moduleRules != null) {
            ModuleRule moduleRule = moduleRules.get(module);
            if (moduleRule != null) {
                return moduleRule.matches(seed, monitorPoint, dimensions);
            }
        }
        return seed < samplingRate;
    }

    /**
     * Reads the "metrics" array, one object per module named by "module". Entries without a name
     * are skipped, and existing module rules are updated in place, never removed.
     */
    public void load(JSONObject jsonObject) {
        updateSampling(jsonObject);

        JSONArray metrics = jsonObject.getJSONArray("metrics");
        if (metrics == null) {
            return;
        }
        for (int idx = 0; idx < metrics.size(); idx++) {
            JSONObject metricObject = metrics.getJSONObject(idx);
            String module = metricObject.getString("module");
            if (!StringUtils2.isNotEmpty(module)) {
                continue;
            }

            ModuleRule moduleRule = moduleRules.get(module);
            if (moduleRule == null) {
                // A new module rule takes the type rate as it stands after this config's
                // "sampling" key has been applied.
                moduleRule = new ModuleRule(module, samplingRate);
                moduleRules.put(module, moduleRule);
            }
            moduleRule.load(metricObject);
        }
    }

    /**
     * Overrides only the type-level rate; module and deeper rules already created keep the rates
     * they copied.
     */
    public void setSampling(int sampling) {
        this.samplingRate = sampling;
    }
}
