/*
 * Base of each sampling level: an integer rate that starts at the given default and can be
 * replaced by a config object's "sampling" key.
 */
package com.alibaba.mtl.appmonitor.sampling;

import com.alibaba.fastjson.JSONObject;
import com.taobao.verify.Verifier;

public abstract class SamplingRule<T extends JSONObject> {
    protected int samplingRate;

    public SamplingRule(int defaultSampleRate) {
        samplingRate = defaultSampleRate;
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * A missing key keeps the current rate, so a reload without "sampling" leaves the earlier
     * value in place.
     */
    protected void updateSampling(T jsonObject) {
        Integer samplingRateObj = jsonObject.getInteger("sampling");
        if (samplingRateObj != null) {
            this.samplingRate = samplingRateObj.intValue();
        }
    }
}
