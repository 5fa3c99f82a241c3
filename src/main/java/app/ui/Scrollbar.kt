/*
 * Draws thin scrollbar overlays that fade out, after the scrollable content has been drawn. Each
 * scrollbar modifier keeps an isInitial flag, which a one-time LaunchedEffect clears, so the bar
 * shows as soon as it enters. Alpha jumps to 1 while scrolling and otherwise fades to 0 over 950
 * ms. verticalScrollModifier chains scrollbar after verticalScroll.
 */
package app.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val DefaultScrollbarThickness = 4.dp
/**
 * This fade easing keeps progress low until late, so the bar stays mostly visible before it drops
 * away.
 */
private val FadeEasing = CubicBezierEasing(1f, 0f, 0.82f, -0.13f)

fun Modifier.scrollbar(
    state: ScrollState,
    thickness: Dp,
    isVertical: Boolean,
): Modifier = composed {
    var isInitial by remember { mutableStateOf(true) }

    // A zero duration makes the bar appear instantly on the first frame or when scrolling starts;
    // only the fade to 0 is animated.
    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress || isInitial) 1f else 0f,
        animationSpec = tween(
            durationMillis = if (state.isScrollInProgress || isInitial) 0 else 950,
            easing = FadeEasing
        ),
        label = ""
    )

    val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.28f)

    // Runs once after the first composition and ends the initial visible phase, which lets the
    // fade begin.
    LaunchedEffect(Unit) {
        isInitial = false
    }
    drawWithContent {
        drawContent()
        // Skips drawing once the bar has fully faded and no scroll is in progress.
        if (!state.isScrollInProgress && !isInitial && alpha <= 0f) return@drawWithContent
        // Content that fits has nothing to scroll, and this check also keeps the division by max
        // below from dividing by zero.
        if (state.maxValue <= 0) return@drawWithContent

        val scroll = state.value.toFloat()
        val max = state.maxValue.toFloat()
        val thicknessPx = thickness.toPx()

        val topLeft: Offset
        val size: Size

        if (isVertical) {
            // Because the bar is drawn inside the scroll, size.height is the full content height,
            // so subtracting max leaves the viewport length. For example, with content 2000 and
            // max 1000 the bar is 500; at scroll 500, y = 500 + 500 × 0.5 = 750, which is 250 px
            // into the viewport.
            val trackLength = this.size.height - max
            val scrollbarLength = (1f - (max / this.size.height)) * trackLength
            val fraction = scroll / max
            topLeft = Offset(
                this.size.width - thicknessPx,
                scroll + (trackLength - scrollbarLength) * fraction
            )
            size = Size(thicknessPx, scrollbarLength)
        } else {
            // Same geometry along the width, with the bar on the bottom edge.
            val trackLength = this.size.width - max
            val scrollbarLength = (1f - (max / this.size.width)) * trackLength
            val fraction = scroll / max
            topLeft = Offset(
                scroll + (trackLength - scrollbarLength) * fraction,
                this.size.height - thicknessPx
            )
            size = Size(scrollbarLength, thicknessPx)
        }

        drawRect(
            color = color,
            topLeft = topLeft,
            size = size,
            alpha = alpha
        )
    }
}

fun Modifier.lazyScrollbar(
    state: LazyListState,
    thickness: Dp = DefaultScrollbarThickness,
    color: Color = Color.Unspecified,
    isVertical: Boolean,
): Modifier = composed {
    var isInitial by remember { mutableStateOf(true) }

    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress || isInitial) 1f else 0f,
        animationSpec = tween(
            durationMillis = if (state.isScrollInProgress || isInitial) 0 else 950,
            easing = FadeEasing
        ),
        label = ""
    )

    // When the color is Unspecified, the bar uses the theme's onSurface at 0.28 alpha.
    val scrollbarColor = if (color == Color.Unspecified) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.28f)
    } else {
        color
    }

    LaunchedEffect(Unit) {
        isInitial = false
    }

    drawWithContent {
        drawContent()

        if (!state.isScrollInProgress && !isInitial && alpha <= 0f) return@drawWithContent

        // With no visible items there is nothing to draw; past this point the total count is at
        // least one, so the division never divides by zero.
        val firstVisibleItemIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
            ?: return@drawWithContent

        val totalItemCount = state.layoutInfo.totalItemsCount
        val visibleItemCount = state.layoutInfo.visibleItemsInfo.size

        // Treats every item as an equal share of the drawn length. For example, 100 items in 1000
        // px give 10 px each, so with item 20 first and 8 items visible the bar spans 200 to 280
        // px.
        val itemHeight = if (isVertical) {
            size.height / totalItemCount
        } else {
            size.width / totalItemCount
        }

        val thicknessPx = thickness.toPx()

        val topLeft: Offset
        val size: Size

        if (isVertical) {
            topLeft = Offset(
                this.size.width - thicknessPx,
                firstVisibleItemIndex * itemHeight
            )
            size = Size(thicknessPx, visibleItemCount * itemHeight)
        } else {
            topLeft = Offset(
                firstVisibleItemIndex * itemHeight,
                this.size.height - thicknessPx
            )
            size = Size(visibleItemCount * itemHeight, thicknessPx)
        }

        drawRect(
            color = scrollbarColor,
            topLeft = topLeft,
            size = size,
            alpha = alpha
        )
    }
}

fun Modifier.verticalScrollModifier(
    state: ScrollState? = null,
    showScrollbar: Boolean = true,
    thickness: Dp = DefaultScrollbarThickness
): Modifier = composed {
    // Without a caller-supplied state, this modifier remembers its own.
    val scrollState = state ?: rememberScrollState()
    val base = verticalScroll(scrollState)

    // Chaining the scrollbar after verticalScroll makes it draw in content coordinates, which the
    // offset math in scrollbar relies on.
    if (showScrollbar) base.scrollbar(scrollState, thickness, true) else base
}
