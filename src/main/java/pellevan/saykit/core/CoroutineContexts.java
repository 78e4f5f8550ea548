package pellevan.saykit.core;

/**
 * Coroutine contexts type that AppServices exposes; it declares no members.
 */
public interface CoroutineContexts {}
