/*
 * Provides the button styles for permission prompts: a filled button for an in-app request and an
 * outlined one for a trip to the system settings, plus a shorthand for reading a string resource.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun localizedString(@StringRes id: Int): String = stringResource(id)

/**
 * Asks for a permission in the app itself.
 */
@Composable
fun showPermissionAction(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) {
        // The type scale colours text for the background, so text on the primary colour says its own.
        Text(text, color = MaterialTheme.colorScheme.onPrimary)
    }
}

/**
 * Leads to the system settings, so it looks apart from an in-app request.
 */
@Composable
fun showSettingsAction(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // An outlined button keeps the default content colour, so the text needs no colour of its own.
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Text(text)
    }
}
