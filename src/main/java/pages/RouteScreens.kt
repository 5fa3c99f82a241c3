/*
 * Seven preference screens, each built through showPreferenceScreen with a title and, for some,
 * content. One edits the stored colour, and one picks a string from a resource array and saves its
 * index in appPrefs.choice. One walks a three-step sequence kept in saveable state, and one
 * provides a search controller to everything inside it. The remaining screens show only a title.
 */
package pages

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.colorpref.ColorPreference
import app.colorpref.Preference
import app.ui.ColumnScopeWrapper
import app.ui.IntRangeState
import app.ui.LocalSearchController
import app.ui.SearchField
import app.ui.Step
import app.ui.Steps
import app.ui.buildContent
import app.ui.rememberSearchController
import app.ui.showPreferenceScreen
import prefs.appPrefs
import prefs.observeAsState

@Composable
fun SecondRouteScreen() = showPreferenceScreen {
    // The title is read once and serves both as the screen title and as the preference's label.
    val title = stringResource(R.string.second_title)
    setTitle(title)
    setContent {
        ColorPreference(appPrefs.color, title = title)
    }
}

@Composable
fun ThirdRouteScreen() = showPreferenceScreen {
    val title = stringResource(R.string.third_title)
    setTitle(title)
    setContent {
        // The stored choice must be a valid index into this array, because the summary reads
        // items[choice] directly.
        val items = stringArrayResource(R.array.choices).toList()
        // Reading the property as state recomposes this content when the stored choice changes, so
        // the summary follows each selection.
        val choice by appPrefs.choice.observeAsState()
        buildContent {
            text = title
            selectedIndexProvider = { choice }
            itemsProvider = { items }
            setOnItemSelected { appPrefs.choice.setValue(it, persist = true) }
            Preference(title = title, summary = items[choice]) { expand() }
        }
    }
}

private const val STEP_COUNT = 3

@Composable
fun FourthRouteScreen() = showPreferenceScreen {
    setTitle(stringResource(R.string.fourth_title))
    setContent {
        // Starts on step 1 and is saved through IntRangeState's saver, so the open step survives
        // recreation.
        val stepState = rememberSaveable(saver = IntRangeState.saver()) { IntRangeState.create(1) }
        // Example: with STEP_COUNT 3 the ids are 1, 2 and 3; steps 1 and 2 get a Next button that
        // opens id + 1, and step 3, the last, gets none.
        val steps = (1..STEP_COUNT).map { id ->
            Step(id, stringResource(R.string.step_title, id)) {
                ColumnScopeWrapper(this).run {
                    // The text receives the step's id and the total, for example 2 and 3 on the
                    // second step.
                    Text(stringResource(R.string.step_text, id, STEP_COUNT))
                    if (id < STEP_COUNT) {
                        Button(stringResource(R.string.next)) { stepState.setPrimaryIndex(id + 1) }
                    }
                }
            }
        }
        // The steps share out a fixed height, since the screen's column scrolls.
        Steps(stepState, steps, Modifier.height(300.dp))
    }
}

@Composable
fun FifthRouteScreen() {
    val controller = rememberSearchController()
    // The same controller is provided to the whole screen and passed to SearchField, so both work
    // on one instance.
    CompositionLocalProvider(LocalSearchController provides controller) {
        showPreferenceScreen {
            setTitle(stringResource(R.string.fifth_title))
            // Focuses the provided controller, which shows its search field.
            setShowBack(true)
            setContent {
                SearchField(controller)
            }
        }
    }
}

@Composable
fun SixthRouteScreen() = showPreferenceScreen { setTitle(stringResource(R.string.sixth_title)) }

@Composable
fun SeventhRouteScreen() = showPreferenceScreen { setTitle(stringResource(R.string.seventh_title)) }

@Composable
fun EighthRouteScreen() = showPreferenceScreen { setTitle(stringResource(R.string.eighth_title)) }
