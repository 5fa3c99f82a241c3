package app.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.luminance

/**
 * A scheme is dark when its background is darker than mid grey.
 */
fun isDarkScheme(colorScheme: ColorScheme): Boolean = colorScheme.background.luminance() < 0.5f
