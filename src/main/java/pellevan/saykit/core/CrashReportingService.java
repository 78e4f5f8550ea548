package pellevan.saykit.core;

/**
 * Crash reporting service; CrashReporter implements it.
 */
public interface CrashReportingService {}
