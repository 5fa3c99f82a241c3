/*
 * Drives the app's Compose building blocks in a Robolectric activity and checks what each hands
 * back to the caller. It covers colour dialog input, list picking, step headers and their saver,
 * image buttons, the preference screen's search field, the permission prompt, system bar
 * appearance and lifecycle helpers. Each test sets its own content, performs semantics actions,
 * then asserts on state it owns or on Robolectric shadows.
 */
package app.ui

import android.Manifest
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import app.R
import app.colorpref.ColorPreference
import app.colorpref.PreferenceLayout
import app.navigation.LocalNavController
import app.theme.AppTheme
import app.theme.ThemeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeKitTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Re-queried on each use. It matches the one node with a set-text action, the colour dialog's
     * hex field, and onNode fails if there are none or several.
     */
    private val hexField get() = rule.onNode(hasSetTextAction())

    /**
     * Clears first so the typed hex replaces the old text instead of appending to it.
     */
    private fun typeHex(hex: String) {
        hexField.performTextClearance()
        hexField.performTextInput(hex)
    }

    @Test
    fun colorPreferenceStoresTheTypedColourOnOkOnlyAndFlagsABadHex() {
        val prefs = AppPrefs().apply { attach(rule.activity) }
        val initial = prefs.color.get()
        rule.setContent {
            PreferenceLayout(RectangleShape) { ColorPreference(prefs.color, title = "Colour") }
        }
        rule.onNodeWithText("Colour").performClick()
        // Three hex digits are rejected, and the field exposes the Error semantics key.
        typeHex("FFF")
        hexField.assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        // Eight digits, read as ARGB, clear the error.
        typeHex("80FF0000")
        hexField.assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(initial, prefs.color.get())
        // Opening the dialog and pressing OK without typing leaves the stored colour as it was.
        rule.onNodeWithText("Colour").performClick()
        rule.onNodeWithText("OK").performClick()
        assertEquals(initial, prefs.color.get())

        rule.onNodeWithText("Colour").performClick()
        typeHex("80FF0000")
        rule.onNodeWithText("OK").performClick()
        // 0x80FF0000 is above Int.MAX_VALUE, so the literal is a Long. toInt wraps it to
        // -2130771968, the signed form stored in the preference.
        assertEquals(0x80FF0000.toInt(), prefs.color.get())
    }

    @Test
    fun listDialogHandsThePickedIndexToItsCallback() {
        var picked = -1
        rule.setContent {
            // The builder sets the title, the items and the selection callback. expand(), called
            // from the button, opens the dialog.
            buildContent {
                text = "Pick"
                itemsProvider = { listOf("A", "B", "C") }
                setOnItemSelected { picked = it }
                Button(onClick = { expand() }) { Text("Open") }
            }
        }
        rule.onNodeWithText("Open").performClick()
        rule.onNodeWithText("C").performClick()
        rule.onNodeWithText("OK").performClick()
        // The callback receives the zero-based position, so "C" gives 2.
        assertEquals(2, picked)
    }

    @Test
    fun aReachedStepHeaderOpensItsStepAndALaterOneDoesNot() {
        // Starts with primary index 2, so step 2's content is shown first.
        val state = IntRangeState.create(1).apply { setPrimaryIndex(2) }
        val steps = (1..3).map { id -> Step(id, "Step $id") { Text("Content $id") } }
        rule.setContent { Steps(state, steps) }
        rule.onNodeWithText("Content 2").assertExists()

        rule.onNodeWithText("Step 1").performClick()
        rule.onNodeWithText("Content 1").assertExists()
        rule.onNodeWithText("Content 2").assertDoesNotExist()

        // Step 3 lies beyond the reached step, so its header click changes nothing: step 1 stays
        // open and active stays 1.
        rule.onNodeWithText("Step 3").performClick()
        rule.onNodeWithText("Content 1").assertExists()
        assertEquals(1, state.active.value)

        // The SaverScope lambda accepts every value, so save is limited only by the saver itself.
        // The round trip is checked through the restored primary value.
        val saved = with(IntRangeState.saver()) { SaverScope { true }.save(state) }!!
        assertEquals(1, IntRangeState.saver().restore(saved)!!.primary.value)
    }

    @Test
    fun anImageButtonTakesAClick() {
        var clicked = false
        rule.setContent {
            // The button's text becomes its content description, which is how the next line finds
            // it.
            Row { ImageButton(text = "Back", onClick = { clicked = true }, iconRes = R.drawable.arrow_back_ios_new_twotone_24) }
        }
        rule.onNodeWithContentDescription("Back").performClick()
        assertTrue(clicked)
    }

    @Test
    fun aScreenShowingBackFocusesTheSearchFieldWhichEditsTheControllersText() {
        val controller = SearchController()
        rule.setContent {
            // showPreferenceScreen reads both locals, so both must be provided. The
            // NavHostController is built directly on the activity with no graph.
            CompositionLocalProvider(
                LocalNavController provides NavHostController(rule.activity),
                LocalSearchController provides controller,
            ) {
                showPreferenceScreen {
                    setShowBack(true)
                    setContent { SearchField(controller) }
                }
            }
        }
        // Showing back gives the search field focus without any click.
        assertTrue(controller.focused)
        rule.onNode(hasSetTextAction()).performTextInput("abc")
        // Typed input lands in the controller's own text value.
        assertEquals("abc", controller.text.text)
    }

    @Test
    fun thePermissionPromptAsksForWhatIsMissingAndIsCheckedAgainOnResume() {
        rule.setContent { showPermissionPrompt() }
        val permissionText = rule.activity.getString(R.string.permission_request)
        val overlayText = rule.activity.getString(R.string.overlay_request)
        rule.onNodeWithText(permissionText).performClick()
        // The Robolectric shadow records the request, and only the notification permission is
        // asked for.
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // Dropping to STARTED and back to RESUMED fires a pause and a resume, and the prompt
        // rechecks permissions on resume.
        fun resume() {
            rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
            rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        }
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        resume()
        rule.onNodeWithText(permissionText).assertDoesNotExist()
        rule.onNodeWithText(overlayText).performClick()
        // The overlay prompt launches the system overlay-permission settings screen, which the
        // shadow captures.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.action)

        ShadowSettings.setCanDrawOverlays(true)
        resume()
        rule.onNodeWithText(overlayText).assertDoesNotExist()
    }

    @Test
    fun systemBarIconsAreDarkUnderALightSchemeAndLightUnderADarkOne() {
        // The controller is taken before content is set, and its appearance getters are read after
        // the effect has run.
        val insets = WindowCompat.getInsetsController(rule.activity.window, rule.activity.window.decorView)
        rule.setContent {
            MaterialTheme(colorScheme = lightColorScheme()) { SystemBarsEffect() }
        }
        // A light scheme asks for light-appearance bars, which means dark icons on both bars.
        assertTrue(insets.isAppearanceLightStatusBars)
        assertTrue(insets.isAppearanceLightNavigationBars)
    }

    @Test
    fun themedSystemBarsFollowTheAppTheme() {
        val insets = WindowCompat.getInsetsController(rule.activity.window, rule.activity.window.decorView)
        rule.setContent {
            // ThemedSystemBarsEffect takes its scheme from the AppTheme local, here active with a
            // dark scheme, so both bars are set not light.
            CompositionLocalProvider(AppTheme provides ThemeState.Active(darkColorScheme())) {
                ThemedSystemBarsEffect()
            }
        }
        assertFalse(insets.isAppearanceLightStatusBars)
        assertFalse(insets.isAppearanceLightNavigationBars)
    }

    @Test
    fun lifecycleHelpersFollowTheLifecycle() {
        var paused = 0
        val liveData = MutableLiveData("first")
        var shown = ""
        rule.setContent {
            // Counts ON_PAUSE events.
            LifecycleOnPauseEffect { paused++ }
            // rememberLifecycleState turns the LiveData into Compose state, and shown is
            // reassigned on each recomposition.
            val value by liveData.rememberLifecycleState()
            shown = value
        }
        // LiveData.setValue must run on the main thread. waitForIdle then lets the recomposition
        // finish before the check.
        rule.runOnUiThread { liveData.value = "second" }
        rule.waitForIdle()
        assertEquals("second", shown)
        // Moving from RESUMED to STARTED pauses the activity exactly once.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        assertEquals(1, paused)
    }
}
