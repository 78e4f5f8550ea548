package pellevan.saykit.core;

/**
 * The container as the components that take it in their constructors store it.
 * SayKitComponentsImpl implements it.
 */
public interface AppContainer extends ContextProviderHolder, AnalyticsContextHolder, ContextHolder, LoggingDeps,
        LifecycleTrackerComponents, RuntimeHolder, PlayerPrefsComponents, SessionComponents, VersionSourceHolder,
        AppComponents {
}
