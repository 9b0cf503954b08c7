/* Stand-in for the UT analytics SDK's action buffer (not this project's code): keeps the latest
 * actions, at most maxCount of them and at most capacity characters in all. */
package com.taobao.statistic.data.buffer;

import java.util.LinkedList;

public class ActionBuffer {
    private final LinkedList<String> actions = new LinkedList<String>();
    private int capacity = Integer.MAX_VALUE;
    private int maxCount = Integer.MAX_VALUE;
    private int length;

    public synchronized void setCapacity(int capacity) {
        this.capacity = capacity;
        trim();
    }

    public synchronized void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        trim();
    }

    public synchronized void addAction(String action) {
        actions.addLast(action);
        length += action.length();
        trim();
    }

    /** The latest actions, at most limit of them, oldest first. */
    public synchronized String join(int limit, String separator) {
        StringBuilder sb = new StringBuilder();
        int skip = Math.max(0, actions.size() - limit);
        for (String action : actions) {
            if (skip-- > 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(action);
        }
        return sb.toString();
    }

    private void trim() {
        while (!actions.isEmpty() && (actions.size() > maxCount || length > capacity)) {
            length -= actions.removeFirst().length();
        }
    }
}
