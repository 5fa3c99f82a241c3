/*
 * Keeps the status and navigation bars in step with the Compose colour scheme. Each effect
 * remembers one SystemBarsController per hosting View and works out from the scheme whether it is
 * dark. It then pushes the bar colours in a SideEffect, so they are applied only after a
 * composition succeeds. The plain effect makes both bars transparent, while the themed one paints
 * the navigation bar with the active theme's background. getWindow reaches the Window behind any
 * Context by unwrapping ContextWrappers.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.view.Window
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import app.colors.isDarkScheme
import app.theme.AppTheme
import app.theme.ThemeState

@Composable
fun SystemBarsEffect() {
    val systemUiController = rememberSystemUiController()
    // Follows the nearest MaterialTheme, not AppTheme. The themed variant below reads AppTheme
    // instead.
    val isDark = isDarkScheme(MaterialTheme.colorScheme)

    // Runs after every successful recomposition, so the bar colors are reapplied whenever isDark
    // changes.
    SideEffect {
        applyBarColors(systemUiController, isDark)
    }
}

/**
 * The second argument is !isDark, so it is true exactly when the scheme is light, and both calls
 * pass that same value so the two bars agree.
 */
private fun applyBarColors(systemUiController: SystemBarsController, isDark: Boolean) {
    systemUiController.setStatusBarColor(Color.Transparent, !isDark)
    systemUiController.setNavigationBarColor(Color.Transparent, !isDark, false)
}

@Composable
fun ThemedSystemBarsEffect() {
    val systemUiController = rememberSystemUiController()
    val currentTheme = AppTheme.current
    val isDark = isDarkScheme(currentTheme.colorScheme)

    SideEffect {
        applyThemedBarColors(systemUiController, isDark, currentTheme)
    }
}

private fun applyThemedBarColors(
    systemUiController: SystemBarsController,
    isDark: Boolean,
    currentTheme: ThemeState.Active,
) {
    systemUiController.setStatusBarColor(Color.Transparent, !isDark)
    // The navigation bar takes its color from the active theme's scheme, while the status bar
    // keeps the same color as the unthemed variant.
    systemUiController.setNavigationBarColor(currentTheme.colorScheme.background, !isDark, true)
}

fun Context.getWindow(): Window? = findWindow(this)

// Walks the ContextWrapper chain until an Activity or an input method service is found.
private fun findWindow(context: Context): Window? {
    var lCtx: Context? = context
    while (lCtx != null) {
        // Activity and InputMethodService are both ContextWrappers, so they must be matched before
        // the ContextWrapper branch.
        when (lCtx) {
            is Activity -> return lCtx.window
            is InputMethodService -> return lCtx.window?.window
            is ContextWrapper -> lCtx = lCtx.baseContext
            else -> return null
        }
    }
    // The loop ends here only when a wrapper's baseContext is null, as for a wrapper not yet
    // attached.
    return null
}

@Composable
private fun rememberSystemUiController(): SystemBarsController {
    val view = LocalView.current
    // Keyed on the view, so a new controller is made only when the hosting View changes.
    return remember(view) { SystemBarsController(view) }
}
