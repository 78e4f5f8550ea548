/*
 * Lists the single shared components that the ad manager and its helpers pull from the container,
 * which SayKitComponentsImpl supplies. host hands back the concrete container for the members this
 * interface does not declare.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * What the ad manager reads from the container. The clocks and the date time come from the Java
 * interfaces, whose getters a Kotlin property could not implement.
 */
interface SayKitComponents : TimeProvider, AppComponents {
    val scope: CoroutineScope
    val appState: PreferencesStore
    val interstitialAdsPool: LoadedAdsCache
    val rewardedAdsPool: LoadedAdsCache
    val fullscreenAdController: FullscreenAdController
    val memoryInfo: MemoryInfo
    val eventTracker: EventQueue
    val watchTimeTracker: WatchTimeTracker
    val adSessionState: AdSessionState
    val remoteConfigProvider: RemoteConfigProvider
    val crashReporter: CrashReporter
    val jsonSerializer: JsonSerializer
    val initSettingsProvider: Settings
    val playTimeTracker: PlayTimeTracker
    val firebaseAnalyticsProvider: FirebaseAnalyticsTracker
    val host: SayKitComponentsImpl
}
