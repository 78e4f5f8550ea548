/*
 * Picks the format once at construction: smallest width 720 dp gives LEADER, 411 dp gives BANNER;
 * rotation doesn't change that width.
 */
package pellevan.saykit.core

import android.content.Context
import com.applovin.mediation.MaxAdFormat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The banner format: a leaderboard on screens at least 600 dp wide, else a banner.
 */
class BannerSettings(context: Context) {
    val adFormat = MutableStateFlow(
        if (context.resources.configuration.smallestScreenWidthDp >= 600) MaxAdFormat.LEADER else MaxAdFormat.BANNER,
    )
}
