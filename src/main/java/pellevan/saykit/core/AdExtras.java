package pellevan.saykit.core;

/**
 * Extra display data passed along with an ad's event data; it declares no members.
 */
public interface AdExtras {}
