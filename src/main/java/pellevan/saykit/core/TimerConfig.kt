package pellevan.saykit.core

import kotlin.time.Duration

/**
 * How often live updates tick.
 */
class TimerConfig(val interval: Duration) : LiveUpdatesSettings
