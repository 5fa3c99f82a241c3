/*
 * Sets up the app's one activity: it installs the global preference store, then composes a theme,
 * the system bars and a navigation graph built from destinations. The colour scheme follows the
 * system dark setting and goes both to MaterialThemeContent and, through AppTheme, to any
 * composable that reads it. The navigation controller is published twice, as LocalNavController
 * for composables and as navControllerRef for code outside composition. Each entry of destinations
 * becomes one route, and the first entry is where navigation starts.
 */
package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.LocalNavController
import app.navigation.NavRoutes
import app.navigation.navControllerRef
import app.theme.AppTheme
import app.theme.ThemeState
import app.ui.MaterialThemeContent
import app.ui.SystemBarsEffect
import java.lang.ref.WeakReference
import prefs.AppPrefs
import prefs.appPrefs

/**
 * The ten destinations by route, the start first, each with its screen's title and content.
 */
val destinations = listOf(
    Triple("first", R.string.first_title, NavRoutes.firstRoute),
    Triple("second", R.string.second_title, NavRoutes.secondRoute),
    Triple("third", R.string.third_title, NavRoutes.thirdRoute),
    Triple("fourth", R.string.fourth_title, NavRoutes.fourthRoute),
    Triple("fifth", R.string.fifth_title, NavRoutes.fifthRoute),
    Triple("sixth", R.string.sixth_title, NavRoutes.sixthRoute),
    Triple("seventh", R.string.seventh_title, NavRoutes.seventhRoute),
    Triple("eighth", R.string.eighth_title, NavRoutes.eighthRoute),
    Triple("ninth", R.string.ninth_title, NavRoutes.ninthRoute),
    Triple("tenth", R.string.tenth_title, NavRoutes.tenthRoute),
)

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setContent, so every composable that reads appPrefs finds it set; a new
        // store is made each time the activity is created.
        appPrefs = AppPrefs().apply { attach(this@MainActivity) }
        setContent {
            val colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
            MaterialThemeContent(colorScheme) {
                CompositionLocalProvider(AppTheme provides ThemeState.Active(colorScheme)) {
                    SystemBarsEffect()
                    val navController = rememberNavController()
                    // Runs on every recomposition of this block; held weakly, so this global does
                    // not by itself keep the controller alive.
                    navControllerRef = WeakReference(navController)
                    CompositionLocalProvider(LocalNavController provides navController) {
                        // Moving another entry to the front of destinations changes the start
                        // screen.
                        NavHost(navController, startDestination = destinations.first().first) {
                            for ((route, _, content) in destinations) composable(route, content = content)
                        }
                    }
                }
            }
        }
    }
}
