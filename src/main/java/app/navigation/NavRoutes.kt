package app.navigation

import androidx.compose.runtime.Composable
import pages.EighthRouteScreen
import pages.FifthRouteScreen
import pages.FourthRouteScreen
import pages.SecondRouteScreen
import pages.SeventhRouteScreen
import pages.SixthRouteScreen
import pages.ThirdRouteScreen
import r.b_2
import s1.g_2
import screens.NinthRouteScreen
import screens.TenthRouteScreen
import views.FirstRouteScreen

/**
 * Each lambda is created once, when the object initializes, so every read returns the same
 * instance. Each one ignores its receiver and argument, and the screen is called with no
 * parameters.
 */
object NavRoutes {
    // Composable content shown for each navigation destination.
    val firstRoute: @Composable b_2.(g_2) -> Unit = { FirstRouteScreen() }

    val tenthRoute: @Composable b_2.(g_2) -> Unit = { TenthRouteScreen() }

    val secondRoute: @Composable b_2.(g_2) -> Unit = { SecondRouteScreen() }

    val thirdRoute: @Composable b_2.(g_2) -> Unit = { ThirdRouteScreen() }

    val fourthRoute: @Composable b_2.(g_2) -> Unit = { FourthRouteScreen() }

    val fifthRoute: @Composable b_2.(g_2) -> Unit = { FifthRouteScreen() }

    val sixthRoute: @Composable b_2.(g_2) -> Unit = { SixthRouteScreen() }

    val seventhRoute: @Composable b_2.(g_2) -> Unit = { SeventhRouteScreen() }

    val eighthRoute: @Composable b_2.(g_2) -> Unit = { EighthRouteScreen() }

    val ninthRoute: @Composable b_2.(g_2) -> Unit = { NinthRouteScreen() }
}
