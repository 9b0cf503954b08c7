/*
 * Keeps pending request handles in one process-wide synchronized set. FutureResponse does not
 * override equals, so handles match by identity.
 */
package anetwork.channel.aidl.adapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registry of the pending requests' handles.
 */
public class RemoteGetterHelper {
    private static final Set<FutureResponse> tasks = Collections.synchronizedSet(new HashSet<FutureResponse>());

    public static void addTask(FutureResponse task) {
        tasks.add(task);
    }

    /**
     * Returns true only if the handle was still registered.
     */
    public static boolean removeTask(FutureResponse task) {
        return tasks.remove(task);
    }

    public static boolean containsTask(FutureResponse task) {
        return tasks.contains(task);
    }
}
