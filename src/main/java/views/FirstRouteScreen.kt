/*
 * Builds the start screen from the destinations list, wiring each row's click to navigate to that
 * entry's route.
 */
package views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.colorpref.Preference
import app.destinations
import app.navigation.LocalNavController
import app.ui.showPreferenceScreen

/**
 * The start: a row for each of the other screens, which opens it.
 */
@Composable
fun FirstRouteScreen() = showPreferenceScreen {
    val navController = LocalNavController.current
    setTitle(stringResource(R.string.first_title))
    setContent {
        // drop(1) leaves out the first entry, and each entry splits into a route, a title resource
        // and an unused third part.
        for ((route, title, _) in destinations.drop(1)) {
            Preference(title = stringResource(title)) { navController.navigate(route) }
        }
    }
}
