/*
 * Supplies the receiver and the row used by preference screens. PreferenceLayout builds a
 * PreferenceScope over a scrolling, clipped column, and every row is an extension on that scope,
 * so rows can use column layout modifiers and read its defaults. Preference combines those
 * defaults with each row's own enabledIf and visibleIf, both evaluated against the one
 * ConditionScope object.
 */
package app.colorpref

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import app.ui.verticalScrollModifier

/**
 * The receiver of a preference screen's content: its rows stand in one column.
 */
class PreferenceScope(columnScope: ColumnScope) : ColumnScope by columnScope {
    /**
     * A row is enabled unless it says otherwise.
     */
    val enabled: Boolean = true

    /**
     * The screen shows all its rows; each row's own visibleIf decides further.
     */
    fun visible(conditionScope: ConditionScope): Boolean = true
}

/**
 * The receiver of the enabledIf and visibleIf conditions of a row.
 */
object ConditionScope {
    /**
     * Always the same object, so every condition sees one receiver.
     */
    fun instance(): ConditionScope = this
}

/**
 * Lays out a preference screen's content in one scrolling column, clipped to shape.
 */
@Composable
fun PreferenceLayout(
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable PreferenceScope.() -> Unit,
) {
    // The clip sits before the scroll modifier, so scrolled rows are cut at the shape's edges.
    Column(modifier = modifier.clip(shape).verticalScrollModifier()) {
        PreferenceScope(this).content()
    }
}

/**
 * One row: icon, title, summary and trailing content. A disabled row is dimmed and takes no click.
 */
@Composable
fun PreferenceScope.Preference(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    enabled: Boolean = this.enabled,
    title: String,
    summary: String? = null,
    trailing: @Composable () -> Unit = {},
    enabledIf: @Composable ConditionScope.() -> Boolean = { true },
    visibleIf: @Composable ConditionScope.() -> Boolean = { true },
    onClick: () -> Unit,
) {
    val conditionScope = ConditionScope.instance()
    // A hidden row composes nothing at all; since visible always returns true, visibleIf alone
    // decides.
    if (!visible(conditionScope) || !visibleIf(conditionScope)) return
    val isEnabled = enabled && enabledIf(conditionScope)
    // A disabled row is drawn at 0.38 alpha and its clickable is turned off; a missing summary or
    // icon gives a null slot, so ListItem leaves that space out.
    ListItem(
        headlineContent = { Text(title) },
        modifier = modifier
            .clickable(enabled = isEnabled, onClick = onClick)
            .alpha(if (isEnabled) 1f else 0.38f),
        supportingContent = summary?.let { { Text(it) } },
        leadingContent = icon?.let { { Icon(painterResource(it), contentDescription = null) } },
        trailingContent = trailing,
    )
}
