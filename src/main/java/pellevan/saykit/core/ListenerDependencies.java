/*
 * Groups install state, logging, storage, ad settings and the ad view factory for listener code.
 */
package pellevan.saykit.core;

public interface ListenerDependencies {
    InstallState getInstallState();

    LogSink getLogSink();

    Storage getStorage();

    AdsSettings getAdsSettings();

    AdViewFactory getAdViewFactory();
}
