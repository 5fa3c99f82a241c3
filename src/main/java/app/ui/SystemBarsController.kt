/*
 * Sets status and navigation bar colors and icon appearance on the window that hosts a view. Icon
 * appearance goes through WindowInsetsControllerCompat, and window calls that need newer platform
 * levels are guarded by version checks.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import app.util.Sdk

internal class SystemBarsController(view: View) {
    /**
     * The non-null assertion throws at construction if the view's context yields no window.
     */
    private val window: Window = view.context.getWindow()!!
    private val insetsController = WindowInsetsControllerCompat(window, view)

    fun setNavigationBarColor(color: Color, isLight: Boolean, contrasted: Boolean) {
        // Below API 26 the whole call does nothing, including the icon appearance and contrast
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setLightNavigationIcons(isLight)
            setNavigationBarContrast(contrasted)
            window.setNavigationBarColor(color.toArgb())
        }
    }

    fun setNavigationBarContrast(contrasted: Boolean) {
        if (Sdk.isAtLeastQ()) {
            window.setNavigationBarContrastEnforced(contrasted)
        }
    }

    fun setLightNavigationIcons(isLight: Boolean) {
        insetsController.isAppearanceLightNavigationBars = isLight
    }

    fun setStatusBarColor(color: Color, isLight: Boolean) {
        setLightStatusIcons(isLight)
        // Darken the bar when dark icons were requested but the bar did not switch to light appearance.
        window.statusBarColor = (
            if (isLight && !insetsController.isAppearanceLightStatusBars) Color(0f, 0f, 0f, 0.3f).compositeOver(color) else color
        ).toArgb()
    }

    fun setLightStatusIcons(isLight: Boolean) {
        insetsController.isAppearanceLightStatusBars = isLight
    }
}
