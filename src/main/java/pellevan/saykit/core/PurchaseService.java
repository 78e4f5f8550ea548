package pellevan.saykit.core;

/**
 * Purchase service type that AppServices exposes; it declares no members.
 */
public interface PurchaseService {}
