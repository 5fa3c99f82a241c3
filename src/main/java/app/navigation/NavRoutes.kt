/*
 * Supplies the screen to show for each navigation destination as a composable lambda whose
 * receiver and parameter match the content type of a Compose navigation destination. Every lambda
 * ignores its NavBackStackEntry, so none of these screens gets route arguments or the back stack
 * entry from here.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import pages.EighthRouteScreen
import pages.FifthRouteScreen
import pages.FourthRouteScreen
import pages.SecondRouteScreen
import pages.SeventhRouteScreen
import pages.SixthRouteScreen
import pages.ThirdRouteScreen
import screens.NinthRouteScreen
import screens.TenthRouteScreen
import views.FirstRouteScreen

/**
 * The properties are independent values, so their order has no effect on which screen a route
 * shows.
 */
object NavRoutes {
    // Composable content shown for each navigation destination.
    val firstRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FirstRouteScreen() }

    val tenthRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TenthRouteScreen() }

    val secondRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SecondRouteScreen() }

    val thirdRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ThirdRouteScreen() }

    val fourthRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FourthRouteScreen() }

    val fifthRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FifthRouteScreen() }

    val sixthRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SixthRouteScreen() }

    val seventhRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SeventhRouteScreen() }

    val eighthRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { EighthRouteScreen() }

    /**
     * The screens come from three packages: views for the first, screens for the ninth and tenth,
     * and pages for the rest.
     */
    val ninthRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NinthRouteScreen() }
}
