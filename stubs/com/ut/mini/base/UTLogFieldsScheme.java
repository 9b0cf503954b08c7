/* Stand-in for the UT analytics SDK's log field keys (not this project's code): each constant's
 * name is its key in a hit map. */
package com.ut.mini.base;

public enum UTLogFieldsScheme {
    EVENTID, PAGE, ARG1, ARG2, ARG3, ARGS
}
