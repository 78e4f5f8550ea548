/*
 * Each read builds a fresh ActivityManager.MemoryInfo and fills it, so every property call
 * reflects current memory.
 */
package pellevan.saykit.core

import android.app.ActivityManager
import android.content.Context

/**
 * The device's free and total memory in megabytes, as ActivityManager reports them.
 */
class MemoryInfo(private val context: Context) : MemoryInfoProvider {
    private fun read() = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }

    val freeMemory: Long
        get() = read().availMem / MEGABYTE

    val totalMemory: Long
        get() = read().totalMem / MEGABYTE

    /**
     * Gives free megabytes as an Int; for example, 3,221,225,472 bytes free gives 3072.
     */
    fun freeMemoryCount(): Int = freeMemory.toInt()

    private companion object {
        const val MEGABYTE = 1024L * 1024L
    }
}
