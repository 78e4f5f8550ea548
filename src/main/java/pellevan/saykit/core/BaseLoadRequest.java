/*
 * Base for named load requests that carry an owner. Subclasses such as RewardedLoadRequest and
 * TimerLoadRequest pass a fixed name, "rew_load" or "timer", through the three-argument
 * constructor.
 */
package pellevan.saykit.core;

public abstract class BaseLoadRequest {
    public final String name;
    public final RequestOwner owner;

    public BaseLoadRequest(String name, RequestOwner owner) {
        this.name = name;
        this.owner = owner;
    }

    public final RequestOwner getOwner() {
        return this.owner;
    }

    public final String getName() {
        return this.name;
    }

    public BaseLoadRequest(String name, RequestOwner owner, int marker) {
        this(name, owner);
    }
}
