/* Stand-in for the UT analytics SDK's tracker (not this project's code): it records each hit
 * (a map of log fields) in memory and writes it to the log instead of uploading it. */
package com.ut.mini;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTTracker {
    private static final int MAX_HITS = 500;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public synchronized void send(Map<String, String> hit) {
        if (hit == null) {
            return;
        }
        if (hits.size() == MAX_HITS) {
            hits.remove(0);
        }
        hits.add(new HashMap<String, String>(hit));
        Log.d("UTTracker", hit.toString());
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
