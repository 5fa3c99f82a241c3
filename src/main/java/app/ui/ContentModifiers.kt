package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Insets a screen's content from the edges.
 */
fun Modifier.decoratedContent(): Modifier = padding(horizontal = 8.dp)

/**
 * A dialog's list scrolls when it is taller than the dialog.
 */
fun Modifier.dialogContent(): Modifier = verticalScrollModifier()

/**
 * A step's content scrolls when it is taller than the room the step gets.
 */
fun Modifier.stepContent(): Modifier = verticalScrollModifier()
