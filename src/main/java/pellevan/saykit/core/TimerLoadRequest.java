/*
 * Load request named "timer" that carries a TimerConfig; LiveUpdatesTickCollector builds one on
 * every tick.
 */
package pellevan.saykit.core;

public final class TimerLoadRequest extends BaseLoadRequest {
    public final TimerConfig config;

    public TimerLoadRequest(TimerConfig config, RequestOwner owner) {
        super("timer", owner, 0);
        this.config = config;
    }

    public final TimerConfig getConfig() {
        return this.config;
    }
}
