/*
 * Receives each dispatch outcome that DispatchCore fires.
 */
package anet.channel.strategy.dispatch;

public interface IDispatchEventListener {
    void onEvent(DispatchEvent event);
}
