/*
 * Runs the real activity under Robolectric, optionally moves to a requested route, and dumps two
 * artifacts: every text node on screen and a PNG of the window. The route comes from a system
 * property and is compared with the first entry of destinations. That comparison decides whether a
 * navigation call is needed before the UI settles.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.navControllerRef
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a user would, with Robolectric as its host (see README): launches the activity,
 * opens the route named by -Droute (the start destination by default), prints the text on screen
 * and saves a screenshot to target/<route>.png. Its name keeps it out of the test run.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        val route = System.getProperty("route") ?: destinations.first().first
        // Navigation is skipped for the first destination, because the activity already opens
        // there. The controller held by navControllerRef must exist once the rule has launched the
        // activity, or the !! throws.
        if (route != destinations.first().first) rule.runOnUiThread { navControllerRef.get()!!.navigate(route) }
        rule.waitForIdle()
        println("Screen '$route' shows:")
        // useUnmergedTree lists each Text node separately, instead of folding a button's label
        // into its parent. Each node's text list is joined with spaces.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .forEach { println("  " + it.config[SemanticsProperties.Text].joinToString(" ")) }
        val screenshot = File("target/$route.png")
        // The window is drawn here in software: captureToImage waits for a frame that Robolectric never commits.
        val view = rule.activity.window.decorView
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        // PNG is lossless, so the quality argument has no effect. The target directory must
        // already exist for the stream to open.
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${screenshot.absolutePath}")
    }
}
