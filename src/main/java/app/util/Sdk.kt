/*
 * Reports whether the device runs Android 10 (API 29) or newer.
 */
package app.util

import android.os.Build

object Sdk {
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
