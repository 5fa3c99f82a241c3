/*
 * Builds a Material 3 Typography whose fifteen styles keep their default sizes and weights but
 * take the scheme's onBackground colour, so text follows a switch between light and dark schemes.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography

/**
 * Material 3's type scale, with text in the scheme's colour for text on the background.
 */
fun createTypography(colorScheme: ColorScheme): Typography {
    // Each style is copied from a fresh default Typography, so any style left out of the list
    // below would fall back to the default without this colour.
    val base = Typography()
    val color = colorScheme.onBackground
    return Typography(
        displayLarge = base.displayLarge.copy(color = color),
        displayMedium = base.displayMedium.copy(color = color),
        displaySmall = base.displaySmall.copy(color = color),
        headlineLarge = base.headlineLarge.copy(color = color),
        headlineMedium = base.headlineMedium.copy(color = color),
        headlineSmall = base.headlineSmall.copy(color = color),
        titleLarge = base.titleLarge.copy(color = color),
        titleMedium = base.titleMedium.copy(color = color),
        titleSmall = base.titleSmall.copy(color = color),
        bodyLarge = base.bodyLarge.copy(color = color),
        bodyMedium = base.bodyMedium.copy(color = color),
        bodySmall = base.bodySmall.copy(color = color),
        labelLarge = base.labelLarge.copy(color = color),
        labelMedium = base.labelMedium.copy(color = color),
        labelSmall = base.labelSmall.copy(color = color),
    )
}
