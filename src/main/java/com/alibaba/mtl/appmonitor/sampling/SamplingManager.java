/*
 * Process-wide decision point for whether a monitor event is sampled. Construction builds one
 * ModuleRules tree per MonitorType with the type's default rate. updateConfig reloads the trees
 * from a JSON object keyed by type name, and checkSample walks the tree for the event. Every
 * decision compares one random seed in [0, 10000) with the chosen rate, so rates act as parts per
 * ten thousand and the same seed is used until refreshSeed runs.
 */
package com.alibaba.mtl.appmonitor.sampling;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.event.MonitorType;
import com.alibaba.mtl.appmonitor.util.StringUtils2;
import com.taobao.verify.Verifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 采样管理器
 */
public class SamplingManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile SamplingManager instance;
    /**
     * Holds the last config string applied; an identical string is skipped without being parsed
     * again.
     */
    private String lastConfig;
    /**
     * Shared by all checks. With rate 500, seeds 0 to 499 are sampled (5%), so while one seed is
     * in use the outcome of a given rule is fixed.
     */
    private int samplingSeed;
    private Map<MonitorType, ModuleRules> moduleRulesByType;

    private SamplingManager() {
        moduleRulesByType = new HashMap<MonitorType, ModuleRules>();
        for (MonitorType type : MonitorType.getAllTypes()) {
            moduleRulesByType.put(type, new ModuleRules(type, type.getDefaultSampling()));
        }
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    public static SamplingManager getInstance() {
        if (instance == null) {
            synchronized (SamplingManager.class) {
                if (instance == null) {
                    instance = new SamplingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化采样管理器
     */
    public void init(Context context, Handler configLoadHandler) {
        // Schedules config loading, which happens only once per process, and draws a new seed on
        // every call.
        ConfigInitializer.initialize(context, configLoadHandler);
        refreshSeed();
    }

    /**
     * 检测某个事件是否被采样
     * 
     * @param type 监控类型
     * @param module 模块
     * @param monitorPoint 监控点
     * @return 是否采样
     */
    public static boolean shouldSample(MonitorType type, String module, String monitorPoint) {
        // Equivalent to passing null dimensions, so dimension rules never apply.
        return getInstance().checkSample(type, module, monitorPoint, null);
    }

    /**
     * 检测某个事件是否被采样
     * 
     * @param type 监控类型
     * @param module 模块
     * @param monitorPoint 监控点
     * @param dimensions 维度信息
     * @return 是否采样
     */
    public static boolean shouldSample(MonitorType type, String module, String monitorPoint,
                                       Map<String, String> dimensions) {
        return getInstance().checkSample(type, module, monitorPoint, dimensions);
    }

    /**
     * 检测某个事件是否被采样
     * @param type 监控类型
     * @param module 模块
     * @param monitorPoint 监控点
     * @param dimensions 维度信息
     * @return 是否采样
     */
    public boolean checkSample(MonitorType type, String module, String monitorPoint, Map<String, String> dimensions) {
        // A type with no rule tree is never sampled.
        ModuleRules moduleRules = moduleRulesByType.get(type);
        if (moduleRules != null) {
            return moduleRules.matches(samplingSeed, module, monitorPoint, dimensions);
        }
        return false;
    }

    /**
     * 刷新采样种子
     */
    public void refreshSeed() {
        // Seeded from the clock; the result lies between 0 and 9999.
        samplingSeed = new Random(System.currentTimeMillis()).nextInt(10000);
    }

    /**
     * 更新采样配置
     */
    public void updateConfig(String config) {
        // Types missing from the JSON keep their current rules, and types that are present are
        // merged into the existing trees rather than rebuilt. lastConfig is set only after every
        // type has loaded, so after a parse failure the same string is tried again.
        if (StringUtils2.isNotEmpty(config) && (lastConfig == null || !lastConfig.equals(config))) {
            JSONObject jsonConfig = JSON.parseObject(config);
            for (MonitorType monitorType : MonitorType.getAllTypes()) {
                JSONObject typeConfig = jsonConfig.getJSONObject(monitorType.toString());
                ModuleRules moduleRules = moduleRulesByType.get(monitorType);
                if (typeConfig != null && moduleRules != null) {
                    moduleRules.load(typeConfig);
                }
            }
            lastConfig = config;
        }
    }

    /**
     * 手动设置采样率
     */
    public void setSampling(MonitorType type, int sampling) {
        // Changes only the type-level rate, which later checks use for modules that have no rule
        // of their own.
        ModuleRules moduleRules = moduleRulesByType.get(type);
        if (moduleRules != null) {
            moduleRules.setSampling(sampling);
        }
    }
}
