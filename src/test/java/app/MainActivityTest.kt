/*
 * Robolectric UI tests that drive MainActivity through Compose semantics. They open each route and
 * come back, edit the stored colour and check that it survives recreation, and check right-to-left
 * layout in Arabic.
 */
package app

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertTextContains
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import prefs.appPrefs

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * The rule launches MainActivity before each test and provides both the activity and the
     * Compose node finders.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** The top bar's icon button beside the title. */
    private fun navigateUpButton(title: String) =
        hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and hasAnySibling(hasText(title))

    @Test
    fun startsOpensEachRouteAndNavigatesUp() {
        // Each pass must end back on the first screen, because the next route's row is looked up
        // there.
        for ((_, title, _) in destinations.drop(1)) {
            val name = rule.activity.getString(title)
            rule.onNodeWithText(name).performScrollTo().performClick()
            rule.onNodeWithText(rule.activity.getString(R.string.first_title)).assertDoesNotExist()
            // The route's title without a click action is the top bar title, which tells it apart
            // from any clickable row bearing the same text.
            rule.onNode(hasText(name) and !hasClickAction()).assertExists()
            rule.onNode(navigateUpButton(name)).performClick()
            rule.onNodeWithText(rule.activity.getString(R.string.first_title)).assertExists()
        }
    }

    @Test
    fun keepsTheColourSetOnTheSecondScreenAcrossRecreation() {
        rule.onNodeWithText("Colour").performClick()
        // After the first click, the colour screen shows Colour both as its title and on its
        // preference row; only the row is clickable.
        rule.onNode(hasText("Colour") and hasClickAction()).performClick()
        rule.onNode(hasSetTextAction()).performTextClearance()
        // 0x80FF0000 exceeds Int.MAX_VALUE, so toInt wraps it to -2130771968, which is the Int the
        // preference must hold.
        rule.onNode(hasSetTextAction()).performTextInput("80FF0000")
        rule.onNodeWithText("OK").performClick()
        assertEquals(0x80FF0000.toInt(), appPrefs.color.get())

        // Recreation rebuilds the activity, so the value has to come back from storage both in the
        // model and in the editor's text.
        rule.activityRule.scenario.recreate()
        assertEquals(0x80FF0000.toInt(), appPrefs.color.get())
        rule.onNode(hasText("Colour") and hasClickAction()).performClick()
        rule.onNode(hasSetTextAction()).assertTextContains("80FF0000")
    }

    @Test
    @Config(qualifiers = "ar")
    fun laysOutRightToLeftInArabic() {
        // The ar qualifier sets an Arabic locale for this test alone, so the decor view takes that
        // locale's right-to-left direction.
        assertEquals(View.LAYOUT_DIRECTION_RTL, rule.activity.window.decorView.layoutDirection)
    }
}
