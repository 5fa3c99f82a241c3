/*
 * Runs the builder on one remembered DropdownMenuState, then draws its DropdownMenu.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun buildContent(builder: @Composable DropdownMenuHost.() -> Unit) {
    remember { DropdownMenuState() }.apply {
        builder()
        DropdownMenu()
    }
}
