package pellevan.saykit.core;

/**
 * Declares no members of its own beyond implementing ActionHandler.
 */
public final class NoopActionHandler implements ActionHandler {
}
