/*
 * Holds the state for a single-choice dropdown that is shown as an alert dialog. Callers set the
 * title text, providers for the items and the selected index, and a selection callback, then call
 * expand to show it. DropdownMenu composes nothing until the menu is expanded. Once shown, it
 * starts focus at the current selection and lets the radio list move that focus. Only OK passes
 * the focused index to the callback, while Cancel and outside dismissal just close the dialog.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role

internal class DropdownMenuState : DropdownMenuHost {

    override var text: String by mutableStateOf("")
    /**
     * Both providers are invoked during composition of DropdownMenu, so they may read composable
     * or state-backed values.
     */
    override var selectedIndexProvider: @Composable () -> Int = { 0 }
    override var itemsProvider: @Composable () -> List<String> = { emptyList() }
    private var onItemSelected: (index: Int) -> Unit = { }
    /**
     * Backed by Compose state so that flipping it recomposes DropdownMenu to show or hide the
     * dialog.
     */
    private var expanded by mutableStateOf(false)

    override fun setOnItemSelected(callback: (index: Int) -> Unit) {
        onItemSelected = callback
    }

    /**
     * Calling this while the menu is already open changes nothing.
     */
    override fun expand() {
        if (!expanded) {
            expanded = true
        }
    }

    @Composable
    fun DropdownMenu() {
        val selectedIndex = selectedIndexProvider()
        // Remembered so radio taps survive recompositions while the dialog is open; it is
        // initialised only once, hence the reset below.
        val focusedIndex = remember { mutableIntStateOf(selectedIndex) }

        if (!expanded) return
        // Runs whenever this body recomposes while open, so each opening starts focus at the
        // current selection.
        focusedIndex.intValue = selectedIndex

        // For example, tapping the third row and then OK calls onItemSelected with 2, while Cancel
        // leaves the selection untouched.
        AlertDialog(
            onDismissRequest = { expanded = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onItemSelected(focusedIndex.intValue)
                        expanded = false
                    },
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { expanded = false },
                ) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(text)
            },
            text = {
                Column(modifier = Modifier.dialogContent()) {
                    val items = itemsProvider()
                    for ((index, item) in items.withIndex()) {
                        // The radio's onClick is null, so the whole row, marked with the
                        // radio-button role, handles the tap and only moves focus.
                        ListItem(
                            headlineContent = { Text(item) },
                            modifier = Modifier.clickable(
                                role = Role.RadioButton,
                                onClick = { focusedIndex.intValue = index },
                            ),
                            leadingContent = { RadioButton(selected = index == focusedIndex.intValue, onClick = null) },
                        )
                    }
                }
            },
        )

    }

}
