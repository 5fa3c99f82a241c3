/*
 * Wraps a Material 3 icon button so a caller can tint its icon with an explicit color or leave it
 * to the surrounding content color. The icon carries no content description.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun showIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter,
    enabled: Boolean = true,
    iconModifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        // An unspecified color falls back to the surrounding content color.
        val tintColor = if (color == Color.Unspecified) LocalContentColor.current else color
        // Icon takes its default tint from LocalContentColor, so overriding that local here is
        // what applies tintColor to the painter.
        CompositionLocalProvider(LocalContentColor provides tintColor) {
            Icon(
                icon,
                contentDescription = null,
                modifier = iconModifier
            )
        }
    }
}
