/*
 * Wraps a ColumnScope so code written against it keeps the parent Column's layout modifiers and
 * also gets a centered Button and a centered Text that is italic by default. The Button helper
 * depends on the align override below to center itself.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * forwards weight, align and alignBy to the wrapped scope, so this class can act as a ColumnScope while
 * also adding its Button and Text helpers.
 */
class ColumnScopeWrapper(private val columnScope: ColumnScope) : ColumnScope by columnScope {
    /**
     * The weight is applied through the wrapped scope, so the modifier carries the parent Column's
     * weight and fill settings.
     */
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier =
        with(columnScope) { this@weight.weight(weight, fill) }

    /**
     * The wrapped scope applies the alignment, and the align call in Button goes through this
     * override.
     */
    override fun Modifier.align(alignment: Alignment.Horizontal): Modifier =
        with(columnScope) { this@align.align(alignment) }

    @Composable
    fun Button(
        label: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        // The caller's modifier comes first, and horizontal centering and a 16 dp top gap are
        // appended after it.
        androidx.compose.material3.Button(
            onClick = onClick,
            modifier = modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
        ) {
            androidx.compose.material3.Text(label, color = MaterialTheme.colorScheme.onPrimary)
        }
    }

    @Composable
    fun Text(text: String, modifier: Modifier = Modifier, fontStyle: FontStyle = FontStyle.Italic) {
        androidx.compose.material3.Text(
            text = text,
            modifier = modifier,
            fontStyle = fontStyle,
            textAlign = TextAlign.Center,
        )
    }
}
