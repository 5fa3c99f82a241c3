/*
 * Draws a vertical stepper: each step has a header with a numbered circle and a title pill, and
 * below it content that only the selected step shows. IntRangeState drives it, with active as the
 * selected step and primary as the furthest reached one; headers up to the reached step are
 * clickable and call setPrimaryIndex with their id. The selected step's content grows by animating
 * its column weight while fading in, with a dashed line beside it.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * header and footer get one wrapper over the outer column; the steps sit between them in list
 * order.
 */
@Composable
fun Steps(
    stepState: IntRangeState,
    steps: List<Step>,
    modifier: Modifier = Modifier,
    header: @Composable ColumnScopeWrapper.() -> Unit = {},
    footer: @Composable ColumnScopeWrapper.() -> Unit = {}
) {
    Column(modifier = modifier.fillMaxWidth()) {
        val scope = ColumnScopeWrapper(this)
        scope.header()

        // key(step.id) ties each step's remembered animation state to its id, so reordering the
        // list moves that state with the step.
        steps.forEach { step ->
            key(step.id) {
                Step(
                    stepId = step.id,
                    stepCount = steps.size,
                    stepState = stepState,
                    stepTitle = step.title
                ) {
                    // Content gets a wrapper over the step's inner column, not the outer one
                    // handed to header and footer.
                    step.content(ColumnScopeWrapper(this))
                }
            }
        }

        scope.footer()
    }
}

@Composable
private fun ColumnScope.Step(
    stepId: Int,
    stepCount: Int,
    stepState: IntRangeState,
    stepTitle: String,
    content: @Composable ColumnScope.() -> Unit
) {
    val selectedStep by stepState.active
    val reachedStep by stepState.primary

    // Only the selected step's circle and pill use the primary colour; all others use onSurface.
    val color = if (stepId == selectedStep) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    // For example, with reached step 2 and selected step 2, header 1 is clickable, header 2 is
    // not, and header 3 is dimmed.
    val selected = stepId == selectedStep

    // Steps up to the reached one can be opened, later ones are dimmed
    val headerModifier = if (stepId <= reachedStep) {
        // Clicking is disabled on the selected step, so tapping it again does nothing.
        Modifier.clickable(enabled = !selected) { stepState.setPrimaryIndex(stepId) }
    } else {
        // Steps past the reached one are only dimmed and get no click handler.
        Modifier.alpha(0.38f)
    }

    // The circle shows the step id itself, so ids are what the user sees as numbers.
    StepHeader(
        modifier = headerModifier,
        numberColor = color,
        number = stepId,
        title = stepTitle
    )

    // The weight and the fades share one spring, so size and opacity move together.
    val animationSpec = spring<Float>(stiffness = 1500f)
    // A weight must stay above zero, so a collapsed step keeps a tiny one
    val weightAnimation by animateFloatAsState(
        targetValue = if (selected) 1f else 0.00001f,
        animationSpec = animationSpec,
        label = ""
    )

    // The weight sits on the AnimatedVisibility itself, so a closing step gives up height while it
    // fades out.
    AnimatedVisibility(
        visible = selected,
        modifier = Modifier.fillMaxHeight().weight(weightAnimation),
        enter = fadeIn(animationSpec = animationSpec),
        exit = fadeOut(animationSpec = animationSpec)
    ) {
        val lineColor = MaterialTheme.colorScheme.outline
        // 56dp is the 40dp circle plus the 16dp gap, so content lines up with the title pill
        // above.
        var contentModifier: Modifier = Modifier.padding(start = 56.dp)
        // Dashed connector below the step circle
        if (selectedStep < stepCount) {
            // drawBehind comes after the padding, so x = 0 is the padded origin and the negative
            // offset reaches back into the padding.
            contentModifier = contentModifier.drawBehind {
                // The line runs the content's full height in 2dp dashes with 10dp gaps at 0.38
                // alpha; it appears only when the selected id is below stepCount, so with four
                // steps, selecting step 4 draws none.
                drawLine(
                    color = lineColor,
                    start = Offset(indicatorOffset.toPx(), 0f),
                    end = Offset(indicatorOffset.toPx(), size.height),
                    strokeWidth = strokeWidth.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(2.dp.toPx(), 10.dp.toPx())
                    ),
                    alpha = 0.38f
                )
            }
        }
        Box(modifier = contentModifier) {
            // The 8dp end padding comes after stepContent, so it sits inside the scrolling area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .stepContent()
                    .padding(end = 8.dp)
            ) {
                content()
            }
        }
    }
}

private val smallPadding = 8.dp
/**
 * Diameter of the number circle; half of it places the connector.
 */
private val circleSize = 40.dp
private val gap = 16.dp
/**
 * Height of the title pill; at 32dp it is shorter than the 40dp circle, and the row centres it on
 * the circle.
 */
private val indicatorSize = 32.dp
private val horizontalPadding = 16.dp
/**
 * Thickness of the dashed connector, also used to centre it.
 */
private val strokeWidth = 2.dp
/**
 * Puts the dashed line left of the padded content's origin: -(16 + (20 - 1)) = -35dp. With the
 * 56dp start padding it lands 21dp from the box's left edge, near the 40dp circle's centre.
 */
private val indicatorOffset = -(gap + (circleSize / 2 - strokeWidth / 2))

/**
 * titleColor defaults to contentColorFor(numberColor), so on the primary-coloured selected step
 * the number and title use onPrimary.
 */
@Composable
private fun StepHeader(
    modifier: Modifier = Modifier,
    numberColor: Color,
    titleColor: Color = contentColorFor(numberColor),
    number: Int,
    title: String,
) {
    Row(
        modifier = modifier.padding(vertical = smallPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(end = gap)
                .size(circleSize)
                .clip(CircleShape)
                .background(numberColor)
        ) {
            Text(
                text = number.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = titleColor
            )
        }
        // weight(1f) lets the pill take the rest of the row, and CircleShape on a rectangle rounds
        // its ends fully.
        Box(
            modifier = Modifier
                .height(indicatorSize)
                .weight(1f)
                .clip(CircleShape)
                .background(numberColor)
        ) {
            // One line, cut with an ellipsis, so a long title cannot make the header taller.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = horizontalPadding),
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
