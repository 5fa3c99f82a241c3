/*
 * Applies MaterialTheme with the given color scheme, and passes that same scheme to
 * createTypography to build the typography.
 */
package app.ui

import theme.createTypography
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun MaterialThemeContent(colorScheme: ColorScheme, content: @Composable (() -> Unit)) {
    MaterialTheme(colorScheme = colorScheme, typography = createTypography(colorScheme), content = content)
}
