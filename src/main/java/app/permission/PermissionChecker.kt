/*
 * Tracks two grants as Compose state: the notification runtime permission and the right to draw
 * over other apps. Both go through rememberCheckedOnResume, which keeps a first value and runs the
 * check again on every resume, so a grant made on a system screen shows up when the app comes
 * back. requestPermission and openSettings only start those system screens and return nothing.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect

/**
 * The notification permission, asked for at run time, and the right to draw over other apps, given
 * in the system settings. Both are checked again whenever the screen resumes.
 */
object PermissionChecker {
    private const val PERMISSION = Manifest.permission.POST_NOTIFICATIONS

    private fun isPermissionGranted(context: Context) =
        ContextCompat.checkSelfPermission(context, PERMISSION) == PackageManager.PERMISSION_GRANTED

    @Composable
    fun rememberPermissionGranted(): State<Boolean> {
        val context = LocalContext.current
        // The first value is checked right away, so the state is correct from the first frame.
        return rememberCheckedOnResume(isPermissionGranted(context)) { isPermissionGranted(context) }
    }

    @Composable
    fun rememberSettingsGranted(initialValue: Boolean): State<Boolean> {
        val context = LocalContext.current
        return rememberCheckedOnResume(initialValue) { Settings.canDrawOverlays(context) }
    }

    @Composable
    private fun rememberCheckedOnResume(initialValue: Boolean, check: () -> Boolean): State<Boolean> {
        // Remembered, so initialValue is used only on first composition; later calls with a
        // different value are ignored.
        val state: MutableState<Boolean> = remember { mutableStateOf(initialValue) }
        LifecycleResumeEffect(Unit) {
            state.value = check()
            onPauseOrDispose {}
        }
        return state
    }

    fun requestPermission(context: Context) {
        // The context must be an Activity, or the cast throws. No result callback is handled here;
        // the resume check reads the new state.
        ActivityCompat.requestPermissions(context as Activity, arrayOf(PERMISSION), 0)
    }

    fun openSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
        )
    }
}
