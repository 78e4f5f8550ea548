/*
 * Built once at construction from the Context's package name; package a.b gives
 * "a.b.v2.playerprefs".
 */
package pellevan.saykit.core

import android.content.Context

/**
 * The name of the host game's PlayerPrefs file: <packageName>.v2.playerprefs.
 */
class DefaultPrefsNameProvider(context: Context) : PrefsNameProvider {
    val name = context.packageName + ".v2.playerprefs"
}
