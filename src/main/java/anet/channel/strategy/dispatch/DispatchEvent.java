package anet.channel.strategy.dispatch;

/**
 * The outcome of a dispatch request: success or failure, with the server's reply.
 */
public class DispatchEvent {
    public static final int DNSSUCCESS = 1;
    public static final int DNSFAIL = 0;

    public final int eventType;
    public final Object extraObject;

    public DispatchEvent(int eventType, Object extraObject) {
        this.eventType = eventType;
        this.extraObject = extraObject;
    }
}
