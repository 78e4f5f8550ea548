package pellevan.saykit.core;

/**
 * Source of the SDK version; SdkVersionInfo implements it.
 */
public interface SdkVersionProvider {}
