/*
 * Shows at most one prompt, asking for a missing permission or a missing setting, using grant
 * states read from PermissionChecker. On click it passes the current context to the request or
 * settings call.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.permission.PermissionChecker

@Composable
fun showPermissionPrompt() {
    val context = LocalContext.current
    val permissions = PermissionChecker
    val permissionGranted by permissions.rememberPermissionGranted()
    val settingsGranted by permissions.rememberSettingsGranted(initialValue = true)

    // Branches are checked in order: the settings prompt appears only once permission is granted,
    // and nothing shows when both are granted.
    when {
        !permissionGranted -> {
            showPermissionAction(
                text = localizedString(2131820843),
                modifier = Modifier.padding(8.dp),
                onClick = { permissions.requestPermission(context) }
            )
        }
        !settingsGranted -> {
            showSettingsAction(
                text = localizedString(2131820844),
                modifier = Modifier.padding(8.dp),
                onClick = { permissions.openSettings(context) }
            )
        }
    }
}
