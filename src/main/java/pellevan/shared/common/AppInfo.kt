/*
 * Reads versionName once, when the object is made; a missing name becomes an empty string.
 */
package pellevan.shared.common

import android.content.Context

/**
 * The host app's package version.
 */
class AppInfo(context: Context) {
    val version = Version(context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")

    class Version(val name: String)
}
