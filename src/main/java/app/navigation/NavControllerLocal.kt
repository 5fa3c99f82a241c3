/*
 * Lets composables reach the app's NavHostController through a static composition local, and keeps
 * a weak global reference to it as well.
 */
package app.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import java.lang.ref.WeakReference

val LocalNavController: ProvidableCompositionLocal<NavHostController> = staticCompositionLocalOf { notInitialized() }

/**
 * Reading the local outside any provider throws IllegalStateException through error().
 */
private fun notInitialized(): NavHostController = error("LocalNavController not initialized")

// Holds the current nav controller without keeping it alive.
var navControllerRef: WeakReference<NavHostController?> = WeakReference(null)
