/* Stand-in for the UT analytics SDK's field names (not this project's code). */
package com.ut.mini;

public class UTFields {
    public static final String AGGREGATION_LOG = "_aggregation_log";
}
