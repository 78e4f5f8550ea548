package pellevan.saykit.core;

/**
 * Source of the stored Firebase UID; FirebaseUidHolder implements it.
 */
public interface FirebaseUidProvider {}
