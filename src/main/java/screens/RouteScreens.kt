/*
 * Two screens that set only a title and no content in the shared preference screen.
 */
package screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.showPreferenceScreen

@Composable
fun NinthRouteScreen() = showPreferenceScreen { setTitle(stringResource(R.string.ninth_title)) }

@Composable
fun TenthRouteScreen() = showPreferenceScreen { setTitle(stringResource(R.string.tenth_title)) }
