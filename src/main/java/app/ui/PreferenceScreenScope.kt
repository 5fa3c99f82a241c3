/*
 * Setter surface a showPreferenceScreen builder calls to describe a screen: flags for expansion,
 * icon, top bar and back, its title, and its rows as PreferenceScope content.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.colorpref.PreferenceScope

/**
 * What a showPreferenceScreen builder sets up.
 */
interface PreferenceScreenScope {
    fun setExpanded(value: Boolean)

    fun setTitle(value: String)

    fun setShowIcon(value: Boolean)

    fun setShowTopBar(value: Boolean)

    /**
     * A provided search controller is focused while this is true.
     */
    fun setShowBack(value: Boolean)

    fun setContent(content: @Composable PreferenceScope.() -> Unit)
}
