/*
 * Tests one dimension value against a fixed set of values, used either as an allow list or as a
 * block list.
 */
package com.alibaba.mtl.appmonitor.sampling;

import org.android.agoo.util.StringUtils;
import com.taobao.verify.Verifier;

import java.util.Set;

public class DimensionFilter {
    private enum FilterMode {
        IN, NOT_IN;

        FilterMode() {
            if (Boolean.FALSE) {
                System.out.println(Verifier.class);
            }
        }

        /**
         * Only 0 selects NOT_IN; any other integer, including a negative one, selects IN.
         */
        public static FilterMode fromValue(int mode) {
            return mode == 0 ? NOT_IN : IN;
        }
    }

    private String name;
    private Set<String> dimensionValues;
    private FilterMode mode;

    public DimensionFilter(String name, Set<String> values, int mode) {
        this.name = name;
        this.dimensionValues = values;
        this.mode = FilterMode.fromValue(mode);
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * A null or empty value never matches in either mode. For example, with NOT_IN {a}, "b"
     * matches, while "a" and "" do not.
     */
    public boolean matches(String value) {
        if (!StringUtils.isEmpty(value)) {
            boolean result = dimensionValues.contains(value);
            return mode == FilterMode.IN ? result : !result;
        }
        return false;
    }

    public String getName() {
        return name;
    }
}
