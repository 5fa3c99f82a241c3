/*
 * Keeps the search text and focus flag as Compose state, so composables that read them recompose
 * when they change.
 */
package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

class SearchController {
    val focusRequester = FocusRequester()

    var focused by mutableStateOf(false)
    var text by mutableStateOf(TextFieldValue(""))
}
