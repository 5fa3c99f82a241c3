/*
 * Mirrors content horizontally when the layout direction is right-to-left and leaves it unchanged
 * otherwise.
 */
package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

fun Modifier.flipForRtl() = composed {
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
        // A negative x scale flips the content about its center.
        scale(-1f, 1f)
    } else {
        this
    }
}
