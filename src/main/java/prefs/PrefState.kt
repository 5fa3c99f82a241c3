/*
 * Turns a preference property into Compose State seeded from get(), with an observer that writes
 * each new value into it.
 */
package prefs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.prefstore.PrefObserver
import app.prefstore.PrefProperty

/**
 * Compose state that follows the property's observers, and stops observing when it leaves
 * composition.
 */
@Composable
fun <T : Any> PrefProperty<T>.observeAsState(): State<T> {
    // Keyed on the property, so switching to another property seeds fresh state from that
    // property's value.
    val state = remember(this) { mutableStateOf(get()) }
    DisposableEffect(this) {
        val observer = PrefObserver<T> { state.value = it }
        addObserver(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
