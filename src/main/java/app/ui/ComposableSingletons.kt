/*
 * Holds shared composable lambdas: no-op slots for actions, bottom bar, content and floating
 * button, plus one that draws a back button.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R
import app.colorpref.PreferenceScope
import app.navigation.LocalNavController

internal object ComposableSingletons {
    val emptyActions: @Composable RowScope.() -> Unit = {}

    val emptyBottomBar: @Composable () -> Unit = {}

    val emptyContent: @Composable PreferenceScope.() -> Unit = {}

    val emptyFab: @Composable () -> Unit = {}

    /**
     * Reads the nav controller from LocalNavController during composition, and a click calls
     * navigateUp on it.
     */
    val navigateUpButtonLambda: @Composable () -> Unit = {
        val navController = LocalNavController.current
        showIconButton(
            onClick = { navController.navigateUp() },
            modifier = Modifier.flipForRtl(),
            icon = painterResource(R.drawable.arrow_back_ios_new_twotone_24),
        )
    }
}
