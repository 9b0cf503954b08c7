/*
 * One dimension-conditioned sampling override: a rate plus per-dimension filters loaded from JSON.
 * matchesFilters applies the rate only when every filter accepts the event's dimensions. Otherwise
 * it answers null, so the caller can try the next rule or fall back to its own rate.
 */
package com.alibaba.mtl.appmonitor.sampling;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.util.StringUtils2;
import com.taobao.verify.Verifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DimensionSamplingRule extends SamplingRule<JSONObject> {
    private Map<String, DimensionFilter> filters;

    public DimensionSamplingRule(int defaultSampleRate) {
        super(defaultSampleRate);
        filters = new HashMap<String, DimensionFilter>();
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * Expects "dimensions" to be an array of objects that map a dimension name to {"values":
     * "<JSON array string>", "include": int}; "values" is itself a JSON string and is parsed a
     * second time. Entries with empty values, an empty name, an empty parsed set or no include
     * flag are skipped. A later entry for the same name replaces the earlier filter, and filters
     * loaded before stay in place.
     */
    public void load(JSONObject jsonObject) {
        updateSampling(jsonObject);

        JSONArray dimensions = jsonObject.getJSONArray("dimensions");
        for (int idx = 0; idx < dimensions.size(); idx++) {
            JSONObject dimensionObject = dimensions.getJSONObject(idx);
            for (Map.Entry<String, Object> entry : dimensionObject.entrySet()) {
                // Each value must be a JSON object; anything else fails the cast.
                JSONObject filterObject = (JSONObject) entry.getValue();
                String dimensionValuesStr = filterObject.getString("values");
                if (!StringUtils2.isNotEmpty(dimensionValuesStr)) {
                    continue;
                }
                Set<String> dimensionValues = JSON.parseObject(dimensionValuesStr, HashSet.class);
                String name = entry.getKey();
                Integer includeInteger = filterObject.getInteger("include");
                if (!StringUtils2.isNotEmpty(name) || dimensionValues.isEmpty() || includeInteger == null) {
                    continue;
                }
                DimensionFilter filter = new DimensionFilter(name, dimensionValues, includeInteger);
                filters.put(filter.getName(), filter);
            }
        }
    }

    /**
     * Filters combine with AND, and the seed uses the same scale as samplingRate. With filters {os
     * IN [android]}, dimensions {os=android}, seed 3000 and rate 5000, the result is true; if os
     * is missing from the map, the result is null. A rule with no filters applies to any non-null
     * dimension map.
     */
    public Boolean matchesFilters(int seed, Map<String, String> dimensions) {
        if (dimensions == null || filters == null) {
            return null;
        }

        for (String key : filters.keySet()) {
            DimensionFilter filter = filters.get(key);
            if (!filter.matches(dimensions.get(key))) {
                return null;
            }
        }
        return seed < samplingRate;
    }
}
