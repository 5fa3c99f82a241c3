package app.navigation

import java.lang.ref.WeakReference
import M.B0_2
import M.v_2
import s1.j_2

/**
 * The lambda throws IllegalStateException if invoked, so there is no fallback controller.
 */
val localNavController: B0_2<j_2> = v_2.e { notInitialized() }

private fun notInitialized(): j_2 = error("LocalNavController not initialized")

// Holds the current nav controller without keeping it alive.
var navControllerRef: WeakReference<j_2?> = WeakReference(null)
