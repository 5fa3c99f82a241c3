/*
 * Draws a drawable as a tappable icon inside a Row, tinted with the theme's onSurface color so it
 * follows the current color scheme.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role

/**
 * The text parameter is used only as the accessibility description, not as a visible label.
 */
@Composable
fun RowScope.ImageButton(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {},
    @DrawableRes iconRes: Int,
) {
    // The caller's modifier comes first in the chain; weight(1f) gives each weighted sibling in
    // the Row an equal share of its width.
    Image(
        painter = painterResource(iconRes),
        contentDescription = text,
        modifier = modifier
            .clickable(enabled = true, role = Role.Button, onClick = onClick)
            .fillMaxWidth()
            .weight(1f),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
    )
}
