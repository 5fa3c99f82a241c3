package app.layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * The shape of a preference screen's content.
 */
@Composable
fun preferenceShape(): Shape = MaterialTheme.shapes.large
