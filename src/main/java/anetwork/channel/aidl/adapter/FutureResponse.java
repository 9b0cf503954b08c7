package anetwork.channel.aidl.adapter;

/**
 * Handle of a pending request, registered with RemoteGetterHelper until it is done.
 */
public class FutureResponse {
}
