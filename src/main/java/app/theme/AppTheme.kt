/*
 * Carries the active colour scheme down the composition; reading AppTheme with no provider above
 * it fails with an error.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

sealed interface ThemeState {
    /**
     * The theme in use, with the colour scheme it applies.
     */
    data class Active(val colorScheme: ColorScheme) : ThemeState
}

/**
 * The app's active theme; the activity provides it.
 */
val AppTheme = staticCompositionLocalOf<ThemeState.Active> { error("AppTheme not provided") }
