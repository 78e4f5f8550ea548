package pellevan.saykit.core;

/**
 * Owner of live-update requests; LiveUpdatesManager implements it.
 */
public interface RequestOwner {}
