/*
 * Runs a callback on each ON_PAUSE event of a lifecycle while the calling composable stays in
 * composition. The effect is keyed on the lifecycle, so passing a different one disposes the old
 * observer before a new observer is registered.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun LifecycleOnPauseEffect(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    onPause: () -> Unit,
) {
    DisposableEffect(lifecycle) {
        observeLifecycle(lifecycle, onPause, this)
    }
}

/**
 * Adds the observer at once and returns a result whose dispose removes that same observer
 * instance.
 */
private fun observeLifecycle(lifecycle: Lifecycle, onPause: () -> Unit, scope: DisposableEffectScope) =
    LifecycleEventObserver { _, event ->
        handlePauseEvent(onPause, event)
    }.also { observer ->
        lifecycle.addObserver(observer)
    }.let { observer ->
        object : DisposableEffectResult {
            override fun dispose() {
                lifecycle.removeObserver(observer)
            }
        }
    }

private fun handlePauseEvent(onPause: () -> Unit, event: Lifecycle.Event) {
    when (event) {
        // Every other lifecycle event is ignored.
        Lifecycle.Event.ON_PAUSE -> onPause()
        else -> {}
    }
}
