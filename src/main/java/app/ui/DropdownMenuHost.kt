/*
 * A builder fills in the title, composable providers of items and selection, and an index
 * callback, then expand opens the dialog.
 */
package app.ui

import androidx.compose.runtime.Composable

/**
 * What a buildContent builder sets up: the dialog's title, its items, the selected index and
 * what happens on OK.
 */
interface DropdownMenuHost {
    var text: String
    var selectedIndexProvider: @Composable () -> Int
    var itemsProvider: @Composable () -> List<String>

    fun setOnItemSelected(callback: (index: Int) -> Unit)

    /**
     * Opens the dialog.
     */
    fun expand()
}
