/*
 * Builds every component in property initializers, then wires globals and starts background work
 * in init. Kotlin runs both in declaration order, so a component that receives this while it is
 * being built sees only the properties above it; later ones are still null. Instances are shared:
 * appState and adCounters use one preferences file, and currentDuration is the single monotonic
 * clock behind timeDiffer, playTimeTracker and the ad manager's start time.
 */
package pellevan.saykit.core

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.platform.CurrentDuration

/**
 * The composition root: made once by the host app with its application context and init
 * settings, it creates every component once and starts what runs by itself. Its coroutines run on
 * the main thread.
 */
class SayKitComponentsImpl(
    context: Context,
    settings: InitSettings,
) : SayKitComponents, AppContainer, Dependencies, TimerComponents, ContextSource {
    private val applicationContext = context.applicationContext
    private val logger = Logger()
    private val sdkPrefs = applicationContext.getSharedPreferences("saykit", Context.MODE_PRIVATE)
    private val currentDuration = CurrentDuration()
    private val timeDiffer = TimeDiffer(currentDuration)
    private val currentDateTime = CurrentDateTime()
    private val dateTimeFormatter = DateTimeFormatter()
    private val appInfo = AppInfo(applicationContext)
    private val appKey = AppKey(settings.appKey)
    private val deviceIdManager = DeviceIdManager()
    private val countryCode = CountryCode(applicationContext)
    private val languageProvider = DefaultLanguageProvider()
    private val deviceInfoProvider = DefaultDeviceInfoProvider()
    private val advertisingIdProvider = DefaultAdvertisingIdProvider(applicationContext)
    private val appIdentity = DefaultAppIdentity(applicationContext)
    private val versionSource = DefaultVersionSource()
    private val prefsDirectoryProvider = DefaultPrefsDirectoryProvider(applicationContext)
    private val prefsNameProvider = DefaultPrefsNameProvider(applicationContext)
    /**
     * ForegroundState needs the Application itself; the cast throws ClassCastException for any
     * other kind of context.
     */
    private val foregroundState = ForegroundState(applicationContext as Application)
    private val sessionState = SessionStateData()
    private val adsState = AdsStateData(this)
    private val runtimeProvider = RuntimeProvider()
    private val liveUpdatesProcessor = DefaultLiveUpdatesProcessor(runtimeProvider, logger)
    /**
     * Live updates tick every five minutes; getLiveUpdatesSettings hands this value out.
     */
    private val liveUpdatesSettings = TimerConfig(5.minutes)

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its other jobs. The
     * main-looper Handler dispatcher posts every coroutine launched here to the main thread, so
     * each one starts after the task that launched it.
     */
    override val scope = CoroutineScope(SupervisorJob() + Handler(Looper.getMainLooper()).asCoroutineDispatcher())
    override val appState = PreferencesStore(sdkPrefs)
    override val eventTracker = EventQueue(logger)
    override val memoryInfo = MemoryInfo(applicationContext)
    override val initSettingsProvider = Settings(settings)
    override val remoteConfigProvider = RemoteConfigProvider()
    override val crashReporter = CrashReporter(this)
    override val firebaseAnalyticsProvider = FirebaseAnalyticsTracker(this)
    override val jsonSerializer = JsonSerializer()
    override val watchTimeTracker = WatchTimeTracker()
    override val adSessionState = AdSessionState()
    override val playTimeTracker = PlayTimeTracker(currentDuration)
    override val interstitialAdsPool = LoadedAdsCache()
    override val rewardedAdsPool = LoadedAdsCache()
    override val fullscreenAdController = FullscreenAdControllerImpl(this)
    /**
     * This is a getter rather than a stored field, so host always returns this container.
     */
    override val host get() = this

    /**
     * These private components are reached only through the plain accessor functions below.
     */
    private val edidProvider = DefaultEdidProvider(appState)
    private val sessionProvider = DefaultSessionProvider(appState)
    private val adCounters = AdCountersImpl(sdkPrefs)
    private val interstitialController = InterstitialController(this)
    private val progressCounter = ProgressCounter(playTimeTracker)
    private val revenueTracker = RevenueTrackerImpl()
    private val adShowTracker = AdShowTrackerImpl()
    private val interstitialLostTracker = InterstitialLostTracker(this)
    private val bannerLoader = BannerLoader(this, applicationContext)
    private val bannerSettings = BannerSettings(applicationContext)
    private val facebookState = FacebookState(this)
    private val adStates = StateHolder()

    /**
     * Declared after all the components above, so each of them is already set when the ad manager
     * receives this.
     */
    val adManager = AdManagerFullscreen(this)
    val deviceIdHolder = DeviceIdHolder(this)
    val firebaseUidHolder = FirebaseUidHolder(this)
    val sdkVersionInfo = SdkVersionInfo(this)
    val versionProvider = VersionProvider(this)
    val startTimeProvider = StartTimeProvider()
    val catalogueUrlFactory = CatalogueUrlFactory(this)
    val supportPageJsonFactory = SupportPageJsonFactory(this)
    val lifecycleTracker = LifecycleTracker(this)
    val playerPrefsTracker = PlayerPrefsTracker(this)
    val attributionService = AttributionService()
    val sizeController = SizeController(this)
    val liveUpdatesManager = LiveUpdatesManager(this)
    val powerStateHolder = PowerStateHolder(applicationContext)

    init {
        // Runs first so that the registry's entries exist before any later step, or
        // getContextProvider, reads them.
        ServiceRegistry.register(this)
        // StartTimeProvider reads the first start time through this holder.
        LaunchInfoHolder.launchInfo = appState
        // Must be set before the refresh launched below runs its fetch.
        RuntimeRepository.configUrl = settings.configUrl
        // Counts one per container made; ContainerTest sees 1 for the first container and 2 after
        // a second one.
        appState.sessionCount++
        sessionState.isReady.value = true
        adsState.isEnabled.value = true
        // Taken on the monotonic clock, so elapsed times later measured with currentDuration
        // compare directly against it.
        adManager.appStartTime = currentDuration.value
        firebaseAnalyticsProvider.setUserId(deviceIdHolder.deviceId)
        crashReporter.setUserId(deviceIdHolder.deviceId)
        // The id arrives later through the first callback and is stored as appState.firebaseUid;
        // the second callback is empty.
        firebaseAnalyticsProvider.fetchAppInstanceId({ id: Any? -> appState.firebaseUid.set(id as String?) }, {})
        playerPrefsTracker.trackSize()
        FacebookModule(this).start()
        // drop(1) skips the first value collected, so the lifecycle tracker hears only foreground
        // changes that happen after start.
        scope.launch { foregroundState.isForeground.drop(1).collect(LifecycleForegroundCollector(lifecycleTracker)) }
        // Each launched block runs as its own child job and starts only once the main looper runs,
        // which is after init returns.
        scope.launch { InterstitialStateCollector(interstitialController).collect() }
        scope.launch { appState.edid.set(attributionService.adid()) }
        scope.launch { runtimeProvider.refresh() }
        liveUpdatesManager.start()
        // Both ad kinds are scheduled at start; ContainerTest expects interstitial_fetch to be
        // logged before rewarded_fetch.
        adManager.scheduleInterstitialFetch(true, false)
        adManager.scheduleFetch(true, false)
        scope.launch {
            // Once per the tracker's report interval (at least 20 s) while the session runs, since
            // each call restarts that interval.
            while (true) {
                // The interval is read again before every wait, so a config change takes effect
                // from the next wait; with an interval of 60, the ticker calls the tracker every
                // 60 s.
                delay(interstitialLostTracker.reportIntervalSeconds().seconds)
                interstitialLostTracker.reportInterstitialLost()
            }
        }
    }

    /**
     * Each accessor returns the one instance built above, so every caller shares its state.
     */
    fun adCounters() = adCounters

    /**
     * adCallbacks and adCache return the interstitial controller and the interstitial pool; the
     * rewarded pool is reached only through rewardedAdsPool.
     */
    fun adCallbacks() = interstitialController

    fun progressTracker() = progressCounter

    fun adCache() = interstitialAdsPool

    fun revenueTracker() = revenueTracker

    fun adShowTracker() = adShowTracker

    fun interstitialLostTracker() = interstitialLostTracker

    fun bannerLoader() = bannerLoader

    fun bannerSettings() = bannerSettings

    fun facebookState() = facebookState

    fun adStates() = adStates

    override fun getContext(): Context = applicationContext

    /**
     * Reads the registry rather than a field, so it returns whatever the latest register call
     * stored; before any register call it throws, because contextHolder is lateinit.
     */
    override fun getContextProvider() = ServiceRegistry.contextHolder.value

    /**
     * Several interfaces ask for one thing under two names. getLogger and getLogSink, getEventSink
     * and getStorage, getSessionInfo and getSessionProvider, and the similar pairs below each
     * return the same instance.
     */
    override fun getLogger() = logger

    override fun getLogSink() = logger

    override fun getEventSink() = eventTracker

    override fun getStorage() = eventTracker

    override fun getForegroundState() = foregroundState

    override fun getRuntimeProvider() = runtimeProvider

    override fun getCoroutineScope() = scope

    override fun getPrefsDirectoryProvider() = prefsDirectoryProvider

    override fun getPrefsNameProvider() = prefsNameProvider

    override fun getSessionInfo() = sessionProvider

    override fun getSessionProvider() = sessionProvider

    override fun getAppIdentity() = appIdentity

    override fun getVersionSource() = versionSource

    override fun getAppInfo() = appInfo

    override fun getCurrentDateTime() = currentDateTime

    /**
     * The monotonic clock shared with timeDiffer and playTimeTracker; getCurrentDateTime is the
     * wall clock.
     */
    override fun getCurrentDuration() = currentDuration

    override fun getTimeDiffer() = timeDiffer

    override fun getDateTimeFormatter() = dateTimeFormatter

    override fun getDeviceIdProvider() = deviceIdHolder

    override fun getDeviceData() = deviceIdHolder

    override fun getDeviceIdManager() = deviceIdManager

    override fun getAdvertisingIdProvider() = advertisingIdProvider

    override fun getIdfaProvider() = advertisingIdProvider

    override fun getSdkVersionProvider() = sdkVersionInfo

    override fun getFirebaseUidProvider() = firebaseUidHolder

    override fun getEdidProvider() = edidProvider

    override fun getLanguageProvider() = languageProvider

    override fun getDeviceInfoProvider() = deviceInfoProvider

    override fun getDeviceNameProvider() = deviceInfoProvider

    override fun getConfig() = remoteConfigProvider

    override fun getSettings() = initSettingsProvider

    override fun getPreferences() = appState

    override fun getCountryCode() = countryCode

    override fun getAppKeyProvider() = appKey

    override fun getMemoryInfoProvider() = memoryInfo

    override fun getSessionState() = sessionState

    override fun getAdsState() = adsState

    override fun getLiveUpdatesProcessor() = liveUpdatesProcessor

    override fun getLiveUpdatesSettings() = liveUpdatesSettings
}
